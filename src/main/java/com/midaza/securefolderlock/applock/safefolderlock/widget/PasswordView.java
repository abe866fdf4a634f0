/*
 * Builds a keypad of plain Buttons in code, in rows of three, and keeps the typed digits in a
 * StringBuilder. Every key press goes through onKey, which tells the listener when input starts, a
 * digit is added, one is deleted or OK is pressed. setPassword changes the text from outside, and
 * the delete key's long press calls it with null. setSwitchButtons rearranges the bottom row by
 * re-adding the same Button objects.
 */
package com.midaza.securefolderlock.applock.safefolderlock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** A numeric keypad for PIN entry: digits, delete (a long press clears) and OK. */
public class PasswordView extends LinearLayout {

    public interface PasswordListener {
        void onStart();
        void onPasswordEntered(String password);
        void onPasswordShortened();
        void onPasswordCleared();
        void onInputFinished();
        void onInputCancelled();
    }

    private final StringBuilder password = new StringBuilder();
    /**
     * Indexes follow the label order in the constructor: 0 to 8 are digits 1 to 9, 9 is DEL, 10 is
     * 0, 11 is OK. The methods below rely on these positions.
     */
    private final Button[] buttons = new Button[12];
    private final LinearLayout bottomRow;
    private PasswordListener listener;
    private boolean tactileFeedback;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "DEL", "0", "OK"};
        LinearLayout row = null;
        for (int i = 0; i < labels.length; i++) {
            // A new row starts every third label, so twelve labels give four rows. row is set at i
            // == 0 before it is first used.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            Button button = new Button(context);
            button.setText(labels[i]);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(this::onKey);
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            buttons[i] = button;
        }
        // The last row built holds DEL, 0 and OK; it is kept so setSwitchButtons can reorder it.
        bottomRow = row;
        buttons[9].setOnLongClickListener(v -> {
            setPassword(null);
            return true;
        });
    }

    private void onKey(View v) {
        if (tactileFeedback) v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // Keys are told apart by their visible text, so relabelling a button changes what it does.
        String key = ((Button) v).getText().toString();
        if (key.equals("OK")) {
            if (listener != null) listener.onInputFinished();
        } else if (key.equals("DEL")) {
            // DEL on an empty entry returns with no callback.
            if (password.length() == 0) return;
            password.setLength(password.length() - 1);
            if (listener != null) listener.onPasswordShortened();
        } else {
            // onStart fires only when a digit goes into an empty entry, such as the first press or
            // the first after a clear.
            if (password.length() == 0 && listener != null) listener.onStart();
            password.append(key);
            if (listener != null) listener.onPasswordEntered(password.toString());
        }
    }

    public String getPassword() {
        return password.toString();
    }

    /** null or "" clears the entry. */
    public void setPassword(String value) {
        // A non-empty value replaces the entry silently; only clearing notifies the listener.
        password.setLength(0);
        if (value == null || value.isEmpty()) {
            if (listener != null) listener.onPasswordCleared();
        } else {
            password.append(value);
        }
    }

    public void setButtonBackgrounds(int drawableRes) {
        // Every one of the twelve buttons gets the same background resource.
        for (Button button : buttons) button.setBackgroundResource(drawableRes);
    }

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    /** Puts OK on the left and delete on the right of the bottom row when true. */
    public void setSwitchButtons(boolean switched) {
        // removeAllViews detaches the buttons first, because Android refuses to add a view that
        // still has a parent.
        bottomRow.removeAllViews();
        int[] order = switched ? new int[]{11, 10, 9} : new int[]{9, 10, 11};
        for (int i : order) bottomRow.addView(buttons[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOkButtonVisibility(int visibility) {
        buttons[11].setVisibility(visibility);
    }
}
