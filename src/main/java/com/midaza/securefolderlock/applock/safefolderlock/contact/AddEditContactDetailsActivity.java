/*
 * Adds a new contact or edits an existing one, depending on whether the launching intent carries
 * an "action_edit_contact" string extra. In edit mode the fields are prefilled from the name and
 * phone extras, and saving updates the row whose id comes from "action_get_contact_id". Otherwise
 * saving creates a new row. Both save paths first pass validateInputs, then return RESULT_OK and
 * finish; a database exception is printed and the screen stays open. The DatabaseHelper is taken
 * from OpenHelperManager on the first save and released in onDestroy. An ad area is shown only
 * when a network connection exists, and the info menu item opens a help dialog whose text depends
 * on the mode.
 */
package com.midaza.securefolderlock.applock.safefolderlock.contact;

import android.app.Dialog;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import app.lock.callback.FaceDownBaseActivity;
import app.ui.contactlisteners.AddContactDialogCloseListener;
import app.ui.contactlisteners.AddContactDialogDismissListener;
import app.ui.contactlisteners.SquareAdLoadListener;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Contacts;
import com.midaza.securefolderlock.applock.safefolderlock.settings.AuthByFingerPrint;
import app.ads.dialogs.NetworkUtils;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import app.util.AdUtils;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;


public class AddEditContactDetailsActivity extends FaceDownBaseActivity {
    public Button addButton;
    public EditText nameEditText;
    public EditText numberEditText;
    /**
     * Null until the first save needs it. onDestroy releases it and resets it to null, so every
     * acquire is paired with one release.
     */
    public DatabaseHelper databaseHelper;
    public Button callButton;

    /**
     * These four views are looked up only when a network connection is present at creation;
     * offline they stay null.
     */
    public NativeAdLayout nativeAdLayout;
    public TextView nativePlaceholder;
    public FrameLayout nativeAdFrame;
    public LinearLayout squareBannerLayout;

    /**
     * Checks run in a fixed order: name empty, then name starting with a space, then number empty.
     * Only the first failing field gets an error message and focus, and the method returns false.
     * Example: a name of " Ann" passes the empty check but fails the leading-space check. The
     * number's format is never checked, only that it is not empty.
     */
    public static boolean validateInputs(AddEditContactDetailsActivity mActivity) {
        if (AdUtils.isEditTextEmpty(mActivity.nameEditText)) {
            mActivity.nameEditText.setError(mActivity.getString(R.string.err_msg_name));
            mActivity.nameEditText.requestFocus();
        } else if (mActivity.nameEditText.getText().toString().startsWith(" ")) {
            mActivity.nameEditText.setError(mActivity.getString(R.string.err_msg_name_msg));
            mActivity.nameEditText.requestFocus();
        } else if (AdUtils.isEditTextEmpty(mActivity.numberEditText)) {
            mActivity.numberEditText.setError(mActivity.getString(R.string.err_msg_phoneNumber));
            mActivity.numberEditText.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_add_edit_contact_details);
        NetworkUtils.setupToolbar(AddEditContactDetailsActivity.this, getResources().getString(R.string.save_contacts));
        AudienceNetworkAds.initialize(this);

        // The ad container is made visible before the square ad is requested. When offline it is
        // hidden, so no empty ad space is shown.
        if (NetworkUtils.isNetworkConnected(this)) {
            findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);
            nativePlaceholder = findViewById(R.id.tvNativePlaceholder);
            nativeAdFrame = findViewById(R.id.frameNativeAdmob);
            nativeAdLayout = findViewById(R.id.nativeAdLayoutFB);
            squareBannerLayout = findViewById(R.id.llSquareBanner);
            App.AppSettings.getInstance().loadSquareAd(this, new SquareAdLoadListener(this));

        } else {
            findViewById(R.id.linear_large_ads).setVisibility(View.GONE);
        }

        nameEditText = findViewById(R.id.edit_text_contact_name);
        numberEditText = findViewById(R.id.edit_text_contact_number);
        addButton = findViewById(R.id.button_add_contacts);
        callButton = findViewById(R.id.button_call);

        // Showcase hint for the save button
        MaterialShowcaseView.Builder mCase = new MaterialShowcaseView.Builder(this);
        mCase.setTarget(addButton);
        mCase.setContentText("Save your contact name and number.");
        mCase.setDismissOnTouch(true);

        int anInt = ResourcesCompat.getColor(getResources(), R.color.showcase_color, null);
        mCase.setMaskColour(anInt);
        mCase.withRectangleShape();
        mCase.setDelay(1000);
        // The showcase library records this id, so the save-button hint appears only the first
        // time, not on every visit.
        mCase.singleUse("sequence_05");
        mCase.show();

        AdUtils.showSoftKeyboard(nameEditText);
        // Places the cursor after any existing number text.
        numberEditText.setSelection(numberEditText.getText().length());

        // Only a String-typed extra switches the screen into edit mode; any non-null value counts.
        if (getIntent().getStringExtra("action_edit_contact") != null) {
            NetworkUtils.setupToolbar(AddEditContactDetailsActivity.this, getResources().getString(R.string.edit_contacts));
            Intent intent = getIntent();

            String name = intent.getStringExtra("action_get_contact_name");
            String number = intent.getStringExtra("action_get_contact_phone");

            nameEditText.setText(name);
            numberEditText.setText(String.valueOf(number));

            AdUtils.showSoftKeyboard(nameEditText);
            AdUtils.showSoftKeyboard(numberEditText);

            // The button label switches to "SAVE" because the action updates an existing row
            // instead of adding one.
            addButton.setText("SAVE");
            setTitle(getString(R.string.title_edit_contacts));
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The mode is read again from the launching intent on each click, so add and edit
               // share one listener.
               if (getIntent().getStringExtra("action_edit_contact") != null) {

                    if (validateInputs(AddEditContactDetailsActivity.this)) {
                        Intent yIntent = getIntent();
                        // Falls back to 0 when no id was passed; the update then targets whichever
                        // row has id 0.
                        int id = yIntent.getIntExtra("action_get_contact_id", 0);
                        AdUtils.showSoftKeyboard(nameEditText);
                        AdUtils.showSoftKeyboard(numberEditText);

                        String contactName = nameEditText.getText().toString();
                        String contactPhone = numberEditText.getText().toString();

                        Contacts contacts = new Contacts();
                        contacts.setContactId(id);
                        contacts.setContactName(contactName);
                        contacts.setContactNumber(contactPhone);

                        // The helper is obtained lazily here, and in addNewContact, so it is only
                        // acquired when a save actually happens.
                        if (databaseHelper == null) {
                            databaseHelper = OpenHelperManager.getHelper(AddEditContactDetailsActivity.this, DatabaseHelper.class);
                        }
                        Dao<Contacts, Integer> contactsDao = databaseHelper.getContactsDao();

                        try {
                            // A failed update is printed and the screen stays open with the
                            // input intact.
                            contactsDao.update(contacts);
                        } catch (SQLException | java.sql.SQLException e) {
                            e.printStackTrace();
                            return;
                        }
                        AdUtils.showSoftKeyboard(nameEditText);
                        numberEditText.setSelection(numberEditText.getText().length());
                        Intent intent = new Intent();
                        intent.putExtra("action_edit_contact", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // The result returned to the caller is the launching intent itself, which
                        // still carries the edit-mode extras and the contact id.
                        setResult(RESULT_OK, yIntent);
                        finish();
                    }
                } else {

                    if (validateInputs(AddEditContactDetailsActivity.this)) {
                        addNewContact();
                    }
                }
            }

        });
        // Dialing requires the same validation as saving, including a non-empty name, even though
        // only the number is used.
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AddEditContactDetailsActivity.validateInputs(AddEditContactDetailsActivity.this)) {
                    String phone = numberEditText.getText().toString();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Builds a contact with no id set and inserts it through the DAO. The fields are cleared and
     * the screen finishes only after create returns, so a failing insert leaves the typed input in
     * place.
     */
    private void addNewContact() {
        Contacts contacts = new Contacts();
        contacts.setContactName(nameEditText.getText().toString());
        contacts.setContactNumber(numberEditText.getText().toString());
        AdUtils.showSoftKeyboard(nameEditText);
        AdUtils.showSoftKeyboard(numberEditText);
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(AddEditContactDetailsActivity.this, DatabaseHelper.class);
            }
            Dao<Contacts, Integer> contactsDao = databaseHelper.getContactsDao();
            contactsDao.create(contacts);
            nameEditText.setText("");
            numberEditText.setText("");
            Intent intent = new Intent();
            intent.putExtra("action_add_contact", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            setResult(RESULT_OK, intent);
            finish();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses a shared menu resource and hides its settings and delete items, leaving the other
     * items, such as info_action, visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting_info, menu);
        MenuItem menuItem = menu.findItem(R.id.info_settings);
        MenuItem menuItem1 = menu.findItem(R.id.info_delete);
        menuItem.setVisible(false);
        menuItem1.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Home is handled as back, and control then still falls through to
        // super.onOptionsItemSelected.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // The help dialog reuses a shared FAQ layout. Every section is hidden except the plain
        // content block, whose text is the edit-mode or add-mode help string.
        if (menuItem.getItemId() == R.id.info_action) {


            if (getIntent().getStringExtra("action_edit_contact") != null) {

                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout delete = dialog.findViewById(R.id.linear_delete);
                LinearLayout rotate = dialog.findViewById(R.id.linear_rotate);
                LinearLayout lock = dialog.findViewById(R.id.linear_lock);
                LinearLayout slide = dialog.findViewById(R.id.linear_slide);
                LinearLayout share = dialog.findViewById(R.id.linear_share);
                LinearLayout bowser = dialog.findViewById(R.id.linear_bowser);
                LinearLayout content = dialog.findViewById(R.id.linear_content);
                TextView contentTxt = dialog.findViewById(R.id.txt_content);
                contentTxt.setText(getResources().getString(R.string.contact2_edt));
                ImageView close = dialog.findViewById(R.id.close);

                rotate.setVisibility(View.GONE);
                slide.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                lock.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                bowser.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                // Edit mode wires the close icon to the dismiss listener, while add mode uses the
                // close listener below.
                close.setOnClickListener(new AddContactDialogDismissListener(this, dialog));
                dialog.setCancelable(true);
                AdUtils.showDialogAtPosition(0, dialog.getWindow(), dialog);


            } else {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout delete = dialog.findViewById(R.id.linear_delete);
                LinearLayout rotate = dialog.findViewById(R.id.linear_rotate);
                LinearLayout lock = dialog.findViewById(R.id.linear_lock);
                LinearLayout slide = dialog.findViewById(R.id.linear_slide);
                LinearLayout share = dialog.findViewById(R.id.linear_share);
                LinearLayout bowser = dialog.findViewById(R.id.linear_bowser);
                LinearLayout content = dialog.findViewById(R.id.linear_content);
                TextView contentTxt = dialog.findViewById(R.id.txt_content);
                contentTxt.setText(getResources().getString(R.string.contact_info));
                ImageView close = dialog.findViewById(R.id.close);

                rotate.setVisibility(View.GONE);
                slide.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                lock.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                bowser.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                close.setOnClickListener(new AddContactDialogCloseListener(this, dialog));
                dialog.setCancelable(true);
                AdUtils.showDialogAtPosition(0, dialog.getWindow(), dialog);


            }
            }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The helper is released only if a save acquired it, which matches the single getHelper call
     * per screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
