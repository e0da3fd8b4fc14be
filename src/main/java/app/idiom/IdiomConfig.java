/*
 * Defines what the idiom game asks of its host app: ad config, coins, login and VIP state,
 * dialogs, intents, progress updates and server tags. It also carries a default implementation in
 * which every method does nothing or returns a neutral value: empty strings, zero, false, null, or
 * a blank Intent. That default lives in IdiomConfigHolder, is reached through HOLDER, and is what
 * IdiomConfigManager uses until a host sets its own. ProgressDefaults forwards progress updates to
 * a config and uses 0 for the step count when a bit mask marks it as left out.
 */
package app.idiom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.talrobex.idiom.library.idiom.bean.IdiomCenterBean;

import admodel.AdConfig;
import kotlin.jvm.internal.Intrinsics;

public interface IdiomConfig {
    /**
     * Interface fields are implicitly public static final, so every implementation sees this same
     * holder.
     */
    IdiomConfigHolder HOLDER = IdiomConfigHolder.INSTANCE;

    final class IdiomConfigHolder {

        public final static IdiomConfigHolder INSTANCE = new IdiomConfigHolder();

        /**
         * Object results of this default split two ways: the dialogs, ad config, lifecycle binder
         * and last time are null, while every Intent is a new empty one. Each boolean flag (login,
         * VIP, task, bonus, night mode, banner and the rest) reads false.
         */
        public final static IdiomConfig defaultConfig = new IdiomConfig() {
            @Override
            public AdConfig getAdConfig() {
                return null;
            }

            @Override
            public LifecycleBinder createLifecycleObserver(Context context) {
                // Parameters are still checked even though this default ignores them.
                Intrinsics.checkNotNullParameter(context, "context");
                // No binder is returned, so a caller must null-check before calling bind.
                return null;
            }

            @Override
            public String getAppName() {
                return "";
            }

            @Override
            public String getAppVersion() {
                return "";
            }

            @Override
            public int getCoins() {
                return 0;
            }

            @Override
            public Long getLastTime() {
                // The default returns null, so assigning the result straight to a primitive long
                // throws NullPointerException on unboxing.
                return null;
            }

            @Override
            public Integer getCoinsByLevel(int level) {
                // A boxed 0 for every level, unlike getLastTime, which returns null.
                return 0;
            }

            @Override
            public float getProgressRatio() {
                return 0f;
            }

            @Override
            public int getIndex() {
                return 0;
            }

            @Override
            public int getStepCount() {
                return 0;
            }

            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public int getStatus() {
                return 0;
            }

            @Override
            public String getTag() {
                return "";
            }

            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public String getTitle() {
                return "";
            }

            @Override
            public boolean isVisible() {
                return false;
            }

            @Override
            public void handleCenterBean(IdiomCenterBean bean) {
                // Only the null check runs; the bean is otherwise ignored.
                Intrinsics.checkNotNullParameter(bean, "bean");
            }

            @Override
            public String getUserIdString() {
                // User id and held cash default to the string "0", while the other text getters
                // default to an empty string.
                return "0";
            }

            @Override
            public void showPrizeDialog(ComponentActivity context, int taskId, int tipIndex, boolean tip) {
                Intrinsics.checkNotNullParameter(context, "context");
            }

            @Override
            public boolean canShowBanner(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                return false;
            }

            @Override
            public boolean isLogin() {
                return false;
            }

            @Override
            public String getPrefix() {
                return "";
            }

            @Override
            public String getSuffix() {
                return "";
            }

            @Override
            public Dialog createTipDialog(Context context, int taskId) {
                Intrinsics.checkNotNullParameter(context, "context");
                return null;
            }

            @Override
            public void setCoins(int coins) {

            }

            @Override
            public Intent createWithdrawIntent(Context context, int taskId) {
                Intrinsics.checkNotNullParameter(context, "context");
                // Returns a new Intent with no action or component rather than null, so callers
                // get a non-null object that names no target.
                return new Intent();
            }

            @Override
            public Intent createRewardIntent(Context context, int taskId) {
                Intrinsics.checkNotNullParameter(context, "context");
                return new Intent();
            }

            @Override
            public void showCashTip(String cash) {
                Intrinsics.checkNotNullParameter(cash, "cash");
            }

            @Override
            public boolean isNightMode() {
                return false;
            }

            @Override
            public boolean isTaskEnabled() {
                return false;
            }

            @Override
            public void bindMakeMoneyTip(FragmentActivity activity, ImageButton makeMoneyTipButton) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(makeMoneyTipButton, "makeMoneyTipButton");
            }

            @Override
            public void onLevelChanged(int level) {

            }

            @Override
            public void refreshState() {

            }

            @Override
            public void init(Context context) {
                Intrinsics.checkNotNullParameter(context, "context");
            }

            @Override
            public boolean isSignedIn() {
                return false;
            }

            @Override
            public Dialog createRewardDialog(Context context, int taskId) {
                Intrinsics.checkNotNullParameter(context, "context");
                return null;
            }

            @Override
            public void startTask(ComponentActivity context, int taskId, boolean enabled) {
                Intrinsics.checkNotNullParameter(context, "context");
            }

            @Override
            public void updateProgress(int type, int stepCount) {

            }

            @Override
            public Intent createHomeIntent(Context context) {
                Intrinsics.checkNotNullParameter(context, "context");
                return new Intent();
            }

            @Override
            public Intent createAdIntent(String adPos, int adId, int taskId, boolean enabled, String type, int state, boolean flag) {
                Intrinsics.checkNotNullParameter(adPos, "adPos");
                // Only adPos is null-checked; the String type argument is accepted as null.
                return new Intent();
            }

            @Override
            public boolean isBonusEnabled() {
                return false;
            }

            @Override
            public void setStep(int step) {

            }

            @Override
            public void setTipIndex(int index) {

            }

            @Override
            public void reset() {

            }

            @Override
            public void setMode(int mode) {

            }

            @Override
            public void release() {

            }

            @Override
            public String getUrl() {
                return "";
            }

            @Override
            public String getCenterTag() {
                return "";
            }

            @Override
            public String getCpmTag() {
                return "";
            }

            @Override
            public String getGoldTag() {
                return "";
            }

            @Override
            public String getRewardTag() {
                return "";
            }

            @Override
            public boolean isSecondGate() {
                return false;
            }

            @Override
            public boolean isLoginNeeded() {
                return false;
            }

            @Override
            public void advanceGate() {

            }

            @Override
            public String getHoldCash() {
                return "0";
            }

            @Override
            public boolean isVip() {
                return false;
            }

            @Override
            public boolean isNewUserFlow() {
                return false;
            }

            @Override
            public boolean isWithdrawModel2() {
                return false;
            }

            @Override
            public void addGold(int amount) {

            }

            @Override
            public void addRedEnvelope(int amount) {

            }

        };

        /**
         * Returns the same shared defaultConfig object on every call.
         */
        public final IdiomConfig getDefaultConfig() {
            return defaultConfig;
        }
    }



    /**
     * The default returns null, so a caller must check before showing the result.
     */
    Dialog createRewardDialog(Context context, int taskId);

    AdConfig getAdConfig();
    void init(Context context);

    boolean isTaskEnabled();

    void onLevelChanged(int level);

    boolean isBonusEnabled();

    boolean canShowBanner(Activity activity);

    void setStep(int step);
    String getPrefix();
    String getSuffix();
    String getTitle();

    void setTipIndex(int index);

    /**
     * Seven arguments; the default ignores all of them except for the null check on adPos.
     */
    Intent createAdIntent(String adPos,int adId,int taskId, boolean enabled,String type,int state,boolean flag);
    int getStepCount();
    int getCoins();

    LifecycleBinder createLifecycleObserver(Context context);

    int getCount();
    int getStatus();
    String getTag();

    float getProgressRatio();

    void bindMakeMoneyTip(FragmentActivity fragmentActivity, ImageButton imageButton);

    void startTask(ComponentActivity context, int taskId, boolean enabled);

    String getAppName();
    String getAppVersion();
    boolean isReady();
    boolean isLogin();
    boolean isNightMode();
    Intent createHomeIntent(Context context);

    Intent createWithdrawIntent(Context context, int taskId);
    Intent createRewardIntent(Context context, int taskId);
    boolean isVisible();

    void showCashTip(String cashString);

    /**
     * Boxed Integer, so an implementation can return null, though the default returns 0.
     */
    Integer getCoinsByLevel(int level);

    int getIndex();

    void reset();
    boolean isSignedIn();
    Dialog createTipDialog(Context context, int taskId);
    void showPrizeDialog(ComponentActivity context,int taskId,int tipIndex, boolean tip);

    void handleCenterBean(IdiomCenterBean bean);

    void refreshState();
    void setCoins(int coins);

    String getUserIdString();

    Long getLastTime();

    void setMode(int mode);
    void release();
    /**
     * Also reached through ProgressDefaults.updateProgress, which passes 0 for stepCount when its
     * mask has bit 2 set.
     */
    void updateProgress(int type, int stepCount);

    /**
     * The game server's URL.
     */
    String getUrl();

    /**
     * The server keys of the center load, the cpm report, the gold reward and the gate reward.
     */
    String getCenterTag();
    String getCpmTag();
    String getGoldTag();
    String getRewardTag();

    boolean isSecondGate();

    /**
     * Whether gate rewards are counted on a login.
     */
    boolean isLoginNeeded();

    /**
     * Told after each center load that opened the next gate.
     */
    void advanceGate();

    /**
     * The cash the player holds, in yuan.
     */
    String getHoldCash();

    boolean isVip();

    boolean isNewUserFlow();

    boolean isWithdrawModel2();

    /**
     * Adds coins (gold) or red envelopes the player was shown receiving to the app's balances.
     */
    void addGold(int amount);
    void addRedEnvelope(int amount);

    /**
     * Stateless static helper reachable as IdiomConfig.ProgressDefaults.
     */
    final class ProgressDefaults {

        /**
         * Fills stepCount from a bit mask the way a default argument would, then calls
         * config.updateProgress. For example, type 3, stepCount 9 and mask 2 call
         * updateProgress(3, 0), while mask 0 keeps 9. Bit 1 does not change type.
         */
        public static void updateProgress(IdiomConfig config,int type,int stepCount,int mask,Object handler){
            // A non-null handler throws UnsupportedOperationException before the config is
            // touched.
            if(handler != null){
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: statistic");
            }
            if((mask & 2) != 0){
                stepCount = 0;
            }
            config.updateProgress(type,stepCount);
        }

    }
}
