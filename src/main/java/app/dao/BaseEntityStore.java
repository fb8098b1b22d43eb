/*
 * Generic greenDAO-backed store that each subclass binds to a concrete DAO through getDao. Every
 * operation first fetches the DAO, or a query builder from it, and returns a sentinel such as -1,
 * 0, null or an empty list when none is available. Reads, counts and deletes start from
 * queryBuilder, and the raw SQL in exists passes through appendCondition, so overriding these two
 * hooks narrows every call here. Inserts use insert-or-replace, and deletes run without detaching
 * cached entities.
 */
package app.dao;

import org.greenrobot.greendao.AbstractDao;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.Entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

@NBSInstrumented
public abstract class BaseEntityStore<DAO extends AbstractDao, ENTITY extends Entity, ID> {
    /**
     * May return null; each method below checks for that and falls back to its sentinel result.
     */
    public abstract DAO getDao();

    /**
     * Every query-based method here starts from this builder, so an override that adds conditions
     * narrows loads, counts and deletes alike.
     */
    protected QueryBuilder<ENTITY> queryBuilder() {
        DAO dao = getDao();
        if (null == dao) return null;

        return dao.queryBuilder();
    }

    protected String appendCondition(String rawSql) {
        return rawSql;
    }

    /**
     * Returns the row id from insertOrReplace, or -1 when there is no DAO.
     */
    public long insertEntity(ENTITY entity) {
        DAO dao = getDao();
        if (null == dao) return -1;
        return dao.insertOrReplace(entity);
    }

    /**
     * Writes the whole list in one transaction. On any exception it prints the stack and returns
     * -1; otherwise it returns the list size, which counts the entries sent rather than the rows
     * changed.
     */
    public int insertAll(List<ENTITY> messages) {
        DAO dao = getDao();
        if (null == dao) return -1;

        try {
            dao.insertOrReplaceInTx(messages);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return messages.size();
    }

    /**
     * Returns 1 whenever the DAO exists; a failure inside dao.update surfaces as an exception
     * rather than as a return value.
     */
    public int update(ENTITY entity) {
        DAO dao = getDao();
        if (null == dao) return -1;

        dao.update(entity);
        return 1;
    }

    public List<ENTITY> loadAll() {
        QueryBuilder<ENTITY> qb = queryBuilder();
        if (null == qb) return Collections.emptyList();
        return qb.build().list();
    }

    /**
     * Unlike loadAll, this returns null rather than an empty list when no builder is available, so
     * callers must check for null.
     */
    public List<ENTITY> loadWhere(Property column, Object value) {
        QueryBuilder<ENTITY> qb = queryBuilder();
        if (null == qb) return null;

        qb.where(column.eq(value));
        return qb.build().list();
    }

    /**
     * Loads every row where column equals value and keeps the last one in list order. When several
     * match, the earlier ones are deleted in one transaction so later lookups find a single row.
     * For example, three matches delete positions 0 and 1 and return position 2. Any exception is
     * printed and yields null.
     */
    public ENTITY findLatest(Property column, Object value) {
        try {
            QueryBuilder<ENTITY> qb = queryBuilder();
            if (null == qb) return null;
            qb.where(column.eq(value));
            List<ENTITY> list = qb.list();

            if (null != list) {
                int sz = list.size();
                if (sz > 0) {
                    if (sz > 1) {
                        DAO dao = getDao();
                        if (null != dao) {
                            // keep only the last match and delete the earlier duplicates
                            List<ENTITY> old = list.subList(0, sz - 1);
                            dao.deleteInTx(old);
                        }
                    }

                    return list.get(sz - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean exists(Property column, Object value) {
        DAO dao = getDao();
        if (null == dao) return false;

        org.greenrobot.greendao.database.Database db = dao.getDatabase();
        if (null == db || null == column) return null != loadWhere(column, value);

        // the value is bound as an argument instead of being written into the statement
        String sql = "SELECT COUNT(*) FROM " + dao.getTablename() + " WHERE " + column.columnName + "=?";
        // Lets a subclass add conditions; the appended text follows the WHERE clause, so it has to
        // start with AND.
        sql = appendCondition(sql);
        // The value is bound in its String.valueOf form, so a null value is bound as the text
        // null.
        String[] args = new String[]{String.valueOf(value)};

        // A platform SQLiteDatabase is queried through the instrumentation helper, and any other
        // Database implementation runs rawQuery directly.
        Cursor cursor = !((Object) db instanceof SQLiteDatabase)
                ? db.rawQuery(sql, args)
                : NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) db, sql, args);

        // Stays 0 when the cursor is null or has no row, which gives false.
        int count = 0;
        if (null != cursor) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }

            cursor.close();
        }

        if (count > 0) return true;

        return false;
    }

    /**
     * Returns 1 whenever a builder exists, however many rows were actually removed.
     */
    public int deleteWhere(Property column, Object value) {
        QueryBuilder<ENTITY> qb = queryBuilder();
        if (null == qb) return -1;

        qb.where(column.eq(value));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();

        return 1;
    }

    public int deleteWhereIn(Property column, Object[] value) {
        // An empty array returns -1 before any builder is requested.
        if (value.length == 0) return -1;

        QueryBuilder<ENTITY> qb = queryBuilder();
        if (null == qb) return -1;

        if (value.length > 600) {
            // delete in chunks of at most 600 values per statement
            int pos = 0;
            while (pos < value.length) {
                int count = Math.min(600, value.length - pos);
                Object[] arriving = new Object[count];
                System.arraycopy(value, pos, arriving, 0, count);
                // Each chunk holds at most 600 values, so the recursive call takes the else
                // branch; for example, 1500 values run as deletes of 600, 600 and 300.
                deleteWhereIn(column, arriving);
                pos += count;
            }
        } else {
            qb.where(column.in(value));
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        }

        return 1;
    }

    /**
     * Deletes by primary key; without a DAO it returns 0, not the -1 most other methods use.
     */
    public int deleteByKey(ID id) {
        DAO dao = getDao();
        if (null == dao) return 0;

        dao.deleteByKey(id);
        return 1;
    }

    public int deleteAll() {
        QueryBuilder<ENTITY> qb = queryBuilder();
        if (null == qb) return -1;

        qb.buildDelete().executeDeleteWithoutDetachingEntities();

        return 1;
    }

    /**
     * Returns -1 when no builder exists, which callers must not read as a row count.
     */
    public long count() {
        QueryBuilder<ENTITY> qb = queryBuilder();
        if (null == qb) return -1;

        return qb.buildCount().count();
    }
}
