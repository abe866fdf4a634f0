/*
 * Orders HideMusic items by title, ignoring case, for SelectMusicActivity's song list.
 */
package app.ads.listeners;

import com.midaza.securefolderlock.applock.safefolderlock.model.HideMusic;
import com.midaza.securefolderlock.applock.safefolderlock.music.SelectMusicActivity;

import java.util.Comparator;

public class SelectMusicTitleComparator implements Comparator<HideMusic> {
    public SelectMusicTitleComparator(SelectMusicActivity.SongAdapter songAdapter, SelectMusicActivity activity) {
    }

    @Override
    public int compare(HideMusic hideMusic1, HideMusic hideMusic2) {
        // A null item on either side makes the pair compare as equal (0) instead of throwing;
        // non-null items must have non-null titles.
        return (hideMusic1 == null || hideMusic2 == null) ? 0 : hideMusic1.getTitle().compareToIgnoreCase(hideMusic2.getTitle());
    }
}
