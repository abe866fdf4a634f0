package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditHealthAndHygieneDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * Deletes the entry and finishes with a result that reports the deletion.
 */
public class HealthHygieneDeleteClickListener implements View.OnClickListener {
    public final AddEditHealthAndHygieneDetailActivity activity;

    public HealthHygieneDeleteClickListener(AddEditHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
        // App.showProgress and App.dismissProgress bracket the DAO call. If the delete throws,
        // App.dismissProgress runs in the catch block before returning.
        App.showProgress(activity);
        activity.readFieldsIntoModel();
        try {
            activity.healthAndHygieneDao.delete(activity.healthAndHygiene);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }
        App.dismissProgress();
        // RESULT_OK and the "action_delete_health_hygiene" extra are sent only when the
        // delete succeeded.
        Intent data = new Intent();
        data.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        data.putExtra("action_delete_health_hygiene", true);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
