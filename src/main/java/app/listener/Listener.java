/*
 * Callback contract for text messages, text-result pairs and close events, plus readiness, level
 * and count queries.
 */
package app.listener;

import androidx.annotation.NonNull;

public interface Listener {

    void onMessage(String text);

    void onResult( @NonNull String text, @NonNull String result);

    void onClose();

    boolean isReady();

    int getLevel();

    int getCount();
}
