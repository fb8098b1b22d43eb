/*
 * Stores StoryEntity rows in the StoryRecordDao table, keyed by story id with an owner id column,
 * and trims the table once it grows large. It has no getInstance; callers construct it, and each
 * getDao call looks the DAO up from the shared session.
 */
package app.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import android.text.TextUtils;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.data.story.StoryEntity;
import cool.monkey.android.db.gen.StoryRecordDao;

import java.io.File;
import java.util.List;

public class StoryRecordStore extends OwnedEntityStore<StoryRecordDao, StoryEntity, Long> {

    @Override
    public Property getOwnerProperty() {
        return StoryRecordDao.Properties.OwnerId;
    }

    @Override
    protected Property getKeyProperty() {
        return StoryRecordDao.Properties.StoryId;
    }

    @Override
    public StoryRecordDao getDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getSession().getStoryRecordDao();
    }

    @Override
    public Object getKey(StoryEntity entity) {
        return entity.getStoryId();
    }

    // Once 500 records are stored, removes the third least recently accessed along with their thumbnails
    public void trimOldRecords() {
        long count = count();
        if (count < 500) {
            return;
        }
        StoryRecordDao dao = getDao();
        if (dao == null) {
            return;
        }
        QueryBuilder<StoryEntity> builder = queryBuilder();
        if (builder == null) {
            return;
        }
        // Oldest AccessTime first, one third of the count rounded down, e.g. 600 records remove
        // 200 and 500 remove 166.
        List<StoryEntity> deleteList = builder.orderAsc(StoryRecordDao.Properties.AccessTime)
                .limit((int) (count / 3))
                .list();
        if (deleteList == null || deleteList.isEmpty()) {
            return;
        }
        for (StoryEntity entity : deleteList) {
            // Thumbnail files go first; a failed file delete is ignored and the row is still
            // removed.
            if (!TextUtils.isEmpty(entity.getThumbnail())) {
                File deleteFile = new File(entity.getThumbnail());
                deleteFile.delete();
            }
        }
        // Deletes all chosen rows in one transaction.
        dao.deleteInTx(deleteList);
    }
}
