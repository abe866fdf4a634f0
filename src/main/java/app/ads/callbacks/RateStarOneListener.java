/*
 * Binds star 1: a tap fills only the first star, empties the rest and shows "Hated it".
 */
package app.ads.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

/** Star 1 of MainActivity's rate-us dialog. */
public class RateStarOneListener extends StarRatingListener {
    public RateStarOneListener(MainActivity activity, TextView text, ImageView one, ImageView two, ImageView three, ImageView four, ImageView five) {
        super(1, text, one, two, three, four, five);
    }
}
