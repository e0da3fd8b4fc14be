package nd;

import kotlin.Pair;

/**
 * Kotlin's Pair under the name the files use: c() is first, d() is second.
 */
public final class i_2 {
    private final Pair<?, ?> pair;

    public i_2(Pair<?, ?> pair) {
        this.pair = pair;
    }

    public Object c() {
        return pair.getFirst();
    }

    public Object d() {
        return pair.getSecond();
    }
}
