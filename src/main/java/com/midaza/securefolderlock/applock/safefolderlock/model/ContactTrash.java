/*
 * Maps a trashed contact to one table row: a caller sets the name, number and vault through the
 * setters and stores the object, and only the name and number can be read back through getters.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A trashed contact. trashId is generated on insert, so the id given through setTrashId is not kept.
 */
@DatabaseTable(tableName = "tblContactTrash")
public class ContactTrash {
    /**
     * ORMLite fills this in when the row is created, so a new object holds 0 until then.
     */
    @DatabaseField(columnName = "trashId", generatedId = true)
    private int trashId;

    @DatabaseField(columnName = "trashCName")
    private String trashCName;

    @DatabaseField(columnName = "trashCNum")
    private String trashCNum;

    @DatabaseField(columnName = "whichVault")
    private String whichVault;

    public String getTrashCName() {
        return this.trashCName;
    }

    public String getTrashCNum() {
        return this.trashCNum;
    }

    public void setTrashCName(String trashCName) {
        this.trashCName = trashCName;
    }

    public void setTrashCNum(String trashCNum) {
        this.trashCNum = trashCNum;
    }

    public void setTrashId(int trashId) {
        this.trashId = trashId;
    }

    public void setWhichVault(String whichVault) {
        this.whichVault = whichVault;
    }
}
