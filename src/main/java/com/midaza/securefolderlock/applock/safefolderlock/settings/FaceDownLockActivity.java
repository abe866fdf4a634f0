/*
 * Runs the settings screen for the face-down lock: a switch turns the lock on or off, and three
 * radio buttons pick the face-down type (0, 1 or 2) saved in AppPrefs. Switch and radio handlers
 * persist the choice, mirror the enabled flag into the static isFaceDownEnabled, and register or
 * unregister the base class's faceDownListener on the accelerometer. When the network is up, it
 * also loads a square ad and an interstitial. The helper callbacks showInterstitial,
 * loadAdmobInterstitial and loadFacebookInterstitial end in goToMainActivity, which leaves this
 * screen. Back is delayed one second through FaceDownLockAdRunnable rather than finishing at once.
 */
package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;

import androidx.appcompat.app.AlertDialog;

import app.util.AdUtils;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;
import app.adapter.SelectAppAdapter;
import app.lock.callback.FaceDownAdCallback;
import app.lock.callback.FaceDownBaseActivity;
import app.lock.callback.FaceDownDismissListener;
import app.lock.callback.FaceDownInterstitialListener;
import app.lock.callback.FaceDownLockAdRunnable;
import app.lock.callback.FaceDownPackageChooser;
import app.lock.callback.FaceDownSquareAdListener;
import app.lock.callback.SaveUrlClickListener;

import java.util.ArrayList;
import java.util.List;

public class FaceDownLockActivity extends FaceDownBaseActivity {

  /**
   * Static copy of the enabled flag, written by the switch handler and by onRadioButtonClickeds,
   * so it survives this activity instance.
   */
  public static boolean isFaceDownEnabled;
  public SensorManager sensorManager;
  public AppPrefs appPrefs;
  public RadioButton radio;
  public RadioButton radio2;
  public RadioButton radio3;
  /**
   * Holds only the URL-entry dialog from the third radio button, so onPause can dismiss it; the
   * app-chooser dialog is not kept here.
   */
  public AlertDialog dialog;
  public SwitchCompat faceDownSwitch;
  public FrameLayout nativeAdContainer;
  public LinearLayout bannerContainer;
  public NativeAdLayout nativeAdLayout;
  public TextView nativePlaceholder;
  public String packageName;
  /**
   * Null until an AdMob load succeeds, and set back to null when a load fails; showInterstitial
   * uses null to mean nothing is ready.
   */
  public InterstitialAd admobInterstitial;
  public com.facebook.ads.InterstitialAd facebookInterstitial;

  /**
   * Shows the loaded AdMob interstitial and returns without navigating, leaving later steps to the
   * full-screen callback. With none loaded, it asks for a new ad using the "interstitial"
   * preference as the unit id and goes straight to MainActivity, so the user is never stuck
   * waiting.
   */
  public static void showInterstitial(FaceDownLockActivity faceDownLockActivity) {
    if (faceDownLockActivity.admobInterstitial != null) {
      faceDownLockActivity.admobInterstitial.show(faceDownLockActivity);
      return;
    }
    Log.e("FaceDownLockActivity", "Ad did not load");
    faceDownLockActivity.loadAdmobInterstitial(App.getPreference("interstitial"));
    faceDownLockActivity.goToMainActivity();
  }

  /**
   * A null ad unit id starts no request. A failure starts no new load; showInterstitial does.
   */
  public void loadAdmobInterstitial(final String str) {
        if (str != null) {
            // The callback is a FaceDownAdOwner subclass so the content callback below can reach
            // both the activity and this ad unit id.
            InterstitialAd.load(this, str, AdUtils.buildAdRequest(), new FaceDownAdOwner(str) {

                @Override // com.google.android.gms.ads.AdLoadCallback
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("FaceDownLockActivity", loadAdError.getMessage());
                    FaceDownLockActivity.this.admobInterstitial = null;
                }

                @Override // com.google.android.gms.ads.AdLoadCallback
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    FaceDownLockActivity.this.admobInterstitial = interstitialAd;
                    Log.e("FaceDownLockActivity", "onAdLoaded");
                    // Passes the load callback itself (this is the FaceDownAdOwner instance, not
                    // the activity), so FaceDownAdCallback gets its activity and adUnitId fields.
                    interstitialAd.setFullScreenContentCallback(new FaceDownAdCallback(this));
                }
            });
        }
  }

  /**
   * Each call replaces facebookInterstitial with a new instance. A dismissal, not an error,
   * requests a fresh ad with the same context and placement id.
   */
  public void loadFacebookInterstitial(final Context context, final String str) {
        // Destroys the old ad before replacing the field, so only one Facebook interstitial is
        // held at a time; onDestroy releases the last one.
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
        }
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, str);
        this.facebookInterstitial = interstitialAd;
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

            @Override // com.facebook.ads.InterstitialAdListener
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FaceDownLockActivity", "Interstitial ad displayed.");
            }

            @Override // com.facebook.ads.InterstitialAdListener
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FaceDownLockActivity", "Interstitial ad dismissed.");
                // Reloads before navigating so a fresh ad is requested for the same placement;
                // errors only log and do not retry.
                FaceDownLockActivity.this.loadFacebookInterstitial(context, str);
                FaceDownLockActivity.this.goToMainActivity();
            }

            @Override // com.facebook.ads.AdListener
            public void onError(Ad ad, AdError adError) {
                AdUtils.logAdError(adError, AdUtils.newMessage("Interstitial ad failed to load: "), "FaceDownLockActivity");
            }

            @Override // com.facebook.ads.AdListener
            public void onAdLoaded(Ad ad) {
                Log.e("FaceDownLockActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override // com.facebook.ads.AdListener
            public void onAdClicked(Ad ad) {
                Log.e("FaceDownLockActivity", "Interstitial ad clicked!");
            }

            @Override // com.facebook.ads.AdListener
            public void onLoggingImpression(Ad ad) {
                Log.e("FaceDownLockActivity", "Interstitial ad impression logged!");
            }
        }).build());
  }

  /**
   * Common exit path for every ad outcome: clears any progress indicator, opens MainActivity and
   * finishes this screen so back does not return here.
   */
  public final void goToMainActivity() {
    App.dismissProgress();
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  /**
   * super.onBackPressed is not called, so the activity stays open; leaving is left to
   * FaceDownLockAdRunnable, posted one second later on the main thread.
   */
  @Override
    public void onBackPressed() {
        // Resets the radio buttons to the stored type, dropping any unsaved visual selection; a
        // stored value outside 0 to 2 leaves them unchanged.
        if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 0) {
            this.radio.setChecked(true);
            this.radio2.setChecked(false);
            this.radio3.setChecked(false);
        } else if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 1) {
            this.radio2.setChecked(true);
            this.radio3.setChecked(false);
            this.radio.setChecked(false);
        } else if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 2) {
            this.radio3.setChecked(true);
            this.radio2.setChecked(false);
            this.radio.setChecked(false);
        }
        new Handler().postDelayed(new FaceDownLockAdRunnable(this), 1000L);
    }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AuthByFingerPrint.makeStatusBarTransparent(this);
    setContentView(R.layout.activity_face_down);
    NetworkUtils.setupToolbar(this, "Facedown Lock");
    AudienceNetworkAds.initialize(this);
    // Ad views are looked up only when online, so the four ad view fields stay null when offline
    // and the ad block is hidden.
    if (NetworkUtils.isNetworkAvailable(this)) {
      findViewById(R.id.linear_large_ads).setVisibility(View.VISIBLE);
      this.nativePlaceholder = findViewById(R.id.tvNativePlaceholder);
      this.nativeAdContainer = findViewById(R.id.frameNativeAdmob);
      this.nativeAdLayout = findViewById(R.id.nativeAdLayoutFB);
      this.bannerContainer = findViewById(R.id.llSquareBanner);
      // Two loads share App.AppSettings: one fills the square ad containers found above, the other
      // prepares the interstitial.
      App.AppSettings.getInstance().loadAd(this, new FaceDownSquareAdListener(this));
      App.AppSettings.getInstance().loadAd(this, new FaceDownInterstitialListener(this));
    } else {
      findViewById(R.id.linear_large_ads).setVisibility(View.GONE);
    }
    this.appPrefs = new AppPrefs(this);
    LinearLayout linearLayout = findViewById(R.id.faceDownAction);
    this.faceDownSwitch = findViewById(R.id.faceDownLock);
    RadioGroup radioGroup = findViewById(R.id.question);
    this.radio = findViewById(R.id.button1);
    this.radio2 = findViewById(R.id.button2);
    this.radio3 = findViewById(R.id.button3);
    // Checks the radio that matches the stored type, defaulting to the first button (type 0) when
    // nothing is saved.
    if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 0) {
      this.radio.setChecked(true);
      this.radio2.setChecked(false);
      this.radio3.setChecked(false);
    } else if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 1) {
      this.radio2.setChecked(true);
      this.radio3.setChecked(false);
      this.radio.setChecked(false);
    } else if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 2) {
      this.radio3.setChecked(true);
      this.radio2.setChecked(false);
      this.radio.setChecked(false);
    }
    linearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });
    this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    // Sets the switch from the saved flag, default false; this programmatic change does not
    // persist anything because the listener below ignores changes where the button is not pressed.
    this.faceDownSwitch.setChecked(this.appPrefs.getBooleanPref(R.string.pref_is_face_down_enable, Boolean.FALSE));

    if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 0) {
      this.radio.setChecked(true);
      this.radio2.setChecked(false);
      this.radio3.setChecked(false);
    } else if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 1) {
      this.radio2.setChecked(true);
      this.radio3.setChecked(false);
      this.radio.setChecked(false);
    } else if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 2) {
      this.radio3.setChecked(true);
      this.radio2.setChecked(false);
      this.radio.setChecked(false);
    }
    linearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });
    this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    this.faceDownSwitch.setChecked(this.appPrefs.getBooleanPref(R.string.pref_is_face_down_enable, Boolean.FALSE));

    this.faceDownSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only react to changes made by the user
        if (compoundButton.isPressed()) {
          // Writes the flag twice, under pref_is_face_down_enable and through setFaceDownEnabled,
          // and mirrors it into the static field before touching the sensor.
          FaceDownLockActivity.this.appPrefs.putValue(R.string.pref_is_face_down_enable, z).commit();
          FaceDownLockActivity.this.appPrefs.setFaceDownEnabled(z);
          isFaceDownEnabled = z;
          if (!z) {
            FaceDownLockActivity.this.sensorManager.unregisterListener(FaceDownLockActivity.this.faceDownListener);
            return;
          }
          // A missing accelerometer is only logged; registration is still attempted below with
          // whatever getDefaultSensor returned.
          if (FaceDownLockActivity.this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            Log.d("TAG", "TYPE_ACCELEROMETER not available");
          }
          // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
          FaceDownLockActivity.this.sensorManager.registerListener(FaceDownLockActivity.this.faceDownListener, FaceDownLockActivity.this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);
        }
      }
    });
  }

  @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the toolbar Up arrow, which runs the same delayed back
        // handling; super still receives the item afterwards.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

  @Override
  public void onPause() {
    // Dismisses the URL dialog on pause so its window is not left on screen after the activity
    // leaves the foreground.
    if (this.dialog != null) {
      this.dialog.dismiss();
    }
    super.onPause();
  }

    /**
     * Click handler for the three radio buttons. Type 0 is saved at once, while types 1 and 2 open
     * a dialog first. In each case the radios are reset to the stored type, so a tap on button2 or
     * button3 is visually undone until something else saves the new type. For example, with type 0
     * stored, tapping button3 re-checks button1, unchecks button3 and then shows the URL dialog.
     */
    public void onRadioButtonClickeds(View view) {
        boolean isChecked = ((RadioButton) view).isChecked();
        Log.d("CHECKED==>>0", "onRadioButtonClicked: " + isChecked);
        switch (view.getId()) {
            case R.id.button1:
                if (isChecked) {
                    Log.d("CHECKED==>>1", "onRadioButtonClicked--1: ");
                }
                // Commits synchronously so the getIntPref reads below already see 0.
                this.appPrefs.putValue(R.string.pref_face_down_type, 0).commit();

                if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 0) {
                    this.radio.setChecked(true);
                    this.radio2.setChecked(false);
                    this.radio3.setChecked(false);
                } else if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 1) {
                    this.radio2.setChecked(true);
                    this.radio3.setChecked(false);
                    this.radio.setChecked(false);
                } else if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 2) {
                    this.radio3.setChecked(true);
                    this.radio2.setChecked(false);
                    this.radio.setChecked(false);
                }
                break;
            case R.id.button2:
                if (isChecked) {
                    Log.d("CHECKED==>>2", "onRadioButtonClicked--2: ");
                }
                // Flag 0 asks for plain PackageInfo entries with no extra data; the loop below
                // keeps only those with a launch intent.
                List<PackageInfo> packageInfoList = getPackageManager().getInstalledPackages(0);
                ArrayList<PackageInfo> arrayList = new ArrayList<>();
                // Keep only apps that can be launched
                for (int i = 0; i < packageInfoList.size(); i++) {
                    PackageInfo packageInfo = packageInfoList.get(i);
                    if (getPackageManager().getLaunchIntentForPackage(packageInfo.packageName) != null) {
                        arrayList.add(packageInfo);
                    }
                }
                SelectAppAdapter selectAppAdapter = new SelectAppAdapter(this, arrayList);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                alertDialogBuilder.setTitle(R.string.select_app);
                // The chooser gets the same filtered list as the adapter, so a clicked row index
                // maps to the matching PackageInfo.
                FaceDownPackageChooser packageChooser = new FaceDownPackageChooser(this, arrayList);
                alertDialogBuilder.setAdapter(selectAppAdapter, packageChooser);
                alertDialogBuilder.show();
                if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 0) {
                    this.radio.setChecked(true);
                    this.radio2.setChecked(false);
                    this.radio3.setChecked(false);
                } else if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 1) {
                    this.radio2.setChecked(true);
                    this.radio3.setChecked(false);
                    this.radio.setChecked(false);
                } else if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 2) {
                    this.radio3.setChecked(true);
                    this.radio2.setChecked(false);
                    this.radio.setChecked(false);
                }
                break;
            case R.id.button3:
                if (isChecked) {
                    Log.d("CHECKED==>>3", "onRadioButtonClicked--3: ");
                }
                if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 0) {
                    this.radio.setChecked(true);
                    this.radio2.setChecked(false);
                    this.radio3.setChecked(false);
                } else if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 1) {
                    this.radio2.setChecked(true);
                    this.radio3.setChecked(false);
                    this.radio.setChecked(false);
                } else if (appPrefs.getIntPref(R.string.pref_face_down_type, 0) == 2) {
                    this.radio3.setChecked(true);
                    this.radio2.setChecked(false);
                    this.radio.setChecked(false);
                }
                AlertDialog.Builder alertDialogBuilders = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.add_todolist_dialog, null);
                alertDialogBuilders.setView(dialogView);
                TextView tvtitle = dialogView.findViewById(R.id.txt_name_todo);
                Button btnok = dialogView.findViewById(R.id.btn_dialog_ok);
                Button btncancel = dialogView.findViewById(R.id.btn_dialog_cancel);
                EditText editText = dialogView.findViewById(R.id.edit_txt_title);
                tvtitle.setText(getResources().getString(R.string.enter_url_here));
                // Logs the package saved under pref_package_name in the default shared
                // preferences, empty if none is set.
                Log.d("TAGFAAACCEEDOWN===>>>", "showDialogEdit: " + PreferenceManager.getDefaultSharedPreferences(this).getString("pref_package_name", ""));
                btnok.setOnClickListener(new SaveUrlClickListener(this, editText));
                btncancel.setOnClickListener(new FaceDownDismissListener(this));
                this.dialog = alertDialogBuilders.create();
                // Gravity 17 is Gravity.CENTER, so the URL dialog sits in the middle of the
                // screen.
                AdUtils.setWindowFlags(0, this.dialog.getWindow());
                this.dialog.getWindow().setGravity(17);
                this.dialog.show();
                break;
            default:
                break;
        }
        Log.d("CHECKED==>>", "onRadioButtonClicked: " + isChecked);
        // Runs after every branch, including the ones that open dialogs: it rewrites
        // pref_is_face_down_enable from AppPrefs.isFaceDownEnabled (default false) and brings the
        // static flag and sensor registration into line with it.
        this.appPrefs.putValue(R.string.pref_is_face_down_enable, this.appPrefs.isFaceDownEnabled(false)).commit();
        isFaceDownEnabled = this.appPrefs.isFaceDownEnabled(false);
        if (isFaceDownEnabled) {
            if (this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
                Log.d("TAG", "TYPE_ACCELEROMETER not available");
            }
            this.sensorManager.registerListener(this.faceDownListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);
        } else {
            this.sensorManager.unregisterListener(this.faceDownListener);
        }
    }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    // Releases the Facebook interstitial and clears the field so a late dismissal callback finds
    // no stale instance here.
    if (this.facebookInterstitial != null) {
      this.facebookInterstitial.destroy();
      this.facebookInterstitial = null;
    }
    super.onDestroy();
  }

    /**
     * Load callback base that carries the owning activity and the ad unit id, for use by callbacks
     * built from it.
     */
    public class FaceDownAdOwner extends InterstitialAdLoadCallback {
        public final FaceDownLockActivity activity = FaceDownLockActivity.this;
        public final String adUnitId;
        public FaceDownAdOwner(String adUnitId) { this.adUnitId = adUnitId; }
    }
}
