package com.talrobex.ad.config;

import android.content.Context;
import android.util.DisplayMetrics;

import util.ScreenUtils;

/**
 * What one ad load asks a channel's loader for: the ad type and ad id, the scene it is for, the
 * channel it comes from (its source), whether it bids and the price it is worth when it does not.
 * Express ads are asked for at the screen's width.
 */
public class AdLoadParam {

    private final Context context;
    private final String adType;
    private final String adId;
    private final String scene;
    private final int source;
    private final boolean bidding;
    private final int defaultPrice;
    private final int adCount;

    private AdLoadParam(Builder builder) {
        context = builder.context;
        adType = builder.adType;
        adId = builder.adId;
        scene = builder.scene;
        source = builder.source;
        bidding = builder.bidding;
        defaultPrice = builder.defaultPrice;
        adCount = builder.adCount;
    }

    public Context getContext() {
        return context;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdId() {
        return adId;
    }

    public String getScene() {
        return scene;
    }

    /**
     * The channel the ad comes from (1 csj, 2 gdt, 3 bd, 4 ks, 100 gromore).
     */
    public int getSource() {
        return source;
    }

    /**
     * Whether the ad's own price (its ecpm) counts, rather than the default price.
     */
    public boolean isBidding() {
        return bidding;
    }

    public int getDefaultPrice() {
        return defaultPrice;
    }

    /**
     * The width express ads are asked for, in dp: the screen's.
     */
    public int getWidth() {
        DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(context);
        return Math.round(metrics.widthPixels / metrics.density);
    }

    public static class Builder {
        private final Context context;
        private String adType;
        private String adId = "";
        private String scene;
        private int source;
        private boolean bidding;
        private int defaultPrice;
        private int adCount = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder setCodeId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        public Builder setBidding(boolean bidding) {
            this.bidding = bidding;
            return this;
        }

        public Builder setDefaultPrice(int defaultPrice) {
            this.defaultPrice = defaultPrice;
            return this;
        }

        /**
         * How many ads the load asks for; the loaders here ask for one.
         */
        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdLoadParam build() {
            return new AdLoadParam(this);
        }
    }
}
