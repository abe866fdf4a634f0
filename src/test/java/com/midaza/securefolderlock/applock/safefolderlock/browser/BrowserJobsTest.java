/*
 * Robolectric tests for the in-app browser, which is opened from the main screen after a
 * first-start setup with PIN "1234" and an unlock. The first test follows one BrowserActivity
 * instance through several steps: it loads a typed address, goes back and forward, reloads,
 * switches the user agent, and picks a default home page. The second test goes offline and checks
 * the internet warning both inside the browser and when the browser tile is tapped. Both tests
 * share a hook that runs around every test and resets the ORMLite helper.
 */
package com.midaza.securefolderlock.applock.safefolderlock.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.securefolderlock.applock.safefolderlock.Flow;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserJobsTest {
    /**
     * Runs both before and after each test. It clears the helper that OpenHelperManager holds
     * statically, so no database state carries over from one test to another.
     */
    @Before @After
    public void freshDatabase() {
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void browseAddressesModesAndDefaultHome() {
        MainActivity main = Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
        Flow.click(main, R.id.layout_browser);
        // The controller is kept so that the same activity can later be paused and resumed, which
        // makes it load the home page again.
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        BrowserActivity browser = controller.get();
        ShadowWebView web = shadowOf(browser.webView);
        // With no saved choice, the browser starts on this home page.
        assertEquals("http://www.google.co.in", web.getLastLoadedUrl());
        go(browser, "example.org");
        assertEquals("http://www.example.org", web.getLastLoadedUrl());
        // Puts both pages in the shadow's history, with the last one pushed as the current entry,
        // so the back and forward buttons have entries to move between.
        web.pushEntryToHistory("http://www.google.co.in");
        web.pushEntryToHistory("http://www.example.org");
        Flow.click(browser, R.id.button_before);
        assertEquals("http://www.google.co.in", browser.webView.getUrl());
        assertEquals("Go To Back", ShadowToast.getTextOfLatestToast());
        Flow.click(browser, R.id.button_next);
        assertEquals("http://www.example.org", browser.webView.getUrl());
        Flow.click(browser, R.id.button_refresh);
        assertEquals(1, web.getReloadInvocations());
        Flow.click(browser, R.id.setting_btn);
        Flow.click(browser, R.id.goDesktopView);
        // Desktop mode is detected by an "X11" token in the user agent, and mobile mode by a
        // "Mobile" token.
        assertTrue(browser.webView.getSettings().getUserAgentString().contains("X11"));
        Flow.click(browser, R.id.setting_btn);
        Flow.click(browser, R.id.goMobileView);
        assertTrue(browser.webView.getSettings().getUserAgentString().contains("Mobile"));
        Flow.click(browser, R.id.setting_btn);
        Flow.click(browser, R.id.setDefaultHomePage);
        SetDefaultLinkActivity link = Flow.next(browser, SetDefaultLinkActivity.class);
        ((Spinner) link.findViewById(R.id.spinner_link_list)).setSelection(2);
        Flow.click(link, R.id.btn_submit);
        // Pausing and then resuming makes the browser read the saved home page again, so that page
        // becomes the last loaded URL.
        controller.pause().resume();
        assertEquals("https://www.bing.com", web.getLastLoadedUrl());
    }

    @Test
    public void offlineShowsTheInternetWarning() {
        MainActivity main = Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
        Flow.click(main, R.id.layout_browser);
        BrowserActivity browser = Flow.next(main, BrowserActivity.class);
        // With no active network info the device reports that it is offline. This is set only
        // after the browser has opened.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        go(browser, "example.org");
        assertEquals(main.getString(R.string.internet_Warning_msg), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_title)).getText().toString());
        // Closing the warning loads the bundled offline page from the app's assets instead of the
        // typed address.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_close).performClick();
        assertEquals("file:///android_asset/internet.html", shadowOf(browser.webView).getLastLoadedUrl());
        Flow.idle(2);
        Flow.next(browser, MainActivity.class);
        Flow.click(main, R.id.layout_browser);
        assertEquals(main.getString(R.string.internet_Warning_msg), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_title)).getText().toString());
        // While offline, tapping the browser tile only shows the warning and starts no activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Types an address into the URL field and fires IME_ACTION_GO, just as the keyboard's Go key
     * would.
     */
    private static void go(BrowserActivity browser, String address) {
        EditText url = browser.findViewById(R.id.edit_text_url);
        url.setText(address);
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
    }
}
