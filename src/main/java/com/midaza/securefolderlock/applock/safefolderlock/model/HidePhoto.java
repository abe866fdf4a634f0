/*
 * Maps a hidden photo to one row of tblHidePhoto with its old and new path, size, time and folder.
 * Serializable, so instances can travel in an Intent or Bundle extra, as the slideshow's list
 * does. The two constructors differ only in beyondGroupId, which the short one leaves null, and in
 * taking time as a primitive or as a boxed Long.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A hidden photo. imageId is the key; id is the media id the photo had before it was hidden.
 */
@DatabaseTable(tableName = "tblHidePhoto")
public class HidePhoto implements Serializable {
    /**
     * Generated on insert; a new object holds 0 until ORMLite creates its row.
     */
    @DatabaseField(columnName = "imageId", generatedId = true)
    public int imageId;

    @DatabaseField(columnName = "id")
    private Long id;

    /**
     * Integer rather than int, so the short constructor leaves it null instead of 0.
     */
    @DatabaseField(columnName = "beyondGroupId")
    private Integer beyondGroupId;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "displayName")
    private String displayName;

    @DatabaseField(columnName = "mimeType")
    private String mimeType;

    @DatabaseField(columnName = "oldPathUrl")
    private String oldPathUrl;

    @DatabaseField(columnName = "newPathUrl")
    private String newPathUrl;

    @DatabaseField(columnName = "size")
    private Long size;

    /**
     * Stored but without a getter; a primitive, so an empty column reads as 0.
     */
    @DatabaseField(columnName = "time")
    private long time;

    @DatabaseField(columnName = "parentDir")
    private String parentDir;

    /**
     * ORMLite needs this no-argument constructor to build objects from rows.
     */
    public HidePhoto() {
    }

    public HidePhoto(Long id, Integer beyondGroupId, String title, String displayName, String mimeType, String oldPathUrl, String newPathUrl, Long size, long time, String parentDir) {
        this.id = id;
        this.beyondGroupId = beyondGroupId;
        this.title = title;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.time = time;
        this.parentDir = parentDir;
    }

    public HidePhoto(Long id, String title, String displayName, String mimeType, String oldPathUrl, String newPathUrl, Long size, Long time, String parentDir) {
        this.id = id;
        this.title = title;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.size = size;
        // Unboxes the Long argument, so passing a null time throws NullPointerException.
        this.time = time;
        this.parentDir = parentDir;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getBeyondGroupId() {
        return this.beyondGroupId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getOldPathUrl() {
        return this.oldPathUrl;
    }

    public String getNewPathUrl() {
        return this.newPathUrl;
    }

    public Long getSize() {
        return this.size;
    }

    public String getParentDir() {
        return this.parentDir;
    }
}
