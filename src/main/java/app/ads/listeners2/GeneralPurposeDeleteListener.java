package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditGeneralPurposeDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * Click listener for confirming deletion of a general purpose item.
 */
public class GeneralPurposeDeleteListener implements View.OnClickListener {
    public final AddEditGeneralPurposeDetailActivity activity;

    public GeneralPurposeDeleteListener(AddEditGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Order matters: the dialog closes, App.showProgress runs, the row is deleted, then
        // App.dismissProgress runs before the activity finishes.
        activity.dialog.dismiss();
        App.showProgress(activity);

        // A failed delete is printed and App.dismissProgress runs; the activity then stays open without
        // setting a result, so the caller receives the delete flag only after a successful delete.
        activity.fillGeneralPurposeFromInputs();
        try {
            activity.generalPurposeDao.delete(activity.generalPurpose);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }

        App.dismissProgress();

        Intent resultIntent = new Intent();
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        resultIntent.putExtra("action_delete_general_purpose", true);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
