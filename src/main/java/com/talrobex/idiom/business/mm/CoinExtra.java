/*
 * Carries the settings for one reward-video launch as an immutable Parcelable so they can travel
 * inside an Intent. writeToParcel and CoinExtraCreator.createFromParcel must handle the seven
 * fields in the same order. equals and hashCode compare the same seven fields.
 */
package com.talrobex.idiom.business.mm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class CoinExtra implements Parcelable {
    public final String adPos;
    public final @StringRes
    int textRes;
    public final @DrawableRes
    int imageRes;
    public final boolean noNsePopProbability;
    public final String statistType;
    /**
     * CoinVideoActivity uses this as a string resource id, and 0 there means no top tip and no
     * custom overlay.
     */
    public final int videoTopTipString;
    public final boolean noUpdateQianbao;

    /**
     * Nothing is checked: any field may be null or zero, and CoinVideoActivity copes with a zero
     * tip id and a null statistType.
     */
    public CoinExtra(String adPos, @StringRes int textRes, @DrawableRes int imageRes, boolean noNsePopProbability, String statistType, int videoTopTipString, boolean noUpdateQianbao) {
        this.adPos = adPos;
        this.textRes = textRes;
        this.imageRes = imageRes;
        this.noNsePopProbability = noNsePopProbability;
        this.statistType = statistType;
        this.videoTopTipString = videoTopTipString;
        this.noUpdateQianbao = noUpdateQianbao;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<CoinExtra> CREATOR = new CoinExtraCreator();

    public final String getAdPos() {
        return this.adPos;
    }

    public final int getTextRes() {
        return this.textRes;
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    public final boolean getNoNsePopProbability() {
        return this.noNsePopProbability;
    }

    public final String getStatistType() {
        return this.statistType;
    }

    public final int getVideoTopTipString() {
        return this.videoTopTipString;
    }

    public final boolean getNoUpdateQianbao() {
        return this.noUpdateQianbao;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only strings and ints, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        // This field order is the wire format; booleans go out as ints 1 or 0 and come back as !=
        // 0.
        out.writeString(adPos);
        out.writeInt(textRes);
        out.writeInt(imageRes);
        out.writeInt(noNsePopProbability ? 1 : 0);
        out.writeString(statistType);
        out.writeInt(videoTopTipString);
        out.writeInt(noUpdateQianbao ? 1 : 0);
    }

    @NotNull
    @Override
    public String toString() {
        return "CoinExtra(adPos=" + adPos + ", text=" + textRes + ", image=" +
                imageRes + ", noNsePopProbability=" + noNsePopProbability + ", statistType=" + statistType + ", videoTopTipString=" + videoTopTipString + ", noUpdateQianbao=" + noUpdateQianbao + ")";
    }

    @Override
    public int hashCode() {
        // Combines the fields in equals order with a multiplier of 31. A null statistType adds 0
        // and a true flag adds 1, so equal instances hash alike.
        int res = adPos.hashCode();
        res = res * 31 + textRes;
        res = res * 31 + imageRes;
        res = res * 31 + (noNsePopProbability ? 1 : 0);
        res = res * 31 + (statistType == null ? 0 : statistType.hashCode());
        res = res * 31 + videoTopTipString;
        return res * 31 + (noUpdateQianbao ? 1 : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Returns true at once for the same instance; the string fields use Objects.equals, so
        // null matches null.
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoinExtra)) {
            return false;
        }
        if (!Objects.equals(this.adPos, ((CoinExtra) other).adPos)) {
            return false;
        }
        if (this.textRes != ((CoinExtra) other).textRes) {
            return false;
        }
        if (this.imageRes != ((CoinExtra) other).imageRes) {
            return false;
        }
        if (this.noNsePopProbability != ((CoinExtra) other).noNsePopProbability) {
            return false;
        }
        if (!Objects.equals(this.statistType, ((CoinExtra) other).statistType)) {
            return false;
        }
        if (this.videoTopTipString != ((CoinExtra) other).videoTopTipString) {
            return false;
        }
        return this.noUpdateQianbao == ((CoinExtra) other).noUpdateQianbao;
    }

    public static final class CoinExtraCreator implements Creator<CoinExtra> {
        @NotNull
        @Override
        public final CoinExtra createFromParcel(@NotNull Parcel parcel) {
            // Reads the arguments in exactly the order writeToParcel wrote them; any non-zero int
            // becomes true.
            return new CoinExtra(parcel.readString(), parcel.readInt(), parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0);
        }

        @NotNull
        @Override
        public final CoinExtra[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new CoinExtra[size];
        }
    }
}
