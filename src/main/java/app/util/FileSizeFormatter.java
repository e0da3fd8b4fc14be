package app.util;

import java.util.Locale;

public final class FileSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeFormatter() {
    }

    /**
     * A byte count in the largest unit under which it stays at least 1, e.g. 1536 gives "1.5 KB";
     * si counts in steps of 1000 instead of 1024.
     */
    public static String format(long bytes, boolean si) {
        int step = si ? 1000 : 1024;
        double value = bytes;
        int unit = 0;
        while (value >= step && unit < UNITS.length - 1) {
            value /= step;
            unit++;
        }
        return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
