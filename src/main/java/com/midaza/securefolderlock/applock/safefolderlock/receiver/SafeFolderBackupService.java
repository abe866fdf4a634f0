/*
 * Copies the app's hidesecurefolder.db database into a hidden .hidesecurefolder directory on
 * external storage. Callers use startBackup, which sends a BACKUP action intent; IntentService
 * then runs onHandleIntent on its worker thread, one intent at a time, and ignores any other
 * action.
 */
package com.midaza.securefolderlock.applock.safefolderlock.receiver;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class SafeFolderBackupService extends IntentService {

    public SafeFolderBackupService() {
        super("SafeFolderBackupService");
    }

    public static void startBackup(Context context) {
        // startService can throw, for example when the app is in the background on newer Android
        // versions; the error is only logged.
        try {
            Intent intent = new Intent(context, SafeFolderBackupService.class);
            intent.setAction("mysecretfolder.action.BACKUP");
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("mysecretfolder.action.BACKUP".equals(action)) {
                try {
                    File sd = Environment.getExternalStorageDirectory();

                    // Nothing is copied when external storage is not writable or the database file
                    // does not exist yet, and no error is reported in either case.
                    if (sd.canWrite()) {
                        String currentDBPath = getDatabasePath("hidesecurefolder.db").getAbsolutePath();
                        String backupDBPath = Environment.getExternalStorageDirectory() + File.separator + ".hidesecurefolder" + "/hidesecurefolder.db";
                        File currentDB = new File(currentDBPath);
                        File backupDB = new File(backupDBPath);

                        if (currentDB.exists()) {
                            // Creates the hidden backup directory if missing; an existing backup
                            // file is truncated and overwritten by the output stream.
                            backupDB.getParentFile().mkdirs();
                            try (FileChannel src = new FileInputStream(currentDB).getChannel();
                                 FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                                // Copies the whole database in one channel transfer;
                                // try-with-resources closes both channels even if the copy fails.
                                dst.transferFrom(src, 0, src.size());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
