/*
 * Maps one passport record to the ORMLite table tblPassport. Each public String field becomes a
 * text column, and dates are kept as typed text. Serializable lets a whole record be passed
 * between components.
 */
package com.midaza.securefolderlock.applock.safefolderlock.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblPassport")
public class Passport implements Serializable {
    /**
     * ORMLite fills this from the generated key on insert; new objects hold 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String type;
    @DatabaseField
    public String passportNumber;
    @DatabaseField
    public String passportCardNumber;
    @DatabaseField
    public String surname;
    @DatabaseField
    public String givenName;
    @DatabaseField
    public String gender;
    @DatabaseField
    public String dateOfBirth;
    @DatabaseField
    public String placeOfBirth;
    @DatabaseField
    public String dateOfIssue;
    @DatabaseField
    public String dateOfExpiry;
    @DatabaseField
    public String authority;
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
     * The id picks which row an ORMLite update or delete by id affects.
     */
    public void setId(int id) {
        this.id = id;
    }
}
