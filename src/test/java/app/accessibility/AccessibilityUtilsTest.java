/*
 * Drives AccessibilityUtils through Robolectric shadows: it installs one accessibility service,
 * switches the manager's enabled flag and writes the secure setting of enabled services, checking
 * each condition the utilities need.
 */
package app.accessibility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityUtilsTest {

    @Test
    public void enabledWhenTheFlagIsOnAndAnInstalledServiceIsListed() {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo reader = new ResolveInfo();
        reader.serviceInfo = new ServiceInfo();
        reader.serviceInfo.packageName = "com.reader";
        reader.serviceInfo.name = "com.reader.ReadService";
        shadowOf(context.getPackageManager())
                .addResolveInfoForIntent(new Intent(AccessibilityService.SERVICE_INTERFACE), reader);
        AccessibilityManager manager = context.getSystemService(AccessibilityManager.class);
        shadowOf(manager).setEnabled(true);
        // The flag is on and the service installed, but the setting lists nothing yet, so the
        // check still fails.
        assertFalse(AccessibilityUtils.isAccessibilityServiceEnabled(context));

        // Entries are colon-separated package/class names; the reader's differs from the installed
        // service only in letter case, and the asserts below still expect it to match.
        Settings.Secure.putString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.other/com.other.Svc:COM.READER/com.reader.readservice");
        assertTrue(AccessibilityUtils.isAccessibilityServiceEnabled(context));
        assertTrue(AccessibilityUtils.isServiceEnabled(context, "com.reader/com.reader.ReadService"));
        // A class name that is only a prefix of the listed one does not match.
        assertFalse(AccessibilityUtils.isServiceEnabled(context, "com.reader/com.reader.Read"));

        shadowOf(manager).setEnabled(false);
        // With the flag off the check fails despite the setting, and a null context gives false.
        assertFalse(AccessibilityUtils.isAccessibilityServiceEnabled(context));
        assertFalse(AccessibilityUtils.isAccessibilityServiceEnabled(null));
    }
}
