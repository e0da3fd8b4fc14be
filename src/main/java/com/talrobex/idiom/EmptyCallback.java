package com.talrobex.idiom;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** No-op callback handed to the dialog opened by {@link Debug}. */
public final class EmptyCallback extends Lambda implements Function0 {
  public static final EmptyCallback INSTANCE = new EmptyCallback();

  public EmptyCallback() {
    super(0);
  }

  /**
   * Does no work; always returns Unit.INSTANCE so callers expecting a result still get one.
   */
  @Override
  public Object invoke() {
    invokeVoid();
    return Unit.INSTANCE;
  }

  public final void invokeVoid() {}
}
