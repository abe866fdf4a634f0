/*
 * Maps a note-like record to the ORMLite table "tblNotepad", with a database-generated id, a title
 * and body, a date kept as text, and m-prefixed fields for a time, name, length and file path,
 * plus a vault label. Fields are reached only through getters and setters, and the no-argument
 * constructor lets ORMLite create instances when reading rows.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblNotepad")
public class Notepad implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "body")
    private String body;

    @DatabaseField(columnName = "date")
    private String date;

    @DatabaseField(columnName = "mTime")
    private long mTime;

    @DatabaseField(columnName = "mName")
    private String mName;

    /**
     * mLength is stored as a String, not a number, so any arithmetic on it needs parsing first.
     */
    @DatabaseField(columnName = "mLength")
    private String mLength;

    @DatabaseField(columnName = "mFilePath")
    private String mFilePath;

    @DatabaseField(columnName = "swhichVault")
    private String swhichVault;


    public Notepad() {
    }

    public String getBody() {
        return this.body;
    }

    public String getDate() {
        return this.date;
    }


    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * The vault accessors drop the leading s of the swhichVault field and column name.
     */
    public String getWhichVault() {
        return this.swhichVault;
    }

    public String getmFilePath() {
        return this.mFilePath;
    }

    public String getmLength() {
        return this.mLength;
    }

    public String getmName() {
        return this.mName;
    }

    public long getmTime() {
        return this.mTime;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWhichVault(String swhichVault) {
        this.swhichVault = swhichVault;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public void setmLength(String mLength) {
        this.mLength = mLength;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmTime(long mTime) {
        this.mTime = mTime;
    }

    /**
     * Returns Object's default text, the class name and hash code, so no field values appear in
     * the output.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
