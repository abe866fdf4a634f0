/*
 * Gson type token for ArrayList<Theme>; subclassing TypeToken keeps the generic type so that JSON
 * arrays parse into Theme objects.
 */
package app.lock.listeners;

import com.google.gson.reflect.TypeToken;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.ChangeThemeActivity;
import com.midaza.securefolderlock.applock.safefolderlock.model.Theme;

import java.util.ArrayList;

public class ThemeListTokenA extends TypeToken<ArrayList<Theme>> {
    public ThemeListTokenA(ChangeThemeActivity activity) {
    }
}
