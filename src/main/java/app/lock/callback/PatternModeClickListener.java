/*
 * Switches the fingerprint auth screen's password entry to the uncheckLayout mode: a masked text
 * input, card shape 0 and the keyboard raised.
 */
package app.lock.callback;

import android.text.InputType;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import app.util.AdUtils;

public class PatternModeClickListener implements View.OnClickListener {
    public final AuthByFingerPrint activity;
    public PatternModeClickListener(AuthByFingerPrint activityField) {
        activity = activityField;
    }
    @Override
    public void onClick(View view) {
        AuthByFingerPrint activity = this.activity;

        activity.checkLayout.setVisibility(View.GONE);
        activity.uncheckLayout.setVisibility(View.VISIBLE);
        // TYPE_CLASS_TEXT combined with the password variation gives a full keyboard with masked
        // characters.
        activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Shape type 0 goes with uncheckLayout being visible. Pin mode uses 1.
        activity.checkAuthCard.setShapeType(0);
        // The keyboard opens right away, so the user can type without first tapping the field.
        AdUtils.showKeyboard(activity.passwordInput);
    }
}
