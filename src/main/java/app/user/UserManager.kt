/*
 * Keeps the current user in LiveData, backed by a Base64, DES-encrypted JSON string in shared
 * preferences that init loads on first access to the object. Server answers from refresh and
 * requestWatchVideoIncrease flow into updateUser and updateLevel. Both of those rewrite the stored
 * string and the LiveData value. Login and logout move the push alias from the old user id to the
 * new one. Getters read the current LiveData value and fall back to fixed defaults when no user is
 * held.
 */
package app.user

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiConfig
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter
import com.talrobex.idiom.business.user.User
import gson.GsonUtils
import crypto.EncryptUtil
import log.Logger
import request.BaseRequest
import request.RequestExecutor
import org.json.JSONObject
import push.PushAliasHelper
import prefs.SpUtils
import task.TaskRunner
import kotlin.math.abs

object UserManager {

    private const val SP_KEY_LOCAL_USER = "sp_local_user"

    /**
     * Declared before init, because Kotlin runs object initializers in textual order and
     * loadLocalUser posts into it; userLiveData is only assigned after init.
     */
    private val mutableUser = MutableLiveData<User>()

    init {
        loadLocalUser()
    }

    val userLiveData: LiveData<User> = mutableUser

    /**
     * 加载本地用户信息
     */
    @JvmStatic
    fun loadLocalUser(): User {
        val s = decrypt(SpUtils.getString(SP_KEY_LOCAL_USER, ""))
        // Decrypt gives back an empty string on any failure, and a null parse result falls back to
        // User.empty().
        val user = GsonUtils.fromJson(s, User::class.java) ?: User.empty()
        // postValue delivers later on the main thread, so reads right after this call may still
        // see the previous user.
        mutableUser.postValue(user)
        return user
    }

    @JvmStatic
    fun logout() {
        // The old user's alias is removed before the user is cleared from memory and storage.
        mutableUser.value?.let {
            it.id?.let { id ->
                PushAliasHelper.deleteAlias(id, "alias_type_uid")
            }
        }
        mutableUser.postValue(User.empty())
        SpUtils.putString(SP_KEY_LOCAL_USER, "")
    }

    private fun login(user: User) {
        mutableUser.value?.let {
            it.id?.let { id ->
                PushAliasHelper.deleteAlias(id, "alias_type_uid")
            }
        }
        PushAliasHelper.setAlias(user.id, "alias_type_uid")
        // setValue must run on the main thread; updateUser reaches this through
        // TaskRunner.runOnUiThread.
        mutableUser.setValue(user)
    }

    /**
     * Base64-decodes and then DES-decrypts; a null decrypt result becomes empty bytes, and any
     * exception yields an empty string.
     */
    fun decrypt(encrypted: String): String {
        return try {
            val data = EncryptUtil.base64Decode(encrypted)
            String(EncryptUtil.decryptByDES(data, "") ?: byteArrayOf())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun encrypt(plain: String): String {
        return try {
            EncryptUtil.base64Encode(EncryptUtil.encryptByDES(plain, ""))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun isUserFresh(): Boolean {
        // Returns false when no user is held. create_time is compared directly with epoch
        // milliseconds, and abs counts a future create_time as fresh too: created 23 hours ago is
        // true, 25 hours ago is false.
        val value = userLiveData.value ?: return false

        val now = System.currentTimeMillis()
        // 1 天内
        return abs(now - value.create_time) < DateUtils.DAY_IN_MILLIS
    }

    /**
     * Overwrites the "visitor" field with 1 for a refresh session and 2 otherwise. Invalid JSON or
     * a null parse returns null and changes nothing. The encrypted copy is stored at once, while
     * the LiveData switch to this user waits for the UI thread.
     */
    fun updateUser(userInfo: String, isRefreshSession: Boolean): User? {
        Logger.debug("", "updateUser: $userInfo")
        return userInfo.runCatching {
            JSONObject(this).run {
                put("visitor", if (isRefreshSession) 1 else 2)
                toString()
            }
        }.getOrNull()?.let {
            GsonUtils.fromJson(it, User::class.java)?.also { user ->
                TaskRunner.runOnUiThread { login(user) }
                SpUtils.putString(SP_KEY_LOCAL_USER, encrypt(it))
            }
        }
    }

    fun updateLevel(level: Int) {
        // Levels only rise: with level 5 held, 5 or 3 is ignored and 6 is saved. The -1 default
        // from a missing server field never passes, since getLevel is at least 0 when no user is
        // held.
        if (level <= getLevel()) {
            return
        }
        val u = userLiveData.value?.copy(level = level) ?: return
        val s = GsonUtils.toJson(u)
        SpUtils.putString(SP_KEY_LOCAL_USER, encrypt(s))
        mutableUser.postValue(u)
    }

    @JvmStatic
    fun isLoggedIn(): Boolean {
        return mutableUser.value?.isLogin ?: false
    }

    @JvmStatic
    fun getUserId(): String {
        return userLiveData.value?.id ?: ""
    }

    fun getLevel(): Int {
        return userLiveData.value?.level ?: 0
    }

    fun getVisitor(): Int {
        // Returns 3 when no user is held, so refresh then passes true and the fetched user gets
        // visitor 1.
        return userLiveData.value?.visitor ?: 3
    }

    fun isVisitorMoneyEnabled(): Boolean {
        return userLiveData.value?.isVisitor == true && MakeMoneyCenter.isVisitorMakeMoneyEnabled()
    }

    /**
     * 请求观看视频增加等级
     */
    @JvmStatic
    fun requestWatchVideoIncrease() {
        RequestExecutor.execute(ApiConfig.SERVER_URL, object : BaseRequest() {
            override fun getKey(): String {
                return "watchVideoIncrease"
            }

            // Returns true in every branch, and the level is read only when errno is 0.
            override fun onResponse(isSuccess: Boolean, data: JSONObject?): Boolean {
                if (!isSuccess || data == null) {
                    return true
                }
                data.takeIf { data.optInt("errno", -1) == 0 }?.optJSONObject("data")?.let {
                    val level = it.optInt("level", -1)
                    updateLevel(level)
                }
                return true
            }

            override fun buildParams(): JSONObject {
                // Any failure while building the parameters sends an empty JSON object instead.
                return runCatching {
                    JSONObject().apply {
                        put("user_id", getUserId())
                    }
                }.getOrElse {
                    it.printStackTrace()
                    JSONObject()
                }
            }
        })

    }


    /**
     * Asks the server for this device's user (its visitor session) on a worker thread and takes
     * it; the user keeps how it came (visitor or login).
     */
    @JvmStatic
    fun refresh() {
        TaskRunner.execute {
            val request = VisitorInfoRequest()
            // A thrown request error is swallowed into null, and only an answer with errno 0 and a
            // data object reaches updateUser.
            val answer = runCatching {
                RequestExecutor.execute(request.key, ApiConfig.SERVER_URL, request).optJSONObject(request.key)
            }.getOrNull()
            answer?.takeIf { it.optInt("errno", -1) == 0 }?.optJSONObject("data")?.let {
                updateUser(it.toString(), getVisitor() != 2)
            }
        }
    }

    /**
     * Supplies only the request key; refresh also uses it to pull this request's object out of the
     * answer.
     */
    class VisitorInfoRequest : BaseRequest() {

        override fun getKey(): String {
            return "getVisitorInfo"
        }
    }
}
