package configfetch;

/**
 * Told when a batched request has been answered: success when every item's part was.
 */
public interface ConfigRequestCallback {
    void onResult(boolean success);
}
