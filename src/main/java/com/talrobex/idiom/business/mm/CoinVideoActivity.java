/*
 * Reward-video page that turns the base class's ad callbacks into a result code for the caller.
 * resultCode starts cancelled, becomes 1000 when the ad completes or rewards, and 1001 on failure.
 * closePage sends the code back with the task action and cpm. On 1000 it grants the reward,
 * records a Granted entry and schedules a balance refresh. When the CoinExtra from the Intent
 * names a top tip, createOverlayView builds a tip bar whose dots advance on a ticker.
 */
package com.talrobex.idiom.business.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adconfig.BaseAd;
import app.adconfig.RewardVideoAd2;
import config.AdConfig;

import com.idiom.app.R;
import com.talrobex.ad.activity.AbsRewardVideoActivityNew;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;

import core.AppContext;
import app.device.DeviceUtils;
import dialog.ConfirmDialog;
import kotlin.Unit;
import log.Logger;
import registry.ActivityRegistry;
import prefs.SpUtils;
import reward.RewardRecorder;
import stats.StatsManager;
import task.TaskRunner;
import timer.CountdownTicker;
import toast.ToastUtils;

public class CoinVideoActivity extends BaseRewardVideoActivity {

    static {
        // Runs at class load, so the base class's static post-ad position is set before any
        // instance exists.
        AbsRewardVideoActivityNew.postAdPosition = "reward_done_chaping";
    }

    @Nullable
    public CoinExtra coinExtra;
    /**
     * 1000 means the reward was earned and 1001 means failure. Any other value, including this
     * starting RESULT_CANCELED, makes closePage record a skip.
     */
    public int resultCode = Activity.RESULT_CANCELED;
    public String taskAction;
    public TextView countdownText;
    public View tipsView;

    /**
     * Built in closePage and saved by finish; it stays null if the page finishes without closePage
     * running.
     */
    public RewardRecorder.Record rewardCloseHandle;

    /**
     * The whole CoinExtra goes under "extra_text_res" and the position separately under
     * "extra_ad_pos"; readIntentExtras reads the first back.
     */
    public static Intent createIntent(CoinExtra coinExtra) {
        Intent intent = new Intent(AppContext.getContext(), CoinVideoActivity.class);
        intent.putExtra("extra_ad_pos", coinExtra.getAdPos());
        intent.putExtra("extra_text_res", coinExtra);
        return intent;
    }

    public static Intent createIntentForAdPos(String adPos) {
        // Defaults to the generic text and coin icon, no fullscreen flag, no stats override, and
        // the standard tip, which selects the countdown bar; the balance is refreshed after a
        // reward.
        CoinExtra coinExtra = new CoinExtra(adPos, R.string.reward_video_other, R.drawable.icon_video_coin, false, null, R.string.reward_video_tip, false);
        return createIntent(coinExtra);
    }

    /**
     * Returns null because the confirm dialog's callback is typed to return Unit. The ad screen on
     * top finishes first, then this page, and any failure is ignored.
     */
    private Unit finishAndReturn(Activity topActivity) {
        try {
            topActivity.finish();
            this.finish();
        } catch (Exception e) {

        }
        return null;
    }

    public int tickCount = 0;
    public CountdownTicker countDownTimer;

    public final void updateCountdown() {
        String text = countdownText.getText().toString();
        // Animates trailing dots: each tick appends one until the text is 11 characters long, then
        // the next tick restores the tip text. For an 8-character tip the lengths run 9, 10, 11,
        // 8.
        if (text.length() == 11) {
            countdownText.setText(R.string.reward_video_tip);
        } else {
            countdownText.setText(text + ".");
        }
        tickCount++;
    }

    private void onOverlayCloseClicked(Activity topActivity, View view) {
        AdConfig adConfig = AdConfig.INSTANCE;
        // With a positive limit, a tap closes at once only after more than that many ticks;
        // earlier, a confirm dialog asks first. With limit 5, ticks 0 to 5 still show the dialog.
        // A limit of zero or less always closes at once.
        if (adConfig.getCloseLimit() > 0) {
            if (tickCount > adConfig.getCloseLimit()) {
                try {
                    topActivity.finish();
                    finish();
                } catch (Exception e) {

                }
            } else {
                new ConfirmDialog(topActivity, () -> finishAndReturn(topActivity)).show();
            }
        } else {
            try {
                topActivity.finish();
                finish();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void handleAdComplete(@NonNull BaseAd baseAd) {
        // Completion alone counts as earned, and it also stops the tip bar and its ticker.
        resultCode = 1000;
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        // Default result for a page that ends before closePage sets its own.
        setResult(1001);
        String analysisID = getUnitId();
        if (analysisID != null) {
            StatsManager.getInstance().onEvent(analysisID, "page_show");
        }

        ActivityRegistry.getInstance().register(this);

    }

    @Override
    public void handleAdFailure(@Nullable BaseAd baseAd, @Nullable String errorMessage) {
        // Forces 1001 before closePage, so no reward is recorded even if completion had set 1000.
        onAdFailed(baseAd, 0);
        ToastUtils.show(R.string.mm_video_error);
        resultCode = 1001;
        closePage(true);
    }

    @Override
    public void handleAdReward(@NonNull RewardVideoAd2 rewardVideoAd2) {
        resultCode = 1000;
        // For the energy position, a preference flag records that the video reached its reward.
        if(adPosition.equals("idiom_add_energy_v")){
            SpUtils.put("watch_add_energy_video", true);
        }
    }

    @Override
    public void finish() {
        // Saves the record made by closePage, if any, before the activity actually finishes.
        RewardRecorder.Record handle = rewardCloseHandle;
        if (handle != null) {
            RewardRecorder.save(handle);
        }
        super.finish();
    }

    @Override
    public View createOverlayView() {
        // A tip needs a non-zero id, and its text is compared by content. Any id that resolves to
        // the standard tip text gets the countdown bar; any other text gets a plain label with no
        // ticker.
        if (coinExtra != null && coinExtra.getVideoTopTipString() != 0) {
            String noticeString = getString(R.string.reward_video_tip);
            String currentNoticeString = getString(coinExtra.getVideoTopTipString());
            if (noticeString.equals(currentNoticeString)) {
                View layout = LayoutInflater.from(this).inflate(R.layout.view_video_common_tips, null);
                TextView text = layout.findViewById(R.id.text);
                text.setText(coinExtra.getVideoTopTipString());
                ImageButton closeBtn = layout.findViewById(R.id.close);
                closeBtn.setVisibility(View.GONE);
                AdConfig adConfig = AdConfig.INSTANCE;
                // The close button stays hidden unless AdConfig enables it, and is hidden again on
                // devices DeviceUtils flags when isCloseHidden is set. It gets a listener only if
                // a top activity existed when the bar was built.
                if (adConfig.isCloseButtonEnabled()) {
                    Activity topActivity = getTopActivity();
                    if (topActivity != null) {
                        closeBtn.setOnClickListener(view -> {
                            onOverlayCloseClicked(topActivity, view);
                        });
                    }
                    closeBtn.setVisibility(View.VISIBLE);
                    if (adConfig.isCloseHidden() && DeviceUtils.isSpecialDevice()) {
                        closeBtn.setVisibility(View.GONE);
                    }
                }
                this.tipsView = layout;
                this.countdownText = text;
                countDownTimer = new CountdownTicker(1000L, this::updateCountdown);
                countDownTimer.start();
                return layout;
            } else {
                View layout = LayoutInflater.from(this).inflate(R.layout.view_video_count_tips, null);
                TextView text = layout.findViewById(R.id.text);
                text.setText(coinExtra.getVideoTopTipString());
                return layout;
            }

        }

        // Any other page has no overlay (the superclass default).
        return super.createOverlayView();
    }
    @Override
    public long getAutoCloseDelay() {
        // Whenever createOverlayView may build a tip bar, auto-hide is off so the bar stays for
        // the whole ad.
        if (coinExtra != null && coinExtra.getVideoTopTipString() != 0) {
            // Disable auto-closing for this custom scenario
            return 0;
        }
        return super.getAutoCloseDelay();
    }
    private void handleNetError() {
        // A passing network check ignores the failure and keeps the page; otherwise it closes as
        // failed.
        if (checkNetwork()) {
            return;
        }
        ToastUtils.show(R.string.net_error);
        resultCode = 1001;
        closePage(true);
    }

    @Override
    public void handleLoadFailed(@Nullable BaseAd baseAd, int errorCode, @Nullable String msg) {
        onAdFailed(baseAd, errorCode);
        TaskRunner.post(this::handleNetError);
    }

    @Override
    public void onBackPressed() {
        // Resets the code, so leaving by back press records a skip even after a reward was earned.
        resultCode = Activity.RESULT_CANCELED;
        closePage(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the recorder state and stops any ticker still running.
        RewardRecorder.clear();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void closePage(boolean closedByOutside) {
        // The result extras are set before branching, so the caller gets the task action and cpm
        // whatever the outcome.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_task_action", taskAction);
        resultIntent.putExtra("cpm", cpm);
        setResult(resultCode, resultIntent);
        if (resultCode == 1000) {
            // Set before super.closePage so finish can save it. The wallet refresh runs 2000 ms
            // later unless the CoinExtra asks to skip it.
            rewardCloseHandle = new RewardRecorder.Record.Granted(cpm);
            MakeMoneyCenter.INSTANCE.grantReward();
            if (coinExtra == null || !coinExtra.getNoUpdateQianbao()) {
                TaskRunner.postDelayed(new MoneyCenterRunnable(), 2000L);
            }

        } else {
            rewardCloseHandle = RewardRecorder.Record.Skipped.INSTANCE;
        }
        super.closePage(closedByOutside);
    }

    @Override
    public void initExtra() {
        // Dims the page with a mostly opaque black, then shows the CoinExtra text and icon, or the
        // generic ones when none was passed.
        rootView.setBackgroundColor(0xCD000000);
        int res = coinExtra == null ? R.string.reward_video_other : coinExtra.getTextRes();
        int imageRes = coinExtra == null ? R.drawable.icon_video_coin : coinExtra.getImageRes();
        contentTextView.setText(res);
        coinIcon.setImageResource(imageRes);
    }


    @Override
    public boolean isFullscreenAd() {
        return coinExtra != null ? coinExtra.getNoNsePopProbability() : super.isFullscreenAd();
    }

    @Override
    public String getUnitId() {
        // Lookup order: no position falls back to the base, then a CoinExtra statistType wins,
        // then the fixed table, then the base again. For example, "reward_withdraw" with no
        // statistType gives "tixian_ad".
        if (adPosition == null) {
            return super.getUnitId();
        }
        if (coinExtra != null && coinExtra.getStatistType() != null) {
            return coinExtra.getStatistType();
        }
        switch (adPosition) {
            case "idiom_add_energy_v":
                return "power_ad";
            case "idiom_add_tool_tip_v":
                return "tips_ad";
            case "idiom_add_tool_exclude_v":
                return "remove_ad";
            case "SPLASH_REWARD_v":
                return "Screen_cutting_ad";
            case "reward_treasure_box":
                return "swimming_bag_ad";
            case "reward_doll_video":
                return "cultivate_part_ad";
            case "reward_welcome_back":
                return "regression_bag_ad";
            case "reward_withdraw":
                return "tixian_ad";
            case "idiom_reward_cash_v":
                return "cash_reward_ad";
            case "idiom_reward_gold_double_v":
                return "yuanbao_reward_db_ad";
        }
        return super.getUnitId();
    }

    @Override
    public void readIntentExtras() {
        // The CoinExtra and task action are read before the base reads its own extras.
        coinExtra = getIntent().getParcelableExtra("extra_text_res");
        taskAction = getIntent().getStringExtra("extra_task_action");
        Logger.debug("dev", "CoinVideoActivity: " + taskAction);
        super.readIntentExtras();
    }

    public void onAdShowing(BaseAd baseAd) {

    }

    public void onAdFailed(BaseAd baseAd, int code) {

    }

    @Override
    public void handleAdClick(@NonNull BaseAd baseAd) {
        onAdClicked(baseAd);
    }

    @Override
    public void handleAdClose(@NonNull BaseAd baseAd) {
        closePage(false);
    }

    @Override
    public void handleAdShown(@NonNull BaseAd baseAd) {

    }

    @Override
    public void handleAdShowing(@NonNull BaseAd baseAd) {
        onAdShowing(baseAd);
    }

    @Override
    public void handleDataError(@NonNull String position) {
        closePage(true);
    }

    @Override
    public void handleLoadSucceed(@NonNull BaseAd baseAd) {
        onLoadSucceeded(baseAd);
    }

    @Override
    public void handleTryLoad(@NonNull String position) {

    }

    public void onAdClicked(BaseAd baseAd) {

    }

    @Override
    public boolean shouldPostAd() {
        // Only these five positions request a post ad; TextUtils.equals also accepts a null
        // adPosition and returns false.
        for (String s : new String[]{"idiom_add_energy_v",
                "idiom_add_tool_tip_v", "idiom_add_tool_exclude_v"
                , "idiom_reward_cash_v"
                , "idiom_reward_gold_double_v"
        }) {
            if (TextUtils.equals(s, this.adPosition)) {
                return true;
            }
        }
        return false;
    }

    public void onLoadSucceeded(BaseAd baseAd) {

    }

    /**
     * Static, so the delayed refresh holds no reference to the activity.
     */
    public static class MoneyCenterRunnable implements Runnable {

        @Override
        public void run() {
            MakeMoneyCenter.INSTANCE.refreshBalance(false);
        }
    }
}
