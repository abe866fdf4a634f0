/*
 * Opens the app's single SQLite database through ORMLite and hands out one DAO per stored entity:
 * hidden media, contacts, notes, to-do items, trash records, intruder records, app list entries
 * and the wallet record types. The constructor points ORMLite at the generated config resource.
 * Android's open-helper lifecycle then calls onCreate when the database file is first created, and
 * onUpgrade when the stored version is lower than DATABASE_VERSION. Each getter builds its DAO on
 * the first call and keeps it in a private field for reuse; if building fails, it prints the error
 * and returns null. onUpgrade drops the tables it lists and then reruns onCreate to rebuild them.
 */
package com.midaza.securefolderlock.applock.safefolderlock.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.model.AppListInfo;
import com.midaza.securefolderlock.applock.safefolderlock.model.ContactTrash;
import com.midaza.securefolderlock.applock.safefolderlock.model.Contacts;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMovie;
import com.midaza.securefolderlock.applock.safefolderlock.model.HideMusic;
import com.midaza.securefolderlock.applock.safefolderlock.model.HidePhoto;
import com.midaza.securefolderlock.applock.safefolderlock.model.Intruder;
import com.midaza.securefolderlock.applock.safefolderlock.model.Notepad;
import com.midaza.securefolderlock.applock.safefolderlock.model.NotesTrash;
import com.midaza.securefolderlock.applock.safefolderlock.model.ToDoList;
import com.midaza.securefolderlock.applock.safefolderlock.model.Trash;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.ATM;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BankAccount;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BusinessCard;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.BusinessInfo;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.CreditCard;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Ecommerce;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.EmailAccount;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.GeneralPurpose;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.HealthandHygiene;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.IdCard;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Insurance;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.License;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.Passport;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.SocialNetwork;
import com.midaza.securefolderlock.applock.safefolderlock.walletModels.WebAccount;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * File name passed to the open helper. Changing it opens a separate, empty database rather
     * than the existing one.
     */
    private static final String DATABASE_NAME = "hidesecurefolder.db";
    /**
     * Raising this above the version stored on a device makes the open helper call onUpgrade,
     * which drops the listed tables and loses their rows. For example, going from 1 to 2 calls
     * onUpgrade(db, cs, 1, 2).
     */
    private static final int DATABASE_VERSION = 1;


    /**
     * Lazily filled DAO cache, one field per entity, each keyed by an Integer id. A field stays
     * null until its getter's getDao call succeeds, so a failed lookup is tried again on the next
     * call.
     */
    private Dao<AppListInfo, Integer> appListInfoDao;
    private Dao<ATM, Integer> atmIntegerDao;
    private Dao<BankAccount, Integer> bankAccountIntegerDao;
    private Dao<BusinessCard, Integer> businessCardIntegerDao;
    private Dao<BusinessInfo, Integer> businessInfoIntegerDao;
    private Dao<ContactTrash, Integer> conactTrash;
    private Dao<Contacts, Integer> contactsDao;
    private Dao<CreditCard, Integer> creditCardIntegerDao;
    private Dao<Ecommerce, Integer> eCommerceIntegerDao;
    private Dao<EmailAccount, Integer> emailAccountIntegerDao;
    private Dao<GeneralPurpose, Integer> generalPurposeIntegerDao;
    private Dao<HealthandHygiene, Integer> healthAndHygieneIntegerDao;
    private Dao<HideMovie, Integer> hideMoviesDao;
    private Dao<HideMusic, Integer> hideMusicDao;
    private Dao<HidePhoto, Integer> hidePhotosDao;
    private Dao<IdCard, Integer> idCardIntegerDao;
    private Dao<Insurance, Integer> insuranceIntegerDao;
    private Dao<Intruder, Integer> intruderDao;
    private Dao<License, Integer> licenseIntegerDao;
    private Dao<Notepad, Integer> notepadDao;
    private Dao<NotesTrash, Integer> notesTrashes;
    private Dao<Passport, Integer> passportIntegerDao;
    private Dao<SocialNetwork, Integer> socialNetworkIntegerDao;
    private Dao<ToDoList, Integer> toDoListDao;
    private Dao<Trash, Integer> trashDao;
    private Dao<WebAccount, Integer> webAccountIntegerDao;


    /**
     * Passes the raw ormlite_config resource so ORMLite reads table definitions from that file.
     * Run DatabaseConfigUtil again whenever an entity's persisted fields change, so the file
     * describes the current classes.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    }

    /**
     * Declares SQLException, so callers must catch or rethrow it. getDao failures are still caught
     * inside, so they end as a null return rather than a thrown exception.
     */
    public Dao<AppListInfo, Integer> getAppListInfoDao() throws java.sql.SQLException {
        // Check-then-assign caching: once getDao succeeds, the DAO stays in the field and later
        // calls return it without calling getDao.
        if (null == this.appListInfoDao) {
            try {
                this.appListInfoDao = getDao(AppListInfo.class);
            } catch (SQLException e) {
                // The failure is only printed. The field stays null, and null is what the caller
                // receives.
                e.printStackTrace();
            }
        }
        return appListInfoDao;
    }


    /**
     * Same lazy pattern but with no throws clause, so callers need no try block; they must still
     * allow for a null result when getDao fails.
     */
    public Dao<ATM, Integer> getAtmIntegerDao() {
        if (null == atmIntegerDao) {
            try {
                this.atmIntegerDao = getDao(ATM.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return atmIntegerDao;
    }

    /**
     * Returns the BankAccount DAO, built on first use and reused afterwards; null while getDao
     * keeps failing.
     */
    public Dao<BankAccount, Integer> getBankAccountIntegerDao() {
        if (null == bankAccountIntegerDao) {
            try {
                this.bankAccountIntegerDao = getDao(BankAccount.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return bankAccountIntegerDao;
    }

    /**
     * Returns the BusinessCard DAO from the cache, creating it through getDao on the first call.
     */
    public Dao<BusinessCard, Integer> getBusinessCardIntegerDao() {
        if (null == businessCardIntegerDao) {
            try {
                this.businessCardIntegerDao = getDao(BusinessCard.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return businessCardIntegerDao;
    }

    /**
     * Returns the BusinessInfo DAO, cached after the first successful getDao call.
     */
    public Dao<BusinessInfo, Integer> getBusinessInfoIntegerDao() {
        if (null == businessInfoIntegerDao) {
            try {
                this.businessInfoIntegerDao = getDao(BusinessInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return businessInfoIntegerDao;
    }

    /**
     * Unlike most getters, this one logs the new DAO at error level under the tag PM. The log call
     * sits inside the try after getDao, so it runs only when getDao succeeded and only on the call
     * that fills the field.
     */
    public Dao<ContactTrash, Integer> getConactTrash() {
        if(conactTrash ==null){
            try {
                conactTrash =getDao(ContactTrash.class);
                Log.e("PM", "getTrashIntegerDao: "+ conactTrash.toString() );
            } catch ( SQLException e) {
                e.printStackTrace();
            }
        }
        return conactTrash;
    }

    /**
     * Returns the Contacts DAO for the table created second in onCreate, building it on first use.
     */
    public Dao<Contacts, Integer> getContactsDao() {
        if (null == contactsDao) {
            try {
                this.contactsDao = getDao(Contacts.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return contactsDao;
    }

    /**
     * Returns the CreditCard DAO; a failed getDao leaves the field null, so the next call tries
     * again.
     */
    public Dao<CreditCard, Integer> getCreditCardIntegerDao() {
        if (null == creditCardIntegerDao) {
            try {
                this.creditCardIntegerDao = getDao(CreditCard.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return creditCardIntegerDao;
    }

    /**
     * Returns the EmailAccount DAO, created once and then served from the field.
     */
    public Dao<EmailAccount, Integer> getEmailAccountIntegerDao() {
        if (null == emailAccountIntegerDao) {
            try {
                this.emailAccountIntegerDao = getDao(EmailAccount.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return emailAccountIntegerDao;
    }

    /**
     * Returns the GeneralPurpose DAO through the same null-check cache as the other getters.
     */
    public Dao<GeneralPurpose, Integer> getGeneralPurposeIntegerDao() {
        if (null == generalPurposeIntegerDao) {
            try {
                this.generalPurposeIntegerDao = getDao(GeneralPurpose.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return generalPurposeIntegerDao;
    }

    /**
     * Returns the HealthandHygiene DAO; the getter and field spell the type with a capital And.
     */
    public Dao<HealthandHygiene, Integer> getHealthAndHygieneIntegerDao() {
        if (null == healthAndHygieneIntegerDao) {
            try {
                this.healthAndHygieneIntegerDao = getDao(HealthandHygiene.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return healthAndHygieneIntegerDao;
    }

    /**
     * Returns the HideMusic DAO, whose table is first in both the create and drop sequences.
     */
    public Dao<HideMusic, Integer> getHideMusicDao() {
        if (null == hideMusicDao) {
            try {
                this.hideMusicDao = getDao(HideMusic.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return hideMusicDao;
    }

    /**
     * Returns the IdCard DAO, cached after first creation.
     */
    public Dao<IdCard, Integer> getIdCardIntegerDao() {
        if (null == idCardIntegerDao) {
            try {
                this.idCardIntegerDao = getDao(IdCard.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return idCardIntegerDao;
    }

    /**
     * Returns the Insurance DAO; null if ORMLite could not build it.
     */
    public Dao<Insurance, Integer> getInsuranceIntegerDao() {
        if (null == insuranceIntegerDao) {
            try {
                this.insuranceIntegerDao = getDao(Insurance.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return insuranceIntegerDao;
    }

    /**
     * Returns the Intruder DAO, built lazily like the rest.
     */
    public Dao<Intruder, Integer> getIntruderDao() {
        if (null == intruderDao) {
            try {
                this.intruderDao = getDao(Intruder.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return intruderDao;
    }

    /**
     * Returns the License DAO, kept in licenseIntegerDao after the first successful call.
     */
    public Dao<License, Integer> getLicenseIntegerDao() {
        if (null == licenseIntegerDao) {
            try {
                this.licenseIntegerDao = getDao(License.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return licenseIntegerDao;
    }

    /**
     * Returns the Notepad DAO; errors are printed and surface to the caller only as null.
     */
    public Dao<Notepad, Integer> getNotepadDao() {
        if (null == notepadDao) {
            try {
                this.notepadDao = getDao(Notepad.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return notepadDao;
    }

    /**
     * Like getAppListInfoDao, declares SQLException although the body catches it. Callers still
     * need a try block or a throws clause.
     */
    public Dao<NotesTrash, Integer> getNotesTrashes() throws SQLException {
        if (null == notesTrashes) {
            try {
                this.notesTrashes= getDao(NotesTrash.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return notesTrashes;
    }

    /**
     * Returns the Passport DAO, created on first use.
     */
    public Dao<Passport, Integer> getPassportIntegerDao() {
        if (null == passportIntegerDao) {
            try {
                this.passportIntegerDao = getDao(Passport.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return passportIntegerDao;
    }

    /**
     * Returns the SocialNetwork DAO, cached in socialNetworkIntegerDao.
     */
    public Dao<SocialNetwork, Integer> getSocialNetworkIntegerDao() {
        if (null == socialNetworkIntegerDao) {
            try {
                this.socialNetworkIntegerDao = getDao(SocialNetwork.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return socialNetworkIntegerDao;
    }

    public Dao<ToDoList, Integer> getTodoModelDao() {
        if (null == toDoListDao) {
            try {
                this.toDoListDao = getDao(ToDoList.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return toDoListDao;
    }

    /**
     * Same logging as getConactTrash, here for the Trash DAO: one error-level line under tag PM,
     * written only on the call that creates the DAO.
     */
    public Dao<Trash, Integer> getTrashIntegerDao() {
        if(trashDao ==null){
            try {
                trashDao =getDao(Trash.class);
                Log.e("PM", "getTrashIntegerDao: "+ trashDao.toString() );
            } catch ( SQLException e) {
                e.printStackTrace();
            }
        }
        return trashDao;
    }

    /**
     * Returns the WebAccount DAO, built on the first call and reused afterwards.
     */
    public Dao<WebAccount, Integer> getWebAccountIntegerDao() {
        if (null == webAccountIntegerDao) {
            try {
                this.webAccountIntegerDao = getDao(WebAccount.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return webAccountIntegerDao;
    }

    /**
     * Returns the Ecommerce DAO; note the lower-case e after get in the method name.
     */
    public Dao<Ecommerce, Integer> geteCommerceIntegerDao() {
        if (null == eCommerceIntegerDao) {
            try {
                this.eCommerceIntegerDao = getDao(Ecommerce.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return eCommerceIntegerDao;
    }

    /**
     * Returns the HideMovie DAO from hideMoviesDao, creating it on first use.
     */
    public Dao<HideMovie, Integer> gethideMoviesDao() {
        if (null == hideMoviesDao) {
            try {
                this.hideMoviesDao = getDao(HideMovie.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return hideMoviesDao;
    }

    /**
     * Returns the HidePhoto DAO from hidePhotosDao; null while getDao fails.
     */
    public Dao<HidePhoto, Integer> gethidePhotosDao() {
        if (null == hidePhotosDao) {
            try {
                this.hidePhotosDao = getDao(HidePhoto.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return hidePhotosDao;
    }

    /**
     * Called by the open helper when the database file is first created, and again at the end of
     * onUpgrade. The database parameter goes unused because ORMLite works through
     * connectionSource.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // The 26 calls run in order inside one try, so an exception on one table leaves every
        // table after it uncreated. createTableIfNotExists skips tables that already exist, so
        // rerunning this after onUpgrade rebuilds the dropped tables and leaves the others as they
        // are.
        try {
            TableUtils.createTableIfNotExists(connectionSource, HideMusic.class);
            TableUtils.createTableIfNotExists(connectionSource, Contacts.class);
            TableUtils.createTableIfNotExists(connectionSource, ToDoList.class);
            TableUtils.createTableIfNotExists(connectionSource, Intruder.class);
            TableUtils.createTableIfNotExists(connectionSource, Notepad.class);
            TableUtils.createTableIfNotExists(connectionSource, ATM.class);
            TableUtils.createTableIfNotExists(connectionSource, BankAccount.class);
            TableUtils.createTableIfNotExists(connectionSource, CreditCard.class);
            TableUtils.createTableIfNotExists(connectionSource, IdCard.class);
            TableUtils.createTableIfNotExists(connectionSource, License.class);
            TableUtils.createTableIfNotExists(connectionSource, Passport.class);
            TableUtils.createTableIfNotExists(connectionSource, Insurance.class);
            TableUtils.createTableIfNotExists(connectionSource, EmailAccount.class);
            TableUtils.createTableIfNotExists(connectionSource, SocialNetwork.class);
            TableUtils.createTableIfNotExists(connectionSource, BusinessCard.class);
            TableUtils.createTableIfNotExists(connectionSource, Ecommerce.class);
            TableUtils.createTableIfNotExists(connectionSource, WebAccount.class);
            TableUtils.createTableIfNotExists(connectionSource, BusinessInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, GeneralPurpose.class);
            TableUtils.createTableIfNotExists(connectionSource, HealthandHygiene.class);
            TableUtils.createTableIfNotExists(connectionSource, HidePhoto.class);
            TableUtils.createTableIfNotExists(connectionSource, HideMovie.class);
            TableUtils.createTableIfNotExists(connectionSource, AppListInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Trash.class);
            TableUtils.createTableIfNotExists(connectionSource, NotesTrash.class);
            TableUtils.createTableIfNotExists(connectionSource, ContactTrash.class);
        } catch (java.sql.SQLException e) {
        }
    }

    /**
     * Ignores oldVersion and newVersion. Any upgrade drops the tables listed below and recreates
     * them empty, so their rows are lost whatever versions are involved.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Each dropTable passes ignoreErrors false, so a failed drop, such as a missing table,
        // throws. That skips the remaining drops and the onCreate call; the trace is only printed.
        try {
            TableUtils.dropTable(connectionSource, HideMusic.class, false);
            TableUtils.dropTable(connectionSource, Contacts.class, false);
            TableUtils.dropTable(connectionSource, ToDoList.class, false);
            TableUtils.dropTable(connectionSource, Intruder.class, false);
            TableUtils.dropTable(connectionSource, Notepad.class, false);
            TableUtils.dropTable(connectionSource, ATM.class, false);
            TableUtils.dropTable(connectionSource, BankAccount.class, false);
            TableUtils.dropTable(connectionSource, CreditCard.class, false);
            TableUtils.dropTable(connectionSource, IdCard.class, false);
            TableUtils.dropTable(connectionSource, License.class, false);
            TableUtils.dropTable(connectionSource, Passport.class, false);
            TableUtils.dropTable(connectionSource, Insurance.class, false);
            TableUtils.dropTable(connectionSource, EmailAccount.class, false);
            TableUtils.dropTable(connectionSource, SocialNetwork.class, false);
            TableUtils.dropTable(connectionSource, BusinessCard.class, false);
            TableUtils.dropTable(connectionSource, Ecommerce.class, false);
            TableUtils.dropTable(connectionSource, WebAccount.class, false);
            TableUtils.dropTable(connectionSource, BusinessInfo.class, false);
            TableUtils.dropTable(connectionSource, GeneralPurpose.class, false);
            TableUtils.dropTable(connectionSource, HealthandHygiene.class, false);
            TableUtils.dropTable(connectionSource, HidePhoto.class, false);
            TableUtils.dropTable(connectionSource, HideMovie.class, false);
            TableUtils.dropTable(connectionSource, AppListInfo.class, false);
            TableUtils.dropTable(connectionSource, Trash.class, false);
            TableUtils.dropTable(connectionSource, ContactTrash.class, false);
            // Rebuilds the dropped tables from the current entity definitions. It must follow the
            // drops, because createTableIfNotExists leaves any table that still exists unchanged.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
