/*
 * Handles the confirm click for deleting an email account. It closes the activity's alertDialog
 * and shows progress. It then copies the form into emailAccount and deletes that entity through
 * emailAccountDao. On success it returns RESULT_OK with action_delete_email_account set to true
 * and finishes the activity.
 */
package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditEmailAccountDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class EmailAccountDeleteListener implements View.OnClickListener {
    public final AddEditEmailAccountDetailActivity activity;

    public EmailAccountDeleteListener(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        App.showProgress(activity);

        // Fields are copied into emailAccount first, so the entity passed to delete matches what
        // the form shows.
        activity.fillAccountFromFields();
        try {
            // A SQLException is printed and the screen stays open without
            // reporting action_delete_email_account.
            activity.emailAccountDao.delete(activity.emailAccount);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }

        // Progress is dismissed on both the failure path and this success path before leaving the
        // method.
        App.dismissProgress();

        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_email_account", true);
        // The true boolean extra lets the result be told apart as a deletion.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
