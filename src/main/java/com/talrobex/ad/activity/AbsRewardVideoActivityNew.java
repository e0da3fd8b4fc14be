/*
 * Runs a full-screen reward video screen that subclasses specialise through abstract and
 * overridable hooks. Creation reads the ad position from the intent, starts the coin spin and
 * builds an AdBridgeLoader. A loaded reward video is shown at once if the activity is resumed;
 * otherwise it is parked until onResume. When the video shows, a post ad is requested and stored
 * in currentAd. When the video closes, an interstitial or full-screen post ad is shown after 200
 * ms, and its close, its error or a 6-second timeout ends in onPostAdReady. The callbacks share
 * state through paused, pendingRewardAd and currentAd.
 */
package com.talrobex.ad.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.adconfig.BaseAd;
import app.adconfig.FullScreenVideoAd2;
import app.adconfig.InterstitialAd;
import app.adconfig.RewardVideoAd2;

import com.talrobex.ad.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.base.BaseFrameActivity;

import callback.AdCallback;
import listener.FullScreenVideoAdListener;
import listener.InterstitialAdListener;
import listener.RewardVideoAdListener;

import log.Logger;

import task.TaskRunner;

import manager.AdStatsManager;

public abstract class AbsRewardVideoActivityNew extends BaseFrameActivity {

    /**
     * Static, so every instance and subclass shares the post-ad position handed to each loader
     * built in loadRewardAd.
     */
    public static String postAdPosition = "reward_video_ad_post";
    public TextView contentTextView;
    public View rootView;
    /**
     * Holds only the post ad delivered by postAdCallback, never the reward video itself;
     * hasPostAdType, showPostAd and the timeout all read it.
     */
    public BaseAd currentAd;
    public ImageView coinIcon;
    public ImageView progressIcon;
    public LinearLayout containerLayout;
    /**
     * Main-thread handler used only for the 200 ms delayed showPostAd after the reward video
     * closes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String adPosition;
    public AdBridgeLoader bridgeLoader;
    /**
     * Set just before the request starts, so closePage measures watch time from loading, not from
     * when the video appeared.
     */
    public long startTime;
    /**
     * Stays -1 until the reward video's onAdShow records its value.
     */
    public int cpm = -1;
    /**
     * The coin's endless turn, ended when the screen is destroyed.
     */
    public ObjectAnimator coinRotation;
    /**
     * Armed for 6000 ms after a post ad's show(), and the post ad's onAdShow cancels it. onDestroy
     * cancels only closeRunnable, so the destroyed check is what stops a late run on a finished
     * screen.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (isActivityDestroyed()) {
                return;
            }
            // 加载后置广告超过6s，显示为关闭广告
            if (currentAd != null) {
                currentAd.destroy();
            }
            // The subclass is still told the post-ad step is over, and it gets the destroyed ad,
            // or null if none loaded.
            onPostAdReady(currentAd);
        }
    };

    public final boolean hasPostAdType() {
        if (currentAd == null) {
            return false;
        }
        return currentAd instanceof InterstitialAd || currentAd instanceof FullScreenVideoAd2;
    }

    /**
     * Starts true, so a reward video that loads before the first onResume is parked in
     * pendingRewardAd rather than shown.
     */
    public boolean paused = true;
    /**
     * Scheduled by closePage when the minimum watch time has not passed; it then finishes without
     * checking the time again.
     */
    public final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isActivityDestroyed()) {
                return;
            }
            closePage(false);
        }
    };

    public RewardVideoAd2 pendingRewardAd;



    public abstract void onAdReward(RewardVideoAd2 adData);

    public abstract void onRewardSuccess(BaseAd adData);

    public abstract void onAdComplete(BaseAd adData);

    public abstract void onAdError(BaseAd adData, String error);

    public abstract void onAdShown(BaseAd adData);

    public abstract void onPostAdReady(@Nullable BaseAd adData);

    public abstract void onLoadFailed(@Nullable BaseAd adData, int code, String error);

    public abstract void onAdLoadSuccess(BaseAd adData);

    public abstract void onRequestStart(String position);

    public abstract void onAdIdEmpty(String position);

    public abstract void onRewardVideoClosed(BaseAd adData, boolean hasPostAd);

    /**
     * Return false to skip requesting the post ad; currentAd then stays null and no post ad
     * follows the close.
     */
    public boolean shouldPostAd() {
        return true;
    }

    /**
     * Attaches the reward listener and shows the ad. It is called directly when the ad loads while
     * the activity is resumed, or from onResume for a parked ad.
     */
    public final void bindRewardVideo(final RewardVideoAd2 adData) {
        adData.setInteractionListener(new RewardVideoAdListener() {

            @Override
            public void onVideoComplete(RewardVideoAd2 adData) {
            }

            @Override
            public void onAdShow(RewardVideoAd2 adData) {
                cpm = adData.getCpm();
                Logger.debug("ad_log", "adShow cpm", cpm);
                if (bridgeLoader != null) {
                    bridgeLoader.onAdShow(adData);
                }
                onAdShown(adData);
                // The post ad is requested only once the reward video is visible; its result
                // reaches currentAd through postAdCallback.
                if (shouldPostAd()) {
                    Logger.debug("ad_log", "开始加载激励视频后置广告");
                    if (bridgeLoader != null) {
                        bridgeLoader.loadPostAd(adData);
                    }
                } else {
                    Logger.debug("ad_log", adPosition + "do not need post chaping");
                }

            }

            @Override
            public void onSkippedVideo(RewardVideoAd2 adData) {
                // Skipping reaches onAdReward only; the verified reward path in onRewardVerify is
                // separate.
                onAdReward(adData);
            }

            @Override
            public void onVideoError(RewardVideoAd2 adData) {
                onAdError(adData, "viewo play error");
            }

            @Override
            public void onAdClick(final RewardVideoAd2 adData) {
                // A click is reported to the subclass as completion.
                onAdComplete(adData);
            }

            @Override
            public void onAdClose(final RewardVideoAd2 adData) {
                // Checked at close time, so a post ad that finishes loading later is never shown.
                // onRewardVideoClosed runs right away, before the delayed showPostAd.
                boolean hasPostAdType = hasPostAdType();
                Logger.debug("ad_log", "激励视频关闭，是否有后置广告? " + hasPostAdType);
                if (hasPostAdType) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPostAd();
                        }
                    }, 200);
                }
                onRewardVideoClosed(adData, hasPostAdType);
            }

            @Override
            public void onRewardVerify(RewardVideoAd2 adData) {
                // Reward verification first notifies the loader, then marks the reward and calls
                // onRewardSuccess through onRewardVideoDone.
                if (bridgeLoader != null) {
                    bridgeLoader.onRewardVerify(adData);
                }
                onRewardVideoDone(adData);
            }
        });
        adData.show(this);
    }

    /**
     * The stats manager's current record is flagged as rewarded before onRewardSuccess runs, so
     * the hook already sees the flag set.
     */
    public final void onRewardVideoDone(BaseAd adData) {
        AdStatsManager.getInstance().getCurrent().setRewarded(true);
        onRewardSuccess(adData);
    }


    /**
     * Three outcomes: while paused the ad is stored, and a null ad just leaves nothing pending;
     * while resumed an ad is shown; while resumed a null ad is reported through onAdError.
     */
    public final void handleRewardAdLoaded(final RewardVideoAd2 data) {
        if (isActivityDestroyed()) {
            return;
        }
        if (paused) {
            pendingRewardAd = data;
        } else if (data != null) {
            bindRewardVideo(data);
        } else {
            onAdError(null, "adData is null");
        }
    }

    public final void showPostFullscreen(final FullScreenVideoAd2 adData) {
        adData.setInteractionListener(new FullScreenVideoAdListener() {
            @Override
            public void onAdClick(FullScreenVideoAd2 adData) {

            }

            @Override
            public void onAdShow(FullScreenVideoAd2 adData) {
                // Once the post ad appears the timeout no longer applies, and only close or video
                // error now end the step.
                TaskRunner.cancel(timeoutRunnable);
            }

            @Override
            public void onAdClose(FullScreenVideoAd2 adData) {
                onPostAdReady(adData);
            }

            @Override
            public void onVideoComplete(FullScreenVideoAd2 adData) {

            }

            @Override
            public void onVideoError(FullScreenVideoAd2 adData) {
                onPostAdReady(adData);
            }

            @Override
            public void onSkippedVideo(FullScreenVideoAd2 adData) {

            }
        });
        adData.show(this);
        // Example: if show() runs at t=0 and no onAdShow arrives by t=6000 ms, timeoutRunnable
        // destroys the ad and calls onPostAdReady.
        TaskRunner.postDelayed(timeoutRunnable, 6000);
    }

    public final void showPostInterstitial(final InterstitialAd adData) {
        adData.setInteractionListener(new InterstitialAdListener() {
            @Override
            public void onAdClick(InterstitialAd adData) {

            }

            @Override
            public void onRenderSuccess(InterstitialAd adData) {
            }

            @Override
            public void onVideoComplete(InterstitialAd adData) {
            }

            @Override
            public void onAdShow(InterstitialAd adData) {
                TaskRunner.cancel(timeoutRunnable);
            }

            @Override
            public void onRenderFail(InterstitialAd adData, int code, String msg) {
                // A render failure reports the post-ad step as over right away.
                onPostAdReady(adData);
            }

            @Override
            public void onSkippedVideo(InterstitialAd adData) {
            }

            @Override
            public void onAdClose(InterstitialAd adData) {
                onPostAdReady(adData);
            }
        });
        adData.show(this);
        TaskRunner.postDelayed(timeoutRunnable, 6000);
    }

    /**
     * Any other ad type, or null, shows nothing and leaves no timeout armed.
     */
    public final void showPostAd() {
        if (currentAd instanceof InterstitialAd) {
            showPostInterstitial((InterstitialAd) currentAd);
        } else if (currentAd instanceof FullScreenVideoAd2) {
            showPostFullscreen((FullScreenVideoAd2) currentAd);
        }
    }

    /**
     * A null or empty position stops here with onAdIdEmpty, and no loader is built.
     */
    public void loadRewardAd(String position) {
        if (TextUtils.isEmpty(position)) {
            onAdIdEmpty(position);
            return;
        }

        AdCallback<BaseAd> postAdCallback = new AdCallback<BaseAd>() {
            @Override
            public void onSuccess(BaseAd adData) {
                currentAd = adData;
                Logger.debug("ad_log", "激励视频后置广告加载成功");
            }

            @Override
            public void onFailed(int adErrorCode, String errorMessage) {
                Logger.debug("ad_log", "激励视频后置广告加载失败");
            }
        };

        // A new loader is built on each call with cache and preload off; subclass hooks supply the
        // statistics tag, scene id, fullscreen flag and load config.
        bridgeLoader = new AdBridgeLoader.Builder()
                .setAdPosition(position)
                .setUseCache(false)
                .setPreload(false)
                .setActivity(this)
                .setContext(this)
                .setStatisticsTag(getUnitId())
                .setSceneId(getSceneId())
                .setFullscreen(isFullscreenAd())
                .setLoadCallback(new AdCallback<BaseAd>() {
                    @Override
                    public void onSuccess(BaseAd adData) {
                        // Only a RewardVideoAd2 counts as success; any other type is reported
                        // through onLoadFailed with code 0 and no ad.
                        if (adData instanceof RewardVideoAd2) {
                            onAdLoadSuccess(adData);
                            handleRewardAdLoaded((RewardVideoAd2) adData);
                        } else {
                            onLoadFailed(null, 0, "数据类型异常");
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        onLoadFailed(null, errorCode, errorMessage);
                    }
                })
                .setPostAdCallback(postAdCallback)
                .setPostAdPosition(postAdPosition)
                .setLoadConfig(getLoadConfig())
                .build();
        startTime = System.currentTimeMillis();
        onRequestStart(position);
        bridgeLoader.load();
    }

    /**
     * Overridable defaults passed to the loader: a null load config here, false for fullscreen
     * below, and null unit id and scene id further down.
     */
    public com.talrobex.ad.cache.AdCache.LoadConfig getLoadConfig() {
        return null;
    }

    public boolean isFullscreenAd() {
        return false;
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        // The fullscreen window flag is set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_reward_video);

        contentTextView = findViewById(R.id.tv_reward_video_task_content);
        rootView = findViewById(R.id.root_view);
        coinIcon = findViewById(R.id.iv_icon_coin);
        progressIcon = findViewById(R.id.iv_icon_progress);
        containerLayout = findViewById(R.id.ll_container);

        // adPosition is read and initExtra runs before loadRewardAd, which uses adPosition as the
        // request position.
        readIntentExtras();
        initExtra();
        // Subclasses can override shouldRotateCoin to keep the coin still; coinRotation then stays
        // null and onDestroy skips it.
        if (shouldRotateCoin()) {
            startCoinRotation(coinIcon);
        }
        loadRewardAd(adPosition);
    }

    public boolean shouldRotateCoin() {
        return true;
    }

    public void readIntentExtras() {
        adPosition = getIntent().getStringExtra("extra_ad_pos");
    }

    public String getUnitId() {
        return null;
    }

    public String getSceneId() {
        return null;
    }

    public void initExtra() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskRunner.cancel(closeRunnable);
        if (coinRotation != null) {
            coinRotation.cancel();
        }
        if (bridgeLoader != null) {
            // Nulling the loader makes the bridgeLoader null checks in the reward callbacks skip
            // it after destruction.
            bridgeLoader.onDestroy();
            bridgeLoader = null;
        }
    }

    // 子类继承实现自定义逻辑
    public long getMinWatchTime() {
        // Default minimum of 2000 ms that closePage(true) waits for, counted from startTime.
        return 2000;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, handleRewardAdLoaded parks a new reward video instead of showing it.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        // The 200 ms delay lets a quick pause stop the bind. pendingRewardAd is cleared either way,
        // so a parked ad is lost if the activity pauses again inside that window.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pendingRewardAd != null && !paused) {
                    bindRewardVideo(pendingRewardAd);
                }
                pendingRewardAd = null;
            }
        }, 200);
    }

    /**
     * With false the page finishes at once. With true, the 2000 ms default and startTime 0, a call
     * at 1500 ms posts closeRunnable for 500 ms later, and that run then finishes the page.
     */
    public void closePage(boolean needRewardAdHaveVideoWatchTime) {
        Logger.info("ad_log", "closePage: " + needRewardAdHaveVideoWatchTime);
        if (!needRewardAdHaveVideoWatchTime) {
            finish();
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed >= getMinWatchTime()) {
            finish();
        } else {
            TaskRunner.postDelayed(closeRunnable, getMinWatchTime() - elapsed);
        }
    }


    public void startCoinRotation(View targetView) {
        // Turns the view once about the Y axis every 1000 ms, restarting from 0 forever; the
        // animator is kept in coinRotation so onDestroy can cancel it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "rotationY", 0f, 360f);
        coinRotation = animator;
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();
    }
}
