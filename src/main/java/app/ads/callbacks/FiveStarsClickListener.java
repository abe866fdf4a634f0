/*
 * Binds star 5: a tap fills all five stars and sets the text to MESSAGES[4], "Loved it!", through
 * StarRatingListener.
 */
package app.ads.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity3;

/** Star 5 of IndexActivity3's rate-us dialog. */
public class FiveStarsClickListener extends StarRatingListener {
    public FiveStarsClickListener(IndexActivity3 activity, TextView text, ImageView one, ImageView two, ImageView three, ImageView four, ImageView five) {
        super(5, text, one, two, three, four, five);
    }
}
