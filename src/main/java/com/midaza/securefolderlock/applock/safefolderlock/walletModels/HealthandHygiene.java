/*
 * Maps one health card record to the ORMLite table tblHealthandHygiene. Every public String field
 * is a text column that callers read and write directly, with no checks on numbers or codes.
 * Serializable lets the record travel whole.
 */
package com.midaza.securefolderlock.applock.safefolderlock.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblHealthandHygiene")
public class HealthandHygiene implements Serializable {
    /**
     * generatedId has ORMLite fill this on insert; new objects hold 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String cardTitle;
    @DatabaseField
    public String bloodGroup;
    @DatabaseField
    public String idNumber;
    @DatabaseField
    public String healthNumber;
    @DatabaseField
    public String emergencyNumber;
    @DatabaseField
    public String infectionAllergy;
    @DatabaseField
    public String plan;
    @DatabaseField
    public String telephone;
    @DatabaseField
    public String username;
    @DatabaseField
    public String password;
    @DatabaseField
    public String url;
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
     * The id chooses which row ORMLite updates or deletes by id.
     */
    public void setId(int id) {
        this.id = id;
    }
}
