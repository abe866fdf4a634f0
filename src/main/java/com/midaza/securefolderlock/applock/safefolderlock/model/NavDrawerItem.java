package com.midaza.securefolderlock.applock.safefolderlock.model;

/**
 * One navigation drawer row: its title and icon resource.
 */
public class NavDrawerItem {
    private String title;
    private int img;

    public NavDrawerItem(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public int getImg() {
        return this.img;
    }

    public String getTitle() {
        return this.title;
    }
}
