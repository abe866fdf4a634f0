/*
 * Maps one website login record to the ORMLite table tblWebAccount. Each public String field is a
 * text column set directly by callers. Serializable lets a record travel whole.
 */
package com.midaza.securefolderlock.applock.safefolderlock.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblWebAccount")
public class WebAccount implements Serializable {
    /**
     * generatedId means ORMLite assigns this on insert.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String websiteName;
    @DatabaseField
    public String username;
    @DatabaseField
    public String password;
    @DatabaseField
    public String note;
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
