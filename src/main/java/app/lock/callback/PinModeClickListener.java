/*
 * Switches the fingerprint auth screen's password entry to the checkLayout mode, the counterpart
 * of PatternModeClickListener, and raises the keyboard.
 */
package app.lock.callback;

import android.text.InputType;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import app.util.AdUtils;

public class PinModeClickListener implements View.OnClickListener {
    public final AuthByFingerPrint activity;
    public PinModeClickListener(AuthByFingerPrint activityField) {
        activity = activityField;
    }
    @Override
    public void onClick(View view) {
        AuthByFingerPrint activity = this.activity;

        activity.checkLayout.setVisibility(View.VISIBLE);
        activity.uncheckLayout.setVisibility(View.GONE);
        // Unlike pattern mode, TYPE_CLASS_TEXT is not combined with the variation flag here.
        activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Shape type 1 goes with checkLayout being visible. Pattern mode uses 0.
        activity.checkAuthCard.setShapeType(1);
        AdUtils.showKeyboard(activity.passwordInput);
    }
}
