/*
 * Click handler that dismisses the dialog given to its constructor; the Activity argument is
 * accepted but never stored or used.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
