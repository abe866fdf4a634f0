/*
 * Carries two app-wide flags, for the welcome screen and the exit popup, as raw Strings with a
 * getter and a setter each.
 */
package com.midaza.securefolderlock.applock.safefolderlock.ads;

public class AppData {
    public String is_show_welcome;
    public String is_show_exit_popup;

    /**
     * Returns the raw text, not a boolean, so callers do the comparison themselves.
     */
    public String isIs_show_welcome() {
        return is_show_welcome;
    }

    public void setIs_show_welcome(String is_show_welcome) {
        this.is_show_welcome = is_show_welcome;
    }

    public String isIs_show_exit_popup() {
        return is_show_exit_popup;
    }

    public void setIs_show_exit_popup(String is_show_exit_popup) {
        this.is_show_exit_popup = is_show_exit_popup;
    }
}
