/*
 * Stand-in for the GDT ad SDK (com.qq.e): loads express (feed/banner) ads as
 * {@link NativeExpressADView}s.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdRequest;

public class NativeExpressAD {

    /** What happens to the express ads of one load. */
    public interface NativeExpressADListener {

        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);
    }

    private final Context context;
    private final ADSize size;
    private final AdRequest request;
    private final NativeExpressADListener listener;
    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.request = new AdRequest(posId);
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    /** Loads {@code count} ads: later on the main looper, onADLoaded with their views, or onNoAD. */
    public void loadAD(int count) {
        request.answer(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, size, request, listener));
            }
            listener.onADLoaded(views);
        }, (code, message) -> listener.onNoAD(new AdError(code, message)));
    }
}
