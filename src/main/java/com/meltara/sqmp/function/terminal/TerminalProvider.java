/*
 * Gathers a one-time description of the device (brand, model, CPU ABI, storage and memory sizes,
 * screen size, OS version, region fields, network type, operator and location) and delivers it to
 * a listener on the UI thread. getTerminal stores its inputs in fields and posts one task to a
 * newly started background thread. That task quits its own looper first, announces the start,
 * builds a TerminalData and posts success if the run was not stopped. The running flag, shared
 * with stopGetTerminal and release, decides whether the task goes on and whether success is sent.
 */
package com.meltara.sqmp.function.terminal;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.UserInfo;
import com.meltara.basis.base.BaseTask;
import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.basis.util.AppUtil;
import com.meltara.basis.util.HardwareUtil;
import com.meltara.basis.util.LtUtil;
import com.meltara.basis.util.NetUtil;
import com.meltara.sqmp.function.terminal.data.TerminalData;

import java.util.Objects;

public class TerminalProvider extends BaseTask implements ITerminal {

    private Context context;
    /**
     * Optional; when null, operator, province, city and area are set only by the network checks
     * below, or not at all.
     */
    private StrategyData strategyData;
    private UserInfo userInfo;
    private OnTerminalListener listener;


    @Override
    public void getTerminal(@NonNull Context context, OnTerminalListener listener) {
        // The short form passes no strategy data.
        getTerminal(context, null, listener);
    }


    @Override
    public void release() {
        // Clearing listener silences start, success and cancel callbacks already queued on the UI
        // handler.
        running = false;
        this.listener = null;
        stopBackgroundThread();
    }


    /**
     * 停止采集
     */
    @Override
    public void stopGetTerminal() {

        if (!running) {
            return;
        }

        running = false;
        // This run's thread is stopped now, while it is still the current one. The cancel is
        // queued behind earlier posts and goes to this run's listener, not to one that a new run
        // has set meanwhile; release drops it.
        stopBackgroundThread();
        final OnTerminalListener cancelled = listener;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && cancelled != null) cancelled.onGetTerminalCancel();
            }
        });
    }


    @Override
    public void getTerminal(@NonNull Context context, StrategyData strategyData, OnTerminalListener listener) {

        // A call while a run is active is ignored without notifying the listener.
        if (running) {
            return;
        }

        // Throws a NullPointerException with this message before any state changes, so running
        // stays false.
        Objects.requireNonNull(MeltaRa.getUserInfo(), "请先初始化SDK！");

        running = true;
        startBackgroundThread();
        this.userInfo = MeltaRa.getUserInfo();
        this.context = context;
        this.strategyData = strategyData;
        this.listener = listener;
        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {

                // This run's thread ends once this task is done, so no later run's thread is
                // stopped for it.
                Looper.myLooper().quitSafely();
                // Quitting the looper does not stop this task; if a stop cleared running first,
                // nothing more happens.
                if (!running) return;

                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TerminalProvider.this.listener != null) TerminalProvider.this.listener.onGetTerminal();
                    }
                });

                final TerminalData data = new TerminalData();

                // 手机品牌
                data.setPhoneBrand(Build.BRAND);
                // 手机型号
                data.setPhoneModel(Build.MODEL);
                // cpu型号
                data.setCpuModel(Build.CPU_ABI);
                // rom存储空间
                float romTotal = (HardwareUtil.getRomSize()/1024f)/1024f;
                // The size from HardwareUtil is divided by 1024 twice, so 4194304 becomes 4.0; a
                // zero or negative result is stored as 0, and RAM below is handled the same way.
                data.setRomSize(romTotal > 0 ? romTotal : 0);
                // ram存储空间
                float ramTotal = (HardwareUtil.getRamSize(TerminalProvider.this.context)/1024f)/1024f;
                data.setRamSize(ramTotal > 0 ? ramTotal : 0);

                DisplayMetrics metric = TerminalProvider.this.context.getResources().getDisplayMetrics();
                data.setPixelsWidth(metric.widthPixels); // 宽度（PX）
                data.setPixelsHeight(metric.heightPixels); // 高度（PX）

                // 系统类型
                data.setSystemType("Android");
                // 系统版本号
                data.setSystemVersion(Build.VERSION.RELEASE);

                // 运营商
                if (TerminalProvider.this.strategyData != null) {
                    // Strategy values are copied only when non-null; the operator may still be
                    // replaced by the mobile branch of the network switch.
                    if (TerminalProvider.this.strategyData.getOpt() != null) data.setOperator(TerminalProvider.this.strategyData.getOpt());
                }

                // 省份
                if (TerminalProvider.this.strategyData != null) {
                    if (TerminalProvider.this.strategyData.getProvince() != null) data.setProvince(TerminalProvider.this.strategyData.getProvince());
                }

                // 城市
                if (TerminalProvider.this.strategyData != null) {
                    if (TerminalProvider.this.strategyData.getCity() != null) data.setCity(TerminalProvider.this.strategyData.getCity());
                }

                // 区域
                if (TerminalProvider.this.strategyData != null) {
                    if (TerminalProvider.this.strategyData.getArea() != null) data.setArea(TerminalProvider.this.strategyData.getArea());
                }

                // 网络类型
                int netStatus = NetUtil.getNetType(TerminalProvider.this.context);
                // NetUtil types are remapped: -1 and 0 to 0, 1 to 3, 2 to 1, 3 to 2; any other
                // value leaves netType unset.
                switch (netStatus) {
                    case -1:
                    case 0:// 未联网
                        data.setNetType(0);
                        break;
                    case 1:
                        data.setNetType(3);
                        // Only on the mobile branch is the operator code turned into a letter,
                        // overwriting any strategy operator; codes outside 0 to 3 keep the earlier
                        // value.
                        int opt = NetUtil.Mobile.getOperator(TerminalProvider.this.context);
                        switch (opt) {
                            case 0: //未知
                                data.setOperator("O");
                                break;
                            case 1: //移动
                                data.setOperator("M");
                                break;
                            case 2: //电信
                                data.setOperator("T");
                                break;
                            case 3: //联通
                                data.setOperator("U");
                                break;
                        }
                        break;
                    case 2:
                        data.setNetType(1);
                        break;
                    case 3:
                        data.setNetType(2);
                        break;
                }

                // 经纬度
                LtUtil.MapLocationData locationData;
                // A blocking location lookup is used only when this manifest meta-data equals
                // "auto" and the app is in front; otherwise LtUtil.getData is read.
                if ("auto".equals(AppUtil.getApplicationMetaData(context, "com.meltara.scsp.lt.type"))) {
                    if (AppUtil.isTopApp(TerminalProvider.this.context)) {
                        locationData = LtUtil.getDataSync(context);
                    } else {
                        locationData = LtUtil.getData();
                    }
                } else {
                    locationData = LtUtil.getData();
                }

                // With no location data, longitude and latitude keep their TerminalData defaults.
                if (locationData != null) {
                    data.setLongitude(locationData.getLongitude());
                    data.setLatitude(locationData.getLatitude());
                }

                // A stop during collection clears running, so no success is posted.
                if (!running) return;

                // Clearing running here allows the next getTerminal call; this run's looper was
                // already told to quit at the start of the task.
                running = false;
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TerminalProvider.this.listener != null) TerminalProvider.this.listener.onGetTerminalSuccess(data);
                    }
                });
            }
        });
    }
}
