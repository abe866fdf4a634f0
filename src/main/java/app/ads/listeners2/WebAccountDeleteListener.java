/*
 * Handles the confirm click of the add/edit web account delete dialog. It deletes the activity's
 * webAccount through its webAccountDao while a progress indicator is shown. On success it returns
 * RESULT_OK with the action_delete_web_account extra and finishes the activity.
 */
package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditWebAccountDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class WebAccountDeleteListener implements View.OnClickListener {

    public final AddEditWebAccountDetailActivity activity;

    public WebAccountDeleteListener(AddEditWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The confirmation dialog closes before App.showProgress runs. A thrown SQLException is
     * printed and App.dismissProgress runs; the activity then stays open without the delete result.
     */
    @Override
    public void onClick(View view) {
        AddEditWebAccountDetailActivity addEditWebAccountDetailActivity = activity;
        addEditWebAccountDetailActivity.dialog.dismiss();
        App.showProgress(addEditWebAccountDetailActivity);

        // Runs before the delete, which receives this same webAccount object.
        addEditWebAccountDetailActivity.copyFieldsToAccount();
        try {
            addEditWebAccountDetailActivity.webAccountDao.delete(addEditWebAccountDetailActivity.webAccount);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }

        // Progress is closed on both the failure and success paths, and here before the result is
        // set.
        App.dismissProgress();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The true extra marks this RESULT_OK as a deletion.
        intent.putExtra("action_delete_web_account", true);
        addEditWebAccountDetailActivity.setResult(Activity.RESULT_OK, intent);
        // setResult is called before finish so the result goes back to the launching activity.
        addEditWebAccountDetailActivity.finish();
    }
}
