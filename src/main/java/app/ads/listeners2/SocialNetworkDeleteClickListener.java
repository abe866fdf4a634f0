/*
 * Handles confirming the deletion of a social network entry from its edit screen. It deletes
 * activity.socialNetwork through the activity's socialNetworkDao, then finishes the activity with
 * RESULT_OK and a flag extra so the caller learns of the deletion.
 */
package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditSocialNetworkDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class SocialNetworkDeleteClickListener implements View.OnClickListener {
    private final AddEditSocialNetworkDetailActivity activity;

    public SocialNetworkDeleteClickListener(AddEditSocialNetworkDetailActivity activity) {
        this.activity =  activity;
    }

    /**
     * Order: dismiss the dialog, show the progress, delete, dismiss it, then return a result
     * and finish.
     */
    @Override
    public void onClick(View v) {
        this.activity.alertDialog.dismiss();
        App.showProgress(this.activity);
        // fillSocialNetworkFromFields runs before the delete, so the DAO gets
        // activity.socialNetwork as that call leaves it.
        activity.fillSocialNetworkFromFields();
        try {
            this.activity.socialNetworkDao.delete(activity.socialNetwork);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }
        App.dismissProgress();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_delete_social_network", true);
        // The caller detects the deletion through the
        // "action_delete_social_network" extra.
        this.activity.setResult(Activity.RESULT_OK, intent);
        // setResult must come before finish for the caller to receive the result.
        this.activity.finish();    }
}
