/*
 * Binds star 5: a tap fills all five stars and sets the text to MESSAGES[4], "Loved it!".
 */
package app.ads.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

/** Star 5 of MainActivity's rate-us dialog. */
public class RateStarFiveListener extends StarRatingListener {
    public RateStarFiveListener(MainActivity activity, TextView text, ImageView one, ImageView two, ImageView three, ImageView four, ImageView five) {
        super(5, text, one, two, three, four, five);
    }
}
