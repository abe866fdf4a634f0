/*
 * Shows a one-time showcase pointing at the R.id.done view of the ATM detail screen, with a hint
 * to tap Save. It waits for the delay given to the constructor. A touch anywhere dismisses it, and
 * it uses the showcase_color mask.
 */
package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditAtmDetailsActivity;
import androidx.core.content.res.ResourcesCompat;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class AtmDetailShowcaseRunnable implements Runnable {
    private final AddEditAtmDetailsActivity activity;
    private final int position;

    /**
     * position is passed to builder.setDelay exactly as given; nothing here checks its range.
     */
    public AtmDetailShowcaseRunnable(AddEditAtmDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The view is looked up only when run executes, so the done icon must already be in the
        // layout by then; otherwise findViewById returns null.
        View target = activity.findViewById(R.id.done);
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(activity);
        builder.setTarget(target);
        builder.setContentText("Click \"Save\" icon to save your ATM card detail.");
        builder.setDelay(this.position);
        builder.setDismissOnTouch(true);
        int color = ResourcesCompat.getColor(activity.getResources(), R.color.showcase_color, null);
        builder.setMaskColour(color);
        // With singleUse, the library records this showcase as shown under "sequence_11" and skips
        // it on later runs with that key.
        builder.singleUse("sequence_11");
        builder.show();
    }
}
