/*
 * Stand-in for the GDT ad SDK (com.qq.e): one loaded express ad; the caller renders it and
 * adds it to its layout.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.LADI;

import standin.ads.AdRequest;
import standin.ads.AdView;

public class NativeExpressADView extends FrameLayout implements LADI {

    private final AdRequest request;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, AdRequest request,
                        NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.request = request;
        this.listener = listener;
        setLayoutParams(new LayoutParams(pixels(size.width), pixels(size.height)));
        addView(new AdView(context, request.getAdId(), new AdView.Events() {
            @Override
            public void onShown() {
                listener.onADExposure(NativeExpressADView.this);
            }

            @Override
            public void onClicked() {
                listener.onADClicked(NativeExpressADView.this);
            }

            @Override
            public void onClosed(float progress) {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(NativeExpressADView.this);
                }
                listener.onADClosed(NativeExpressADView.this);
            }
        }));
    }

    /** Lays the ad out: later on the main looper, onRenderSuccess. */
    public void render() {
        AdRequest.post(() -> listener.onRenderSuccess(this));
    }

    /** A size in dp as pixels; a negative size (match parent, wrap content) stays as it is. */
    private int pixels(int size) {
        return size > 0 ? Math.round(size * getResources().getDisplayMetrics().density) : size;
    }

    @Override
    public int getECPM() {
        return request.getEcpm();
    }
}
