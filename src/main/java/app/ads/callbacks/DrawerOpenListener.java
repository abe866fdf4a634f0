/*
 * Opens MainActivity's navigation drawer from its start edge on each click, through the static
 * drawerLayout; the constructor keeps no reference to the activity it receives.
 */
package app.ads.callbacks;

import android.view.Gravity;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;

public class DrawerOpenListener implements View.OnClickListener {
    public DrawerOpenListener(MainActivity activity) {
    }

    @Override
    public void onClick(View v) {
        MainActivity.drawerLayout.openDrawer(Gravity.START);
    }
}
