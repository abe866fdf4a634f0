/*
 * Maps one business information record to the ORMLite table tblBusinessInfo. Each public String
 * field becomes a text column, and callers fill them directly. Serializable lets the record move
 * through Java serialization.
 */
package com.midaza.securefolderlock.applock.safefolderlock.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblBusinessInfo")
public class BusinessInfo implements Serializable {
    /**
     * generatedId makes ORMLite assign this on insert; it is 0 before.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String companyName;
    @DatabaseField
    public String businessStatus;
    /**
     * Kept as text, so no date parsing or ordering happens at this level.
     */
    @DatabaseField
    public String establishedDate;
    @DatabaseField
    public String mediaResponse;
    @DatabaseField
    public String productRating;
    @DatabaseField
    public String rating;
    @DatabaseField
    public String rewards;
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
