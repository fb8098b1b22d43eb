/*
 * Lazily created singleton store of CrossUser rows owned by the current user and keyed by uid,
 * with a helper that changes a user's like status. Lookups go through the owner-scoped query
 * builder, so they see only the current owner's rows.
 */
package app.dao;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.db.gen.HollaUserDao;

import org.greenrobot.greendao.Property;

import java.util.List;

public class HollaUserStore extends OwnedEntityStore<HollaUserDao, CrossUser, Long> {
    private HollaUserStore() {}

    private static HollaUserStore instance;
    /**
     * Creates the store on the first call and checks again inside the class lock, so callers that
     * arrive together on that first call share one instance.
     */
    public static HollaUserStore getInstance() {
        if (null == instance) {
            synchronized (HollaUserStore.class) {
                if (null == instance) {
                    instance = new HollaUserStore();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the first match, or null when no owner is signed in or the uid is not stored.
     */
    public CrossUser findByUid(int uid) {
        List<CrossUser> user = loadWhere(HollaUserDao.Properties.Uid, uid);
        if (null != user && !user.isEmpty()) return user.get(0);

        return null;
    }

    @Override
    public HollaUserDao getDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getSession().getHollaUserDao();
    }

    @Override
    public Property getOwnerProperty() {
        return HollaUserDao.Properties.OwnerId;
    }

    @Override
    public Object getKey(CrossUser entity) {
        return entity.getUserId();
    }

    @Override
    protected Property getKeyProperty() {
        return HollaUserDao.Properties.Uid;
    }

    public boolean updateLikeStatus(LikeState state, int uid) {
        CrossUser user = findByUid(uid);
        if (null == user) return false;

        user.setLikeStatus(state);
        // saveEntity falls back to updateByKey when the row has no entity id; a result above 0
        // means a row was written.
        return saveEntity(user) > 0;
    }

}
