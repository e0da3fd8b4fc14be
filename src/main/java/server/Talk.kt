package server

import api.ApiConfig
import gson.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger
import org.json.JSONObject
import request.BaseRequest
import request.RequestExecutor

/**
 * Sends params under key on the calling thread. Success needs errno 0; its data is the answer's
 * data read as type (a JSONObject's text when the type has no other shape). A failed talk gives
 * errno -1.
 */
fun <T : Any> talkNow(key: String, params: JSONObject, type: Class<T>): TalkResult<T> {
    val answer = try {
        RequestExecutor.execute(key, ApiConfig.SERVER_URL, object : BaseRequest() {
            override fun buildParams(): JSONObject = params
        })?.optJSONObject(key)
    } catch (e: Exception) {
        null
    }
    Logger.info("TalkWithServer", "$key: $answer")
    val errno = answer?.optInt("errno", -1) ?: -1
    val msg = answer?.optString("msg") ?: ""
    val data = GsonUtils.fromJson((answer?.optJSONObject("data") ?: JSONObject()).toString(), type)
    return if (errno == 0 && data != null) TalkResult.Success(errno, msg, data) else TalkResult.Failure(errno, msg)
}

/**
 * [talkNow] on the IO dispatcher, the answer's data read as T.
 */
suspend inline fun <reified T : Any> talk(key: String, params: JSONObject): TalkResult<T> =
    withContext(Dispatchers.IO) { talkNow(key, params, T::class.java) }
