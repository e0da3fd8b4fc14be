/*
 * Holds one installed app's details for the uninstall list: label, package, icon, install time,
 * launch count over the last week, source file size and a selection flag. AppUninstallScanner
 * fills it.
 */
package app.uninstall;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public CharSequence label;
    public String packageName;
    public Drawable icon;
    /**
     * Zero when the scanner found the first install time to be more than five years old.
     */
    public long installTime;
    public int launchTimes;
    public long size;
    /**
     * List selection state, which the scanner's sorts reset to false.
     */
    public boolean checked;

    public Drawable getIcon() {
        return icon;
    }

    public long getInstallTime() {
        return installTime;
    }

    public int getLaunchTimes() {
        return launchTimes;
    }

    public CharSequence getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public void setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
