/*
 * Maps one contact in a vault to a row of tblContacts; name and number are reachable both as
 * public fields and through accessors, while the vault tag can only be written.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tblContacts")
public class Contacts {
    /**
     * Generated on insert; ORMLite's update or delete of an object matches the row on this id, so
     * setContactId must carry the stored row's id for them to find it.
     */
    @DatabaseField(columnName = "contactId", generatedId = true)
    private int contactId;

    @DatabaseField(columnName = "contactName")
    public String contactName;

    @DatabaseField(columnName = "contactNumber")
    public String contactNumber;

    @DatabaseField(columnName = "whichVault")
    private String whichVault;

    public int getContactId() {
        return this.contactId;
    }

    public String getContactName() {
        return this.contactName;
    }

    public String getContactNumber() {
        return this.contactNumber;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setWhichVault(String whichVault) {
        this.whichVault = whichVault;
    }
}
