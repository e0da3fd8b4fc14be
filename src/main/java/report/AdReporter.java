package report;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.adsdk.AdListener;
import app.stats.StatsEvent;
import com.talrobex.ad.config.AdLoadParam;
import manager.AdStatsManager;
import stats.StatsManager;

/**
 * Reports filled ad loads to the statistics, where the app's listener lets the ad layer report.
 */
public final class AdReporter {

    private AdReporter() {
    }

    /**
     * Sends "ad_fill" with the load's scene, ad type, ad id, its channel (source) and the price it
     * is worth, with the app's extra report fields.
     */
    public static void report(AdLoadParam param, int source, int price) {
        AdListener listener = AdStatsManager.getInstance().getAdListener();
        if (listener == null || !listener.isReportEnabled()) {
            return;
        }
        JSONObject extra = listener.getReportExtra();
        StatsManager.getInstance().send(new StatsEvent("ad_fill", "ad", false) {
            @Override
            public void fillParams(Map<String, String> params) {
                params.put("scene", String.valueOf(param.getScene()));
                params.put("ad_type", String.valueOf(param.getAdType()));
                params.put("ad_id", String.valueOf(param.getAdId()));
                params.put("source", String.valueOf(source));
                params.put("price", String.valueOf(price));
                for (Iterator<String> keys = extra == null ? null : extra.keys(); keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, extra.optString(key));
                }
                super.fillParams(params);
            }
        });
    }
}
