package com.talrobex.newbattery.pctrl.batterystate;

/**
 * Battery state read by BatteryUtils from the sticky ACTION_BATTERY_CHANGED broadcast.
 * Codes: plugType 0 AC, 1 USB, 2 wireless, 125 other; health 0 good, 1 overheat, 2 dead,
 * 3 over voltage, 4 unspecified failure, 125 unknown; status 0 charging, 1 discharging,
 * 2 not charging, 3 full, 125 unknown.
 */
public class BatteryInfo {
    public boolean plugged;
    /** -1 while not plugged. */
    public int plugType = -1;
    public String technology;
    public int level;
    public int scale;
    /** Degrees Celsius. */
    public float temperature;
    public int health;
    public int status;
    /** Millivolts. */
    public int voltage;
}
