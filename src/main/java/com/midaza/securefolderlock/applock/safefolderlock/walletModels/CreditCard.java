/*
 * Maps one credit card record to the ORMLite table tblCreditCard. Each public String field is a
 * text column, including card numbers and dates. Nothing here checks formats or lengths.
 * Serializable lets a whole record be passed between components.
 */
package com.midaza.securefolderlock.applock.safefolderlock.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblCreditCard")
public class CreditCard implements Serializable {
    /**
     * ORMLite writes the generated key here after insert; until then it is 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String cardName;
    @DatabaseField
    public String cardNumber;
    /**
     * Dates are plain strings, so comparing two of them compares text, not time.
     */
    @DatabaseField
    public String expirationDate;
    @DatabaseField
    public String cvc;
    @DatabaseField
    public String issuingDate;
    @DatabaseField
    public String pin;
    @DatabaseField
    public String startDate;
    @DatabaseField
    public String phoneNumber;
    @DatabaseField
    public String url;
    @DatabaseField
    public String username;
    @DatabaseField
    public String password;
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
