/*
 * Singleton store for PurchaseOrder rows in the SaveOrderDao table, reporting OwnerId and the
 * string OrderId to OwnedEntityStore as its owner and key columns. insertOrder and deleteOrder are
 * thin wrappers over the base class's insertOrMerge and deleteOwnedKey.
 */
package app.dao;

import org.greenrobot.greendao.Property;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.data.billing.PurchaseOrder;
import cool.monkey.android.db.gen.SaveOrderDao;

public class SaveOrderStore extends OwnedEntityStore<SaveOrderDao, PurchaseOrder, String> {
    private static SaveOrderStore instance;

    private SaveOrderStore() {
    }

    public static SaveOrderStore getInstance() {
        // Created lazily under a class lock; the second null check keeps two racing callers from
        // each building one.
        if (instance == null) {
            synchronized (SaveOrderStore.class) {
                if (instance == null) {
                    instance = new SaveOrderStore();
                }
            }
        }
        return instance;
    }


    @Override
    public Property getOwnerProperty() {
        return SaveOrderDao.Properties.OwnerId;
    }

    @Override
    protected Property getKeyProperty() {
        return SaveOrderDao.Properties.OrderId;
    }

    @Override
    public SaveOrderDao getDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getSession().getSaveOrderDao();
    }

    @Override
    public Object getKey(PurchaseOrder entity) {
        return entity.getOrderId();
    }

    /**
     * Stores the order of the current owner, replacing a stored order with the same order id.
     */
    public long insertOrder(PurchaseOrder order) {
        return insertOrMerge(order);
    }

    /**
     * Deletes the current owner's stored order with this order's id.
     */
    public int deleteOrder(PurchaseOrder order) {
        // Only the order id of the argument is used to find the row.
        return deleteOwnedKey(getKey(order));
    }
}
