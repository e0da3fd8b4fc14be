/*
 * Shared part of the stand-ins for the outside ad SDKs (GDT com.qq.e, Baidu
 * com.baidu.mobads.sdk.api): one ad request, answered on the main looper.
 */
package standin.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * One load request for an ad id. The id decides the answer: an empty id fails as invalid, any
 * other id loads. An id may carry the ad's price in cents after {@link #ECPM_MARK}, e.g.
 * {@code "reward_1?ecpm=1500"}; without it, or with a price that is not a number, the price is 0.
 */
public final class AdRequest {

    /** Marks the price (ecpm, in cents) at the end of an ad id. */
    public static final String ECPM_MARK = "?ecpm=";
    public static final int ERROR_INVALID_AD_ID = 101;

    /** Receives a failed answer. */
    public interface Failure {
        void onFailure(int code, String message);
    }

    private final String adId;
    private final int ecpm;

    public AdRequest(String adId) {
        this.adId = adId == null ? "" : adId;
        int mark = this.adId.indexOf(ECPM_MARK);
        int price = 0;
        try {
            price = mark < 0 ? 0 : Integer.parseInt(this.adId.substring(mark + ECPM_MARK.length()));
        } catch (NumberFormatException ignore) {
        }
        ecpm = price;
    }

    public String getAdId() {
        return adId;
    }

    /** The price the ad bids, in cents. */
    public int getEcpm() {
        return ecpm;
    }

    /** Answers later on the main looper: {@code loaded} for a filled ad, else {@code failure}. */
    public void answer(Runnable loaded, Failure failure) {
        post(() -> {
            if (adId.isEmpty()) {
                failure.onFailure(ERROR_INVALID_AD_ID, "ad id is empty");
            } else {
                loaded.run();
            }
        });
    }

    /** Runs {@code task} later on the main looper. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
