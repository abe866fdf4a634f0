/*
 * Holds the update settings as read-only values: there is an empty constructor and a getter for
 * each field but no setter, so nothing in this class changes a value once it is filled.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

/**
 * The update settings read from the Realtime Database; the field names are its keys.
 */
public class Build_management {
    /**
     * The versions are doubles, so 2.10 is stored as 2.1 and compares below 2.9.
     */
    private double current_version;
    private double min_version;
    private String app_string;
    private String app_name;
    private String force_title;
    private String soft_title;
    private int specialUpdate;

    public Build_management() {
    }

    public double getCurrent_version() {
        return this.current_version;
    }

    public double getMin_version() {
        return this.min_version;
    }

    public String getApp_string() {
        return this.app_string;
    }

    public String getApp_name() {
        return this.app_name;
    }

    public String getForce_title() {
        return this.force_title;
    }

    public String getSoft_title() {
        return this.soft_title;
    }

    public int getSpecialUpdate() {
        return this.specialUpdate;
    }
}
