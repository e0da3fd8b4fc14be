package callback;

/**
 * Receives the outcome of an ad load: the ad, or why it failed.
 */
public interface AdCallback<T> {

    void onSuccess(T ad);

    void onFailed(int code, String message);
}
