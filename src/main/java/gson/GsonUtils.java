package gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON beans through Gson.
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /**
     * The bean, or null when the text is null, empty or not of the bean's shape.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object bean) {
        return GSON.toJson(bean);
    }
}
