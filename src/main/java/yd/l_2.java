package yd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's Intrinsics under the name the files use.
 */
public final class l_2 {

    private l_2() {
    }

    /**
     * Throws for a lateinit property read before it was set.
     */
    public static void p(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
