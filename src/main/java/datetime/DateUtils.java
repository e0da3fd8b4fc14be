/*
 * Date helpers in the device's time zone: day counts between local midnights, and dates written as
 * year-month-day.
 */
package datetime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Calendar days from the day of time to today; 0 on the same local day.
     */
    public static long dayDiff(long time) {
        // Rounding absorbs 23- or 25-hour days: a 23-hour span gives 0.958, counted as 1; future
        // times give negatives.
        return Math.round((startOfDay(System.currentTimeMillis()) - startOfDay(time)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String formatDate(Date date) {
        // A fresh formatter per call, as SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
