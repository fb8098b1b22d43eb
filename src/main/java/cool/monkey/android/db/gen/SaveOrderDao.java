/*
 * Maps PurchaseOrder objects to rows of the SAVE_ORDER table, keyed by the String order id rather
 * than the SQLite row id. Columns keep one order across the Properties ordinals, the CREATE TABLE
 * text, the bind indices (ordinal plus one) and the cursor offsets. Text fields are bound only
 * when non-null and read back as null from NULL columns. The int fields are NOT NULL columns,
 * written and read without checks. Because the entity supplies its own key, updateKeyAfterInsert
 * leaves the entity unchanged.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.billing.PurchaseOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** DAO for table "SAVE_ORDER". */
@NBSInstrumented
public class SaveOrderDao extends AbstractDao<PurchaseOrder, String> {

    public static final String TABLENAME = "SAVE_ORDER";

    /**
     * Properties of entity PurchaseOrder.
     */
    public static class Properties {
        /**
         * The key column is TEXT PRIMARY KEY NOT NULL, so an order needs its id set before it is
         * inserted.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", true, "ORDER_ID");
        /**
         * The int properties map to INTEGER NOT NULL columns, and the String properties map to
         * nullable TEXT columns.
         */
        public final static Property OwnerId = new Property(1, int.class, "ownerId", false, "OWNER_ID");
        public final static Property Sku = new Property(2, String.class, "sku", false, "SKU");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
        public final static Property Token = new Property(4, String.class, "token", false, "TOKEN");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Sorce = new Property(6, String.class, "sorce", false, "SORCE");
        public final static Property OrderType = new Property(7, int.class, "orderType", false, "ORDER_TYPE");
        public final static Property PlayOrderId = new Property(8, String.class, "playOrderId", false, "PLAY_ORDER_ID");
        /**
         * The double quotes around every column name in the SQL let FROM, an SQL keyword, serve as
         * a column name.
         */
        public final static Property From = new Property(9, String.class, "from", false, "FROM");
    }


    public SaveOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement begins "CREATE TABLE "SAVE_ORDER" (" and fails if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"SAVE_ORDER\" (" + //
                "\"ORDER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: orderId
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 1: ownerId
                "\"SKU\" TEXT," + // 2: sku
                "\"PRICE\" TEXT," + // 3: price
                "\"TOKEN\" TEXT," + // 4: token
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"SORCE\" TEXT," + // 6: sorce
                "\"ORDER_TYPE\" INTEGER NOT NULL ," + // 7: orderType
                "\"PLAY_ORDER_ID\" TEXT," + // 8: playOrderId
                "\"FROM\" TEXT);"; // 9: from
        // Database and SQLiteDatabase are unrelated types, so the check goes through Object
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }else {
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, this builds DROP TABLE IF EXISTS "SAVE_ORDER", which succeeds even
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_ORDER\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }else {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PurchaseOrder entity) {
        // Parameters start as NULL after this call, so each null String skipped below leaves its
        // column NULL. Nothing from the previous order bound to this reused statement carries
        // over.
        stmt.clearBindings();

        String orderId = entity.getOrderId();
        if (orderId != null) {
            // A null orderId leaves parameter 1 NULL, and the NOT NULL constraint on ORDER_ID
            // rejects that row.
            stmt.bindString(1, orderId);
        }
        stmt.bindLong(2, entity.getOwnerId());
 
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(3, sku);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
        // type has ordinal 5 and binds at parameter 6, and orderType (ordinal 7) binds at 8 below.
        stmt.bindLong(6, entity.getType());
 
        String sorce = entity.getSorce();
        if (sorce != null) {
            stmt.bindString(7, sorce);
        }
        stmt.bindLong(8, entity.getOrderType());
 
        String playOrderId = entity.getPlayOrderId();
        if (playOrderId != null) {
            stmt.bindString(9, playOrderId);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(10, from);
        }
    }

    /**
     * This overload makes the same bindings for greenDAO's statement wrapper. Any column change
     * has to be made in both overloads.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, PurchaseOrder entity) {
        stmt.clearBindings();

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }
        stmt.bindLong(2, entity.getOwnerId());
 
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(3, sku);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
        stmt.bindLong(6, entity.getType());
 
        String sorce = entity.getSorce();
        if (sorce != null) {
            stmt.bindString(7, sorce);
        }
        stmt.bindLong(8, entity.getOrderType());
 
        String playOrderId = entity.getPlayOrderId();
        if (playOrderId != null) {
            stmt.bindString(9, playOrderId);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(10, from);
        }
    }

    @Override
    public String getKey(PurchaseOrder entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    @Override
    public PurchaseOrder readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal. With offset 3, price comes from cursor column 6
        // and from from column 12.
        PurchaseOrder entity = new PurchaseOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
            cursor.getInt(offset + 1), // ownerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sku
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // price
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // token
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sorce
            cursor.getInt(offset + 7), // orderType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // playOrderId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // from
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PurchaseOrder entity, int offset) {
        // This refills an existing instance. Each nullable column that is NULL sets its field to
        // null, so no stale value survives.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOwnerId(cursor.getInt(offset + 1));
        entity.setSku(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setSorce(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrderType(cursor.getInt(offset + 7));
        entity.setPlayOrderId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFrom(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a String from the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    @Override
    protected final String updateKeyAfterInsert(PurchaseOrder entity, long rowId) {
        // rowId is ignored here. The key is the order id already on the entity, and that is what
        // is returned to greenDAO.
        return entity.getOrderId();
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update saved orders in place.
        return true;
    }

    @Override
    public boolean hasKey(PurchaseOrder entity) {
        // Expects a non-null entity, and reports a key only once the order id is set.
        return entity.getOrderId() != null;
    }

}
