/*
 * Checks that BatteryUtils reads its battery state from the sticky ACTION_BATTERY_CHANGED
 * broadcast and turns the platform's plug, health and status codes into its own numbers. Each case
 * sends a fresh sticky intent through read, which replaces the earlier one, so getBatteryInfo and
 * isCharging both see only that intent.
 */
package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryUtilsTest {

    /**
     * Builds the smallest battery intent the mapping cases need; every other extra stays absent,
     * so the mapping test asserts nothing that would come from them.
     */
    private static Intent battery(int plugged, int health) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health);
    }

    private static BatteryInfo read(Intent battery) {
        // Sent sticky so that the read that follows finds the intent already stored; a normal
        // broadcast would leave nothing for it to pick up.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        return BatteryUtils.getBatteryInfo();
    }

    @Test
    public void readsTheStickyBatteryBroadcast() {
        BatteryInfo info = read(battery(BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 325)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        // USB maps to plug type 1, GOOD health to 0 and FULL status to 3; the temperature extra is
        // in tenths of a degree, so 325 reads as 32.5, and scale is 100 although no scale extra
        // was put.
        assertTrue(info.plugged);
        assertEquals(1, info.plugType);
        assertEquals(45, info.level);
        assertEquals(100, info.scale);
        assertEquals(32.5f, info.temperature, 0f);
        assertEquals(0, info.health);
        assertEquals(3, info.status);
        assertEquals(4100, info.voltage);
        assertEquals("Li-ion", info.technology);
        assertTrue(BatteryUtils.isCharging());
    }

    @Test
    public void mapsPlugTypeAndHealthCodes() {
        // Each row is the plug extra, the health extra, the expected plug type and the expected
        // health; a zero plug extra means unplugged and gives plug type -1, so the cold row
        // expects -1 and health 125.
        int[][] cases = {
                {BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_OVERHEAT, 0, 1},
                {BatteryManager.BATTERY_PLUGGED_WIRELESS, BatteryManager.BATTERY_HEALTH_DEAD, 2, 2},
                {BatteryManager.BATTERY_PLUGGED_DOCK, BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, 125, 3},
                {0, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, -1, 4},
                {0, BatteryManager.BATTERY_HEALTH_COLD, -1, 125},
        };
        for (int[] c : cases) {
            BatteryInfo info = read(battery(c[0], c[1]));
            assertEquals(c[0] != 0, info.plugged);
            assertEquals(c[2], info.plugType);
            assertEquals(c[3], info.health);
            assertEquals(c[0] != 0, BatteryUtils.isCharging());
        }
    }
}
