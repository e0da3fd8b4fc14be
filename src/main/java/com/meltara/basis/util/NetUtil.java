/*
 * Reads network state from the platform and reduces it to plain ints. getNetType classifies the
 * active connection from the connectivity service. The nested Mobile class reads the telephony
 * service, takes the first cell in getAllCellInfo that reports itself registered, and pulls
 * identity or signal values from it by cell type. Every Mobile getter repeats that lookup on each
 * call, so values from two calls may come from different cells. Platform "unavailable" values
 * become Mobile.UNKNOWN through known, and permission failures become -1, 0, UNKNOWN or an empty
 * list rather than exceptions.
 */
package com.meltara.basis.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthLte;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.List;

/**
 * Network state of the device.
 */
public final class NetUtil {

    private NetUtil() {
    }

    /**
     * The active network: -1 when it cannot be read, 0 none, 1 mobile, 2 Wi-Fi, 3 Ethernet,
     * 4 another transport.
     */
    public static int getNetType(Context context) {
        // info is declared outside the try so that only the service lookup is guarded; a
        // SecurityException there gives -1, kept apart from 0, which means no connected network.
        NetworkInfo info;
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return -1;
        }
        // A network that exists but is not connected counts as none, so 0 covers both a null
        // result and, for example, a network that is still connecting.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // The type is mapped from the legacy ConnectivityManager constants; any other type, such
        // as a VPN or Bluetooth transport, falls to 4.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return 1;
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_ETHERNET:
                return 3;
            default:
                return 4;
        }
    }

    /**
     * The mobile network: operator, serving cell and its signal. Cell values come from the
     * registered cell; each getter gives UNKNOWN when the value cannot be read (no permission,
     * no such cell, or the radio does not report it).
     */
    public static final class Mobile {

        /**
         * -999 is the one sentinel for every unreadable value in this class, so callers compare
         * against it rather than against the platform's own markers.
         */
        public static final int UNKNOWN = -999;

        private Mobile() {
        }

        /**
         * 0 unknown, 1 China Mobile, 2 China Telecom, 3 China Unicom, from the SIM's MCC+MNC.
         */
        public static int getOperator(Context context) {
            // null is checked first because a switch on a null String throws NullPointerException;
            // any string not listed below falls to default and gives 0.
            String operator = telephony(context).getSimOperator();
            if (operator == null) {
                return 0;
            }
            switch (operator) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                    return 1;
                case "46003":
                case "46005":
                case "46011":
                    return 2;
                case "46001":
                case "46006":
                case "46009":
                    return 3;
                default:
                    return 0;
            }
        }

        /**
         * The serving network's mobile network code.
         */
        public static int getMNC(Context context) {
            // The first three characters are the MCC, so the rest is the MNC; for example "46011"
            // gives substring "11" and then 11. Anything shorter than five characters cannot hold
            // a three-digit MCC and a two-digit MNC, so it gives UNKNOWN.
            String operator = telephony(context).getNetworkOperator();
            if (operator == null || operator.length() < 5) {
                return UNKNOWN;
            }
            try {
                return Integer.parseInt(operator.substring(3));
            } catch (NumberFormatException e) {
                return UNKNOWN;
            }
        }

        /** Cell id of a GSM or WCDMA cell. */
        public static int getGsmCID(Context context) {
            // GSM and WCDMA identities both expose getCid and getLac, so either cell type answers;
            // LTE, CDMA and NR cells, or no registered cell, give UNKNOWN.
            CellInfo cell = registeredCell(context);
            if (cell instanceof CellInfoGsm) {
                return known(((CellInfoGsm) cell).getCellIdentity().getCid());
            }
            if (cell instanceof CellInfoWcdma) {
                return known(((CellInfoWcdma) cell).getCellIdentity().getCid());
            }
            return UNKNOWN;
        }

        /** Location area code of a GSM or WCDMA cell. */
        public static int getGsmLAC(Context context) {
            CellInfo cell = registeredCell(context);
            if (cell instanceof CellInfoGsm) {
                return known(((CellInfoGsm) cell).getCellIdentity().getLac());
            }
            if (cell instanceof CellInfoWcdma) {
                return known(((CellInfoWcdma) cell).getCellIdentity().getLac());
            }
            return UNKNOWN;
        }

        /** Primary scrambling code of a WCDMA cell. */
        public static int getGsmPSC(Context context) {
            CellInfo cell = registeredCell(context);
            return cell instanceof CellInfoWcdma
                    ? known(((CellInfoWcdma) cell).getCellIdentity().getPsc()) : UNKNOWN;
        }

        /** Tracking area code of an LTE cell. */
        public static int getLteTAC(Context context) {
            CellInfo cell = registeredCell(context);
            return cell instanceof CellInfoLte
                    ? known(((CellInfoLte) cell).getCellIdentity().getTac()) : UNKNOWN;
        }

        /** Physical cell id of an LTE cell. */
        public static int getLtePCI(Context context) {
            CellInfo cell = registeredCell(context);
            return cell instanceof CellInfoLte
                    ? known(((CellInfoLte) cell).getCellIdentity().getPci()) : UNKNOWN;
        }

        /** eNodeB id of an LTE cell: its 28-bit cell identity less the 8-bit sector. */
        public static int getNodeBID(Context context) {
            // The LTE cell identity is shifted right by 8 to drop its low byte: for example ci
            // 0x1234567 (19088743) gives 0x12345 (74565). An unavailable ci is turned into UNKNOWN
            // first so that -999 is never shifted into a meaningless number.
            CellInfo cell = registeredCell(context);
            if (!(cell instanceof CellInfoLte)) {
                return UNKNOWN;
            }
            int ci = known(((CellInfoLte) cell).getCellIdentity().getCi());
            return ci == UNKNOWN ? UNKNOWN : ci >> 8;
        }

        /**
         * The four LTE signal getters read CQI, RSSNR, RSRQ and RSRP of the registered LTE cell;
         * lteSignal gives null below API 26 or on another cell type, and known handles a value the
         * radio does not report.
         */
        public static int getLteCQI(Context context) {
            CellSignalStrengthLte signal = lteSignal(context);
            return signal == null ? UNKNOWN : known(signal.getCqi());
        }

        public static int getLteRSSNR(Context context) {
            CellSignalStrengthLte signal = lteSignal(context);
            return signal == null ? UNKNOWN : known(signal.getRssnr());
        }

        public static int getLteRSRQ(Context context) {
            CellSignalStrengthLte signal = lteSignal(context);
            return signal == null ? UNKNOWN : known(signal.getRsrq());
        }

        public static int getLteRSRP(Context context) {
            CellSignalStrengthLte signal = lteSignal(context);
            return signal == null ? UNKNOWN : known(signal.getRsrp());
        }

        /** EVDO signal-to-noise ratio of a CDMA cell. */
        public static int getCdmaSNR(Context context) {
            CellInfo cell = registeredCell(context);
            return cell instanceof CellInfoCdma
                    ? known(((CellInfoCdma) cell).getCellSignalStrength().getEvdoSnr()) : UNKNOWN;
        }

        /** Signal strength of the registered cell in dBm. */
        public static int getDbm(Context context) {
            // Each cell type keeps its own strength class, so dBm is read per type; NR is tested
            // last and only from API 29 (Q), where CellInfoNr exists.
            CellInfo cell = registeredCell(context);
            if (cell instanceof CellInfoGsm) {
                return known(((CellInfoGsm) cell).getCellSignalStrength().getDbm());
            }
            if (cell instanceof CellInfoWcdma) {
                return known(((CellInfoWcdma) cell).getCellSignalStrength().getDbm());
            }
            if (cell instanceof CellInfoLte) {
                return known(((CellInfoLte) cell).getCellSignalStrength().getDbm());
            }
            if (cell instanceof CellInfoCdma) {
                return known(((CellInfoCdma) cell).getCellSignalStrength().getDbm());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cell instanceof CellInfoNr) {
                return known(((CellInfoNr) cell).getCellSignalStrength().getDbm());
            }
            return UNKNOWN;
        }

        /**
         * 2, 3, 4 or 5 for the generation of the network in use; 0 when unknown.
         */
        public static int getGeneration(Context context) {
            // A SecurityException from getNetworkType gives 0, the same as any network type not
            // listed below.
            int type;
            try {
                type = telephony(context).getNetworkType();
            } catch (SecurityException e) {
                return 0;
            }
            // Types are grouped by generation: for example NETWORK_TYPE_HSPAP gives 3 and
            // NETWORK_TYPE_LTE gives 4, and NETWORK_TYPE_NR is the only type that gives 5.
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 4;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return 5;
                default:
                    return 0;
            }
        }

        /**
         * Whether a 5G NR cell is in reach, serving or not (on a non-standalone network the
         * phone stays registered on LTE).
         */
        public static boolean get5GInfo(Context context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return false;
            }
            // Every visible cell is scanned, registered or not, so a neighbouring NR cell makes
            // this true even while getGeneration returns 4.
            for (CellInfo cell : cells(context)) {
                if (cell instanceof CellInfoNr) {
                    return true;
                }
            }
            return false;
        }

        /** UNKNOWN in place of the platform's "unavailable" (Integer.MAX_VALUE). */
        public static int known(int value) {
            // For example known(Integer.MAX_VALUE) gives -999 and known(-95) gives -95; every
            // other value, including negative dBm readings, passes through unchanged.
            return value == Integer.MAX_VALUE ? UNKNOWN : value;
        }

        private static TelephonyManager telephony(Context context) {
            return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }

        private static List<CellInfo> cells(Context context) {
            // A null list and a SecurityException both become an empty list, so every caller can
            // iterate without a null check.
            List<CellInfo> cells = null;
            try {
                cells = telephony(context).getAllCellInfo();
            } catch (SecurityException ignored) {
                // Without location permission no cell is visible.
            }
            return cells == null ? Collections.emptyList() : cells;
        }

        private static CellInfo registeredCell(Context context) {
            // The first cell that reports itself registered is used; when more than one does, the
            // order of getAllCellInfo decides, and null means none is registered.
            for (CellInfo cell : cells(context)) {
                if (cell.isRegistered()) {
                    return cell;
                }
            }
            return null;
        }

        /** The LTE signal getters exist from API 26. */
        private static CellSignalStrengthLte lteSignal(Context context) {
            // A null result tells each LTE signal getter to answer UNKNOWN.
            CellInfo cell = registeredCell(context);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && cell instanceof CellInfoLte
                    ? ((CellInfoLte) cell).getCellSignalStrength() : null;
        }
    }
}
