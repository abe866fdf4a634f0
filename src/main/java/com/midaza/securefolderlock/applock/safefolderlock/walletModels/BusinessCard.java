/*
 * Maps one business card record to the ORMLite table tblBusinessCard. Every contact detail, from
 * telephone to url, is a free text column, and custom1 to custom5 are extra text slots. Records
 * are Serializable so they can be handed around whole.
 */
package com.midaza.securefolderlock.applock.safefolderlock.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblBusinessCard")
public class BusinessCard implements Serializable {
    /**
     * Filled by ORMLite on insert because generatedId is true.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String name;
    @DatabaseField
    public String company;
    @DatabaseField
    public String address;
    @DatabaseField
    public String telephone;
    @DatabaseField
    public String cell;
    @DatabaseField
    public String fax;
    @DatabaseField
    public String email;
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
     * Used by ORMLite to pick the row for update or delete.
     */
    public void setId(int id) {
        this.id = id;
    }
}
