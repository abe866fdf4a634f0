/*
 * Confirms deletion of an ID card from its add/edit screen. It dismisses mAlertDialog2, shows
 * progress, calls fillCardFromInputs, and deletes activity.idCard through idCardDao. On success it
 * returns RESULT_OK carrying an "action_delete_id_card" extra before finishing the activity.
 */
package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditIdCardDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class IdCardDeleteClickListener implements View.OnClickListener {
    public final AddEditIdCardDetailActivity activity;

    public IdCardDeleteClickListener(AddEditIdCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The delete dialog closes first. App.dismissProgress still runs when the delete throws
        // SQLException, and the activity then stays open without setting a result.
        activity.mAlertDialog2.dismiss();
        App.showProgress(activity);
        // Runs before the delete, so any updates it makes to activity.idCard are in place when
        // idCardDao.delete receives it.
        activity.fillCardFromInputs();
        try {
            activity.idCardDao.delete(activity.idCard);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }
        App.dismissProgress();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_delete_id_card", true);
        // setResult comes before finish so the result is delivered to the caller.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
