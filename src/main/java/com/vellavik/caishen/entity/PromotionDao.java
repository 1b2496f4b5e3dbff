/*
 * Maps Promotion objects to rows of the PROMOTION SQLite table for greenDAO's AbstractDao. Each
 * Properties ordinal is both the cursor position read by readKey and the readEntity methods and,
 * plus one, the parameter index used by bindValues, so all of them must follow the column order in
 * createTable. On write, bindValues fills an insert or update statement, and after an insert the
 * base class calls updateKeyAfterInsert to copy the new row id back into the entity. On read,
 * entities are built or refilled from a cursor starting at a given offset. Nullable fields map to
 * SQL NULL both ways, while proId and type are primitives kept in NOT NULL columns.
 */
package com.vellavik.caishen.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table {@link Promotion}.
 */
public class PromotionDao extends AbstractDao<Promotion, Long> {

    /**
     * Must equal the quoted table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "PROMOTION";

    /**
     * Properties of entity Promotion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; its column is named _id rather than ID, and it is the only
         * property flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared int, not Integer, so the column is NOT NULL and readers call getInt without a
         * null check; Type at ordinal 9 is handled the same way.
         */
        public final static Property ProId = new Property(1, int.class, "proId", false, "PRO_ID");
        public final static Property ProName = new Property(2, String.class, "proName", false, "PRO_NAME");
        public final static Property ProDesc = new Property(3, String.class, "proDesc", false, "PRO_DESC");
        public final static Property ProPic = new Property(4, String.class, "proPic", false, "PRO_PIC");
        public final static Property PagePic = new Property(5, String.class, "pagePic", false, "PAGE_PIC");
        public final static Property ProGoods = new Property(6, String.class, "proGoods", false, "PRO_GOODS");
        /**
         * Integer-typed properties such as this one, IsEnable and GoType may be null and are then
         * stored as SQL NULL.
         */
        public final static Property ProSort = new Property(7, Integer.class, "proSort", false, "PRO_SORT");
        public final static Property IsEnable = new Property(8, Integer.class, "isEnable", false, "IS_ENABLE");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property GoType = new Property(10, Integer.class, "goType", false, "GO_TYPE");
        public final static Property GoUrl = new Property(11, String.class, "goUrl", false, "GO_URL");
    }


    public PromotionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form lets the base class reach the owning DaoSession; the single-argument form above
     * builds a DAO without a session.
     */
    public PromotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement becomes CREATE TABLE IF NOT EXISTS "PROMOTION", so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes cursor positions 0 to 11, which readKey and both readEntity
        // methods rely on; adding a column means changing Properties, both bindValues overloads
        // and both readEntity methods together.
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRO_ID\" INTEGER NOT NULL ," + // 1: proId
                "\"PRO_NAME\" TEXT," + // 2: proName
                "\"PRO_DESC\" TEXT," + // 3: proDesc
                "\"PRO_PIC\" TEXT," + // 4: proPic
                "\"PAGE_PIC\" TEXT," + // 5: pagePic
                "\"PRO_GOODS\" TEXT," + // 6: proGoods
                "\"PRO_SORT\" INTEGER," + // 7: proSort
                "\"IS_ENABLE\" INTEGER," + // 8: isEnable
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"GO_TYPE\" INTEGER," + // 10: goType
                "\"GO_URL\" TEXT);"); // 11: goUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL fail with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Promotion entity) {
        // Statements are reused across entities, so earlier values are cleared first; a field
        // skipped below because it is null then stays unbound and is written as SQL NULL, not as
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so on insert SQLite's AUTOINCREMENT chooses the
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the property ordinal plus one because SQL parameters start at 1: proId
        // has ordinal 1 and binds at 2, and goUrl has ordinal 11 and binds at 12.
        stmt.bindLong(2, entity.getProId());
 
        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(3, proName);
        }
 
        String proDesc = entity.getProDesc();
        if (proDesc != null) {
            stmt.bindString(4, proDesc);
        }
 
        String proPic = entity.getProPic();
        if (proPic != null) {
            stmt.bindString(5, proPic);
        }
 
        String pagePic = entity.getPagePic();
        if (pagePic != null) {
            stmt.bindString(6, pagePic);
        }
 
        String proGoods = entity.getProGoods();
        if (proGoods != null) {
            stmt.bindString(7, proGoods);
        }
 
        Integer proSort = entity.getProSort();
        if (proSort != null) {
            stmt.bindLong(8, proSort);
        }
 
        Integer isEnable = entity.getIsEnable();
        if (isEnable != null) {
            stmt.bindLong(9, isEnable);
        }
        // type is a primitive, so it is always bound, which matches its NOT NULL column.
        stmt.bindLong(10, entity.getType());
 
        Integer goType = entity.getGoType();
        if (goType != null) {
            stmt.bindLong(11, goType);
        }
 
        String goUrl = entity.getGoUrl();
        if (goUrl != null) {
            stmt.bindString(12, goUrl);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload above, but for a raw Android
     * SQLiteStatement; the two must stay identical or rows written through the two paths will
     * differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Promotion entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProId());
 
        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(3, proName);
        }
 
        String proDesc = entity.getProDesc();
        if (proDesc != null) {
            stmt.bindString(4, proDesc);
        }
 
        String proPic = entity.getProPic();
        if (proPic != null) {
            stmt.bindString(5, proPic);
        }
 
        String pagePic = entity.getPagePic();
        if (pagePic != null) {
            stmt.bindString(6, pagePic);
        }
 
        String proGoods = entity.getProGoods();
        if (proGoods != null) {
            stmt.bindString(7, proGoods);
        }
 
        Integer proSort = entity.getProSort();
        if (proSort != null) {
            stmt.bindLong(8, proSort);
        }
 
        Integer isEnable = entity.getIsEnable();
        if (isEnable != null) {
            stmt.bindLong(9, isEnable);
        }
        stmt.bindLong(10, entity.getType());
 
        Integer goType = entity.getGoType();
        if (goType != null) {
            stmt.bindLong(11, goType);
        }
 
        String goUrl = entity.getGoUrl();
        if (goUrl != null) {
            stmt.bindString(12, goUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; it is 0 for a plain query
        // and larger when these columns follow other columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Promotion readEntity(Cursor cursor, int offset) {
        // Arguments must follow the order of the Promotion constructor's parameters; each nullable
        // column is checked with isNull first because getInt and getLong return primitives and
        // cannot give null.
        Promotion entity = new Promotion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // proId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // proName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // proDesc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // proPic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pagePic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // proGoods
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // proSort
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isEnable
            cursor.getInt(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // goType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // goUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Promotion entity, int offset) {
        // Refills an existing instance in place from the same column positions as the constructor
        // form above, so an object already held by a caller is refreshed without allocating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProId(cursor.getInt(offset + 1));
        entity.setProName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPagePic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProGoods(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProSort(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsEnable(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setGoType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setGoUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Promotion entity, long rowId) {
        // rowId is the value SQLite assigned; once it is stored, hasKey returns true, so later
        // updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Promotion entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Promotion entity) {
        // An entity whose id is still null counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that Promotion fields can change after construction through the
        // setters used by the in-place readEntity.
        return true;
    }
    
}
