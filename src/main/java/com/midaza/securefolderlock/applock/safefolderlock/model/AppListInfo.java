package com.midaza.securefolderlock.applock.safefolderlock.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row per lockable app or switch. Rows without a package name are list headers and are not
 * stored; a row belongs to the header whose priority is one above its own.
 */
@DatabaseTable(tableName = "tblAppListInfo")
public class AppListInfo implements Comparable<AppListInfo> {
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "package_name", unique = true)
    public String packageName;

    @DatabaseField(columnName = "app_name")
    public String appName;

    @DatabaseField(columnName = "islocked")
    public boolean isLocked;

    @DatabaseField(columnName = "version_code")
    private String versionCode;

    @DatabaseField(columnName = "version_name")
    private String versionName;

    @DatabaseField(columnName = "priority")
    private int priority;

    @DatabaseField(columnName = "is_app")
    private boolean isApp;

    public AppListInfo() {
    }

    public AppListInfo(String appName, int priority, boolean isApp) {
        this.appName = appName;
        this.priority = priority;
        this.isApp = isApp;
    }

    public AppListInfo(String packageName, String appName, boolean isLocked, String versionCode, String versionName, int priority) {
        this.packageName = packageName;
        this.appName = appName;
        this.isLocked = isLocked;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.priority = priority;
        this.isApp = true;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean isApp() {
        return this.isApp;
    }

    /**
     * Higher priority first, so each header stays above its rows; rows of one group by name.
     */
    @Override
    public int compareTo(AppListInfo other) {
        return priority != other.priority ? other.priority - priority : String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(appName), String.valueOf(other.appName));
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof AppListInfo && packageName != null && packageName.equals(((AppListInfo) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
