/*
 * Stores three values per placement in ad_configs_file: the day last counted, that day's show
 * count and the last show time. isAllowed reads them before a show, and recordShown updates all
 * three after it.
 */
package app.adplace;

import java.util.Date;

import app.adconfig.AdConfigManager;
import datetime.DateUtils;
import prefs.SpUtils;

/**
 * Keeps each placement within its show limits (AdConfigManager.getLimitCount, getLimitInterval):
 * shows a day, and seconds between two shows.
 */
public final class AdPlaceChecker {

    private static final String FILE = "ad_configs_file";

    private AdPlaceChecker() {
    }

    public static boolean isAllowed(String place) {
        int count = AdConfigManager.getInstance().getLimitCount(place);
        // A cap of 0 or less means no daily limit. With a cap of 3, a third show today refuses.
        if (count > 0 && shownToday(place) >= count) {
            return false;
        }
        int interval = AdConfigManager.getInstance().getLimitInterval(place);
        long last = SpUtils.getLong("place_last_shown_" + place, 0L, FILE);
        // An interval of 30 needs 30000 ms since the last show. A placement never shown reads 0
        // and passes.
        return interval <= 0 || System.currentTimeMillis() - last >= interval * 1000L;
    }

    /**
     * Counts a show of the placement.
     */
    public static synchronized void recordShown(String place) {
        SpUtils.putInt("place_shown_" + place, shownToday(place) + 1, FILE);
        SpUtils.putString("place_shown_day_" + place, today(), FILE);
        SpUtils.putLong("place_last_shown_" + place, System.currentTimeMillis(), FILE);
    }

    private static int shownToday(String place) {
        // A missing or older stored day makes the stored count stale, so a new day starts again at
        // 0.
        boolean today = today().equals(SpUtils.getString("place_shown_day_" + place, "", FILE));
        return today ? SpUtils.getInt("place_shown_" + place, 0, FILE) : 0;
    }

    private static String today() {
        return DateUtils.formatDate(new Date());
    }
}
