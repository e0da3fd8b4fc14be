/*
 * Checks the uninstall scanner against a shadow package manager that holds four packages, one of
 * them a system app. A scan reports to its callback on the main looper and lists only user apps,
 * newest install first. Sorting again by size unchecks every item. Removing an item returns its
 * index, or -1 once it is gone.
 */
package app.uninstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUninstallScannerTest {

    /**
     * Writes an APK of the given number of zero bytes and points the package at it, so the size
     * the scanner reports for the app follows that file's length.
     */
    private static void install(String packageName, int bytes, long installTime, int flags) throws Exception {
        File apk = File.createTempFile(packageName, ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[bytes]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void scanListsUserAppsThenSortsAndUnchecks() throws Exception {
        long now = System.currentTimeMillis();
        install("com.small.old", 10, now - 86_400_000L, 0);
        install("com.big.new", 30, now, 0);
        install("com.ancient", 20, 1_000L, 0);
        install("com.system", 40, now, ApplicationInfo.FLAG_SYSTEM);
        AppUninstallScanner scanner = new AppUninstallScanner();
        List<Boolean> calls = new ArrayList<>();
        scanner.startScan(done -> {
            calls.add(done);
            return null;
        }, false);
        // The scan's result is posted to the main looper, so the looper must be idled before the
        // callback list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true), calls);
        // Newest install first; the system app is left out.
        assertEquals(List.of("com.big.new", "com.small.old", "com.ancient"), names(scanner));
        assertEquals(0, scanner.getItems().get(2).getInstallTime());

        scanner.getItems().forEach(item -> item.setChecked(true));
        scanner.sortBy("size");
        // Largest APK first: 30, then 20, then 10 bytes.
        assertEquals(List.of("com.big.new", "com.ancient", "com.small.old"), names(scanner));
        scanner.getItems().forEach(item -> assertFalse(item.isChecked()));

        scanner.sortBy("unknown");
        AppInfo removed = scanner.getItems().get(1);
        // The item at index 1 is removed at that index; a second removal finds nothing and gives
        // -1.
        assertEquals(1, scanner.removeItem(removed));
        assertEquals(-1, scanner.removeItem(removed));
        assertEquals(2, calls.size());
    }

    private static List<String> names(AppUninstallScanner scanner) {
        List<String> names = new ArrayList<>();
        scanner.getItems().forEach(item -> names.add(item.getPackageName()));
        return names;
    }
}
