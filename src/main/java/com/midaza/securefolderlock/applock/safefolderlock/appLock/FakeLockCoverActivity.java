/*
 * Shows a how-to screen for one fake-cover style, chosen by the POSITION extra: 0 shows the
 * force-close dialog mock and any other value shows the fingerprint mock. A long press on the
 * matching control stores the chosen cover (1 or 2) in pref_is_fake_cover_selected and closes the
 * screen.
 */
package com.midaza.securefolderlock.applock.safefolderlock.appLock;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;

import app.ads.dialogs.AppPrefs;
import app.lock.callback.FaceDownBaseActivity;

public class FakeLockCoverActivity extends FaceDownBaseActivity {

    public RelativeLayout dialogLayout, fingerLayout;
    public Button forceCloseButton;
    public ImageView fingerImage;
    public TextView fakeCoverText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.stop_fake_cover);
        fingerLayout = findViewById(R.id.layout_finger);
        dialogLayout = findViewById(R.id.layout_dialog);
        forceCloseButton = findViewById(R.id.btn_force_close);
        fingerImage = findViewById(R.id.img_finger);
        fakeCoverText = findViewById(R.id.text_fake_cover_text);

        // POSITION defaults to 0 when the extra is absent, so the force-close variant is shown.
        int position = getIntent().getIntExtra("POSITION", 0);
        if (position == 0) {
            fakeCoverText.setText("How to use? Long press on \"OK\" will apply cover and will open before lock screen.Let's try and apply this cover.");
            dialogLayout.setVisibility(View.VISIBLE);
            fingerLayout.setVisibility(View.GONE);
        } else {
            fakeCoverText.setText("How to use? Long press on scanner will apply cover and will open before lock screen.Let's try and apply this cover.");
            dialogLayout.setVisibility(View.GONE);
            fingerLayout.setVisibility(View.VISIBLE);

        }
        forceCloseButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AppPrefs appPreferences = new AppPrefs(FakeLockCoverActivity.this);
                // Stores 1 for the force-close cover; FakeLockCoverPagerActivity reads this
                // preference minus one as its page index, so 1 maps to page 0.
                appPreferences.putValue(R.string.pref_is_fake_cover_selected, 1).apply();
                finish();
                // Returning true consumes the long press, so no ordinary click is handled after
                // it.
                return true;
            }
        });
        fingerImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AppPrefs appPreferences = new AppPrefs(FakeLockCoverActivity.this);
                // Stores 2 for the fingerprint cover, which maps to pager page 1.
                appPreferences.putValue(R.string.pref_is_fake_cover_selected, 2).apply();
                finish();
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
