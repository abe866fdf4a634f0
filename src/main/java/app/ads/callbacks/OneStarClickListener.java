/*
 * Binds star 1: a tap fills only the first star, empties the other four and shows MESSAGES[0],
 * "Hated it".
 */
package app.ads.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;

/** Star 1 of IndexActivity3's rate-us dialog. */
public class OneStarClickListener extends StarRatingListener {
    public OneStarClickListener(IndexActivity3 activity, TextView text, ImageView one, ImageView two, ImageView three, ImageView four, ImageView five) {
        super(1, text, one, two, three, four, five);
    }
}
