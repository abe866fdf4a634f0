/*
 * Maps one bank account record to the ORMLite table tblBankAccount. Each public String field is a
 * text column, and the codes and numbers such as sortCode or abaRoutingNumber are kept as plain
 * strings with no format checks. Records are Serializable so they can be passed whole.
 */
package com.midaza.securefolderlock.applock.safefolderlock.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblBankAccount")
public class BankAccount implements Serializable {
    /**
     * ORMLite assigns id on insert; a new object keeps 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String bankName;
    @DatabaseField
    public String accountNumber;
    @DatabaseField
    public String accountHolder;
    @DatabaseField
    public String accountType;
    @DatabaseField
    public String pin;
    @DatabaseField
    public String email;
    @DatabaseField
    public String motherName;
    @DatabaseField
    public String surname;
    @DatabaseField
    public String sortCode;
    @DatabaseField
    public String swiftCode;
    @DatabaseField
    public String abaRoutingNumber;
    @DatabaseField
    public String pin2;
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
     * Setting id points later updates or deletes by id at another row.
     */
    public void setId(int id) {
        this.id = id;
    }
}
