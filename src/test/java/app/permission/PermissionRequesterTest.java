/*
 * Checks PermissionRequester's flow: a privacy dialog lists the permission group, yes records
 * privacy consent and asks the system, and no closes the dialog and runs the result callback.
 * request returns whether it went ahead, which is false again within a day for the same request
 * code, for a permission already granted, and after a denial for which the system gives no
 * rationale. Request code 1024 belongs to the location request and 1025 to the storage request;
 * results are counted in a shared counter.
 */
package app.permission;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrobex.idiom.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import manager.AdStatsManager;
import prefs.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    /**
     * Built per test instance, so each test gets a fresh activity and a counter at zero.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AtomicInteger results = new AtomicInteger();

    /**
     * Sets a result callback that only counts its calls and returns null as its Unit value.
     */
    private PermissionRequester counted(PermissionRequester requester) {
        requester.setOnResultCallback(() -> {
            results.incrementAndGet();
            return null;
        });
        return requester;
    }

    /**
     * The dialog adds one row per listed permission group into this layout.
     */
    private static LinearLayout rows(Dialog dialog) {
        return dialog.findViewById(R.id.privacy_linear);
    }

    @Test
    public void yesAsksTheSystemForTheListedPermission() {
        assertTrue(PermissionRequester.companion.newLocationRequest(activity).request());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, rows(dialog).getChildCount());
        TextView title = rows(dialog).getChildAt(0).findViewById(R.id.privacy_item_storage_title);
        assertEquals(activity.getString(R.string.splash_privacy_group_loc_title), title.getText().toString());
        dialog.findViewById(R.id.privacy_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AdStatsManager.getInstance().isPrivacyAgreed());
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // 1024 is the location request's code; the storage request's code, 1025, appears in the
        // stored time key below.
        assertEquals(1024, asked.requestCode);
        assertArrayEquals(new String[] {ACCESS_FINE_LOCATION}, asked.requestedPermissions);
    }

    @Test
    public void noClosesTheCalendarDialogAndRunsTheCallback() {
        assertTrue(counted(PermissionRequester.companion.newCalendarRequest(activity)).request());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, rows(dialog).getChildCount());
        dialog.findViewById(R.id.privacy_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, results.get());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aCodeIsAskedOnceADayAndGrantedPermissionsNever() {
        PermissionRequester storage = PermissionRequester.companion.newStorageRequest(activity);
        assertTrue(storage.request());
        assertFalse(storage.request());
        // Backdates the stored ask time of code 1025 by 25 hours, more than a day, so the next
        // request goes ahead again.
        SpUtils.putLong("sp_permission_time_rp__1025", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25));
        assertTrue(storage.request());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        assertFalse(PermissionRequester.companion.newLocationRequest(activity).request());
        // An already granted permission makes request return false before any ask time is stored,
        // so the key stays at the default 0.
        assertEquals(0L, SpUtils.getLong("sp_permission_time_rp__1024", 0L));
    }

    @Test
    public void aDenialWithoutRationaleIsNeverAskedAgain() {
        PermissionRequester location = counted(PermissionRequester.companion.newLocationRequest(activity));
        PermissionRequester storage = counted(PermissionRequester.companion.newStorageRequest(activity));
        // A result with code 1025 on the location requester is ignored, since its own code is
        // 1024, so the counter stays at 0.
        location.onRequestPermissionsResult(1025, new String[] {ACCESS_FINE_LOCATION}, new int[] {PERMISSION_DENIED});
        assertEquals(0, results.get());
        // With a rationale for storage its denial still allows a later request; the location
        // denial has none, which blocks that request for good.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        storage.onRequestPermissionsResult(1025, new String[] {WRITE_EXTERNAL_STORAGE}, new int[] {PERMISSION_DENIED});
        location.onRequestPermissionsResult(1024, new String[] {ACCESS_FINE_LOCATION}, new int[] {PERMISSION_DENIED});
        assertEquals(2, results.get());

        assertFalse(location.request());
        // The blocked request shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(storage.request());
    }
}
