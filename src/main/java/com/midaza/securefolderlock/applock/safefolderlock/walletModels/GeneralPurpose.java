/*
 * Maps a free-form record with a title and custom1 to custom7 to the ORMLite table
 * tblGeneralPurpose. Every field is a text column, and the class is Serializable.
 */
package com.midaza.securefolderlock.applock.safefolderlock.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblGeneralPurpose")
public class GeneralPurpose implements Serializable {
    /**
     * ORMLite assigns the key on insert; before that it is 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String title;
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
    @DatabaseField
    public String custom6;
    @DatabaseField
    public String custom7;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
