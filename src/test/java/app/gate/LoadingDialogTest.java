/*
 * Checks that a LoadingDialog built as blocking stays up when back is pressed, while a
 * non-blocking one is dismissed by back; the second constructor argument chooses the mode.
 */
package app.gate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void blockingLoadingIgnoresTheBackKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog blocking = new LoadingDialog(activity, true);
        blocking.show();
        blocking.onBackPressed();
        assertTrue(blocking.isShowing());
        LoadingDialog plain = new LoadingDialog(activity, false);
        plain.show();
        plain.onBackPressed();
        assertFalse(plain.isShowing());
    }
}
