/*
 * Describes one theme entry, with a name, picture, version strings, theme color, package name and
 * APK URL, plus flags for whether it is local and whether it is selected. It has no database
 * mapping and is Serializable. Identity rests on the name alone: equals and hashCode both look
 * only at name, so themes that differ in every other field still match, for example in a set or in
 * lookups that use equals.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

import app.util.AdUtils;

import java.io.Serializable;

public class Theme implements Serializable {
    private String apkURL;
    private String app_lock_version;
    private boolean isLocal;
    private boolean isSelected;
    private String name;
    private String packageName;
    private String pic;
    private String themeColor;
    private String version;

    /**
     * Sets seven of the nine fields; apkURL and packageName stay null until their setters are
     * called.
     */
    public Theme(String name, String pic, boolean isSelected, boolean isLocal, String version, String app_lock_version, String themeColor) {
        this.name = name;
        this.pic = pic;
        this.isSelected = isSelected;
        this.isLocal = isLocal;
        this.version = version;
        this.app_lock_version = app_lock_version;
        this.themeColor = themeColor;
    }

    public Theme() {
    }

    /**
     * Casts the argument to Theme and compares getName() of both, so the result depends on name
     * alone.
     */
    @Override
    public boolean equals(Object obj) {
        return getName().equals(((Theme) obj).getName());
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0; otherwise equal names give equal hashes, keeping hashCode
        // consistent with equals.
        return this.name == null ? 0 : this.name.hashCode();
    }

    public String getApkURL() {
        return this.apkURL;
    }

    public String getApp_lock_version() {
        return this.app_lock_version;
    }

    public String getName() {
        return this.name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPic() {
        return this.pic;
    }

    public String getThemeColor() {
        return this.themeColor;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean isLocal() {
        return this.isLocal;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setApkURL(String apkURL) {
        this.apkURL = apkURL;
    }

    public void setApp_lock_version(String app_lock_version) {
        this.app_lock_version = app_lock_version;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = AdUtils.startBuilder("Theme{name='");
        AdUtils.appendField(stringBuilder, this.name, '\'', ", pic='");
        AdUtils.appendField(stringBuilder, this.pic, '\'', ", isSelected=");
        // isSelected and isLocal are appended bare, since their labels end in = rather than an
        // opening quote.
        stringBuilder.append(this.isSelected);
        stringBuilder.append(", isLocal=");
        stringBuilder.append(this.isLocal);
        stringBuilder.append(", version='");
        AdUtils.appendField(stringBuilder, this.version, '\'', ", app_lock_version='");
        // The label order here, not the field order, sets where packageName appears in the output.
        AdUtils.appendField(stringBuilder, this.app_lock_version, '\'', ", packageName='");
        AdUtils.appendField(stringBuilder, this.packageName, '\'', ", themeColor='");
        return AdUtils.finishField(stringBuilder, this.themeColor, '\'', '}');
    }
}
