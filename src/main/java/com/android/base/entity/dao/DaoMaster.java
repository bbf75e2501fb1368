/*
 * Central entry point for the local database at schema version 1. It registers the three DAO
 * classes so their configs sit in daoConfigMap, and each newSession builds a DaoSession from those
 * configs. OpenHelper creates every table when the database file is first made; DevOpenHelper
 * handles a version rise by dropping and recreating them.
 */
package com.android.base.entity.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs and their tables, and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to the open helper; raising it makes an existing database go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The tables have no links to each other, so their creation order does not matter.
        BuyDataBeanDao.createTable(db, ifNotExists);
        NewBeanDao.createTable(db, ifNotExists);
        NewReadBeanDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the DROP fail.
        BuyDataBeanDao.dropTable(db, ifExists);
        NewBeanDao.dropTable(db, ifExists);
        NewReadBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Each class must be registered here; DaoSession reads its config from the map, and a
        // missing entry would give null and fail at clone.
        registerDaoClass(BuyDataBeanDao.class);
        registerDaoClass(NewBeanDao.class);
        registerDaoClass(NewReadBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means a row loaded twice within one session comes back as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database is first made.
     */
    public abstract static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // Passing SCHEMA_VERSION lets the platform helper compare it with the stored version
            // and call onCreate or onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists false is used because onCreate runs only on a fresh database with no
            // tables.
            createAllTables(db, false);
        }
    }

    /**
     * For development: an upgrade drops all tables and creates them anew, losing their data.
     */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
                    + " by dropping all tables");
            // ifExists true lets the drop work even when some tables are missing; onCreate then
            // rebuilds all of them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
