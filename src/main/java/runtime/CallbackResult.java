package runtime;

/**
 * What a callback that gives nothing back returns (a Kotlin Unit for Java code): callers return
 * null.
 */
public final class CallbackResult {

    private CallbackResult() {
    }
}
