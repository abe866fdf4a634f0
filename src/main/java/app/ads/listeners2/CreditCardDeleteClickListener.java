/*
 * Handles the confirm button of the delete dialog on the credit card edit screen. It closes the
 * dialog and deletes the screen's card through its DAO while a progress indicator shows. On
 * success it finishes the screen with an OK result carrying the "action_delete_credit_card" flag,
 * so the caller can tell a deletion from other results.
 */
package app.ads.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditCreditCardDetailActivity;

import java.sql.SQLException;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

public class CreditCardDeleteClickListener implements View.OnClickListener {
    private final AddEditCreditCardDetailActivity activity;

    public CreditCardDeleteClickListener(AddEditCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        App.showProgress(activity);

        // Copies the current field values into creditCard before it is passed to the DAO.
        activity.copyFieldsToCard();
        try {
            // A SQLException is printed and the screen stays open without the OK result, since
            // the row was not deleted.
            activity.creditCardDao.delete(activity.creditCard);
        } catch (SQLException e) {
            e.printStackTrace();
            App.dismissProgress();
            return;
        }

        App.dismissProgress();

        Intent resultIntent = new Intent();
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        resultIntent.putExtra("action_delete_credit_card", true);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
