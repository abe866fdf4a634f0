/*
 * Handles the confirm click of a delete dialog. It closes the dialog, shows progress, copies the
 * activity's form into businessInfo, and deletes that record through businessInfoDao. On success
 * it returns RESULT_OK with an "action_delete_business_info" extra and finishes the activity.
 */
package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessInfoDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class AddEditBusinessInfoDeleteListener implements View.OnClickListener {

    private final AddEditBusinessInfoDetailActivity activity;

    public AddEditBusinessInfoDeleteListener(AddEditBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        App.showProgress(activity);
        // An SQLException is printed and App.dismissProgress runs; the activity then stays open without
        // the OK result.
        activity.fillBusinessInfo();
        try {
            activity.businessInfoDao.delete(activity.businessInfo);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }
        // Progress is dismissed on both the failure path and the success path before the method
        // leaves.
        App.dismissProgress();
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        i.putExtra("action_delete_business_info", true);
        // setResult comes before finish so the result is delivered as the activity finishes.
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
