/*
 * Carries the email, replacement email, package name, password and password type for a request as
 * plain Serializable fields with snake_case names and no database mapping; only getters, setters
 * and toString act on them.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

import app.util.AdUtils;

import java.io.Serializable;

public class Request implements Serializable {
    private String email;

    private String new_email;
    private String package_name;
    private String password;
    private String password_type;

    public String getEmail() {
        return this.email;
    }

    public String getNew_email() {
        return this.new_email;
    }

    public String getPackage_name() {
        return this.package_name;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPassword_type() {
        return this.password_type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNew_email(String new_email) {
        this.new_email = new_email;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_type(String password_type) {
        this.password_type = password_type;
    }

    /**
     * Builds its text through AdUtils helpers, and the literal labels fix the printed order as
     * email, password, new_email, password_type, package_name, which differs from the declaration
     * order, with each value in single quotes and the whole closed by a brace.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = AdUtils.startBuilder("Request{email='");
        AdUtils.appendField(stringBuilder, this.email, '\'', ", password='");
        AdUtils.appendField(stringBuilder, this.password, '\'', ", new_email='");
        AdUtils.appendField(stringBuilder, this.new_email, '\'', ", password_type='");
        AdUtils.appendField(stringBuilder, this.password_type, '\'', ", package_name='");
        return AdUtils.finishField(stringBuilder, this.package_name, '\'', '}');
    }
}
