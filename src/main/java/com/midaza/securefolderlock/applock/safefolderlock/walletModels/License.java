/*
 * Maps one licence record to the ORMLite table tblLicense. Every public String field is a text
 * column written directly by callers, and dateIssued and expirationDate are plain text.
 * Serializable lets a record travel whole.
 */
package com.midaza.securefolderlock.applock.safefolderlock.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblLicense")
public class License implements Serializable {
    /**
     * generatedId makes ORMLite fill this on insert; it is 0 before.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String licenseName;
    @DatabaseField
    public String licenseHolder;
    @DatabaseField
    public String licenseClass;
    @DatabaseField
    public String idNumber;
    @DatabaseField
    public String nic;
    @DatabaseField
    public String address;
    @DatabaseField
    public String cityLocation;
    @DatabaseField
    public String stateProvince;
    @DatabaseField
    public String phoneNumber;
    @DatabaseField
    public String url;
    /**
     * A string, so expiry logic cannot compare dates without parsing first.
     */
    @DatabaseField
    public String dateIssued;
    @DatabaseField
    public String expirationDate;
    @DatabaseField
    public String custom1;
    @DatabaseField
    public String custom2;
    @DatabaseField
    public String custom3;
    @DatabaseField
    public String custom4;
    @DatabaseField
    public String custom5;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
