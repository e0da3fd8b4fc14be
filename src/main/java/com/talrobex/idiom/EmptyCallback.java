package com.talrobex.idiom;

import nd.q_2;

import xd.a_2;

import yd.m_2;

/** No-op callback handed to the dialog opened by {@link Debug}. */
public final class EmptyCallback extends m_2 implements a_2 {
  public static final EmptyCallback INSTANCE = new EmptyCallback();

  public EmptyCallback() {
    super(0);
  }

  /**
   * Does no work; always returns q_2.a so callers expecting a result still get one.
   */
  @Override
  public Object invoke() {
    invokeVoid();
    return q_2.a;
  }

  public final void invokeVoid() {}
}
