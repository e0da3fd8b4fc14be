package nd;

import kotlin.Unit;

/**
 * Kotlin's Unit under the name the files use: q_2.a is Unit.INSTANCE.
 */
public final class q_2 {
    public static final Unit a = Unit.INSTANCE;

    private q_2() {
    }
}
