/*
 * Extends BaseEntityStore so that every query, count and delete covers only rows whose owner
 * column equals the current user's id, and every insert stamps that id on its entities first.
 * queryBuilder is replaced by an owner-filtered builder and appendCondition adds the owner to raw
 * SQL. With no signed-in user (id 0 or less), the builders are null and the base methods return
 * their sentinels. Subclasses supply the owner column, the business-key column and how to read the
 * key from an entity. Merging matches incoming entities to stored ones by that key and copies the
 * stored row id across.
 */
package app.dao;

import org.greenrobot.greendao.AbstractDao;
import cool.monkey.android.data.OwnedEntity;
import cool.monkey.android.helper.CurrentUserManager;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class OwnedEntityStore<DAO extends AbstractDao, ENTITY extends OwnedEntity, ID>
        extends BaseEntityStore<DAO, ENTITY, ID> {
    public abstract Property getOwnerProperty();
    public abstract Object getKey(ENTITY entity);
    protected abstract Property getKeyProperty();

    public int getOwnerId() {
        return CurrentUserManager.getInstance().getUserId();
    }

    /**
     * Returns null when the owner id is 0 or less or the DAO is missing, which makes the base
     * methods return their sentinel results.
     */
    private QueryBuilder<ENTITY> ownedQueryBuilder() {
        int ownerId = getOwnerId();

        DAO dao = getDao();
        if (ownerId > 0 && null != dao) {
            return dao.queryBuilder().where(getOwnerProperty().eq(ownerId));
        }

        return null;
    }

    public boolean existsEntity(ENTITY entity) {
        return existsByKey(getKey(entity));
    }

    public boolean existsByKey(Object value) {
        return exists(getKeyProperty(), value);
    }

    @Override
    protected String appendCondition(String rawSql) {
        // Appends the owner id in quotes after AND, so the count in exists covers only the current
        // owner's rows.
        rawSql += " AND " + getOwnerProperty().columnName + "='" + getOwnerId() + "'";
        return rawSql;
    }

    @Override
    protected QueryBuilder<ENTITY> queryBuilder() {
        return ownedQueryBuilder();
    }

    /**
     * Requires a signed-in owner. Entities without an entity id are matched by business key
     * through updateByKey, and the rest are updated directly by primary key.
     */
    public int saveEntity(ENTITY entity) {
        DAO dao = getDao();
        if (null == dao) return -1;

        if (getOwnerId() <= 0) return -1;

        assignOwner(entity);
        if (null == entity.getEntityId()) return updateByKey(entity);

        dao.update(entity);
        return 1;
    }

    public int updateByKey(ENTITY entity) {
        DAO dao = getDao();
        if (null == dao) return -1;

        Object key = getKey(entity);
        if (null == key) return -1;

        ENTITY old = findByKey(key);
        if (null == old) return -1;

        // Copies the stored row id onto the entity so dao.update targets that existing row.
        entity.setEntityId(old.getEntityId());
        dao.update(entity);
        return 1;
    }

    @Override
    public int insertAll(List<ENTITY> messages) {
        // Stamps the owner on every entity before the transactional insert; with no owner, nothing
        // is written and -1 is returned.
        if (getOwnerId() <= 0) return -1;

        assignOwnerAll(messages);

        return super.insertAll(messages);
    }

    public long insertWithOwner(ENTITY entity) {
        if (getOwnerId() <= 0) return -1;
        assignOwner(entity);

        return super.insertEntity(entity);
    }

    protected void copyIdentity(ENTITY current, ENTITY ret) {
        ret.setEntityId(current.getEntityId());
    }

    /**
     * Reuses the row id of the latest stored entity with the same key, so the insert replaces that
     * row; findLatest also deletes older duplicates of the key. Synchronized so calls on the same
     * store do not interleave.
     */
    public synchronized long insertOrMerge(ENTITY entity) {
        final ENTITY existing = findLatest(getKeyProperty(), getKey(entity));
        if (null != existing) {
            copyIdentity(existing, entity);
        }

        return insertWithOwner(entity);
    }


    public void assignOwner(ENTITY entity) {
        entity.setOwnerId(getOwnerId());
    }

    public void assignOwnerAll(List<ENTITY> messages) {
        for (ENTITY message : messages) {
            assignOwner(message);
        }
    }

    /**
     * Deletes the entity's row: by primary key when one is set, returning 1, or otherwise every
     * owned row with the same business key, returning deleteWhere's result. Returns 0 when there
     * is no DAO.
     */
    public int upsert(ENTITY entity) {
        DAO dao = getDao();
        if (null == dao) return 0;

        if (null != entity.getEntityId()) {
            dao.deleteByKey(entity.getEntityId());
            return 1;
        }

        return deleteOwnedKey(getKey(entity));
    }

    public int deleteOwnedKey(Object value) {
        return deleteWhere(getKeyProperty(), value);
    }

    public int deleteOwnedKeys(Object[] values) {
        return deleteWhereIn(getKeyProperty(), values);
    }

    public ENTITY findByKey(Object value) {
        Property prop = getKeyProperty();

        if (null == prop) return null;

        return findLatest(prop, value);
    }

    /**
     * Indexes the old rows by key, copies each match's identity onto the matching new entity and
     * removes that match from oldList, so oldList ends up holding only rows absent from newList.
     * With deleteRest, those leftovers are deleted in one transaction; newList is then inserted
     * with insert-or-replace either way. Example: old keys A, B, C and new keys A, D leave B and C
     * as leftovers, A keeps its row id and D gets a new one.
     */
    protected int mergeList(List<ENTITY> newList, List<ENTITY> oldList, boolean deleteRest) {
        if (null == newList) newList = Collections.emptyList();

        if (null != oldList && !oldList.isEmpty()) {
            final Map<Object,OwnedEntity> map = new HashMap<>(oldList.size());
            for (OwnedEntity entity: oldList) {
                map.put(getKey((ENTITY) entity), entity);
            }

            for (ENTITY entity: newList) {
                OwnedEntity match = map.get(getKey(entity));
                if (match != null) {
                    copyIdentity(((ENTITY) match), entity);
                    oldList.remove(match);
                }
            }

            if (deleteRest && oldList.size() > 0) {
                DAO dao = getDao();
                if (null != dao) {
                    dao.deleteInTx(oldList);
                }
            }
        }

        return insertAll(newList);
    }

    /**
     * A partial sync with no data returns 0 at once. A full sync with no data still reaches
     * mergeList, but findMissing returns null, so nothing is deleted and an empty list is
     * inserted.
     */
    public synchronized int syncList(List<ENTITY> data, boolean full) {
        if (!full && (null == data || data.isEmpty())) return 0;

        final List<ENTITY> old = findMissing(data, full);

        return mergeList(data, old, full);
    }

    protected List<ENTITY> findMissing(List<ENTITY> data, boolean full) {
        if (null == data || data.isEmpty()) return null;

        // Full syncs, and batches over 600 entities, load every owned row instead of building a
        // large IN clause; a full sync needs all rows so that absent ones can be deleted.
        if (full || data.size() > 600) return loadAll();

        QueryBuilder<ENTITY> qb = queryBuilder();
        if (null == qb) return null;

        ArrayList<Object> keys = new ArrayList<>(data.size());
        Object key;
        for (ENTITY entity: data) {
            key = getKey(entity);
            // Entities without a key are left out of the IN list.
            if (null != key) keys.add(key);
        }

        return qb.where(getKeyProperty().in(keys)).list();
    }
}
