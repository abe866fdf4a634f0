package app.ads.listeners2;

import android.graphics.Color;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditAtmDetailsActivity;

/**
 * Builds two entries, for R.id.edit and then R.id.delete, under the key "sequence_12", then calls
 * sequence.b().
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
        q.a.a.a.h_2 sequence = new q.a.a.a.h_2(activity, "sequence_12");
        // The callback ignores both of its arguments.
        sequence.f = new q.a.a.a.h_2.a() {
            @Override
            public void a(q.a.a.a.i_2 showcaseView, int index) {}
        };
        View editView = activity.findViewById(R.id.edit);
        AddEditAtmDetailsActivity editActivity = activity;
        q.a.a.a.i_2 editShowcase = new q.a.a.a.i_2(editActivity);
        q.a.a.a.i_2.c(editShowcase, new q.a.a.a.o.b(editView));
        q.a.a.a.i_2.d(editShowcase, "You can edit your details by tapping this icon.");
        q.a.a.a.i_2.e(editShowcase, d.i.c.b.h_2.a(activity.getResources(), R.color.showcase_color, null));
        editShowcase.s = true;
        // g is assigned only while still null, so an existing value is kept.
        if (editShowcase.g == null) {
            q.a.a.a.i_2.b(editShowcase, new q.a.a.a.n.a(editShowcase.f));
        }
        // Edit is added before delete. Swap these two blocks to reverse their order.
        sequence.b.add(editShowcase);
        View deleteView = activity.findViewById(R.id.delete);
        AddEditAtmDetailsActivity deleteActivity = activity;
        q.a.a.a.i_2 deleteShowcase = new q.a.a.a.i_2(deleteActivity);
        q.a.a.a.i_2.c(deleteShowcase, new q.a.a.a.o.b(deleteView));
        q.a.a.a.i_2.d(deleteShowcase, "You can permanently delete your detail by tapping this icon.");
        q.a.a.a.i_2.e(deleteShowcase, d.i.c.b.h_2.a(activity.getResources(), R.color.showcase_color, null));
        deleteShowcase.s = true;
        if (deleteShowcase.g == null) {
            q.a.a.a.i_2.b(deleteShowcase, new q.a.a.a.n.a(deleteShowcase.f));
        }
        sequence.b.add(deleteShowcase);
        sequence.b();
    }
}
