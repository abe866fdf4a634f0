/*
 * Binds star 3: a tap fills stars one to three, empties four and five and shows "It's OK".
 */
package app.ads.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

/** Star 3 of MainActivity's rate-us dialog. */
public class RateStarThreeListener extends StarRatingListener {
    public RateStarThreeListener(MainActivity activity, TextView text, ImageView one, ImageView two, ImageView three, ImageView four, ImageView five) {
        super(3, text, one, two, three, four, five);
    }
}
