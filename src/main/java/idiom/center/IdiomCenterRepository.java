/*
 * Holds the answer-game center state in one LiveData and wraps the server calls that read or
 * change it. Each request is a BaseRequest that RequestExecutor runs against the configured URL.
 * Its onResponse counts a result as good only when the call succeeded and errno is 0, then reports
 * through the caller's Kotlin function. CenterRequest publishes a newly parsed bean. The energy,
 * item, refresh and flag paths change the current bean in place and set it again so observers run.
 * Finished gates are kept through SpUtils under two fixed keys and in the static gateIndex.
 */
package idiom.center;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.talrobex.idiom.library.R;
import com.talrobex.idiom.library.idiom.bean.DollBean;
import com.talrobex.idiom.library.idiom.bean.GateIdiomBean;
import com.talrobex.idiom.library.idiom.bean.IdiomCenterBean;
import com.talrobex.idiom.library.idiom.bean.IdiomDaojuBean;
import com.talrobex.idiom.library.idiom.bean.IdiomGateBean;
import com.talrobex.idiom.library.idiom.bean.RewardBean2;
import com.talrobex.idiom.library.idiom.bean.RewardBeanMode2;
import com.talrobex.idiom.library.idiom.helper.EnergyManager;

import app.idiom.IdiomConfigManager;

import app.gate.IdiomGuideDialog;

import core.AppContext;

import gson.GsonUtils;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.SpUtils;

import request.BaseRequest;
import request.RequestExecutor;

import task.TaskRunner;

import toast.ToastUtils;


/**
 * 成语答题数据仓库
 */
public final class IdiomCenterRepository {

    /**
     * The last position given to saveGatePos. It lives only in this process and is not read back
     * from storage. isFinishedGate treats this gate as finished whatever the stored keys hold.
     */
    public static int gateIndex = 0;

    public static final IdiomCenterRepository INSTANCE = new IdiomCenterRepository();

    /**
     * center is this same instance exposed as read-only LiveData, so every write goes through
     * mutableCenter.
     */
    public static final MutableLiveData<IdiomCenterBean> mutableCenter = new MutableLiveData<>();
    public static final LiveData<IdiomCenterBean> center = mutableCenter;

    /**
     * Every source added through addSource shares RefreshObserver, so a change in any source
     * re-sets the current center bean.
     */
    public static final MediatorLiveData<Object> mediator = new MediatorLiveData<>();

    static {
        // A MediatorLiveData observes its sources only while it is active. Without this forever
        // observer, RefreshObserver would never run.
        TaskRunner.post(() -> startObserving(mediator));
    }

    /**
     * Set to the user id of the last center load that parsed successfully.
     */
    public static String sourceTag = "";

    private IdiomCenterRepository() {
    }

    public static MutableLiveData<IdiomCenterBean> getMutableCenter() {
        return mutableCenter;
    }


    public static void setSourceTag(String tag) {
        sourceTag = tag;
    }

    public void addSource(@NonNull LiveData<?> liveData) {
        // MediatorLiveData ignores a second add of the same source with the same observer. Because
        // the observer here is always the shared instance, a repeated add does nothing.
        mediator.addSource(liveData, RefreshObserver.INSTANCE);
    }

    public void removeSource(@NonNull LiveData<?> liveData) {
        mediator.removeSource(liveData);
    }

    public void postEnergy(int energy) {
        // updateEnergy uses setValue, which LiveData allows only on the main thread, so it is
        // posted through TaskRunner rather than run inline.
        TaskRunner.post(() -> {
            updateEnergy(energy);
        });
    }


    public void loadCenter(@NonNull Function3<? super Boolean, ? super String, ? super IdiomCenterBean, Unit> callback) {
        // open_next_gate is always requested. A successful load therefore also advances the
        // configured gate. The callback receives success, a message and the bean, or null on
        // failure.
        RequestExecutor.execute(IdiomConfigManager.INSTANCE.getConfig().getUrl(),
                new CenterRequest(IdiomConfigManager.INSTANCE.getConfig().getUserIdString(), true, callback));
    }

    /**
     * 选中第几关
     */
    public int getGatePos() {
        IdiomCenterBean centerBean = mutableCenter.getValue();
        // Gives 0 when no center is loaded or the center has no gate.
        return centerBean != null && centerBean.getGate() != null ? centerBean.getGate().getPos() : 0;
    }

    public void reportCpm(@NonNull String action, int cpm, @NonNull Function2<? super Boolean, Object, Unit> callback) {
        RequestExecutor.execute(IdiomConfigManager.INSTANCE.getConfig().getUrl(), new BaseRequest() {
            @NonNull
            @Override
            public String getKey() {
                return IdiomConfigManager.INSTANCE.getConfig().getCpmTag();
            }

            @NonNull
            @Override
            public JSONObject buildParams() {
                JSONObject params = new JSONObject();
                // A failed put is swallowed, so a partial parameter object can still be sent.
                try {
                    params.put("user_id", IdiomConfigManager.INSTANCE.getConfig().getUserIdString());
                    params.put("cpm", cpm);
                    params.put("action", action);
                } catch (Exception ignore) {
                    //ignore
                }
                return params;
            }

            @Override
            public boolean onResponse(boolean suc, @Nullable JSONObject result) {
                Logger.info("IdiomCenter", getKey() + "," + suc + "," + result);
                // Success needs all three: a completed call, a non-null body and errno 0. A
                // missing errno reads as 0.
                boolean success = suc && result != null && result.optInt("errno") == 0;
                if (success) {
                    JSONObject data = result.optJSONObject("data");
                    // The callback always gets a JSONObject on success, empty when data is absent,
                    // and a String on failure.
                    callback.invoke(true, data != null ? data : new JSONObject());
                    return true;
                } else {
                    // optString returns "" for a missing key, so the net_error text is used only
                    // when the whole result is null.
                    String msg = result != null ? result.optString("msg") : null;
                    callback.invoke(false, msg != null ? msg : AppContext.getContext().getString(R.string.net_error));
                }
                return super.onResponse(suc, result);
            }
        });
    }


    /**
     * 过关领取奖励
     *
     * @param isJinbi 领取金币或短钱
     */
    public void rewardGate(boolean useThisJinbi, boolean isJinbi, int gate, Function2<? super Boolean, Object, Unit> callback) {
        RequestExecutor.execute(IdiomConfigManager.INSTANCE.getConfig().getUrl(), new BaseRequest() {
            @NonNull
            @Override
            public String getKey() {
                return IdiomConfigManager.INSTANCE.getConfig().getRewardTag();
            }

            @NonNull
            @Override
            public JSONObject buildParams() throws JSONException {
                JSONObject params = new JSONObject();

                params.put("user_id", IdiomConfigManager.INSTANCE.getConfig().getUserIdString());
                params.put("gate", gate);
                // Type 1 requests coins and 2 the wallet reward. isJinbi also decides which amount
                // goes back to the callback.
                params.put("type", isJinbi ? 1 : 2);
                return params;
            }

            @Override
            public boolean onResponse(boolean suc, @Nullable JSONObject result) {
                Logger.info("IdiomCenter", getKey() + "," + suc + "," + result);
                boolean success = suc && result != null && result.optInt("errno") == 0;
                if (success) {
                    JSONObject data = result.optJSONObject("data");
                    RewardBean2 rewardBean = GsonUtils.fromJson((data != null ? data : new JSONObject()).toString(), RewardBean2.class);
                    // When the caller will use this response's figures itself, the stored balances
                    // are left unchanged.
                    if (!useThisJinbi && rewardBean != null) {
                        rewardBean.updateBalances();
                    }
                    if (isJinbi) {
                        // The default differs by branch: 0 for coins but "0" for the wallet
                        // amount, which is why the callback takes Object.
                        callback.invoke(true, rewardBean != null && rewardBean.getJinbi_change_amount() != null
                                ? rewardBean.getJinbi_change_amount() : 0);
                    } else {
                        callback.invoke(true, rewardBean != null && rewardBean.getQianbao_change_amount() != null
                                ? rewardBean.getQianbao_change_amount() : "0");
                    }

                    // Only the first finish key is written here, whatever isSecondGate says.
                    saveFinishedGate(gate);
                    return true;
                } else {
                    String msg = result != null ? result.optString("msg") : null;
                    callback.invoke(false, msg != null ? msg : AppContext.getContext().getString(R.string.net_error));
                }
                return super.onResponse(suc, result);
            }
        });
    }

    /**
     * The request toggles the saved state. A bean with an id above 0 sends that id and shows the
     * unsave toast; otherwise it shows the save toast. Failures show the message as a toast and
     * call back false.
     */
    public void saveIdiom(@NonNull GateIdiomBean idiomBean, @NonNull Function1<? super Boolean, Unit> callback) {
        RequestExecutor.execute(IdiomConfigManager.INSTANCE.getConfig().getUrl(), new BaseRequest() {
            @Override
            public String getKey() {
                return "saveIdiom";
            }

            @Override
            public JSONObject buildParams() {
                JSONObject params = new JSONObject();
                try {
                    params.put("user_id", IdiomConfigManager.INSTANCE.getConfig().getUserIdString());
                    // An id of 0 or below is omitted, so the server sees only idiom_id.
                    if (idiomBean.getId() > 0) {
                        params.put("id", idiomBean.getId());
                    }
                    params.put("idiom_id", idiomBean.getIdiom_id());
                } catch (Exception ignore) {
                    //ignore
                }
                return params;
            }

            @Override
            public boolean onResponse(boolean success, @Nullable JSONObject result) {
                Logger.info("IdiomCenter", getKey() + "," + success + "," + result);
                boolean reqSuc = success && result != null && result.optInt("errno") == 0;
                if (reqSuc) {
                    if (idiomBean.getId() > 0) {
                        ToastUtils.show(R.string.idiom_answer_unsave_suc);
                    } else {
                        ToastUtils.show(R.string.idiom_answer_save_suc);
                    }
                    callback.invoke(true);
                    return true;
                } else {
                    String msg = result != null ? result.optString("msg") : null;
                    ToastUtils.show(msg != null ? msg : AppContext.getContext().getString(R.string.net_error));
                    callback.invoke(false);
                }
                // Unlike the other requests, failure returns false directly instead of deferring
                // to BaseRequest.
                return false;
            }
        });
    }

    public void rewardGold(boolean useThisJinbi, int cpm, Function2<? super Boolean, Object, Unit> callback) {
        RequestExecutor.execute(IdiomConfigManager.INSTANCE.getConfig().getUrl(), new BaseRequest() {
            @Override
            public String getKey() {
                return IdiomConfigManager.INSTANCE.getConfig().getGoldTag();
            }

            @Override
            public JSONObject buildParams() throws JSONException {
                JSONObject params = new JSONObject();

                params.put("user_id", IdiomConfigManager.INSTANCE.getConfig().getUserIdString());
                params.put("cpm", cpm);
                // The action is fixed. Compared with reportCpm, this call also stores the new coin
                // balance and returns the change amount.
                params.put("action", "idiom_gold");
                return params;
            }

            @Override
            public boolean onResponse(boolean suc, @Nullable JSONObject result) {
                Logger.info("IdiomCenter", getKey() + ",noUpdateQianBao:" + useThisJinbi + "," + suc + "," + result);
                boolean success = suc && result != null && result.optInt("errno") == 0;
                if (success) {
                    JSONObject data = result.optJSONObject("data");
                    JSONObject json = data == null ? new JSONObject() : data;
                    // Only jinbi_balance is stored. A missing field stores 0.
                    if (!useThisJinbi) {
                        /***如果不使用这次接口返回的金币总数,就保存到本地*/

                        IdiomConfigManager.INSTANCE.getConfig().setCoins(json.optInt("jinbi_balance"));
                    }

                    // The coin change amount is reported as an int, 0 when absent.
                    callback.invoke(true, json.optInt("jinbi_change_amount"));
                    return true;
                } else {
                    String msg = result != null ? result.optString("msg") : null;
                    callback.invoke(false, msg != null ? msg : AppContext.getContext().getString(R.string.net_error));
                }
                return super.onResponse(suc, result);
            }
        });
    }

    /**
     * 领取关卡奖励
     */
    public void rewardGateCpm(boolean useThisJinbi, int gate, int cpm, @NonNull Function2<? super Integer, ? super Integer, Unit> suc, @NonNull Function1<? super String, Unit> fail) {
        // Success and failure go to separate callbacks. suc gets the coin and hongbao change
        // amounts, each 0 when absent, and fail gets the message.
        RequestExecutor.execute(IdiomConfigManager.INSTANCE.getConfig().getUrl(), new BaseRequest() {
            @NonNull
            @Override
            public String getKey() {
                return IdiomConfigManager.INSTANCE.getConfig().getRewardTag();
            }

            @Override
            public JSONObject buildParams() throws JSONException {
                JSONObject params = new JSONObject();

                params.put("user_id", IdiomConfigManager.INSTANCE.getConfig().getUserIdString());
                params.put("gate", gate);
                params.put("cpm", cpm);
                return params;
            }

            @Override
            public boolean onResponse(boolean success, @Nullable JSONObject result) {
                Logger.info("IdiomCenter", getKey() + "," + success + "," + result);
                boolean reqSuc = success && result != null && result.optInt("errno") == 0;
                if (reqSuc) {
                    JSONObject data = result.optJSONObject("data");
                    // An absent data object is parsed as "{}" rather than skipped.
                    RewardBeanMode2 bean = GsonUtils.fromJson((data == null ? new JSONObject() : data).toString(), RewardBeanMode2.class);
                    if (!useThisJinbi && bean != null) {
                        /***如果不使用这次接口返回的金币总数，保存到本地*/
                        bean.updateBalances();
                    }

                    suc.invoke(bean.getJinbi_change_amount() != null ? bean.getJinbi_change_amount() : 0,
                            bean.getHongbao_change_amount() != null ? bean.getHongbao_change_amount() : 0);
                    // Like rewardGate, this marks the gate finished only under the first key, and
                    // only after the callbacks have run.
                    saveFinishedGate(gate);
                    return true;
                } else {
                    String msg = result != null ? result.optString("msg") : null;
                    fail.invoke(msg != null ? msg : AppContext.getContext().getString(R.string.net_error));
                }
                return super.onResponse(success, result);
            }

        });
    }

    public void useDaoju(@NonNull String action, @NonNull Function2<? super Boolean, Object, Unit> callback) {
        RequestExecutor.execute(IdiomConfigManager.INSTANCE.getConfig().getUrl(), new BaseRequest() {
            @NonNull
            @Override
            public String getKey() {
                return "useIdiomDaoju";
            }

            @Override
            public JSONObject buildParams() {
                JSONObject params = new JSONObject();
                try {
                    params.put("user_id", IdiomConfigManager.INSTANCE.getConfig().getUserIdString());
                    params.put("action", action);
                } catch (Exception ignore) {
                    //ignore
                }
                return params;
            }

            @Override
            public boolean onResponse(boolean success, @Nullable JSONObject result) {
                Logger.info("IdiomCenter", getKey() + "," + success + "," + result);
                boolean reqSuc = success && result != null && result.optInt("errno") == 0;
                if (reqSuc) {
                    // The data field is read as a string for parsing. If parsing gives null, the
                    // request still returns true but reports failure with the server message.
                    IdiomDaojuBean bean = GsonUtils.fromJson(result.optString("data"), IdiomDaojuBean.class);
                    if (bean != null) {
                        // updateDaoju applies the change later through TaskRunner, so the center
                        // bean may not yet reflect it when the callback runs.
                        updateDaoju(bean);
                        callback.invoke(true, "");
                    } else {
                        callback.invoke(false, result.optString("msg"));
                    }
                    return true;
                } else {
                    String msg = result != null ? result.optString("msg") : null;
                    callback.invoke(false, msg != null ? msg : AppContext.getContext().getString(R.string.net_error));
                }
                return super.onResponse(success, result);
            }
        });
    }


    public void saveFinishedGate(int gate) {
        // Each key holds a single gate, so saving overwrites the previous one. Only an exact match
        // counts as finished later.
        SpUtils.putInt("sp_local_has_finish_gate", gate);
    }

    public void saveFinishedGate2(int gate) {
        SpUtils.putInt("sp_local_has_finish_gate2", gate);
    }

    public boolean isLocalFinishedGate(int gate) {
        // Reads only the first key and ignores gateIndex and mode.
        return SpUtils.getInt("sp_local_has_finish_gate", -1) == gate;
    }

    public boolean isFinishedGate(int gate) {
        // Example: after saveGatePos(3) in second-gate mode, gate 3 is true here through
        // gateIndex. Gate 2 is checked against the stored key, which now holds 3, so it is false.
        if (gate == gateIndex) {
            return true;
        }
        // The mode chooses the key: second-gate mode uses the key written by saveGatePos, and the
        // other mode uses the key written after reward requests.
        if (IdiomConfigManager.INSTANCE.getConfig().isSecondGate()) {
            return SpUtils.getInt("sp_local_has_finish_gate2", -1) == gate;
        } else {
            return SpUtils.getInt("sp_local_has_finish_gate", -1) == gate;
        }

    }


    public void saveGatePos(int pos) {
        gateIndex = pos;
        // Outside second-gate mode only gateIndex changes and nothing is stored.
        if (IdiomConfigManager.INSTANCE.getConfig().isSecondGate()) {
            saveFinishedGate2(pos);
        }
    }

    public void markGateStepRewarded() {
        IdiomCenterBean centerBean = mutableCenter.getValue();
        if (centerBean != null) {
            // The bean is changed in place without set or post, so observers see the flag only
            // when the value is next re-set.
            centerBean.setGotGateStepReward(1);
        }
    }

    public boolean mustLoginNow() {
        IdiomCenterBean centerBean = mutableCenter.getValue();
        IdiomGateBean gate = centerBean == null ? null : centerBean.getGate();
        // True for a logged-out user whose position has reached must_login_gate. Example: position
        // 5 with must_login_gate 5 gives true, and 4 gives false. With no center loaded, 1 >= 0
        // makes it true; a center without a gate counts as position 1.
        return !IdiomConfigManager.INSTANCE.getConfig().isLogin() && (gate == null ? 1 : gate.getPos()) >= (centerBean == null ? 0 : centerBean.getMust_login_gate());
    }


    /**
     * 清除退回提示
     */
    public void clearWelcomeBack() {
        IdiomCenterBean centerBean = mutableCenter.getValue();
        if (centerBean != null) {
            centerBean.setWelcome_back(false);
            // postValue re-delivers the same instance and may be called from any thread. Observers
            // get it asynchronously.
            mutableCenter.postValue(centerBean);
        }
    }

    public void updateDoll(@NonNull DollBean doll) {
        IdiomCenterBean centerBean = mutableCenter.getValue();
        if (centerBean != null) {
            centerBean.setDoll(doll);
            mutableCenter.postValue(centerBean);
        }
    }

    public void updateDaoju(@NonNull IdiomDaojuBean daojuBean) {
        // The change is applied inside a posted task because applyDaojuChange calls setValue.
        TaskRunner.post(() -> applyDaojuChange(daojuBean));
    }

    public void setDaojuCount(@NonNull String action, int count) {
        IdiomCenterBean centerBean = mutableCenter.getValue();
        if (centerBean != null) {
            // Every item whose action matches is updated, so duplicates all get the new count. No
            // match leaves the items unchanged, but the value is still re-set.
            for (IdiomDaojuBean daoju : centerBean.getDaoju()) {
                if (Objects.equals(daoju.getAction(), action)) {
                    daoju.setCount(count);
                }
            }
            // setValue requires the main thread, unlike the postValue used by clearWelcomeBack and
            // updateDoll. The config is then given the same mutated bean.
            mutableCenter.setValue(centerBean);
            IdiomConfigManager.INSTANCE.getConfig().handleCenterBean(centerBean);
        }
    }

    public LiveData<IdiomCenterBean> getCenter() {
        return center;
    }

    // 保持 mediator 处于活跃状态, 使其数据源的变化能被观察到
    public static void startObserving(MediatorLiveData<Object> liveData) {
        // The values are discarded; the observer exists only to keep the mediator active.
        liveData.observeForever(value -> ignoreValue(value));
    }

    public static void ignoreValue(Object ignore) {
    }

    /**
     * Runs when any mediator source changes. It re-sets the current bean unchanged so that
     * observers of center run again. With no bean loaded it only logs.
     */
    public static final class RefreshObserver<T> implements Observer {

        public static final RefreshObserver INSTANCE = new RefreshObserver<>();

        @Override
        public final void onChanged(Object ignore) {
            IdiomCenterBean centerBean = mutableCenter.getValue();
            if (centerBean != null) {
                // This is the same instance, so observers need to re-read its fields rather than
                // compare references.
                mutableCenter.setValue(centerBean);
            }
            Logger.info("IdiomCenter", "force refresh idiom center");
        }
    }

    public static final class CenterRequest extends BaseRequest {

        public final String userId;
        public final boolean openNextGate;
        /**
         * The callback may be null; onResponse checks before each call.
         */
        public final Function3<? super Boolean, ? super String, ? super IdiomCenterBean, Unit> callback;

        public CenterRequest(
                String uid,
                boolean openNextGate,
                Function3<? super Boolean, ? super String, ? super IdiomCenterBean, Unit> callback
        ) {
            this.userId = uid;
            this.openNextGate = openNextGate;
            this.callback = callback;
        }

        @NonNull
        @Override
        public String getKey() {
            return IdiomConfigManager.INSTANCE.getConfig().getCenterTag();
        }

        @NonNull
        @Override
        public JSONObject buildParams() throws JSONException {
            JSONObject params = new JSONObject();
            params.put("user_id", userId);
            if (openNextGate) {
                // The key is sent only when set; otherwise it is left out.
                params.put("open_next_gate", 1);
            }
            return params;
        }

        @Override
        public boolean onResponse(boolean suc, @Nullable JSONObject result) {
            Logger.info("IdiomCenter", getKey() + "," + suc + "," + result);
            boolean success = suc && result != null && result.optInt("errno") == 0;
            if (success) {
                IdiomCenterBean bean = GsonUtils.fromJson(result.optString("data"), IdiomCenterBean.class);
                if (bean != null) {
                    IdiomConfigManager manager = IdiomConfigManager.INSTANCE;
                    // The user level is passed on only in second-gate mode.
                    if (manager.getConfig().isSecondGate()) {
                        manager.getConfig().onLevelChanged(bean.getUserLevel());
                    }
                    // Past the first position the guide is no longer needed, so it is hidden if
                    // shown.
                    if (bean.getGate() != null && bean.getGate().getPos() > 1) {
                        IdiomGuideDialog.GuideHelper guideHelper = IdiomGuideDialog.helper;
                        if (guideHelper.isShowing()) {
                            guideHelper.hide();
                        }
                    }
                    if (openNextGate) {
                        // The gate advances only after a successful parse, never on failure.
                        manager.getConfig().advanceGate();
                    }
                    IdiomCenterRepository.setSourceTag(userId);
                    // The bean is posted asynchronously, while the config and the energy task run
                    // right after. updateEnergy applies to whatever value is current when its task
                    // runs.
                    IdiomCenterRepository.getMutableCenter().postValue(bean);
                    manager.getConfig().handleCenterBean(bean);
                    IdiomCenterRepository.INSTANCE.postEnergy(bean.getEnergy());

                    if (callback != null) {
                        callback.invoke(true, result.optString("msg"), bean);
                    }
                    return true;
                }
            }
            // This is also reached when the call succeeded but the data did not parse. In that
            // case the message may be "" rather than net_error.
            if (callback != null) {
                String msg = result != null ? result.optString("msg") : null;
                callback.invoke(false, msg != null ? msg : AppContext.getContext().getString(R.string.net_error), null);
            }
            return false;
        }
    }

    public static void updateEnergy(int energy) {
        // Energy is written to the loaded bean if there is one and always saved to EnergyManager,
        // even when no center is loaded.
        IdiomCenterBean value = mutableCenter.getValue();
        if (value != null) {
            value.setEnergy(energy);
            mutableCenter.setValue(value);
        }
        EnergyManager.INSTANCE.saveEnergy(energy);
    }

    public static void applyDaojuChange(@NonNull IdiomDaojuBean daojuBean) {
        IdiomCenterBean centerBean = mutableCenter.getValue();
        // With no center loaded, the change is dropped entirely, including the config update.
        if (centerBean == null) {
            return;
        }
        for (IdiomDaojuBean daoju : centerBean.getDaoju()) {
            if (Objects.equals(daoju.getAction(), daojuBean.getAction())) {
                // fill merges the server's values into each existing matching item instead of
                // replacing the list entry.
                daoju.fill(daojuBean);
            }
        }
        mutableCenter.setValue(centerBean);
        IdiomConfigManager.INSTANCE.getConfig().handleCenterBean(centerBean);
    }
}
