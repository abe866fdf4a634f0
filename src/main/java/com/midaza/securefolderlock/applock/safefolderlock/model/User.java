/*
 * Wraps a single ForcedupdateRequestF under the name user; toString prints it inside a "ClassPojo
 * [user = ...]" frame, showing null when unset.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

import app.util.AdUtils;

public class User {
    private ForcedupdateRequestF user;

    public ForcedupdateRequestF getUser() {
        return this.user;
    }

    public void setUser(ForcedupdateRequestF user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return AdUtils.startBuilder("ClassPojo [user = ").append(this.user).append("]").toString();
    }
}
