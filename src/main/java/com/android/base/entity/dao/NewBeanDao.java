/*
 * Maps NewBean to the NEW_BEAN table for greenDAO. The bindValues methods write an entity into a
 * statement and readEntity rebuilds it from a cursor row, both in the column order _id, KEY,
 * CONTENT. createTable and dropTable manage the table, and DaoMaster calls them for the whole
 * schema.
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
 * DAO for table "NEW_BEAN".
 */
public class NewBeanDao extends AbstractDao<NewBean, Long> {

    public static final String TABLENAME = "NEW_BEAN";

    /**
     * Properties of entity NewBean; read by DaoConfig through reflection.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 line up with bind indexes 1 to 3 and cursor offsets offset to offset +
         * 2.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Key = new Property(1, int.class, "key", false, "KEY");
        public static final Property Content =
                new Property(2, String.class, "content", false, "CONTENT");
    }

    public NewBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY is NOT NULL UNIQUE, so inserting a second row for one channel fails unless
        // insertOrReplace is used; CONTENT may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_BEAN\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"KEY\" INTEGER NOT NULL UNIQUE ,"
                + "\"CONTENT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewBean entity) {
        // Clearing drops the previous entity's values, so any field skipped below is written as
        // NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // key is a primitive and always bound; an unset key writes 0.
        stmt.bindLong(2, entity.getKey());
        String content = entity.getContent();
        // A null content is left unbound and so stored as NULL, which the CONTENT column allows.
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewBean entity) {
        // Same binding as above for the platform statement type; both methods must stay in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getKey());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column; a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public NewBean readEntity(Cursor cursor, int offset) {
        NewBean entity = new NewBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setKey(cursor.getInt(offset + 1));
        // CONTENT is checked for NULL first, so a stored NULL comes back as a null string.
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewBean entity, long rowId) {
        // The new row id is written back so later updates and deletes reach the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewBean entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NewBean entity) {
        // A null id marks an entity that has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
