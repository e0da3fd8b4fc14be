package com.talrobex.idiom.library.idiom.helper;

import prefs.SpUtils;

/**
 * The player's energy as last reported, kept on the device.
 */
public final class EnergyManager {

    public static final EnergyManager INSTANCE = new EnergyManager();

    private EnergyManager() {
    }

    public void saveEnergy(int energy) {
        SpUtils.putInt("sp_idiom_energy", energy);
    }
}
