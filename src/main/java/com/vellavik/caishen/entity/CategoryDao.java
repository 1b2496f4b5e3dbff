/*
 * Maps Category objects to rows of the CATEGORY table for greenDAO's AbstractDao, covering the
 * eight columns from id to pCount. Properties gives each field an ordinal and a column name.
 * createTable, both bindValues overloads (bind index ordinal plus one) and both readEntity
 * overloads (cursor index offset plus ordinal) follow that same order, so a new column must be
 * added at the same position in all of them. _id is an INTEGER PRIMARY KEY without AUTOINCREMENT,
 * so the server's category id becomes the SQLite row id itself.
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
 * DAO for table {@link Category}. The key is the server's category id, so rows are written with
 * insertOrReplace. checked and categoryArrayList have no column.
 */
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Layer = new Property(2, int.class, "layer", false, "LAYER");
        public final static Property ParentCategoryD = new Property(3, Long.class, "parentCategoryD", false, "PARENT_CATEGORY_D");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property IsShow = new Property(5, int.class, "isShow", false, "IS_SHOW");
        public final static Property Sorting = new Property(6, int.class, "sorting", false, "SORTING");
        /**
         * P_COUNT is filled through getPCount and setPCount, the capitalised pair of Category's
         * two pCount accessor pairs.
         */
        public final static Property PCount = new Property(7, int.class, "pCount", false, "P_COUNT");
    }


    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, a row inserted with a null id normally gets one more than the
        // largest existing id. An id freed by deleting the top row can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LAYER\" INTEGER NOT NULL ," + // 2: layer
                "\"PARENT_CATEGORY_D\" INTEGER," + // 3: parentCategoryD
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 5: isShow
                "\"SORTING\" INTEGER NOT NULL ," + // 6: sorting
                "\"P_COUNT\" INTEGER NOT NULL );"); // 7: pCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        // Clearing first leaves any null id, name or parentCategoryD unbound and so NULL, rather
        // than keeping the value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An entity with its server id set is stored under that id, because binding _id sets
            // the row id directly.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getLayer());
 
        // A null parentCategoryD is stored as NULL, which the column allows, and readEntity turns
        // it back into null rather than 0.
        Long parentCategoryD = entity.getParentCategoryD();
        if (parentCategoryD != null) {
            stmt.bindLong(4, parentCategoryD);
        }
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getIsShow());
        stmt.bindLong(7, entity.getSorting());
        // pCount is bound at index 8, one more than its ordinal 7.
        stmt.bindLong(8, entity.getPCount());
    }

    /**
     * This is the same mapping as the DatabaseStatement overload above, and any change must be
     * made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getLayer());
 
        Long parentCategoryD = entity.getParentCategoryD();
        if (parentCategoryD != null) {
            stmt.bindLong(4, parentCategoryD);
        }
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getIsShow());
        stmt.bindLong(7, entity.getSorting());
        stmt.bindLong(8, entity.getPCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // layer, status, isShow, sorting and pCount are read with getInt and no null check,
        // because their columns are NOT NULL.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // layer
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // parentCategoryD
            cursor.getInt(offset + 4), // status
            cursor.getInt(offset + 5), // isShow
            cursor.getInt(offset + 6), // sorting
            cursor.getInt(offset + 7) // pCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // This overload refills an existing object in place. It leaves checked and
        // categoryArrayList as they were, since they have no column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLayer(cursor.getInt(offset + 2));
        entity.setParentCategoryD(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setIsShow(cursor.getInt(offset + 5));
        entity.setSorting(cursor.getInt(offset + 6));
        entity.setPCount(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        // When the entity already had an id, rowId equals it, because an INTEGER PRIMARY KEY
        // column is the SQLite row id. Otherwise this stores the id that SQLite picked.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Category entity) {
        // getKey returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Category entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
