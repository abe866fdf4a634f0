/*
 * Click handler for the contact list screen that dismisses its dialog on each tap; only the dialog
 * reference is stored.
 */
package app.ui.contactlisteners;

import android.app.Dialog;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.contact.ContactListActivity;

public class ContactDialogDismissListener implements View.OnClickListener {
  private final Dialog dialog;

  public ContactDialogDismissListener(ContactListActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
