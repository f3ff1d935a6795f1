/*
 * Collects the device's build strings and SDK level through setters so they travel with a
 * serialized result. Only model, id and release can be read back.
 */
package com.dorvilio.dana.common.api;

import java.io.Serializable;

/**
 * The device's build description, with the id the caller gives it.
 */
public class DeviceConfiguration implements Serializable {
    /**
     * Each string stays null until its setter runs. Nothing here checks or trims the values.
     */
    private String board;
    private String brand;
    private String cpu;
    private String device;
    private String manufacturer;
    private String model;
    private String product;
    private String summary;
    private String fingerPrint;
    private String hardware;
    private String id;
    private String verCodeName;
    private String verIncremental;
    private String verRelease;
    /**
     * Stays 0 until setSdkInt is called.
     */
    private int sdkInt;

    /**
     * Setters overwrite without checks, so the last call for a field wins and null is accepted.
     */
    public void setBoard(String board) {
        this.board = board;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setVerCodeName(String verCodeName) {
        this.verCodeName = verCodeName;
    }

    public void setVerIncremental(String verIncremental) {
        this.verIncremental = verIncremental;
    }

    public void setVerRelease(String verRelease) {
        this.verRelease = verRelease;
    }

    public String getVerRelease() {
        return verRelease;
    }

    public void setSdkInt(int sdkInt) {
        this.sdkInt = sdkInt;
    }
}
