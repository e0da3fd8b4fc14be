package collection;

/**
 * One step of a reduction: folds an item into the accumulated value.
 */
public interface Reducer<T, A, R> {
    R apply(T item, A accumulated);
}
