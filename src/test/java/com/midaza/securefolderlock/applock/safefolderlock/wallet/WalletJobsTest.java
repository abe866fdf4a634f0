/*
 * Parameterized Robolectric test that runs one create, list, edit and delete journey for each of
 * fifteen wallet categories. Each table row gives a name, an index on the wallet grid, the list
 * screen, the form screen and the form's required fields paired with their error strings. The
 * journey unlocks through Flow, taps the Wallet tile and opens the category's card, then adds an
 * entry by tapping Done until every required field has been flagged and filled. It checks the row
 * title, edits the first field, deletes with a cancel and then a confirm, and reopens the
 * category. WalletFormatChecksTest reuses the static helpers here.
 */
package com.midaza.securefolderlock.applock.safefolderlock.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.securefolderlock.applock.safefolderlock.Flow;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Every wallet category, reached through the Wallet tile: create, list, edit, delete. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * The run name is element 0, and each row's order matches the constructor. The fields array
     * alternates a view id with its error string id, in the order the form checks them: the n-th
     * Done tap must flag the n-th field.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> categories() {
        return Arrays.asList(new Object[][]{
                {"Passport", 0, ViewPassportDetailActivity.class, AddEditPassportDetailActivity.class, new int[]{
                        R.id.editText_passport_card_number, R.string.err_msg_passportcardNumber, R.id.editText_given_name, R.string.err_msg_givenName,
                        R.id.editText_surname, R.string.err_msg_surname, R.id.editText_passport_number, R.string.err_msg_passportNumber,
                        R.id.editText_date_of_issued, R.string.err_msg_issuingDate, R.id.editText_date_of_expiry, R.string.err_msg_expirationDate,
                        R.id.editText_gender, R.string.err_msg_sex, R.id.editText_date_of_birth, R.string.err_msg_dateOfBirth,
                        R.id.editText_place_of_birth, R.string.err_msg_placeOfBirth, R.id.editText_authority, R.string.err_msg_authority,
                        R.id.editText_type, R.string.err_msg_type}},
                {"CreditCard", 1, ViewCreditCardDetailActivity.class, AddEditCreditCardDetailActivity.class, new int[]{
                        R.id.editText_card_name, R.string.err_msg_cardName, R.id.editText_card_number, R.string.err_msg_cardNumber,
                        R.id.editText_expiration_date, R.string.err_msg_expirationDate, R.id.editText_cvc, R.string.err_msg_cvc,
                        R.id.editText_issuing_date, R.string.err_msg_issuingDate, R.id.editText_pin, R.string.err_msg_pin,
                        R.id.editText_start_date, R.string.err_msg_startDate, R.id.editText_url, R.string.err_msg_url,
                        R.id.editText_phone_number, R.string.err_msg_phoneNumber, R.id.editText_user_name, R.string.err_msg_username,
                        R.id.editText_password, R.string.err_msg_password}},
                {"BankAccount", 2, ViewBankAccountDetailActivity.class, AddEditBankAccountDetailActivity.class, new int[]{
                        R.id.editText_bank_name, R.string.err_msg_bankName, R.id.editText_account_number, R.string.err_msg_accountNumber,
                        R.id.editText_account_holder, R.string.err_msg_accountHolder, R.id.editText_account_type, R.string.err_msg_accountType,
                        R.id.editText_pin, R.string.err_msg_pin, R.id.editText_email, R.string.err_msg_email,
                        R.id.editText_mother_name, R.string.err_msg_motherName, R.id.editText_url, R.string.err_msg_url,
                        R.id.editText_surname, R.string.err_msg_surname, R.id.editText_sort_code, R.string.err_msg_sortCode,
                        R.id.editText_swift_code, R.string.err_msg_swiftCode, R.id.editText_aba_routing_number, R.string.err_msg_abaRoutingNumber,
                        R.id.editText_pin2, R.string.err_msg_pin2}},
                {"IdCard", 3, ViewIdCardDetailActivity.class, AddEditIdCardDetailActivity.class, new int[]{
                        R.id.editText_card_name, R.string.err_msg_cardName, R.id.editText_country_org, R.string.err_msg_countryOrg,
                        R.id.editText_email, R.string.err_msg_email, R.id.editText_id_number, R.string.err_msg_idNumber,
                        R.id.editText_first_name, R.string.err_msg_firstName, R.id.editText_last_name, R.string.err_msg_lastName,
                        R.id.editText_date_of_birth, R.string.err_msg_dateOfBirth, R.id.editText_date_of_issue, R.string.err_msg_issuingDate,
                        R.id.editText_expiry_date, R.string.err_msg_expirationDate, R.id.editText_address, R.string.err_msg_address,
                        R.id.editText_sex, R.string.err_msg_sex, R.id.editText_hair_color, R.string.err_msg_hairColor,
                        R.id.editText_eye_color, R.string.err_msg_eyesColor, R.id.editText_height, R.string.err_msg_height,
                        R.id.editText_weight, R.string.err_msg_weight}},
                {"Insurance", 4, ViewInsuranceDetailActivity.class, AddEditInsuranceDetailActivity.class, new int[]{
                        R.id.editText_card_name, R.string.err_msg_cardName, R.id.editText_company_name, R.string.err_msg_companyName,
                        R.id.editText_coverage_type, R.string.err_msg_coverageType, R.id.editText_member_name, R.string.err_msg_memberName,
                        R.id.editText_member_number, R.string.err_msg_memberNumber, R.id.editText_gender, R.string.err_msg_sex,
                        R.id.editText_date_of_issue, R.string.err_msg_issuingDate, R.id.editText_date_of_expiry, R.string.err_msg_expirationDate,
                        R.id.editText_address, R.string.err_msg_address}},
                {"BusinessInfo", 5, ViewBusinessInfoDetailActivity.class, AddEditBusinessInfoDetailActivity.class, new int[]{
                        R.id.editText_company_name, R.string.err_msg_companyName, R.id.editText_business_status, R.string.err_msg_businessStatus,
                        R.id.editText_established_date, R.string.err_msg_establishedDate, R.id.editText_media_response, R.string.err_msg_mediaResponse,
                        R.id.editText_product_rating, R.string.err_msg_productRating, R.id.editText_rating, R.string.err_msg_rating,
                        R.id.editText_rewards, R.string.err_msg_rewards}},
                {"Atm", 6, ViewAtmDetailActivity.class, AddEditAtmDetailsActivity.class, new int[]{
                        R.id.editText_cardname, R.string.err_msg_cardName, R.id.editText_bankname, R.string.err_msg_bankName,
                        R.id.editText_pin, R.string.err_msg_pin, R.id.editText_holdername, R.string.err_msg_holderName,
                        R.id.editText_cardnumber, R.string.err_msg_cardNumber, R.id.editText_accountnumber, R.string.err_msg_accountNumber,
                        R.id.editText_phonenumber, R.string.err_msg_phoneNumber, R.id.editText_url, R.string.err_msg_url}},
                {"GeneralPurpose", 7, ViewGeneralPurposeDetailActivity.class, AddEditGeneralPurposeDetailActivity.class, new int[]{
                        R.id.editText_title, R.string.err_msg_title}},
                {"License", 8, ViewLicenseDetailActivity.class, AddEditLicenseDetailActivity.class, new int[]{
                        R.id.editText_license_name, R.string.err_msg_licenseName, R.id.editText_license_holder, R.string.err_msg_licenseHolder,
                        R.id.editText_id_number, R.string.err_msg_idNumber, R.id.editText_city_location, R.string.err_msg_city,
                        R.id.editText_date_issued, R.string.err_msg_issuingDate, R.id.editText_expiration_date, R.string.err_msg_expirationDate,
                        R.id.editText_nic, R.string.err_msg_nicOrAnyDate, R.id.editText_state, R.string.err_msg_stateProvince,
                        R.id.editText_class, R.string.err_msg_class, R.id.editText_phone_number, R.string.err_msg_phoneNumber,
                        R.id.editText_address, R.string.err_msg_address, R.id.editText_url, R.string.err_msg_url}},
                {"BusinessCard", 9, ViewBusinessCardDetailActivity.class, AddEditBusinessCardDetailsActivity.class, new int[]{
                        R.id.editText_name, R.string.err_msg_name, R.id.editText_company, R.string.err_msg_companyName,
                        R.id.editText_cell, R.string.err_msg_cell, R.id.editText_telephone, R.string.err_msg_telephone,
                        R.id.editText_email, R.string.err_msg_email, R.id.editText_fax, R.string.err_msg_fax,
                        R.id.editText_address, R.string.err_msg_address, R.id.editText_url, R.string.err_msg_url}},
                {"WebAccount", 10, ViewWebAccountDetailActivity.class, AddEditWebAccountDetailActivity.class, new int[]{
                        R.id.editText_website_name, R.string.err_msg_website, R.id.editText_username, R.string.err_msg_username,
                        R.id.editText_password, R.string.err_msg_password, R.id.editText_note, R.string.err_msg_note}},
                {"Ecommerce", 11, ViewEcommerceDetailActivity.class, AddEditEcommerceDetailActivity.class, new int[]{
                        R.id.editText_card_name, R.string.err_msg_cardName, R.id.editText_first_name, R.string.err_msg_firstName,
                        R.id.editText_user_name, R.string.err_msg_username, R.id.editText_password, R.string.err_msg_password,
                        R.id.editText_email, R.string.err_msg_email, R.id.editText_phone_number, R.string.err_msg_phoneNumber,
                        R.id.editText_address, R.string.err_msg_address, R.id.editText_city, R.string.err_msg_city}},
                {"HealthAndHygiene", 12, ViewHealthAndHygieneDetailActivity.class, AddEditHealthAndHygieneDetailActivity.class, new int[]{
                        R.id.editText_card_title, R.string.err_msg_cardTitle, R.id.editText_id_number, R.string.err_msg_idNumber,
                        R.id.editText_blood_group, R.string.err_msg_bloodGroup, R.id.editText_plan, R.string.err_msg_plan,
                        R.id.editText_telephone, R.string.err_msg_telephone, R.id.editText_infection_allergy, R.string.err_msg_infectionAllergy,
                        R.id.editText_health_number, R.string.err_msg_healthNumber, R.id.editText_emergency_number, R.string.err_msg_emergencyNumber,
                        R.id.editText_username, R.string.err_msg_username, R.id.editText_password, R.string.err_msg_password,
                        R.id.editText_url, R.string.err_msg_url}},
                {"EmailAccount", 13, ViewEmailAccountDetailActivity.class, AddEditEmailAccountDetailActivity.class, new int[]{
                        R.id.editText_title, R.string.err_msg_title, R.id.editText_type, R.string.err_msg_type,
                        R.id.editText_user_id, R.string.err_msg_userId, R.id.editText_password, R.string.err_msg_password,
                        R.id.editText_website, R.string.err_msg_website, R.id.editText_server, R.string.err_msg_server,
                        R.id.editText_port, R.string.err_msg_port, R.id.editText_usesSSL, R.string.err_msg_usesSSL,
                        R.id.editText_authentication_method, R.string.err_msg_authenticationMethod, R.id.editText_provider, R.string.err_msg_provider,
                        R.id.editText_note, R.string.err_msg_note}},
                {"SocialNetwork", 14, ViewSocialNetworkDetailActivity.class, AddEditSocialNetworkDetailActivity.class, new int[]{
                        R.id.editText_title, R.string.err_msg_title, R.id.editText_user_name, R.string.err_msg_username,
                        R.id.editText_password, R.string.err_msg_password, R.id.editText_website, R.string.err_msg_website,
                        R.id.editText_note, R.string.err_msg_note}},
        });
    }

    /**
     * Index of the category's card, which openCategory turns into a grid position.
     */
    private final int category;
    private final Class<? extends Activity> view, addEdit;
    /**
     * Id and error pairs, so the length is even; the first field's value is shown as the row title
     * and is the field the test edits.
     */
    private final int[] fields;

    /**
     * The name only labels the run; the other arguments come from the same row of categories().
     */
    public WalletJobsTest(String name, int category, Class<? extends Activity> view, Class<? extends Activity> addEdit, int[] fields) {
        this.category = category;
        this.view = view;
        this.addEdit = addEdit;
        this.fields = fields;
    }

    @After
    public void releaseDatabase() throws Exception {
        releaseHelper();
    }

    /** The screens are never destroyed here, so the database helper they hold is let go for the next test. */
    static void releaseHelper() throws Exception {
        // Reads OpenHelperManager's private static helper field. Each ORMLite releaseHelper lowers
        // the use count and clears the field once the count reaches zero, so the loop releases the
        // uses the open screens still hold. A renamed field would make getDeclaredField throw and
        // fail the teardown.
        Field helper = OpenHelperManager.class.getDeclaredField("helper");
        helper.setAccessible(true);
        while (helper.get(null) != null) OpenHelperManager.releaseHelper();
    }

    @Test
    public void createListEditDelete() {
        Activity list = openList(category, view);
        TextView empty = list.findViewById(R.id.wallet_empty);
        // The database starts empty for each run, so the empty label shows before anything is
        // added.
        assertEquals(View.VISIBLE, empty.getVisibility());
        Activity form = add(list, addEdit);
        // In add mode the form shows only Done; the edit and delete actions are not found.
        assertNull(form.findViewById(R.id.edit));
        assertNull(form.findViewById(R.id.delete));
        // each required field, in screen order, is refused while empty with its own text and focus
        for (int i = 0; i < fields.length; i += 2) {
            // Done is tapped while field i is still empty, and the earlier fields are already
            // filled. For BusinessCard, the first tap flags editText_name with err_msg_name, and
            // after "v0" is typed the second tap flags editText_company.
            menu(form, R.id.done);
            EditText field = form.findViewById(fields[i]);
            // String.valueOf turns a missing error into "null", so a field that was not flagged
            // fails with a readable mismatch.
            assertEquals(form.getString(fields[i + 1]), String.valueOf(field.getError()));
            assertTrue(field.hasFocus());
            assertFalse(form.isFinishing());
            field.setText(value(fields[i + 1], i));
        }
        // With every field filled, Done saves the entry and finishes the form.
        menu(form, R.id.done);
        backTo(list, form);
        assertEquals(View.GONE, empty.getVisibility());
        // The only row's title is the first field's value, which is "v0" for Passport and "v0.com"
        // for WebAccount.
        assertEquals(value(fields[1], 0), rowTitle(list));

        // Tapping the row opens the same form class in edit mode, with the saved values loaded.
        form = openRow(list, addEdit);
        for (int i = 0; i < fields.length; i += 2) {
            assertEquals(value(fields[i + 1], i), ((EditText) form.findViewById(fields[i])).getText().toString());
        }
        // In edit mode Done is absent, so changes are saved through the edit action.
        assertNull(form.findViewById(R.id.done));
        // "changed.com" has the shape that value() gives URL and website fields, so it also fits
        // WebAccount, whose first field is a website.
        Flow.type(form, fields[0], "changed.com");
        menu(form, R.id.edit);
        backTo(list, form);
        assertEquals("changed.com", rowTitle(list));

        form = openRow(list, addEdit);
        menu(form, R.id.delete);
        // The close button dismisses the confirmation without deleting and leaves the form open.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
        menu(form, R.id.delete);
        // Confirming deletes the entry and closes the form with a result, after which the list is
        // empty again.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        backTo(list, form);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.item_detail_recycler)).getAdapter().getItemCount());

        // back, after the interstitial, to the categories; opened again, "+" still opens the form
        list.onBackPressed();
        Flow.idle(2);
        // The category grid is reached again by going back, and the same card opens the list once
        // more.
        list = openCategory(Flow.next(list, WalletCategoryActivity.class), category, view);
        form = add(list, addEdit);
        // Back on a fresh add form closes it without saving.
        form.onBackPressed();
        Flow.idle(2);
        assertTrue(form.isFinishing());
    }

    /** A value that passes the field's checks and differs from every other field's. */
    static String value(int error, int i) {
        if (error == R.string.err_msg_url || error == R.string.err_msg_website) return "v" + i + ".com";
        return error == R.string.err_msg_email ? "v" + i + "@example.com" : "v" + i;
    }

    /** Launcher, lock screen, Wallet tile, then the category's card. */
    static Activity openList(int category, Class<? extends Activity> view) {
        // Each call starts the app anew, sets PIN 1234 and unlocks with it.
        MainActivity main = Flow.unlock(Flow.firstStart("1234", "Rex"), "1234");
        Flow.click(main, R.id.layout_wallet);
        return openCategory(Flow.next(main, WalletCategoryActivity.class), category, view);
    }

    private static Activity openCategory(WalletCategoryActivity wallet, int category, Class<? extends Activity> view) {
        RecyclerView grid = wallet.findViewById(R.id.WalletRecycler);
        // Categories 0 to 13 sit at their own grid position, while category 14 (SocialNetwork)
        // sits one slot later, at position 15.
        int position = category < 14 ? category : category + 1;
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the grid is
        // scrolled and then idled before the lookup.
        grid.scrollToPosition(position);
        Flow.idle(1);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_view).performClick();
        return Flow.next(wallet, view);
    }

    /** The "+" button, which shows the interstitial first. */
    static Activity add(Activity list, Class<? extends Activity> addEdit) {
        Flow.click(list, R.id.wallet_item);
        // Lets the interstitial step finish before the started form is read.
        Flow.idle(1);
        return Flow.next(list, addEdit);
    }

    private static Activity openRow(Activity list, Class<? extends Activity> addEdit) {
        RecyclerView rows = list.findViewById(R.id.item_detail_recycler);
        // Runs pending layout so that row 0 has a bound view holder before it is tapped.
        Flow.idle(1);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        return Flow.next(list, addEdit);
    }

    private static String rowTitle(Activity list) {
        RecyclerView rows = list.findViewById(R.id.item_detail_recycler);
        // Exactly one entry is expected at each point where the title is read.
        assertEquals(1, rows.getAdapter().getItemCount());
        Flow.idle(1);
        return ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_title)).getText().toString();
    }

    /** Taps the toolbar's action item; a hidden one is not found. */
    static void menu(Activity form, int item) {
        form.findViewById(item).performClick();
        // Lets work posted by the tap run before the caller checks errors, focus or finishing.
        Flow.idle(1);
    }

    /** The form closes with its result, which the list screen receives. */
    private static void backTo(Activity list, Activity form) {
        assertTrue(form.isFinishing());
        // Robolectric does not deliver results by itself: this takes the list's next request for a
        // result and hands it the form's result code and intent, which runs the list's
        // onActivityResult. Each call uses one request, and each form opened from the list is
        // followed by one call.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Flow.idle(1);
    }
}
