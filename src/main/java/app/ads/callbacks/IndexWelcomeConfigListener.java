package app.ads.callbacks;

import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.IndexActivity;
import com.midaza.securefolderlock.applock.safefolderlock.ads.AppData;

import java.util.Iterator;

/**
 * Parses each entry that a() yields as AppData and copies its welcome flag into consentFlag.
 */
public class IndexWelcomeConfigListener implements e.j.f.p.n_2 {
    public final IndexActivity activity;

    public IndexWelcomeConfigListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(e.j.f.p.b dataSnapshot) {
        if (!dataSnapshot.a_4.a.isEmpty()) {
            for (Iterator<e.j.f.p.b> it = dataSnapshot.a().iterator(); it.hasNext(); ) {
                e.j.f.p.b notification = it.next();
                try {
                    AppData appData = e.j.f.p.r.x0.l.a.b(notification.a_4.a.getValue(), AppData.class);
                    Log.println(7, "App.this", "" + appData.toString());
                    // If there are several entries, the last one that parses decides consentFlag.
                    activity.consentFlag = appData.isIs_show_welcome();
                } catch (Exception e) {
                    // An entry that fails to parse is logged, and the loop moves on.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Errors are ignored, so consentFlag keeps its previous value.
     */
    @Override
    public void a(e.j.f.p.c_2 databaseError) {
    }
}
