/*
 * Maps TranslationEntity objects to rows of the TRANSLATION_ENTITY table for greenDAO, in the same
 * shape as the story DAO: schema helpers, statement binding on write, cursor reading on load and
 * key write-back after insert. Each row holds a raw text with an optional target language and
 * result text. A unique index on RAW_TEXT allows at most one row per raw text, whatever the
 * language. The Property ordinals, column list, bind indexes and cursor offsets share one order
 * and must change together.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.TranslationEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
** DAO for table "TRANSLATION_ENTITY".
*/
@NBSInstrumented
public class TranslationEntityDao extends AbstractDao<TranslationEntity, Long> {

    public static final String TABLENAME = "TRANSLATION_ENTITY";

    /**
     * Properties of entity TranslationEntity.
     */
    public static class Properties {
        /**
         * RawText is the one required text column (NOT NULL); TargetLan and ResultText may be
         * null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RawText = new Property(1, String.class, "rawText", false, "RAW_TEXT");
        public final static Property TargetLan = new Property(2, String.class, "targetLan", false, "TARGET_LAN");
        public final static Property ResultText = new Property(3, String.class, "resultText", false, "RESULT_TEXT");
    }


    public TranslationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index statement below, so with ifNotExists true
        // neither the table nor the index creation fails on a database that already has them.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql="CREATE TABLE " + constraint + "\"TRANSLATION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_TEXT\" TEXT NOT NULL ," + // 1: rawText
                "\"TARGET_LAN\" TEXT," + // 2: targetLan
                "\"RESULT_TEXT\" TEXT);"; // 3: resultText
        // A plain SQLiteDatabase goes through the NBS instrumentation helper, and other Database
        // wrappers execute directly; both run the same SQL.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Add Indexes
        String indexSql="CREATE UNIQUE INDEX " + constraint + "IDX_TRANSLATION_ENTITY_RAW_TEXT ON \"TRANSLATION_ENTITY\"" +
                " (\"RAW_TEXT\" ASC);";
        // The index must come after the table it references; being UNIQUE, a second insert with an
        // equal RAW_TEXT fails with a constraint error instead of adding a duplicate row.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(indexSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its RAW_TEXT index, so no separate index drop
        // is needed.
        String sql="DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATION_ENTITY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslationEntity entity) {
        // clearBindings resets every parameter to NULL, so a null id or skipped optional field is
        // written as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // rawText is bound without a null check, matching its NOT NULL column; Android's
        // bindString rejects a null argument, so entities must carry raw text before being saved.
        stmt.bindString(2, entity.getRawText());
 
        String targetLan = entity.getTargetLan();
        // Example: targetLan null and resultText "x" leaves index 3 as NULL and binds index 4 to
        // "x".
        if (targetLan != null) {
            stmt.bindString(3, targetLan);
        }
 
        String resultText = entity.getResultText();
        if (resultText != null) {
            stmt.bindString(4, resultText);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslationEntity entity) {
        // Mirrors the SQLiteStatement overload through greenDAO's own statement type; keep the two
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getRawText());
 
        String targetLan = entity.getTargetLan();
        if (targetLan != null) {
            stmt.bindString(3, targetLan);
        }
 
        String resultText = entity.getResultText();
        if (resultText != null) {
            stmt.bindString(4, resultText);
        }
    }

    @Override
    public Long getKey(TranslationEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public TranslationEntity readEntity(Cursor cursor, int offset) {
        // Column k of this entity sits at offset + k; rawText is read without a NULL check because
        // the schema forbids NULL there.
        TranslationEntity entity = new TranslationEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // rawText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // targetLan
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // resultText
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TranslationEntity entity, int offset) {
        // In-place variant of the read above, over the same columns and order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRawText(cursor.getString(offset + 1));
        entity.setTargetLan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResultText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the primary key column; NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    protected final Long updateKeyAfterInsert(TranslationEntity entity, long rowId) {
        // Stores the generated id so later updates and deletes target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(TranslationEntity entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

}
