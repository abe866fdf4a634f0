/*
 * Closes the dialog passed to its constructor whenever the clicked view fires.
 */
package e.k.a.a.a.intruderads;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderActivity;

public class DismissClickListener implements View.OnClickListener {public final Dialog dialog;public DismissClickListener(IntruderActivity activity, Dialog dialog) { this.dialog = dialog; }@Override public void onClick(View v) { dialog.dismiss(); } }
