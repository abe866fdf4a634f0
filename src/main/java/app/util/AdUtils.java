/*
 * Thin static wrappers for logging, ad requests, EditText checks, keyboard focus, dialog window
 * backgrounds, view inflation and string building. Most public methods are aliases that forward to
 * one implementation in their group, so a change to that implementation reaches every alias. The
 * StringBuilder helpers work on the caller's builder: newMessage starts one, logMessage or
 * logAdError append a tail and log the whole text, and appendField and finishField build quoted
 * field lists. setDialogWindow and its aliases also show the dialog, and focusAndShowKeyboard also
 * moves focus and requests the keyboard.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;

import app.ads.dialogs.NetworkUtils;

public class AdUtils {

    /**
     * Each of these returns a new builder seeded with s, so separate calls share no state.
     */
    public static StringBuilder newMessage(String s) { return new StringBuilder(s); }
    public static StringBuilder startLog(String s) { return newMessage(s); }
    public static StringBuilder startMessage(String s) { return newMessage(s); }
    public static StringBuilder buildMessage(String s) { return newMessage(s); }
    public static StringBuilder newBuilder(String s) { return newMessage(s); }
    public static StringBuilder createBuilder(String s) { return newMessage(s); }
    public static StringBuilder createLogBuilder(String s) { return newMessage(s); }
    public static StringBuilder createStringBuilder(String s) { return newMessage(s); }
    public static StringBuilder newStringBuilder(String s) { return newMessage(s); }
    public static StringBuilder messageBuilder(String s) { return newMessage(s); }
    public static StringBuilder newLogBuilder(String s) { return newMessage(s); }
    public static StringBuilder startBuilder(String s) { return newMessage(s); }

    /**
     * Appends value to the caller's builder, so logging twice with the same builder repeats the
     * earlier text. The full text is then logged at the given Log priority, such as Log.DEBUG.
     */
    public static void logMessage(StringBuilder sb, String value, int priority, String tag) {
        sb.append(value);
        Log.println(priority, tag, sb.toString());
    }
    public static void appendAndLog(StringBuilder sb, String value, int priority, String tag) { logMessage(sb, value, priority, tag); }
    public static void logWithTag(StringBuilder sb, String value, int priority, String tag) { logMessage(sb, value, priority, tag); }
    public static void logAdType(StringBuilder sb, String value, int priority, String tag) { logMessage(sb, value, priority, tag); }

    /**
     * Same pattern as logMessage for Audience Network errors: the error's message is appended to
     * sb and the result is logged at error level.
     */
    public static void logAdError(AdError error, StringBuilder sb, String tag) {
        sb.append(error.getErrorMessage());
        Log.e(tag, sb.toString());
    }
    public static void logError(AdError error, StringBuilder sb, String tag) { logAdError(error, sb, tag); }

    /**
     * Builds a default request with no extras; each call, through any alias, returns a new
     * instance.
     */
    public static AdRequest buildAdRequest() { return new AdRequest.Builder().build(); }
    public static AdRequest createAdRequest() { return buildAdRequest(); }
    public static AdRequest getAdRequest() { return buildAdRequest(); }
    public static AdRequest newAdRequest() { return buildAdRequest(); }
    public static AdRequest adRequest() { return buildAdRequest(); }

    /**
     * Trims before testing, so a field holding only spaces or newlines counts as empty.
     */
    public static boolean isEmpty(EditText et) { return et.getText().toString().trim().isEmpty(); }
    public static boolean isFieldEmpty(EditText et) { return isEmpty(et); }
    public static boolean isTextEmpty(EditText et) { return isEmpty(et); }
    public static boolean isEditTextEmpty(EditText et) { return isEmpty(et); }
    public static boolean isBlank(EditText et) { return isEmpty(et); }
    public static boolean isEmptyInput(EditText et) { return isEmpty(et); }

    /**
     * Places the caret after the last character; for empty text that is position 0.
     */
    public static void moveCursorToEnd(EditText et) { et.setSelection(et.getText().length()); }
    /**
     * These two only move the caret; they neither focus the field nor open the keyboard.
     */
    public static void showKeyboard(EditText et) { moveCursorToEnd(et); }
    public static void showSoftKeyboard(EditText et) { moveCursorToEnd(et); }
    /**
     * Focus is requested first because the input method shows the keyboard only for the focused
     * view. SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
     * decline it.
     */
    public static void focusAndShowKeyboard(EditText et) {
        et.requestFocus();
        moveCursorToEnd(et);
        ((InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Wraps the ARGB color in a ColorDrawable and sets it as the window background; color 0 gives
     * a fully transparent background. Each alias below, whatever its name, sets only this
     * background.
     */
    public static void setWindowBackground(int color, Window w) { w.setBackgroundDrawable(new ColorDrawable(color)); }
    public static void setWindowColor(int color, Window w) { setWindowBackground(color, w); }
    public static void applyWindowStyle(int color, Window w) { setWindowBackground(color, w); }
    public static void applyWindowFlags(int color, Window w) { setWindowBackground(color, w); }
    public static void applyWindowBackground(int color, Window w) { setWindowBackground(color, w); }
    public static void setWindowStyle(int color, Window w) { setWindowBackground(color, w); }
    public static void setWindowFlags(int color, Window w) { setWindowBackground(color, w); }
    public static void setStatusBarColor(int color, Window w) { setWindowBackground(color, w); }
    public static void prepareDialogWindow(int color, Window w) { setWindowBackground(color, w); }
    public static void setCornerRadius(int color, Window w) { setWindowBackground(color, w); }
    public static void setWindowFeatures(int color, Window w) { setWindowBackground(color, w); }
    public static void setWindowBackgroundColor(int color, Window w) { setWindowBackground(color, w); }
    public static void applyBackgroundColor(int color, Window w) { setWindowBackground(color, w); }
    public static void setBackgroundColor(int color, Window w) { setWindowBackground(color, w); }
    public static void applyDialogStyle(int color, Window w) { setWindowBackground(color, w); }

    /**
     * The background is set before show, so the dialog is drawn with it from its first frame.
     */
    public static void setDialogWindow(int color, Window w, Dialog d) {
        setWindowBackground(color, w);
        d.show();
    }
    public static void configureDialogWindow(int color, Window w, Dialog d) { setDialogWindow(color, w, d); }
    public static void setupDialogWindow(int color, Window w, Dialog d) { setDialogWindow(color, w, d); }
    public static void showDialog(int color, Window w, Dialog d) { setDialogWindow(color, w, d); }
    public static void showDialogAtPosition(int color, Window w, Dialog d) { setDialogWindow(color, w, d); }
    public static void showDialogWindow(int color, Window w, Dialog d) { setDialogWindow(color, w, d); }
    public static void showWithBackground(int color, Window w, Dialog d) { setDialogWindow(color, w, d); }
    public static void setWindowBackgroundAndShow(int color, Window w, Dialog d) { setDialogWindow(color, w, d); }
    public static void applyDialogStyle(int color, Window w, Dialog d) { setDialogWindow(color, w, d); }

    /**
     * Inflates with the parent's context, so the parent's theme applies. With a null root, the new
     * view is returned unattached and without the parent's layout params; with a non-null root, it
     * is attached and root is returned instead.
     */
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root);
    }

    /**
     * Both simply concatenate a then b; formatVersion adds no separator.
     */
    public static String prefixWith(String a, String b) { return a + b; }
    public static String formatVersion(String a, String b) { return a + b; }

    /**
     * Resolves the title from ctx's resources and hands it to NetworkUtils.setupToolbar on act.
     */
    public static void applyTitle(Context ctx, int titleRes, Activity act) { NetworkUtils.setupToolbar(act, ctx.getString(titleRes)); }

    /**
     * Appends value, a closing quote and the next label, and returns the same builder for
     * chaining. For example, sb holding name=' with value x, quote ' and label , id=' becomes
     * name='x', id='.
     */
    public static StringBuilder appendField(StringBuilder sb, String value, char quote, String nextLabel) {
        return sb.append(value).append(quote).append(nextLabel);
    }
    /**
     * Closes the last field with its quote and an end character such as }, then returns the full
     * text; sb keeps that text as well.
     */
    public static String finishField(StringBuilder sb, String value, char quote, char end) {
        return sb.append(value).append(quote).append(end).toString();
    }
}
