/*
 * A one-method function that turns a value of T into an R.
 */
package app.func;

public interface Callback<T, R> {
    R apply(T value);
}
