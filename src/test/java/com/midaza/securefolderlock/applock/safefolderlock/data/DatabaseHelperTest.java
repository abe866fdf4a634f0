package com.midaza.securefolderlock.applock.safefolderlock.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.midaza.securefolderlock.applock.safefolderlock.model.AppListInfo;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.ATM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.sql.SQLException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {
    private final DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);

    @After
    public void release() {
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void appLockFlagIsFoundAndUpdatedByPackageName() throws Exception {
        Dao<AppListInfo, Integer> dao = helper.getAppListInfoDao();
        dao.create(new AppListInfo("com.example.chat", "Chat", false, "1", "1.0", 1));
        dao.create(new AppListInfo("setting.wifi", "Wifi", false, "1", "1", 7));
        try {
            dao.create(new AppListInfo("setting.wifi", "Wifi", false, "1", "1", 7));
        } catch (SQLException alreadyStored) {
        }
        assertEquals(2, dao.countOf());

        UpdateBuilder<AppListInfo, Integer> updateBuilder = dao.updateBuilder();
        updateBuilder.where().eq("package_name", "com.example.chat");
        updateBuilder.updateColumnValue("islocked", true);
        updateBuilder.update();

        List<AppListInfo> locked = dao.queryBuilder().where().eq("islocked", true).query();
        assertEquals(1, locked.size());
        assertEquals("Chat", locked.get(0).getAppName());
        assertTrue(locked.get(0).isApp());
        List<AppListInfo> all = dao.queryForAll();
        assertTrue(all.contains(new AppListInfo("setting.wifi", "", false, "", "", 7)));
        assertFalse(all.get(all.indexOf(new AppListInfo("setting.wifi", "", true, "", "", 7))).isLocked);
    }

    @Test
    public void trashRowsAreSelectedByVault() throws Exception {
        Dao<Trash, Integer> dao = helper.getTrashIntegerDao();
        for (String vault : new String[]{"Photo", "Movie", "Photo"}) {
            Trash trash = new Trash();
            trash.setWhichVault(vault);
            trash.setParentDir("Camera");
            dao.create(trash);
        }
        assertEquals(2, dao.queryBuilder().where().eq("whichVault", "Photo").query().size());
        assertEquals(1, dao.queryBuilder().where().eq("whichVault", "Movie").query().size());
    }

    @Test
    public void walletCardIsStoredAndUpdatedById() throws Exception {
        Dao<ATM, Integer> dao = helper.getAtmIntegerDao();
        ATM atm = new ATM();
        atm.cardName = "Visa";
        dao.create(atm);
        ATM edited = new ATM();
        edited.setId(atm.getId());
        edited.cardName = "Debit";
        dao.update(edited);
        assertEquals("Debit", dao.queryForAll().get(0).cardName);
    }
}
