package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditPassportDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * Delete Passport Button Click Listener
 */
public class PassportDeleteClickListener implements View.OnClickListener {
    public final AddEditPassportDetailActivity activity;

    public PassportDeleteClickListener(AddEditPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
        // App.showProgress and App.dismissProgress bracket the DAO call. If the delete throws,
        // the progress is dismissed and the activity stays open without a result.
        App.showProgress(activity);
        activity.fillPassport();
        try {
            activity.passportDao.delete(activity.passport);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }
        App.dismissProgress();
        // RESULT_OK and this extra are sent only after the delete succeeded.
        Intent data = new Intent();
        data.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        data.putExtra("action_delete_passport", true);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
