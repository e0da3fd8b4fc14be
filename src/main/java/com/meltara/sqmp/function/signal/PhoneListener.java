/*
 * A PhoneStateListener that, on every signal strength report, builds a fresh Config from the
 * report and from the telephony manager's cell location, publishes it in a volatile field, and
 * then forwards the raw report to an optional StrengthCallback. Because the whole object is
 * replaced on each report, a reader of getConfig gets either the previous values or the new ones,
 * never a half-filled mix. The constructor only fetches the telephony manager and does not
 * register the listener.
 */
package com.meltara.sqmp.function.signal;

import android.content.Context;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.meltara.basis.util.NetUtil;

/**
 * Listens to the phone state; with each signal strength report it takes the values that the
 * report and the cell location give, for use where the cell list lacks them.
 */
public class PhoneListener extends PhoneStateListener {

    private final TelephonyManager telephonyManager;
    private volatile StrengthCallback strengthCallback;
    private volatile Config config;

    public PhoneListener(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void setStrengthCallback(StrengthCallback strengthCallback) {
        this.strengthCallback = strengthCallback;
    }

    /**
     * Values of the last signal strength report; null before the first.
     */
    public Config getConfig() {
        return config;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        // config is assigned before the callback runs, so a callback that calls getConfig sees the
        // values of this same report.
        config = read(signalStrength);
        // The volatile field is read once into a local so that a concurrent
        // setStrengthCallback(null) cannot clear it between the null check and the call.
        StrengthCallback callback = strengthCallback;
        if (callback != null) {
            callback.onSignalStrengthChanged(signalStrength);
        }
    }

    private Config read(SignalStrength signalStrength) {
        Config values = new Config();
        boolean onLte = false;
        // From API 29 the report lists its strengths per technology; below that only the EVDO SNR
        // is taken, stored as the report gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (CellSignalStrength strength : signalStrength.getCellSignalStrengths()) {
                if (strength instanceof CellSignalStrengthLte) {
                    CellSignalStrengthLte lte = (CellSignalStrengthLte) strength;
                    onLte = true;
                    values.rsrp = NetUtil.Mobile.known(lte.getRsrp());
                    values.rsrq = NetUtil.Mobile.known(lte.getRsrq());
                    values.rssnr = NetUtil.Mobile.known(lte.getRssnr());
                    values.cqi = NetUtil.Mobile.known(lte.getCqi());
                } else if (strength instanceof CellSignalStrengthWcdma) {
                    // The WCDMA level in dBm is its RSCP.
                    values.rscp = NetUtil.Mobile.known(strength.getDbm());
                } else if (strength instanceof CellSignalStrengthCdma) {
                    values.snr = NetUtil.Mobile.known(((CellSignalStrengthCdma) strength).getEvdoSnr());
                }
            }
        } else {
            values.snr = signalStrength.getEvdoSnr();
        }
        CellLocation location;
        try {
            // A SecurityException is treated as no location, so the cell fields keep their UNKNOWN
            // defaults.
            location = telephonyManager.getCellLocation();
        } catch (SecurityException e) {
            location = null;
        }
        if (location instanceof GsmCellLocation) {
            GsmCellLocation gsm = (GsmCellLocation) location;
            values.cid = orUnknown(gsm.getCid());
            values.lac = orUnknown(gsm.getLac());
            values.psc = orUnknown(gsm.getPsc());
            // onLte is set only in the API 29 branch, and only when the report held an LTE
            // strength.
            if (onLte) {
                // On LTE the GSM location carries the tracking area code and the 28-bit cell
                // identity, whose upper 20 bits are the eNodeB id.
                values.tac = values.lac;
                // For example cid 0x1234567 gives nodeBid 0x12345; an unknown cid stays UNKNOWN
                // instead of being shifted.
                values.nodeBid = values.cid == NetUtil.Mobile.UNKNOWN ? values.cid : values.cid >> 8;
            }
        }
        return values;
    }

    /** GsmCellLocation reports -1 for an unknown value. */
    private static int orUnknown(int value) {
        // Mapping -1 to the shared sentinel gives Config one marker for an unknown value in every
        // field.
        return value == -1 ? NetUtil.Mobile.UNKNOWN : value;
    }

    public interface StrengthCallback {
        void onSignalStrengthChanged(SignalStrength signalStrength);
    }

    /**
     * Cell values, NetUtil.Mobile.UNKNOWN where not reported.
     */
    public static class Config {
        /**
         * Every field starts at UNKNOWN, so any value that neither the report nor the cell
         * location gives stays UNKNOWN.
         */
        public int cid = NetUtil.Mobile.UNKNOWN;
        public int lac = NetUtil.Mobile.UNKNOWN;
        public int tac = NetUtil.Mobile.UNKNOWN;
        public int psc = NetUtil.Mobile.UNKNOWN;
        public int pci = NetUtil.Mobile.UNKNOWN;
        public int nodeBid = NetUtil.Mobile.UNKNOWN;
        public int cqi = NetUtil.Mobile.UNKNOWN;
        public int snr = NetUtil.Mobile.UNKNOWN;
        public int rssnr = NetUtil.Mobile.UNKNOWN;
        public int rsrq = NetUtil.Mobile.UNKNOWN;
        public int rsrp = NetUtil.Mobile.UNKNOWN;
        public int rscp = NetUtil.Mobile.UNKNOWN;
    }
}
