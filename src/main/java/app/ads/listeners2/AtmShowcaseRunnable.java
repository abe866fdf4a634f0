/*
 * Walks the user through the edit and delete icons of the ATM detail screen as a showcase
 * sequence. Each step is built the same way: the target view is found in the activity, then given
 * a hint text, the showcase_color mask and dismiss-on-touch. A touch therefore closes one step and
 * lets the sequence move on to the next. The sequence is shown once per its key, because the
 * library stores its progress under that key.
 */
package app.ads.listeners2;

import android.graphics.Color;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditAtmDetailsActivity;
import androidx.core.content.res.ResourcesCompat;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;

/**
 * Builds two entries, for R.id.edit and then R.id.delete, under the key "sequence_12", then calls
 * sequence.start().
 */
public class AtmShowcaseRunnable implements Runnable {
    private final AddEditAtmDetailsActivity activity;

    public AtmShowcaseRunnable(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Color.parseColor("#dd335075");
        Color.parseColor("#ffffff");
        Color.parseColor("#ffffff");
        // The library stores this sequence's state under the given key, so a finished sequence is
        // not replayed; a new key would make it show again.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(activity, "sequence_12");
        // The item-shown listener has an empty body, so nothing runs as each step appears.
        sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            @Override
            public void onShow(MaterialShowcaseView showcaseView, int index) {}
        });
        // Both target views are read when run executes, so the edit and delete icons must be
        // present in the layout by then or findViewById yields null.
        View editView = activity.findViewById(R.id.edit);
        AddEditAtmDetailsActivity editActivity = activity;
        MaterialShowcaseView editShowcase = new MaterialShowcaseView.Builder(editActivity)
                .setTarget(editView)
                .setContentText("You can edit your details by tapping this icon.")
                .setMaskColour(ResourcesCompat.getColor(activity.getResources(), R.color.showcase_color, null))
                .setDismissOnTouch(true)
                .build();
        sequence.addSequenceItem(editShowcase);
        View deleteView = activity.findViewById(R.id.delete);
        AddEditAtmDetailsActivity deleteActivity = activity;
        MaterialShowcaseView deleteShowcase = new MaterialShowcaseView.Builder(deleteActivity)
                .setTarget(deleteView)
                .setContentText("You can permanently delete your detail by tapping this icon.")
                .setMaskColour(ResourcesCompat.getColor(activity.getResources(), R.color.showcase_color, null))
                .setDismissOnTouch(true)
                .build();
        sequence.addSequenceItem(deleteShowcase);
        // start runs after both addSequenceItem calls, so the sequence begins with both steps in
        // place.
        sequence.start();
    }
}
