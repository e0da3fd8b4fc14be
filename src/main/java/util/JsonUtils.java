package util;

import androidx.annotation.StringRes;

import com.idiom.app.R;

import core.AppContext;

public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * The text of a string resource. Kotlin-style defaults: bit 1 of mask takes the network
     * error text, the message used when an answer brings none.
     */
    public static String stringOf(@StringRes int textRes, int mask, Object marker) {
        return AppContext.getContext().getString((mask & 1) != 0 ? R.string.net_error : textRes);
    }
}
