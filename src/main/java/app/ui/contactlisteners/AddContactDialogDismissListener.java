/*
 * Dismisses the given dialog whenever the view it is attached to is clicked; the activity passed
 * to the constructor is not kept.
 */
package app.ui.contactlisteners;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.contact.AddEditContactDetailsActivity;

public class AddContactDialogDismissListener implements View.OnClickListener {
  private final Dialog dialog;

  public AddContactDialogDismissListener(AddEditContactDetailsActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
