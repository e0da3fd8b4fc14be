package collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    /**
     * A new mutable list of the items.
     */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
