package listener;

import app.adconfig.NativeExpressAd;

/**
 * What happens to a shown express (stream, feed, banner) ad. Its view is added to a layout once
 * rendered.
 */
public interface NativeExpressAdListener extends AdInteractionListener<NativeExpressAd> {

    void onRenderSuccess(NativeExpressAd ad);

    void onRenderFail(NativeExpressAd ad, int code, String message);
}
