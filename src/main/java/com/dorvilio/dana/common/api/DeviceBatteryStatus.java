/*
 * Keeps one battery reading that cannot change. The constructor fixes all eight values, and only
 * level and temperature can be read back.
 */
package com.dorvilio.dana.common.api;

import java.io.Serializable;

/**
 * A reading of the device battery as the battery-changed broadcast gives it.
 */
public class DeviceBatteryStatus implements Serializable {
    /**
     * Counted out of scale. Level 45 with scale 100 is 45 percent, and 3 with scale 4 is 75
     * percent.
     */
    private final int level;
    private final int scale;
    private final int voltage;
    private final int temperature;
    private final boolean plugged;
    private final boolean present;
    private final int status;
    private final int health;

    public DeviceBatteryStatus(int level, int scale, int voltage, int temperature, boolean plugged,
                               boolean present, int status, int health) {
        this.level = level;
        this.scale = scale;
        this.voltage = voltage;
        this.temperature = temperature;
        this.plugged = plugged;
        this.present = present;
        this.status = status;
        this.health = health;
    }

    public int getLevel() {
        return level;
    }

    public int getTemperature() {
        return temperature;
    }
}
