package app.install;

import android.content.pm.PackageManager;

import core.AppContext;
import prefs.SpUtils;

/**
 * Keeps the app's install time under "indtalled_time" (where the app's ad listener reads it):
 * the package's first install time.
 */
public final class InstallTimeTracker {

    private static final InstallTimeTracker INSTANCE = new InstallTimeTracker();

    private InstallTimeTracker() {
    }

    public static InstallTimeTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the stored install time (-1: none) is to be recorded: none is stored yet, or it is
     * not the package's (the app was installed again).
     */
    public boolean checkInstallTime(long storedTime) {
        return storedTime != installTime();
    }

    /**
     * A passed check records the package's install time.
     */
    public void setInstallChecked(boolean checked) {
        if (checked) {
            SpUtils.putLong("indtalled_time", installTime());
        }
    }

    private static long installTime() {
        try {
            return AppContext.getContext().getPackageManager()
                    .getPackageInfo(AppContext.getContext().getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return -1L;
        }
    }
}
