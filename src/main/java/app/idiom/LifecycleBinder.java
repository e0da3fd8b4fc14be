/*
 * Callback that gives an implementation a LifecycleOwner together with a Lifecycle.
 */
package app.idiom;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleBinder {
    void bind(LifecycleOwner lifecycleOwner, Lifecycle lifecycle);
}
