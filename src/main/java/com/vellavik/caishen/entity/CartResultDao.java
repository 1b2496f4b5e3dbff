/*
 * Maps CartResult objects to rows of the CART_RESULT SQLite table for greenDAO's AbstractDao.
 * Properties fixes each field's ordinal and column name, and createTable lays the columns out in
 * that ordinal order. bindValues writes an entity at parameter index ordinal plus one, and the
 * readEntity overloads read cursor columns at offset plus ordinal. These places must agree, so a
 * new field needs a Property, a column, a bind and a read at the same position. The key is _id,
 * filled in by SQLite on insert and copied back by updateKeyAfterInsert.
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
 * DAO for table {@link CartResult}.
 */
public class CartResultDao extends AbstractDao<CartResult, Long> {

    public static final String TABLENAME = "CART_RESULT";

    /**
     * Properties of entity CartResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 together with the primary-key flag true makes _id the key that readKey, getKey
         * and updateKeyAfterInsert work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductAtId = new Property(1, String.class, "productAtId", false, "PRODUCT_AT_ID");
        public final static Property Userid = new Property(2, int.class, "userid", false, "USERID");
        public final static Property Goodsid = new Property(3, String.class, "goodsid", false, "GOODSID");
        public final static Property GoodsNum = new Property(4, int.class, "goodsNum", false, "GOODS_NUM");
        public final static Property IsChecked = new Property(5, int.class, "isChecked", false, "IS_CHECKED");
    }


    public CartResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CART_RESULT"
        // (...), which does nothing when the table already exists. With false, SQLite fails on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CART_RESULT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCT_AT_ID\" TEXT," + // 1: productAtId
                "\"USERID\" INTEGER NOT NULL ," + // 2: userid
                "\"GOODSID\" TEXT," + // 3: goodsid
                "\"GOODS_NUM\" INTEGER NOT NULL ," + // 4: goodsNum
                "\"IS_CHECKED\" INTEGER NOT NULL );"); // 5: isChecked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CartResult entity) {
        // Clearing first matters because the statement can be reused. A null id, productAtId or
        // goodsid is skipped below, and without the clear that slot would keep the previous
        // entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and so is NULL, which lets the AUTOINCREMENT column pick the
            // next row id on insert.
            stmt.bindLong(1, id);
        }
 
        String productAtId = entity.getProductAtId();
        if (productAtId != null) {
            stmt.bindString(2, productAtId);
        }
        stmt.bindLong(3, entity.getUserid());
 
        String goodsid = entity.getGoodsid();
        if (goodsid != null) {
            stmt.bindString(4, goodsid);
        }
        stmt.bindLong(5, entity.getGoodsNum());
        stmt.bindLong(6, entity.getIsChecked());
    }

    /**
     * This is the same mapping as the DatabaseStatement overload above, and any change must be
     * made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CartResult entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productAtId = entity.getProductAtId();
        if (productAtId != null) {
            stmt.bindString(2, productAtId);
        }
        stmt.bindLong(3, entity.getUserid());
 
        String goodsid = entity.getGoodsid();
        if (goodsid != null) {
            stmt.bindString(4, goodsid);
        }
        stmt.bindLong(5, entity.getGoodsNum());
        stmt.bindLong(6, entity.getIsChecked());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. _id sits at offset, and the
        // other columns follow at offset plus their ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CartResult readEntity(Cursor cursor, int offset) {
        // userid, goodsNum and isChecked are read with getInt and no null check, because their
        // columns are NOT NULL.
        CartResult entity = new CartResult( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productAtId
            cursor.getInt(offset + 2), // userid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodsid
            cursor.getInt(offset + 4), // goodsNum
            cursor.getInt(offset + 5) // isChecked
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CartResult entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductAtId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserid(cursor.getInt(offset + 2));
        entity.setGoodsid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodsNum(cursor.getInt(offset + 4));
        entity.setIsChecked(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CartResult entity, long rowId) {
        // rowId is the value SQLite gave the new row. Storing it on the entity lets a later update
        // or delete of this same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CartResult entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CartResult entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
