package com.talrobex.ad.cheating;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import core.AppContext;
import datetime.DateUtils;
import log.Logger;
import prefs.SpUtils;

/**
 * Tells clicking ads for money from watching them: a user whose ad clicks of the day reach
 * MAX_CLICKS (of one ad type, or of all ads) gets no more ads of them that day. Also tells whether
 * the app runs over the lock screen.
 */
public final class CheatChecker {

    /**
     * More clicks a day than a user watching ads makes.
     */
    public static final int MAX_CLICKS = 30;
    private static final CheatChecker INSTANCE = new CheatChecker();
    private static final String FILE = "ad_configs_file";
    private static final String ALL = "all";

    private CheatChecker() {
    }

    public static CheatChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Counts a click on an ad of the type (null: of an unknown type) in the day's clicks.
     */
    public synchronized void countClick(@Nullable String type) {
        JSONObject clicks = todaysClicks();
        try {
            if (type != null) {
                clicks.put(type, clicks.optInt(type) + 1);
            }
            clicks.put(ALL, clicks.optInt(ALL) + 1);
        } catch (JSONException e) {
            return;
        }
        SpUtils.putString("ad_clicks", clicks.toString(), FILE);
    }

    /**
     * Whether ads of the type (null: any ad) are blocked for the rest of the day.
     */
    public boolean isBlocked(@Nullable String type) {
        int clicks = todaysClicks().optInt(type == null ? ALL : type);
        if (clicks >= MAX_CLICKS) {
            Logger.info("ad_log", "blocked " + type + ": " + clicks + " clicks today");
            return true;
        }
        return false;
    }

    /**
     * Whether the device is locked: the app then shows only its lock screen placements.
     */
    public boolean isLockScreenMode() {
        KeyguardManager keyguard = (KeyguardManager) AppContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    /**
     * The day's clicks per ad type and of all ads, {"day": "2024-05-01", "all": 3, "feed": 2}; a
     * new day starts from none.
     */
    private static JSONObject todaysClicks() {
        String today = DateUtils.formatDate(new Date());
        try {
            JSONObject clicks = new JSONObject(SpUtils.getString("ad_clicks", "{}", FILE));
            return today.equals(clicks.optString("day")) ? clicks : new JSONObject().put("day", today);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
