/*
 * Closes a dialog on a tap: the constructor keeps only the dialog, and each click on the attached
 * view dismisses it.
 */
package app.ui.contactlisteners;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.contact.AddEditContactDetailsActivity;

public class AddContactDialogCloseListener implements View.OnClickListener {
  private final Dialog dialog;

  public AddContactDialogCloseListener(AddEditContactDetailsActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
