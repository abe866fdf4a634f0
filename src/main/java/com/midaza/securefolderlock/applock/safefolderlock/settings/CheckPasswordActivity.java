package com.midaza.securefolderlock.applock.safefolderlock.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.midaza.securefolderlock.applock.safefolderlock.MainActivity;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.data.DatabaseHelper;
import com.midaza.securefolderlock.applock.safefolderlock.model.Intruder;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.lock.callback.FaceDownBaseActivity;
import app.ads.dialogs.AppPrefs;
import app.ads.dialogs.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckPasswordActivity extends FaceDownBaseActivity {
    public Button checkButton;
    public Button forgotButton;
    public EditText passwordEditText;
    public int wrongAttempts = 0;

    public Camera camera;
    public DatabaseHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AuthByFingerPrint.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_check_password);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        passwordEditText = (EditText) findViewById(R.id.edit_text_password);
        checkButton = (Button) findViewById(R.id.button_check);
        forgotButton = (Button) findViewById(R.id.button_forgot);

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordEditText.getText().toString().equals(AppPrefs.getPassword(CheckPasswordActivity.this))) {
                    Intent intentServiceMain = new Intent(CheckPasswordActivity.this, MainActivity.class);
                    intentServiceMain.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intentServiceMain.putExtra("password_match", true);
                    startActivity(intentServiceMain);
                    finish();
                } else {
                    if (AppPrefs.isIntruderSwitchOn(CheckPasswordActivity.this)) {
                        // Take a picture of the intruder with the front camera
                        try {
                            if (camera != null) {
                                camera.takePicture(null, null, intruderPictureCallback);
                            }
                        } catch (Exception e) {
                        }
                    }

                    wrongAttempts++;
                    if (wrongAttempts > 1) {
                        wrongAttempts = 0;
                    }
                    passwordEditText.setError(getResources().getString(R.string.enter_correct_password));
                    passwordEditText.setText("");
                }
            }
        });

        forgotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckPasswordActivity.this, ForgotPasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("ACTION", "action_reset_password");
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (AppPrefs.isIntruderSwitchOn(this)) {
            try {
                int id = -1;
                // Search for the front facing camera
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int cameraIndex = 0; cameraIndex < numberOfCameras; cameraIndex++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(cameraIndex, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        id = cameraIndex;
                        break;
                    }
                }

                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
                camera = Camera.open(id);

                int rotation = 0;
                Camera.CameraInfo camInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(id, camInfo);
                int i = camInfo.orientation;
                SurfaceTexture surfaceTexture = new SurfaceTexture(0);
                switch (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_0:
                        rotation = 0;
                        break;
                    case Surface.ROTATION_90:
                        rotation = 90;
                        break;
                    case Surface.ROTATION_180:
                        rotation = 180;
                        break;
                    case Surface.ROTATION_270:
                        rotation = 270;
                        break;
                }
                int result = (360 - (i + rotation) % 360) % 360;
                this.camera.setDisplayOrientation(result);
                int result2 = (i + 360 + rotation) % 360;
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setRotation(result2);
                this.camera.setParameters(parameters);
                this.camera.setPreviewTexture(surfaceTexture);
                this.camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onResume();
    }

    public final Camera.PictureCallback intruderPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
            try {
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            File outputMediaFile = null;
            try {
                File folder = NetworkUtils.getDirectory("/.hidesecurefolder/.intruder");
                String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
                outputMediaFile = new File((folder != null ? folder.getPath() : null) + File.separator + timeStamp + ".jpg");

                FileOutputStream fos = new FileOutputStream(outputMediaFile);
                try {
                    fos.write(bytes);
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                Intruder intruder = new Intruder(getPackageName(), getResources().getString(R.string.app_name), outputMediaFile.getAbsolutePath(), outputMediaFile.length(), System.currentTimeMillis(), 0.0d, 0.0d);
                if (databaseHelper == null) {
                    databaseHelper = OpenHelperManager.getHelper(CheckPasswordActivity.this, DatabaseHelper.class);
                }

                Dao<Intruder, Integer> dao = databaseHelper.getIntruderDao();
                if (dao.countOf() <= 20) {
                    dao.create(intruder);
                } else {
                    // first delete the oldest item
                    try {
                        File file = new File(dao.queryBuilder().orderBy("id", true).query().get(0).getFilePath());
                        file.delete();

                        dao.delete(dao.queryBuilder().orderBy("id", true).query().get(0));
                        // then add item
                        dao.create(intruder);
                    } catch (SQLException e2) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
