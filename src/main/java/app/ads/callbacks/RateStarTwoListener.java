/*
 * Binds star 2: a tap fills stars one and two, empties the other three and shows "Disliked it".
 */
package app.ads.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

/** Star 2 of MainActivity's rate-us dialog. */
public class RateStarTwoListener extends StarRatingListener {
    public RateStarTwoListener(MainActivity activity, TextView text, ImageView one, ImageView two, ImageView three, ImageView four, ImageView five) {
        super(2, text, one, two, three, four, five);
    }
}
