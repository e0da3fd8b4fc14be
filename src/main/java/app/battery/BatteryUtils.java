/*
 * Reads the sticky ACTION_BATTERY_CHANGED broadcast, which registerReceiver returns without
 * registering anything when the receiver is null. getBatteryInfo turns it into a BatteryInfo,
 * remapping the platform's plug, health and status constants to small codes, with 125 for any
 * unlisted value. isCharging reads the same broadcast but only asks whether any power source is
 * plugged in.
 */
package app.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;

import core.AppContext;

/***
 * 充电工具类
 */
public class BatteryUtils {

    public static BatteryInfo getBatteryInfo() {
        // Uses the context held by AppContext; the returned Intent carries the latest battery
        // state at call time.
        Intent batteryInfoIntent = AppContext.getContext().registerReceiver(null, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        BatteryInfo batteryInfo = new BatteryInfo();
        int plugged = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // Any nonzero plug value counts as plugged. plugType is assigned only inside the following
        // branch, so on an unplugged device it keeps whatever value BatteryInfo gives it.
        batteryInfo.plugged = plugged != 0;

        if (plugged > 0) {
            switch (plugged) {
                // AC
                case BatteryManager.BATTERY_PLUGGED_AC:
                    batteryInfo.plugType = 0;
                    break;
                // USB
                case BatteryManager.BATTERY_PLUGGED_USB:
                    batteryInfo.plugType = 1;
                    break;
                // 无线充电
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    batteryInfo.plugType = 2;
                    break;
                default:
                    // 其他充电方式
                    batteryInfo.plugType = 125;
                    break;
            }
        }
        // 设备电池类型
        batteryInfo.technology = batteryInfoIntent
                .getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        batteryInfo.level = batteryInfoIntent
                .getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // Level is measured against scale. When the scale extra is missing it falls back to 100,
        // so a level of 45 then reads as 45 percent.
        batteryInfo.scale = batteryInfoIntent
                .getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The extra is in tenths of a degree Celsius, so 312 becomes 31.2f.
        batteryInfo.temperature = batteryInfoIntent
                .getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;

        // 电池健康信息
        int health = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_HEALTH,
                0);
        // Health values other than the five listed, such as BATTERY_HEALTH_COLD or
        // BATTERY_HEALTH_UNKNOWN, fall to 125.
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                // 良好
                batteryInfo.health = 0;
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                // 过热
                batteryInfo.health = 1;
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                // 死亡
                batteryInfo.health = 2;
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                // 过压
                batteryInfo.health = 3;
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                // 未知错误
                batteryInfo.health = 4;
                break;
            default:
                // 未知
                batteryInfo.health = 125;
                break;
        }

        // 检查充电状态
        int status = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_STATUS,
                0);
        // The codes do not follow case order: full is 3 and not charging is 2. Any other status,
        // including BATTERY_STATUS_UNKNOWN, gives 125.
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                // 充电
                batteryInfo.status = 0;
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                // 放电
                batteryInfo.status = 1;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                // 已经充满
                batteryInfo.status = 3;
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                // 未充电
                batteryInfo.status = 2;
                break;
            default:
                batteryInfo.status = 125;
                break;
        }
        // 单位 毫伏
        batteryInfo.voltage = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        return batteryInfo;
    }

    /**
     * 检查是否充电中
     *
     * @return 是否充电
     */
    public static boolean isCharging() {
        // Returns false rather than throwing when AppContext has no context or the broadcast
        // Intent is null.
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Charging here means plugged in, so a full battery on AC still returns true.
        return batteryIntent != null
                && batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
