/*
 * Activity that shows a new GuideDialog, with two fixed points and a no-op callback, each time it
 * resumes; creation only defers to the base class.
 */
package com.talrobex.idiom;

import android.graphics.PointF;
import android.os.Bundle;

import com.talrobex.framework.base.BaseFrameActivity;

import dialog.GuideDialog;

public final class Debug extends BaseFrameActivity {
  @Override
  public void onResume() {
    super.onResume();
    // Built on every resume, so coming back to this screen shows the dialog again.
    new GuideDialog(
            this,
            true,
            new PointF(500f, 100f),
            new PointF(300f, 800f),
            EmptyCallback.INSTANCE)
        .show();
  }

  @Override
  public void onSafeCreate(Bundle bundle) {
    super.onSafeCreate(bundle);
  }
}
