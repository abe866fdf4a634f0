package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditEcommerceDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class EcommerceDeleteClickListener implements View.OnClickListener {
    public final AddEditEcommerceDetailActivity activity;

    public EcommerceDeleteClickListener(AddEditEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The delete dialog closes first. App.dismissProgress still runs when the delete throws
        // SQLException, and the activity then stays open without setting a result.
        activity.alertDialog.dismiss();
        App.showProgress(activity);
        activity.readFieldsIntoEcommerce();
        try {
            activity.ecommerceDao.delete(activity.ecommerce);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }
        App.dismissProgress();
        Intent intent = new Intent();
        // The result carries the "action_delete_credit_card" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_delete_credit_card", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
