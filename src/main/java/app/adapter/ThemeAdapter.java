/*
 * Shows theme thumbnails in a RecyclerView, drawing local themes from mipmap resources looked up
 * by name and remote ones through Glide from the theme's picture URL. Each bound item shows a
 * selection mark only when its Theme reports itself selected. Clicks go to a ThemeClickListener
 * built with the adapter, the theme and its position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.dialogs.AppPrefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.Theme;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public ArrayList<Theme> themes;
    public Theme currentTheme;
    public AppPrefs prefs;

    public ThemeAdapter(Context context, ArrayList<Theme> themes) {
        this.context = context;
        prefs = new AppPrefs(context);
        // The saved theme is stored as JSON under pref_theme and is parsed once, when the adapter
        // is built.
        currentTheme = new Gson().fromJson(prefs.getStringPref(R.string.pref_theme), Theme.class);
        this.themes = themes;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ThemeViewHolder instances.
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        Theme theme = themes.get(position);
        if (theme.isLocal()) {
            String pic = theme.getPic();
            // getIdentifier turns the picture name into a mipmap resource id in this package,
            // returning 0 when no such resource exists.
            int res = context.getResources().getIdentifier(pic, "mipmap", context.getPackageName());
            viewHolder.themeImage.setImageResource(res);
        } else {
            // Remote themes are loaded from their URL with a 300 ms cross-fade
            Glide.with(context).load(theme.getPic()).transition(DrawableTransitionOptions.withCrossFade(300)).apply(new RequestOptions().placeholder(R.mipmap.t1_thumb).centerCrop()).into(viewHolder.themeImage);
        }
        // Both branches set visibility because holders are recycled and would otherwise keep the
        // mark from a previous theme.
        if (theme.isSelected()) {
            viewHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedImage.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so that a recycled holder reports its current theme
        // and position.
        viewHolder.themeImage.setOnClickListener(new ThemeClickListener(this, theme, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the item the parent's layout params
        // while leaving RecyclerView to add the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.theme_item, parent, false);
        return new ThemeViewHolder(itemView);
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView themeImage;
        public final ImageView selectedImage;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            themeImage = itemView.findViewById(R.id.image_theme);
            selectedImage = itemView.findViewById(R.id.image_selected);
        }
    }
}
