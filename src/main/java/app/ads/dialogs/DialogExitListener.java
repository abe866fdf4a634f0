/*
 * Closes the host screen from a dialog button: it dismisses the dialog, then reports RESULT_OK and
 * finishes the activity.
 */
package app.ads.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogExitListener implements DialogInterface.OnClickListener {

    public final Context context;

    public DialogExitListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // context must be an Activity, or the casts below throw ClassCastException.
        dialog.dismiss();
        ((Activity) context).setResult(Activity.RESULT_OK);
        ((Activity) context).finish();
    }
}
