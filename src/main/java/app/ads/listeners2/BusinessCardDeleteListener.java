package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditBusinessCardDetailsActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

/**
 * Confirm handler for dialog. It deletes the card, then returns a result flagged
 * "action_delete_business_card" and finishes.
 */
public class BusinessCardDeleteListener implements View.OnClickListener {

    private final AddEditBusinessCardDetailsActivity activity;

    public BusinessCardDeleteListener(AddEditBusinessCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddEditBusinessCardDetailsActivity activity = this.activity;
        activity.dialog.dismiss();
        App.showProgress(activity);
        activity.collectCardFields();
        try {
            // A SQLException is printed and progress hidden; no delete result is
            // returned in that case.
            activity.businessCardDao.delete(activity.businessCard);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }
        App.dismissProgress();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_delete_business_card", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
