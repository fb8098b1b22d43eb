/*
 * Singleton store for ChatRecord rows in the NewMomentTempDao table, reporting OwnerId and Uid to
 * OwnedEntityStore as its owner and key columns, with getKey reading the uid from each record.
 */
package app.dao;

import org.greenrobot.greendao.Property;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.ChatRecord;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.db.gen.NewMomentTempDao;

public class NewMomentTempStore extends OwnedEntityStore<NewMomentTempDao, ChatRecord, Long> {
    private static NewMomentTempStore instance;

    private NewMomentTempStore() {
    }

    public static NewMomentTempStore getInstance() {
        if (instance == null) {
            synchronized (NewMomentTempStore.class) {
                if (instance == null) {
                    instance = new NewMomentTempStore();
                }
            }
        }
        return instance;
    }

    @Override
    public Property getOwnerProperty() {
        return NewMomentTempDao.Properties.OwnerId;
    }

    @Override
    protected Property getKeyProperty() {
        return NewMomentTempDao.Properties.Uid;
    }

    @Override
    public NewMomentTempDao getDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getSession().getNewMomentTempDao();
    }

    @Override
    public Object getKey(ChatRecord entity) {
        return entity.getUid();
    }

    /**
     * Clears the entire table, not only one owner's rows; any failure is swallowed and 1 is
     * returned either way.
     */
    @Override
    public int deleteAll() {
        try {
            getDao().deleteAll();
        } catch (Exception e) {
        }
        return 1;
    }
}
