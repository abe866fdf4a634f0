package app.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.Theme;

/**
 * Makes the tapped theme the app-lock theme: stores it in pref_theme and moves the selection
 * marker to its row.
 */
public class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final Theme theme;
    public final int position;

    public ThemeClickListener(ThemeAdapter adapter, Theme theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (Theme t : adapter.themes) t.setSelected(t == theme);
        adapter.currentTheme = theme;
        adapter.prefs.putValue(R.string.pref_theme, new Gson().toJson(theme));
        adapter.prefs.saveChanges();
        adapter.notifyDataSetChanged();
    }
}
