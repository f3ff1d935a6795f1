/*
 * Caches the values carried by each battery broadcast it receives and, when a listener is set,
 * passes it a fresh DeviceBatteryStatus built from them on every broadcast. A static helper
 * separately copies the Build identification and version fields, with a caller-supplied id, into a
 * DeviceConfiguration.
 */
package com.dorvilio.dana.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;

import com.dorvilio.dana.common.api.DeviceBatteryStatus;
import com.dorvilio.dana.common.api.DeviceConfiguration;

public class DeviceBatteryHelper extends BroadcastReceiver {

    private boolean received = false;
    /**
     * A value of -1 marks a reading that the broadcast did not report.
     */
    private int level = -1;
    private int scale = -1;
    private int voltage = -1;
    private int temperature = -1;
    private int plugged = 0;
    private boolean present = false;
    private int status = BatteryManager.BATTERY_STATUS_UNKNOWN;
    private int health = BatteryManager.BATTERY_HEALTH_UNKNOWN;

    public interface DeviceBatteryListener {
        void onBatteryStatusChanged(DeviceBatteryStatus newStatus);
    }

    private DeviceBatteryListener listener = null;

    private DeviceBatteryStatus createStatus() {
        // plugged becomes a flag: any non-zero value counts as plugged in, including the -1 that a
        // missing extra yields.
        return new DeviceBatteryStatus(level, scale, voltage, temperature, (plugged != 0), present, status, health);
    }

    public static DeviceConfiguration buildDeviceConfiguration(String id) {
        DeviceConfiguration conf = new DeviceConfiguration();
        conf.setBoard(Build.BOARD);
        conf.setBrand(Build.BRAND);
        conf.setCpu(Build.CPU_ABI);
        conf.setDevice(Build.DEVICE);
        conf.setManufacturer(Build.MANUFACTURER);
        conf.setModel(Build.MODEL);
        conf.setProduct(Build.PRODUCT);
        conf.setSummary(Build.DISPLAY);
        conf.setFingerPrint(Build.FINGERPRINT);
        conf.setHardware(Build.HARDWARE);
        conf.setId(id);
        conf.setVerCodeName(Build.VERSION.CODENAME);
        conf.setVerIncremental(Build.VERSION.INCREMENTAL);
        conf.setVerRelease(Build.VERSION.RELEASE);
        conf.setSdkInt(Build.VERSION.SDK_INT);
        return conf;
    }

    public void setListener(DeviceBatteryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        received = true;

        level = intent.getIntExtra("level", -1);
        scale = intent.getIntExtra("scale", -1);
        temperature = intent.getIntExtra("temperature", -1);
        voltage = intent.getIntExtra("voltage", -1);

        // if no battery is present, the intent's present flag will be false
        present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
        // A reported temperature is taken as proof of a battery, even when the present flag is
        // false or missing.
        if (!present && temperature != -1)
            present = true;

        plugged = intent.getIntExtra("plugged", -1);
        status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
        health = intent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN);

        if (listener != null) {
            // Without a listener the fields still update, but nothing is notified.
            listener.onBatteryStatusChanged(createStatus());
        }
    }
}
