/*
 * Reads build settings at activity.userSettings and decides whether the user must update, may
 * update or goes straight on. Each child is read into Build_management, its fields are copied onto
 * SplashActivity, and the values are compared with activity.versionCode. A forced or optional
 * update dialog may follow; otherwise the splash interstitial chain or openIndexActivity() runs.
 * The optional dialog's "not now" button and a cancelled read both end in that same chain.
 */
package app.ads.callbacks;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.SplashActivity;
import com.midaza.securefolderlock.applock.safefolderlock.model.Build_management;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import app.ads.dialogs.NetworkUtils;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Iterator;

import soup.neumorphism.NeumorphCardView;

/**
 * Splash version gate. With network it reads build settings and forces an update, offers one, or
 * goes on to the splash interstitial or openIndexActivity(). Offline it skips the check.
 */
public class SplashVersionCheck implements Runnable {
    public final SplashActivity activity;

    public SplashVersionCheck(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // addValueEventListener stays registered, so onDataChange runs again on every later
            // change to this node and repeats the whole decision.
            activity.userSettings.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    Log.e("TAG:", "onDataChange: " + activity.userSettings);
                    Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
                    // Every child runs the full decision below, so with several children the last
                    // one's values remain on the activity and each child can act on its own. An
                    // empty snapshot does nothing, and the splash is not left from here.
                    while (iterator.hasNext()) {
                        Build_management fc_management =
                                iterator.next().getValue(Build_management.class);
                        activity.currentVersion = fc_management.getCurrent_version();
                        activity.minVersion = fc_management.getMin_version();
                        fc_management.getApp_string();
                        activity.appName = fc_management.getApp_name();
                        activity.forceTitle = fc_management.getForce_title();
                        activity.softTitle = fc_management.getSoft_title();
                        activity.specialUpdate = fc_management.getSpecialUpdate();

                        Log.d("TAG", "getCurrentVersionCode :"+activity.currentVersion);
                        Log.d("TAG", "minimumVersion :"+activity.minVersion);
                        Log.d("TAG", "specialUpdate :"+activity.specialUpdate);

                        SplashActivity splashActivity = activity;
                        String forceTitle = splashActivity.forceTitle;
                        String softTitle = splashActivity.softTitle;

                        // specialUpdate is checked first, so a build equal to it is forced to
                        // update even when it meets the minimum: versionCode 12, specialUpdate 12
                        // and min 10 still forces.
                        if (splashActivity.specialUpdate == activity.versionCode) {
                            Log.d("TAG", "specialUpdate == version :"+activity.specialUpdate+activity.versionCode);
                            activity.showForceUpdateDialog(activity, forceTitle);
                        } else if (activity.minVersion > activity.versionCode) {
                            activity.showForceUpdateDialog(activity, forceTitle);
                        } else if (activity.currentVersion > activity.versionCode) {
                            // Optional update: same dialog layout with the exit option hidden
                            if (!splashActivity.isFinishing()) {
                                // If the activity is finishing, or showing throws
                                // BadTokenException, no dialog appears and this callback does not
                                // move the splash on.
                                try {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(splashActivity);
                                    builder.setCancelable(false);
                                    View dialogView = splashActivity.getLayoutInflater()
                                            .inflate(R.layout.layout_forcefull_update_dialog, null);
                                    builder.setView(dialogView);
                                    Button updateButton = dialogView.findViewById(R.id.txt_update);
                                    TextView appNameText = dialogView.findViewById(R.id.app);
                                    TextView messageText = dialogView.findViewById(R.id.update_msz);
                                    Button notNowButton = dialogView.findViewById(R.id.txt_notnow);
                                    NeumorphCardView exitCard = dialogView.findViewById(R.id.neu_exit);
                                    Button exitButton = dialogView.findViewById(R.id.txt_exit);
                                    // With the exit option hidden and cancel and outside touch
                                    // turned off, back and outside taps cannot close the dialog;
                                    // only its buttons act.
                                    exitCard.setVisibility(View.GONE);
                                    exitButton.setVisibility(View.GONE);
                                    appNameText.setText(splashActivity.appName);
                                    messageText.setText(softTitle);
                                    // UpdateLaterClickListener dismisses activity.updateDialog,
                                    // which is assigned just below, before the dialog is shown and
                                    // can be clicked.
                                    updateButton.setOnClickListener(new UpdateNowClickListener(splashActivity));
                                    notNowButton.setOnClickListener(new UpdateLaterClickListener(splashActivity));
                                    (splashActivity.updateDialog = builder.create()).getWindow()
                                            .setBackgroundDrawable(new ColorDrawable(0));
                                    splashActivity.updateDialog.getWindow().setGravity(Gravity.CENTER);
                                    splashActivity.updateDialog.setCanceledOnTouchOutside(false);
                                    splashActivity.updateDialog.show();
                                } catch (WindowManager.BadTokenException e) {
                                    e.printStackTrace();
                                    Log.d("TAG", "showAlert1: " + e);
                                }
                            }
                        } else {
                            // No update is needed. With ads, the splash interstitial is chosen
                            // after the remote settings fetch; without ads, openIndexActivity() runs at
                            // once.
                            if (NetworkUtils.shouldShowAds(activity)) {
                                if (NetworkUtils.shouldShowAds(activity)) {
                                    // Registered with the activity as scope, so the listener is
                                    // removed if the activity stops before the fetch completes.
                                    App.AppSettings.fetchAndActivate()
                                            .addOnCompleteListener(activity, new SplashInterstitialListener(activity));
                                }
                            } else {
                                activity.openIndexActivity();
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A failed or denied read skips the version check and continues as if no
                    // update were needed.
                    Log.d("TAG", "onCancelled: " + databaseError);
                    if (NetworkUtils.shouldShowAds(activity)) {
                        App.AppSettings.fetchAndActivate()
                                .addOnCompleteListener(activity, new SplashInterstitialListener(activity));
                    } else {
                        activity.openIndexActivity();
                    }
                }
            });
        } else {
            // Offline: no version check. With ads, the same interstitial path runs; without ads,
            // openIndexActivity() follows after 3000 ms.
            if (NetworkUtils.shouldShowAds(activity)) {
                if (NetworkUtils.shouldShowAds(activity)) {
                    App.AppSettings.fetchAndActivate()
                            .addOnCompleteListener(activity, new SplashInterstitialListener(activity));
                }
            } else {
                // new Handler() binds to the calling thread's looper, so run() must be called on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.openIndexActivity();
                    }
                }, 3000L);
            }
        }
    }
}
