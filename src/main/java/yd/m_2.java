package yd;

import kotlin.jvm.internal.Lambda;

/**
 * Kotlin's Lambda base class under the name the files use.
 */
@SuppressWarnings("rawtypes")
public abstract class m_2 extends Lambda {
    public m_2(int arity) {
        super(arity);
    }
}
