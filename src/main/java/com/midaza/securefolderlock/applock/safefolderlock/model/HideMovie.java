/*
 * Maps a hidden movie to one row of tblHideMovie, keeping its old and new path, size, time, folder
 * and tags. Serializable, so instances can travel in an Intent or Bundle extra. The long
 * constructor fills every column but the key; the short one leaves beyondGroupId, album and artist
 * null. time is stored but has no getter.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A hidden movie. videoId is the key; id is the media id the movie had before it was hidden.
 */
@DatabaseTable(tableName = "tblHideMovie")
public class HideMovie implements Serializable {
    /**
     * Generated by ORMLite on insert; neither constructor sets it, so a new object holds 0 until
     * its row is created.
     */
    @DatabaseField(columnName = "videoId", generatedId = true)
    public int videoId;

    /**
     * Boxed, so an empty column reads back as null; callers that unbox getId must expect that.
     */
    @DatabaseField(columnName = "id")
    private Long id;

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
     * A primitive: an empty column or an unset value reads as 0, unlike the boxed size beside it.
     */
    @DatabaseField(columnName = "time")
    private long time;

    @DatabaseField(columnName = "parentDir")
    private String parentDir;

    @DatabaseField(columnName = "duration")
    private long duration;

    @DatabaseField(columnName = "album")
    private String album;

    @DatabaseField(columnName = "artist")
    private String artist;

    /**
     * ORMLite builds the objects it reads from the table through this no-argument constructor.
     */
    public HideMovie() {
    }

    public HideMovie(Long id, Integer beyondGroupId, String title, String displayName, String mimeType, String oldPathUrl, String newPathUrl, Long size, long time, String parentDir, long duration, String album, String artist) {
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
        this.duration = duration;
        this.album = album;
        this.artist = artist;
    }

    /**
     * Used when there is no group, album or artist; those three fields stay null.
     */
    public HideMovie(Long id, String title, String displayName, String mimeType, String oldPathUrl, String newPathUrl, Long size, Long time, String parentDir, long duration) {
        this.id = id;
        this.title = title;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.size = size;
        // The Long argument is unboxed into the primitive field here, so passing a null time
        // throws NullPointerException.
        this.time = time;
        this.parentDir = parentDir;
        this.duration = duration;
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

    public long getDuration() {
        return this.duration;
    }

    public String getAlbum() {
        return this.album;
    }

    public String getArtist() {
        return this.artist;
    }
}
