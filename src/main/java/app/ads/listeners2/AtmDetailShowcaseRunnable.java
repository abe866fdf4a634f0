package app.ads.listeners2;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditAtmDetailsActivity;

/**
 * findViewById returns null until the content view holding R.id.done is set, so run this only
 * after setContentView.
 */
public class AtmDetailShowcaseRunnable implements Runnable {
    private final AddEditAtmDetailsActivity activity;
    private final int position;

    /**
     * position is passed to builder.b exactly as given; nothing here checks its range.
     */
    public AtmDetailShowcaseRunnable(AddEditAtmDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        View target = activity.findViewById(R.id.done);
        q.a.a.a.i_2.b builder = new q.a.a.a.i_2.b(activity);
        builder.d(target);
        q.a.a.a.i_2.d(builder.c, "Click \"Save\" icon to save your ATM card detail.");
        builder.b(this.position);
        builder.c();
        int color = d.i.c.b.h_2.a(activity.getResources(), R.color.showcase_color, null);
        q.a.a.a.i_2.e(builder.c, color);
        builder.f("sequence_11");
        builder.e();
    }
}
