/*
 * Maps NewReadBean to the NEW_READ_BEAN table for greenDAO. createTable and dropTable manage the
 * table, bindValues fills insert and update statements, and readEntity rebuilds entities from
 * cursor rows. All of them rely on the same column order: _id first, NEW_ID second.
 */
package com.android.base.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_READ_BEAN".
 */
public class NewReadBeanDao extends AbstractDao<NewReadBean, Long> {

    public static final String TABLENAME = "NEW_READ_BEAN";

    /**
     * Properties of entity NewReadBean; read by DaoConfig through reflection.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match bind indexes 1 and 2 and cursor offsets offset and offset + 1.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property NewId = new Property(1, int.class, "newId", false, "NEW_ID");
    }

    public NewReadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NEW_ID is NOT NULL UNIQUE, so marking one article read twice by plain insert fails on
        // the second try.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_READ_BEAN\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"NEW_ID\" INTEGER NOT NULL UNIQUE);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_READ_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewReadBean entity) {
        // Clearing makes sure a reused statement does not keep an old id; a null id stays unbound,
        // and SQLite then picks the row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // newId is primitive and always bound.
        stmt.bindLong(2, entity.getNewId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewReadBean entity) {
        // Same binding as above for the platform statement type; both methods must stay in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNewId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL first column gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public NewReadBean readEntity(Cursor cursor, int offset) {
        NewReadBean entity = new NewReadBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewReadBean entity, int offset) {
        // Reads _id at offset and NEW_ID at offset + 1, in table column order.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setNewId(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewReadBean entity, long rowId) {
        // Storing the row id in the entity ties it to its row for later updates or deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewReadBean entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NewReadBean entity) {
        // A null id means the entity was never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
