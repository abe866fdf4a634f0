package app.ads.listeners2;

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
     * The confirmation dialog closes before App.showProgress runs. A thrown SQLException is only
     * printed, so App.dismissProgress, the delete result extra and finish still run even when the row was
     * not removed.
     */
    @Override
    public void onClick(View view) {
        AddEditWebAccountDetailActivity addEditWebAccountDetailActivity = activity;
        addEditWebAccountDetailActivity.dialog.dismiss();
        App.showProgress(addEditWebAccountDetailActivity);

        addEditWebAccountDetailActivity.copyFieldsToAccount();
        try {
            addEditWebAccountDetailActivity.webAccountDao.delete(addEditWebAccountDetailActivity.webAccount);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        App.dismissProgress();
        Intent intent = new Intent();
        intent.addFlags(262144);
        intent.putExtra("action_delete_web_account", true);
        addEditWebAccountDetailActivity.setResult(-1, intent);
        addEditWebAccountDetailActivity.finish();
    }
}
