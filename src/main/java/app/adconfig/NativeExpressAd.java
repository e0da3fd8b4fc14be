package app.adconfig;

import android.view.View;
import android.view.ViewGroup;

import listener.NativeExpressAdListener;

/**
 * An express ad (stream, feed, banner): show renders it, and once rendered its view is added to a
 * layout (NativeExpressAdListener.onRenderSuccess); it is exposed when the view is on screen.
 */
public abstract class NativeExpressAd extends BaseAd {

    protected NativeExpressAd(int channel, String type) {
        super(channel, type);
    }

    public void setInteractionListener(NativeExpressAdListener listener) {
        setInteraction(listener);
    }

    /**
     * The ad's view, to add to a layout once rendered.
     */
    public abstract View getExpressView();

    public void onRenderSuccess() {
        NativeExpressAdListener listener = getInteraction();
        if (listener != null) {
            listener.onRenderSuccess(this);
        }
    }

    public void onRenderFail(int code, String message) {
        NativeExpressAdListener listener = getInteraction();
        if (listener != null) {
            listener.onRenderFail(this, code, message);
        }
    }


    /**
     * Also takes the ad's view off its layout.
     */
    @Override
    public void destroy() {
        View view = getAd() == null ? null : getExpressView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        super.destroy();
    }
}
