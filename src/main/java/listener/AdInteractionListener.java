package listener;

/**
 * The events every shown ad has; the listener of each ad type adds its own.
 */
public interface AdInteractionListener<T> {

    void onAdShow(T ad);

    void onAdClick(T ad);

    void onAdClose(T ad);
}
