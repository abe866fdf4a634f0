package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditInsuranceDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * This confirm-delete handler removes the item, then finishes with RESULT_OK and the
 * "action_delete_insurance" extra.
 */
public class InsuranceDeleteListener implements View.OnClickListener {

    public final AddEditInsuranceDetailActivity activity;

    public InsuranceDeleteListener(AddEditInsuranceDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        App.showProgress(activity);
        activity.copyFieldsToInsurance();
        try {
            // A SQLException is only printed. Progress is then hidden, and no delete result
            // is returned.
            activity.insuranceDao.delete(activity.insurance);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }
        App.dismissProgress();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_delete_insurance", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }

}
