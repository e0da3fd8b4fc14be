/*
 * Turns the ad library's reward-video callbacks into abstract handle* hooks, logging each event
 * under the "ad_log" tag before forwarding it. Its only shared state is overlayView. onAdShown
 * asks createOverlayView for a view, and showOverlay attaches it when the ad's own activity is on
 * top of ActivityStack. A delayed hide or onAdError later sets it to GONE. showOverlay and
 * closeMatchingActivity both find the ad activity by matching its class name against
 * getActivityClassNames for the ad's channel code.
 */
package com.talrobex.idiom.business.mm;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adconfig.BaseAd;
import app.adconfig.RewardVideoAd2;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.talrobex.ad.activity.AbsRewardVideoActivityNew;
import com.talrobex.function.splash.RewardVideoCallback;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;

import java.lang.ref.WeakReference;

import log.Logger;
import stack.ActivityStack;

import org.jetbrains.annotations.NotNull;

public abstract class BaseRewardVideoActivity extends AbsRewardVideoActivityNew implements RewardVideoCallback {
    /**
     * Holds the last view returned by createOverlayView, even when it could not be attached, so
     * onAdError and hideOverlay act on it.
     */
    @Nullable
    public View overlayView;

    @Nullable
    @Override
    public String getSceneId() {
        return super.getSceneId();
    }

    @Nullable
    @Override
    public String getUnitId() {
        return super.getUnitId();
    }

    @Override
    public void onAdComplete(@NotNull BaseAd baseAd) {
        Logger.info("ad_log","reward video ad complete, source = " + baseAd.getChannel());
        handleAdComplete(baseAd);
    }

    @CallSuper
    @Override
    public void onAdError(@Nullable BaseAd baseAd, @Nullable String error) {
        if (baseAd != null) {
            Logger.info("ad_log",
                    "reward video error, source = " + baseAd.getChannel() + ",errorMessage: " + error);
            // Finishes the ad's own activity if it is on top, so a failed ad does not leave its
            // page open.
            closeMatchingActivity(baseAd.getChannel());
        }
        // Hides any overlay left over from onAdShown before the subclass reacts to the failure.
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
        handleAdFailure(baseAd, error);
    }

    @Override
    public void onAdIdEmpty(@NotNull String position) {
        Logger.info("ad_log","data error: " + ", id = " + position);
        handleDataError(position);
    }

    @Override
    public void onLoadFailed(@Nullable BaseAd baseAd, int errorCode, @Nullable String msg) {
        if (baseAd != null) {
            Logger.info("ad_log",
                    "load reward video failed, source = " + baseAd.getChannel() + ", errorCode = " + errorCode + ",errorMessage: " + msg);
        }
        handleLoadFailed(baseAd, errorCode, msg);
    }

    /**
     * Finishes the top activity only when its class name is listed for this channel code. With no
     * top activity or an unmatched code it does nothing, and any exception from finish is dropped.
     */
    public final void closeMatchingActivity(int source) {
        Activity topActivity = getTopActivity();
        if (topActivity == null) {
            return;
        }
        String rewardVideoActivityName = getActivityClassNames(source);
        if (rewardVideoActivityName.contains(topActivity.getClass().getName())) {
            try {
                topActivity.finish();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean isBackPressBlocked() {
        return false;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public void onAdLoadSuccess(@NotNull BaseAd baseAd) {
        Logger.info("ad_log","load reward video succeed, source = " + baseAd.getChannel());
        handleLoadSucceed(baseAd);
    }

    @Nullable
    public Activity getTopActivity() {
        // ActivityStack holds only a weak reference, so the reference or its target may be gone;
        // either case yields null.
        WeakReference<Activity> activityRef = ActivityStack.getInstance().topActivityRef;
        if (activityRef == null || activityRef.get() == null) {
            return null;
        }
        return activityRef.get();
    }

    @Override
    public void onPostAdReady(@Nullable BaseAd baseAd) {
        // Once the post ad is ready the page closes with closedByOutside false, the path
        // onRewardVideoClosed leaves open when hasPostAd is true.
        closePage(false);
    }

    @Override
    public void onRewardVideoClosed(@NotNull BaseAd baseAd, boolean hasPostAd) {
        Logger.info("ad_log","reward video ad close, source = " + baseAd.getChannel());
        // Without a post ad the close reaches handleAdClose; with one, the page closes once the
        // post ad is done (onPostAdReady).
        if (!hasPostAd) {
            handleAdClose(baseAd);
        }
    }

    @Override
    public void onAdReward(@NotNull RewardVideoAd2 rewardVideoAd2) {
        Logger.info("ad_log","reward video ad onAdReward, source = " + rewardVideoAd2.getChannel());
        handleAdReward(rewardVideoAd2);
    }

    @Override
    public void onAdShown(@NotNull BaseAd baseAd) {
        Logger.info("ad_log","reward video ad show, source = " + baseAd.getChannel());
        // handleAdShowing runs before the overlay is created and attached, and handleAdShown runs
        // after, so the second hook can see what showOverlay set up.
        handleAdShowing(baseAd);
        showOverlay(baseAd.getChannel());
        handleAdShown(baseAd);
    }

    @Override
    public void onRewardSuccess(@NotNull BaseAd baseAd) {
        Logger.info("ad_log","reward video ad click, source = " + baseAd.getChannel());
        handleAdClick(baseAd);
    }

    @Override
    public void onRequestStart(@NotNull String position) {
        Logger.info("ad_log","try load reward video: , id = " + position);
        handleTryLoad(position);
    }

    /**
     * Returns class names run together for use with String.contains: 2 gives the two
     * PortraitADActivity names, 1 the Stub_Standard_Portrait_Activity name, and 100 all three. Any
     * other code gives an empty string, which contains no class name, so nothing matches.
     */
    @NonNull
    public final String getActivityClassNames(int source) {
        switch (source) {
            case 2:
                return PortraitADActivity.class.getName() + RewardvideoPortraitADActivity.class.getName();
            case 1:
                return Stub_Standard_Portrait_Activity.class.getName();
            case 100:
                return Stub_Standard_Portrait_Activity.class.getName() + PortraitADActivity.class.getName()
                        + RewardvideoPortraitADActivity.class.getName();
        }
        return "";
    }

    /**
     * Stops early on a null overlay or a missing top activity; otherwise it adds the overlay to
     * the top activity's content only if that activity is this channel's ad screen.
     */
    public final void showOverlay(int source) {
        View overlay = createOverlayView();
        if (overlay == null) {
            return;
        }
        overlayView = overlay;

        // The overlay sits at the top, spans the full width, is as tall as its content, and uses
        // translucent pixels.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.TYPE_TOAST);
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE |
                LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        Activity topActivity = getTopActivity();
        if (topActivity == null) {
            return;
        }
        String rewardVideoActivityName = getActivityClassNames(source);
        if (rewardVideoActivityName.contains(topActivity.getClass().getName())) {
            topActivity.addContentView(overlayView, layoutParams);
            // A delay of zero or less leaves the overlay up until something else hides it. With
            // the default 5000 it goes GONE five seconds after being attached.
            if (getAutoCloseDelay() <= 0) {
                return;
            }
            overlayView.postDelayed(this::hideOverlay, getAutoCloseDelay());
        }
    }

    // Helper method to hide the overlay
    private void hideOverlay() {
        // Only hides the view; it stays in the activity's content hierarchy.
        overlayView.setVisibility(View.GONE);
    }

    /**
     * The default of null makes showOverlay add nothing; subclasses override this to provide a
     * view.
     */
    public View createOverlayView() {
        return null;
    }

    /**
     * Milliseconds before showOverlay hides the overlay; zero or less turns auto-hide off.
     */
    public long getAutoCloseDelay() {
        return 5000;
    }

    /**
     * Subclass hooks, each called once per matching callback after it is logged.
     */
    public abstract void handleAdClick(@NonNull BaseAd baseAd);

    public abstract void handleAdClose(@NonNull BaseAd baseAd);

    public abstract void handleAdComplete(@NonNull BaseAd baseAd);

    public abstract void handleAdFailure(@Nullable BaseAd baseAd, @Nullable String errorMessage);

    public abstract void handleAdReward(@NonNull RewardVideoAd2 rewardVideoAd2);

    public abstract void handleAdShown(@NonNull BaseAd baseAd);

    public abstract void handleAdShowing(@NonNull BaseAd baseAd);

    public abstract void handleDataError(@NonNull String position);

    public abstract void handleLoadFailed(@Nullable BaseAd baseAd, int errorCode, @Nullable String msg);

    public abstract void handleLoadSucceed(@NonNull BaseAd baseAd);

    public abstract void handleTryLoad(@NonNull String position);

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
