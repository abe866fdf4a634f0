/*
 * Callback pair that HomeKeyWatcher's receiver calls: one method for the home key and one for the
 * recent-apps key.
 */
package app.ads.dialogs;

public interface HomeKeyListener {

    public void onHomePressed();
    public void onRecentAppsPressed();

}
