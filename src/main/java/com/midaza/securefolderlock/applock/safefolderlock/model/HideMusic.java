/*
 * Maps a hidden song to one row of tblHideMusic with its old and new path, size, move date, tags
 * and the vault it belongs to. The constructor fills the media fields but leaves mimeType and
 * whichVault null, and they stay null in the row unless set first. Every column but whichVault has
 * a getter, and every column but the key has a setter.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A hidden song. id is the key; musicId is the song's MediaStore id, which the first constructor
 * argument carries. selected is the list's multi-select state and is not stored.
 */
@DatabaseTable(tableName = "tblHideMusic")
public class HideMusic {
    /**
     * Generated on insert; there is no setter, so only ORMLite writes it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "musicId")
    private int musicId;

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

    /**
     * Boxed, so setSize(null) or an empty column can leave null here, while the constructor always
     * stores a value.
     */
    @DatabaseField(columnName = "size")
    private Long size;

    @DatabaseField(columnName = "moveDate")
    private Long moveDate;

    @DatabaseField(columnName = "parentDir")
    private String parentDir;

    /**
     * Primitive, so an unset duration reads as 0.
     */
    @DatabaseField(columnName = "duration")
    private long duration;

    @DatabaseField(columnName = "album")
    private String album;

    @DatabaseField(columnName = "artist")
    private String artist;

    /**
     * Written only through setWhichVault and never read back in this class.
     */
    @DatabaseField(columnName = "whichVault")
    private String whichVault;

    /**
     * Carries no column annotation, so every object read from the table starts unselected.
     */
    private boolean selected;

    public HideMusic() {
    }

    /**
     * size and moveDate arrive as primitives and are boxed into the Long fields, so objects built
     * here never hold null for them.
     */
    public HideMusic(int musicId, String title, String displayName, String oldPathUrl, String newPathUrl, long size, long moveDate, String parentDir, long duration, String album, String artist) {
        this.musicId = musicId;
        this.title = title;
        this.displayName = displayName;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.moveDate = moveDate;
        this.parentDir = parentDir;
        this.duration = duration;
        this.album = album;
        this.artist = artist;
    }

    public int getId() {
        return this.id;
    }

    public int getMusicId() {
        return this.musicId;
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

    /**
     * May return null after setSize(null) or an empty column; unboxing the result then throws
     * NullPointerException.
     */
    public Long getSize() {
        return this.size;
    }

    public Long getMoveDate() {
        return this.moveDate;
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

    /**
     * Lives only in memory: changing it needs no database write, and a fresh read of the row
     * starts it at false again.
     */
    public boolean isSelected() {
        return this.selected;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setOldPathUrl(String oldPathUrl) {
        this.oldPathUrl = oldPathUrl;
    }

    public void setNewPathUrl(String newPathUrl) {
        this.newPathUrl = newPathUrl;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setMoveDate(Long moveDate) {
        this.moveDate = moveDate;
    }

    public void setParentDir(String parentDir) {
        this.parentDir = parentDir;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setWhichVault(String whichVault) {
        this.whichVault = whichVault;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
