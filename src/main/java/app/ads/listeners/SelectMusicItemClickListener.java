/*
 * Row click handler for SelectMusicActivity.SongAdapter that toggles a HideMusic item's selected
 * flag and redraws the check icon in that row's view holder.
 */
package app.ads.listeners;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMusic;
import com.midaza.securefolderlock.applock.safefolderlock.music.SelectMusicActivity;

public class SelectMusicItemClickListener implements View.OnClickListener {
    public final HideMusic music;
    public final SelectMusicActivity.SongAdapter.SongViewHolder viewHolder;
    public final SelectMusicActivity.SongAdapter adapter;

    public SelectMusicItemClickListener(SelectMusicActivity.SongAdapter adapter, HideMusic music, SelectMusicActivity.SongAdapter.SongViewHolder viewHolder) {
        this.adapter = adapter;
        this.music = music;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // The flag is stored on the HideMusic object itself; the icon below is chosen from its new
        // value, so one tap selects and the next deselects.
        music.setSelected(!music.isSelected());
        if (music.isSelected()) {
            // Drawables are resolved through the adapter's recyclerView resources.
            viewHolder.checkView.setImageDrawable(adapter.recyclerView.getResources().getDrawable(R.drawable.ic_selected));
        } else {
            // Deselected rows get the transparent drawable from the image picker library's
            // resources.
            viewHolder.checkView.setImageDrawable(adapter.recyclerView.getResources().getDrawable(net.yazeed44.imagepicker.library.R.drawable.transparent));
        }
    }
}
