/*
 * Lazily created singleton store of StoryEntity rows owned by the current user. It only binds
 * OwnedEntityStore to the story DAO, its owner and key columns, and the story id read from each
 * entity. Every read, write and delete comes from the base classes.
 */
package app.dao;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.data.db.StoryEntity;
import cool.monkey.android.db.gen.MyStoryDao;

import org.greenrobot.greendao.Property;

public class MyStoryStore extends OwnedEntityStore<MyStoryDao, StoryEntity, Long> {
    private static MyStoryStore instance;

    private MyStoryStore() { }

    /**
     * Creates the instance on the first call, checking again under the class lock.
     */
    public static MyStoryStore getInstance() {
        if (null == instance) {
            synchronized (MyStoryStore.class) {
                if (null == instance) {
                    instance = new MyStoryStore();
                }
            }
        }

        return instance;
    }

    @Override
    public Property getOwnerProperty() {
        return MyStoryDao.Properties.OwnerId;
    }

    @Override
    protected Property getKeyProperty() {
        return MyStoryDao.Properties.EntityId;
    }

    @Override
    public MyStoryDao getDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getSession().getMyStoryDao();
    }

    @Override
    public Object getKey(StoryEntity myStory) {
        return myStory.getStoryId();
    }

}
