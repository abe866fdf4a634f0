/*
 * Orders HideMusic items alphabetically by title, ignoring letter case.
 */
package app.ads.listeners;

import com.midaza.securefolderlock.applock.safefolderlock.model.HideMusic;
import com.midaza.securefolderlock.applock.safefolderlock.music.SelectMusicActivity;

import java.util.Comparator;

public class HideMusicTitleComparator implements Comparator<HideMusic> {
    public HideMusicTitleComparator(SelectMusicActivity activity) {
    }

    @Override
    public int compare(HideMusic hideMusic, HideMusic t1) {
        // Case is ignored, so "abc" and "ABC" compare as 0; a null title on either side is not
        // handled.
        return hideMusic.getTitle().compareToIgnoreCase(t1.getTitle());
    }
}
