/*
 * Runs as a standalone Java program that uses ORMLite's config utility to write the table
 * configuration file into the app's raw resources, where DatabaseHelper loads it as
 * R.raw.ormlite_config.
 */
package com.midaza.securefolderlock.applock.safefolderlock.data;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {

    public static void main(String[] args) throws SQLException, IOException {
        writeConfigFile(new File("app/src/main/res/raw/ormlite_config.txt"));
    }

}
