/*
 * Subclass of Gson's TypeToken that captures ArrayList<Theme>, so fromJson can rebuild a list of
 * Theme objects instead of untyped maps.
 */
package app.lock.listeners;

import com.google.gson.reflect.TypeToken;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.ChangeThemeActivity;
import com.midaza.securefolderlock.applock.safefolderlock.model.Theme;

import java.util.ArrayList;

/**
 * Type token for the theme list of ChangeThemeActivity
 */

public class ThemeListTokenB extends TypeToken<ArrayList<Theme>> {
    public ThemeListTokenB(ChangeThemeActivity activity) {
    }
}
