/*
 * Binds star 4: a tap fills stars one to four, empties the fifth and shows "Liked it".
 */
package app.ads.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

/** Star 4 of MainActivity's rate-us dialog. */
public class RateStarFourListener extends StarRatingListener {
    public RateStarFourListener(MainActivity activity, TextView text, ImageView one, ImageView two, ImageView three, ImageView four, ImageView five) {
        super(4, text, one, two, three, four, five);
    }
}
