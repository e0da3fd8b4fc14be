package collection;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Folds the items in order, starting from initial, each step's result being the next
     * accumulated value.
     */
    public static <T, A> A reduce(Iterable<T> items, A initial, Reducer<? super T, A, ? extends A> reducer) {
        A accumulated = initial;
        for (T item : items) {
            accumulated = reducer.apply(item, accumulated);
        }
        return accumulated;
    }
}
