package callback;

/**
 * Receives the outcome of an ad load: the ad, or why it failed. The loaders report a failure
 * under the name they use (onFailure, onError); both come to onFailed.
 */
public interface AdCallback<T> {

    void onSuccess(T ad);

    void onFailed(int code, String message);

    default void onFailure(int code, String message) {
        onFailed(code, message);
    }

    default void onError(int code, String message) {
        onFailed(code, message);
    }
}
