/*
 * Maps one identity card record to the ORMLite table tblIdCard. Each public String field is a text
 * column; physical details such as height and weight are free text, not numbers. Serializable lets
 * the whole record move at once.
 */
package com.midaza.securefolderlock.applock.safefolderlock.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblIdCard")
public class IdCard implements Serializable {
    /**
     * ORMLite sets this on insert from the generated key; until then it stays 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String cardName;
    @DatabaseField
    public String firstName;
    @DatabaseField
    public String lastName;
    @DatabaseField
    public String idNumber;
    @DatabaseField
    public String dateOfBirth;
    @DatabaseField
    public String dateOfIssue;
    @DatabaseField
    public String expiryDate;
    @DatabaseField
    public String countryOrg;
    @DatabaseField
    public String address;
    @DatabaseField
    public String email;
    @DatabaseField
    public String sex;
    /**
     * Text rather than a number, so any unit the user types is kept as written.
     */
    @DatabaseField
    public String height;
    @DatabaseField
    public String weight;
    @DatabaseField
    public String eyesColor;
    @DatabaseField
    public String hairColor;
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
