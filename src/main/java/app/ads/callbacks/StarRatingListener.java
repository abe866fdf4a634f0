package app.ads.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A star of the rate-us dialog: tapping star N fills stars 1..N, empties the rest and shows the
 * matching message.
 */
public class StarRatingListener implements View.OnClickListener {
    public static final String[] MESSAGES = {"Hated it", "Disliked it", "It's OK", "Liked it", "Loved it!"};
    public final int rating;
    public final TextView text;
    public final ImageView[] stars;

    public StarRatingListener(int rating, TextView text, ImageView... stars) {
        this.rating = rating;
        this.text = text;
        this.stars = stars;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < rating ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
        text.setText(MESSAGES[rating - 1]);
    }
}
