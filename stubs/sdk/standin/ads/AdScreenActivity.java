/*
 * Shared part of the stand-ins for the outside ad SDKs (GDT com.qq.e, Baidu
 * com.baidu.mobads.sdk.api, pangle com.bytedance.sdk.openadsdk): the full-screen ad screen.
 */
package standin.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one full-screen ad (reward video, full-screen video, full-screen interstitial): the video
 * "plays" for {@link #PLAY_MILLIS} once shown, then the play is completed; the close button, back
 * or any other finish closes the ad. The SDKs' own ad activities are subclasses.
 */
public class AdScreenActivity extends Activity {

    /** How long the video of a full-screen ad plays. */
    public static final long PLAY_MILLIS = 15_000;
    private static final String EXTRA_KEY = "standin.ads.key";
    private static final String EXTRA_LABEL = "standin.ads.label";
    private static final Map<Integer, AdView.Events> WAITING = new HashMap<>();
    private static int lastKey;

    private AdView adView;

    /** Starts {@code screen} showing an ad labelled {@code label} that reports to {@code events}. */
    public static void start(Context context, Class<? extends AdScreenActivity> screen, String label,
                             AdView.Events events) {
        int key = ++lastKey;
        WAITING.put(key, events);
        Intent intent = new Intent(context, screen).putExtra(EXTRA_KEY, key).putExtra(EXTRA_LABEL, label);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdView.Events events = WAITING.remove(getIntent().getIntExtra(EXTRA_KEY, 0));
        if (events == null) {
            finish();
            return;
        }
        adView = new AdView(this, getIntent().getStringExtra(EXTRA_LABEL), new AdView.Events() {
            @Override
            public void onShown() {
                events.onShown();
                adView.countDown(PLAY_MILLIS);
            }

            @Override
            public void onClicked() {
                events.onClicked();
            }

            @Override
            public void onPlayCompleted() {
                events.onPlayCompleted();
            }

            @Override
            public void onClosed(float progress) {
                finish();
                events.onClosed(progress);
            }
        });
        setContentView(adView);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.close();
        }
        super.onDestroy();
    }
}
