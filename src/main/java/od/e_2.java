package od;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import nd.i_2;

/**
 * Kotlin's array functions under the name the files use.
 */
public final class e_2 {

    private e_2() {
    }

    /**
     * ArraysKt.zip: pairs the items at the same index, as long as the shorter array.
     */
    public static List<i_2> t(int[] first, Object[] second) {
        List<i_2> pairs = new ArrayList<>();
        for (Pair<Integer, Object> pair : ArraysKt.zip(first, second)) {
            pairs.add(new i_2(pair));
        }
        return pairs;
    }
}
