/*
 * Holds one intruder record as an ORMLite-mapped object: the package and app name it relates to, a
 * file's path, URI, MIME type and size, a time value and a latitude/longitude pair. Each field is
 * tagged with @DatabaseField so ORMLite reads and writes it as a column, and the class is
 * Serializable. Three constructors fill different subsets of the fields, and plain getters and
 * setters expose all of them.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Intruder implements Serializable {
    @DatabaseField(columnName = "app_package_name")
    private String appPackageName;

    @DatabaseField(columnName = "app_name")
    private String appName;

    @DatabaseField(columnName = "mime_type")
    private String mimeType;

    @DatabaseField(columnName = "file_path")
    private String filePath;

    @DatabaseField(columnName = "file_uri")
    private String fileUri;

    /**
     * size, time, latitude and longitude give no columnName, so ORMLite names their columns after
     * the fields themselves.
     */
    @DatabaseField
    private long size;

    @DatabaseField
    private long time;

    @DatabaseField
    private double latitude;

    @DatabaseField
    private double longitude;
    /**
     * generatedId makes the database assign id on insert, so a record built by any constructor
     * here keeps id 0 until it is created through ORMLite.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * ORMLite builds objects through this no-argument constructor when it maps rows back to
     * instances.
     */
    public Intruder() {
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppPackageName() {
        return this.appPackageName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getFileUri() {
        return this.fileUri;
    }

    public int getId() {
        return this.id;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public long getSize() {
        return this.size;
    }

    public long getTime() {
        return this.time;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Leaves fileUri null and latitude and longitude at 0.0.
     */
    public Intruder(String appPackageName, String appName, String mimeType, String filePath, long size, long time) {
        this.appPackageName = appPackageName;
        this.appName = appName;
        this.mimeType = mimeType;
        this.filePath = filePath;
        this.size = size;
        this.time = time;
    }

    public Intruder(String appPackageName, String appName, String mimeType, String filePath, String fileUri, long size, long time, double latitude, double longitude) {
        this.appPackageName = appPackageName;
        this.appName = appName;
        this.mimeType = mimeType;
        this.filePath = filePath;
        this.fileUri = fileUri;
        this.size = size;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Fixes mimeType to "image/jpeg" and sets fileUri to an empty string instead of null, so
     * records from this form always carry a non-null URI.
     */
    public Intruder(String appPackageName, String appName, String filePath, long size, long time, double latitude, double longitude) {
        this.appPackageName = appPackageName;
        this.appName = appName;
        this.mimeType = "image/jpeg";
        this.filePath = filePath;
        this.fileUri = "";
        this.size = size;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
