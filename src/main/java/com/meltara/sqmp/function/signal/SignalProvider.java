/*
 * Collects one snapshot of cellular signal and cell-identity values and delivers it to a listener
 * on the UI thread. getSignal starts a background thread, announces the start, checks
 * coarse-location permission and registers a PhoneListener with the TelephonyManager. The first
 * signal-strength callback stores the listener's config, unregisters the listener and calls
 * performReport. performReport reads current values from NetUtil.Mobile, fills any UNKNOWN value
 * from that config, and ends the run. The running flag, telephonyManager and phoneListener are
 * shared by the background task, stopGetSignal and release, and each exit checks and clears
 * running first, so a run reports at most one of success, failure or cancel.
 */
package com.meltara.sqmp.function.signal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.base.BaseTask;
import com.meltara.basis.util.NetUtil;
import com.meltara.sqmp.function.signal.data.SignalData;

import java.util.Objects;

/**
 * 信号实现
 */
public class SignalProvider extends BaseTask implements ISignal {

    private Context context;
    private OnSignalListener listener;

    private PhoneListener phoneListener;
    /**
     * Set from phoneListener when the first signal-strength callback arrives; performReport reads
     * rscp from it and uses its other fields as fallbacks.
     */
    private PhoneListener.Config config;
    private TelephonyManager telephonyManager;
    /**
     * Stays false until the strength callback runs; performReport waits while it is false and the
     * listener is still registered.
     */
    private boolean isReceivePhoneStateChanged = false;

    @Override
    public void getSignal(@NonNull Context context, OnSignalListener listener) {

        // Unlike TerminalProvider.getTerminal, a second call during a run throws instead of being
        // ignored.
        if (running) {
            throw new RuntimeException("Signal already running");
        }

        // Throws a NullPointerException with this message before any state changes, so running
        // stays false.
        Objects.requireNonNull(MeltaRa.getUserInfo(), "请先初始化SDK！");

        running = true;
        startBackgroundThread();
        this.context = context;
        this.listener = listener;

        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {

                // A stop, failure or release between posting and running this task leaves running
                // false, and the task then does nothing.
                if (!running) return;

                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (SignalProvider.this.listener != null) SignalProvider.this.listener.onGetSignal();
                    }
                });

               // 很重要，每次查询信号，需要先重置一下变量
                config = null;
                isReceivePhoneStateChanged = false;

                // 采集
                telephonyManager = (TelephonyManager) SignalProvider.this.context.getSystemService(Context.TELEPHONY_SERVICE);

                // 监听
                phoneListener = new PhoneListener(SignalProvider.this.context);
                phoneListener.setStrengthCallback(new PhoneListener.StrengthCallback() {
                    @Override
                    public void onSignalStrengthChanged(SignalStrength signalStrength) {

                        // 首先需要进行状态判断
                        if (!running) return;

                        // 拿到配置
                        config = phoneListener.getConfig();
                        // Unregistering first sets telephonyManager to null, which lets
                        // performReport pass its wait check; it also stops further strength
                        // callbacks from reporting again.
                        performDetach();
                        isReceivePhoneStateChanged = true;
                        performReport();
                    }
                });

                // Without this permission no listener is registered, and the run ends at once
                // through fail with code 20202.
                int permission = ContextCompat.checkSelfPermission(SignalProvider.this.context, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    fail(20202, "没有ACCESS_COARSE_LOCATION权限");
                } else {
                    telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_SERVICE_STATE
                        | PhoneStateListener.LISTEN_CALL_STATE
                        | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    // Here telephonyManager is set and isReceivePhoneStateChanged is false, so
                    // this call returns at its wait check; the report comes from the strength
                    // callback.
                    performReport();
                }
            }
        });
    }

    @Override
    public void release() {
        // Clearing listener makes callbacks already queued on the UI handler do nothing; unlike
        // the other exits, no cancel is sent.
        running = false;
        this.listener = null;
        performDetach();
        stopBackgroundThread();
    }

    @Override
    public void stopGetSignal() {
        if (!running) {
            return;
        }
        running = false;

        // Only the telephony registration is dropped here; the cancel callback is queued behind
        // earlier UI posts and reads listener when it runs.
        performDetach();
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSignalCancel();
            }
        });
    }

    private void fail(int code, String message) {

        if (!running) {
            return;
        }
        // This run's thread, taken while no new run can have replaced it, is the one stopped.
        final Handler background = mBackgroundHandler;
        // Clearing running before detaching makes a late strength callback or performReport return
        // early.
        running = false;

        performDetach();
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The failed run's background looper is quit from the UI thread once its messages
                // already due have been handled.
                if (background != null) background.getLooper().quitSafely();
                if (listener != null) listener.onGetSignalFail(code, message);
            }
        });
    }

    /**
     * A second call does nothing, since both fields are then null.
     */
    private void performDetach() {
        if (telephonyManager != null) {
            if (phoneListener != null) telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
        }
        if (phoneListener != null) {
            phoneListener = null;
        }
    }

    private void performReport() {

        if (!running) return;

        // 仍在监听且尚未收到信号回调时等待
        if (telephonyManager != null && !isReceivePhoneStateChanged) return;

        // These readings come from NetUtil.Mobile at report time, not from the callback.
        int mnc = NetUtil.Mobile.getMNC(context);
        int cid = NetUtil.Mobile.getGsmCID(context);
        int lac = NetUtil.Mobile.getGsmLAC(context);
        int tac = NetUtil.Mobile.getLteTAC(context);
        int psc = NetUtil.Mobile.getGsmPSC(context);
        int pci = NetUtil.Mobile.getLtePCI(context);
        int nodeBid = NetUtil.Mobile.getNodeBID(context);
        int cqi = NetUtil.Mobile.getLteCQI(context);
        int dbm = NetUtil.Mobile.getDbm(context);
        int snr = NetUtil.Mobile.getCdmaSNR(context);
        int rssnr = NetUtil.Mobile.getLteRSSNR(context);
        int rsrq = NetUtil.Mobile.getLteRSRQ(context);
        int rsrp = NetUtil.Mobile.getLteRSRP(context);
        // rscp has no NetUtil reading, so config must be non-null here; the strength callback sets
        // it before the wait check can pass.
        int rscp = config.rscp;
        int generation = NetUtil.Mobile.getGeneration(context);

        // A value of NetUtil.Mobile.UNKNOWN is replaced by the one the listener captured. Any other
        // value, including 0, is kept.
        if (cid == NetUtil.Mobile.UNKNOWN) cid = config.cid;
        if (lac == NetUtil.Mobile.UNKNOWN) lac = config.lac;
        if (tac == NetUtil.Mobile.UNKNOWN) tac = config.tac;
        if (psc == NetUtil.Mobile.UNKNOWN) psc = config.psc;
        if (pci == NetUtil.Mobile.UNKNOWN) pci = config.pci;
        if (nodeBid == NetUtil.Mobile.UNKNOWN) nodeBid = config.nodeBid;
        if (cqi == NetUtil.Mobile.UNKNOWN) cqi = config.cqi;
        if (snr == NetUtil.Mobile.UNKNOWN) snr = config.snr;
        if (rssnr == NetUtil.Mobile.UNKNOWN) rssnr = config.rssnr;
        if (rsrq == NetUtil.Mobile.UNKNOWN) rsrq = config.rsrq;
        if (rsrp == NetUtil.Mobile.UNKNOWN) rsrp = config.rsrp;

        final SignalData data = new SignalData();
        data.setMnc(mnc);
        data.setCid(cid);
        data.setLac(lac);
        data.setTac(tac);
        data.setPsc(psc);
        data.setPci(pci);
        data.setNodeBid(nodeBid);
        data.setCqi(cqi);
        data.setDbm(dbm);
        data.setSnr(snr);
        data.setRssnr(rssnr);
        data.setRsrq(rsrq);
        data.setRsrp(rsrp);
        data.setRscp(rscp);
        data.setGeneration(generation);
        data.setG5(NetUtil.Mobile.get5GInfo(context));

        // A stop or release during the readings above clears running, and then no success is
        // delivered.
        if (!running) {
            return;
        }
        // The handler is captured before running clears, so the posted task quits this run's
        // looper, as in fail.
        final Handler background = mBackgroundHandler;
        running = false;

        performDetach();
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (background != null) background.getLooper().quitSafely();
                if (listener != null) listener.onGetSignalSuccess(data);
            }
        });
    }
}
