/*
 * Maps one insurance card record to the ORMLite table tblInsurance. Each public String field is a
 * text column, dates included, so nothing checks or orders them. Serializable lets records be
 * passed whole.
 */
package com.midaza.securefolderlock.applock.safefolderlock.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblInsurance")
public class Insurance implements Serializable {
    /**
     * ORMLite assigns this key on insert; before that it is 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String cardName;
    @DatabaseField
    public String companyName;
    @DatabaseField
    public String memberName;
    @DatabaseField
    public String memberNumber;
    @DatabaseField
    public String coverageType;
    @DatabaseField
    public String gender;
    @DatabaseField
    public String address;
    @DatabaseField
    public String dateOfIssue;
    @DatabaseField
    public String dateOfExpiry;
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

    /**
     * Changing id retargets ORMLite updates or deletes by id.
     */
    public void setId(int id) {
        this.id = id;
    }
}
