/*
 * Holds the outcome of one battery run: the reports in order, plus the device and two battery
 * readings, all serialized together.
 */
package com.dorvilio.dana.common.api;

import com.dorvilio.dana.common.api.report.TestReport;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the battery runner hands back: one report per test taken, in the battery's order, with the
 * device and its battery at the start and end.
 */
public class BatteryResult implements Serializable {
    /**
     * Starts as an empty list.
     */
    public ArrayList<TestReport> reports = new ArrayList<>();
    public DeviceConfiguration device;
    public DeviceBatteryStatus startStatus;
    public DeviceBatteryStatus endStatus;
}
