/*
 * Opens AddEditSocialNetworkDetailActivity for the tapped entry. It passes the entry under
 * "action_get_social_nework_detail" (spelled as the receiving screen must expect) and its id under
 * "action_getid_social_network", and starts the screen for a result with request code 902.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.wallet.AddEditSocialNetworkDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.SocialNetwork;

public class SocialNetworkClickListener implements View.OnClickListener {
    public final SocialNetwork socialNetwork;

    public final SocialNetworkAdapter adapter;

    public SocialNetworkClickListener(SocialNetworkAdapter adapter, SocialNetwork socialNetwork) {
        this.adapter = adapter;
        this.socialNetwork = socialNetwork;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, AddEditSocialNetworkDetailActivity.class);
        // This flag stops onUserLeaveHint from firing on the launching Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_social_nework_detail", socialNetwork);
        // The next line casts the adapter's context to Activity, so the adapter must be built with
        // one.
        intent.putExtra("action_getid_social_network", socialNetwork.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 902);
    }
}
