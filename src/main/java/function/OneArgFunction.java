package function;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's Function1 under the name the files use.
 */
public interface OneArgFunction<P, R> extends Function1<P, R> {
}
