/*
 * Robolectric test that opens the business card form from WalletJobsTest's table and fills every
 * required field with values that pass. It then puts a malformed email and a malformed URL in
 * turn, checking that Done is refused each time, and finally shows that a full URL lets the form
 * save and close.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.midaza.securefolderlock.applock.safefolderlock.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletFormatChecksTest {
    @Test
    public void badEmailAndUrlAreRefused() {
        // Entry 9 is the BusinessCard row, and its element 4 holds the field id and error string
        // pairs.
        int[] fields = (int[]) WalletJobsTest.categories().get(9)[4];
        Activity form = WalletJobsTest.add(WalletJobsTest.openList(9, ViewBusinessCardDetailActivity.class), AddEditBusinessCardDetailsActivity.class);
        for (int i = 0; i < fields.length; i += 2) ((EditText) form.findViewById(fields[i])).setText(WalletJobsTest.value(fields[i + 1], i));
        refused(form, R.id.editText_email, "me.example.com", R.string.err_msg_email);
        refused(form, R.id.editText_url, "example", R.string.err_msg_url);
        // a full web address, with its scheme and a path, is taken
        ((EditText) form.findViewById(R.id.editText_url)).setText("https://example.com/x");
        WalletJobsTest.menu(form, R.id.done);
        assertTrue(form.isFinishing());
    }

    @After
    public void releaseDatabase() throws Exception {
        WalletJobsTest.releaseHelper();
    }

    /**
     * Saves the field's valid text, puts the bad value and taps Done, then expects the field's own
     * error, focus and an open form. It restores the valid text so the next check has only one bad
     * field.
     */
    private static void refused(Activity form, int id, String bad, int error) {
        EditText field = form.findViewById(id);
        String good = field.getText().toString();
        field.setText(bad);
        WalletJobsTest.menu(form, R.id.done);
        assertEquals(form.getString(error), String.valueOf(field.getError()));
        assertTrue(field.hasFocus());
        assertFalse(form.isFinishing());
        field.setText(good);
    }
}
