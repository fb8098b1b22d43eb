/*
 * Gives access to the media and secret-media DAOs of the application's database session, and wraps
 * insert-or-replace writes and one lookup. getSecretMediaMap loads a secret media group by id and
 * turns its media into a map from sid to URL.
 */
package cool.monkey.android.helper;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.data.db.MediaEntity;
import cool.monkey.android.data.db.SecretMediaGroup;
import cool.monkey.android.db.gen.MediaDao;
import cool.monkey.android.db.gen.SecretMediasDao;

import java.util.HashMap;
import java.util.List;

public class MediaDbHelper {
    private static MediaDbHelper instance;

    /**
     * Lazily created with double-checked locking on the class.
     */
    public static MediaDbHelper getInstance() {
        if (instance == null) {
            synchronized (MediaDbHelper.class) {
                if (instance == null) {
                    instance = new MediaDbHelper();
                }
            }
        }
        return instance;
    }

    public MediaDao getMediaDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getSession().getMediaDao();
    }

    public HashMap<String, String> getSecretMediaMap(long mediaGroupId) {
        // The caller gets null when no group has this id, unlike the empty map returned for a
        // group without media.
        SecretMediaGroup secretMediaGroup = getSecretMediasDao().queryBuilder().where(SecretMediasDao.Properties.Id.eq(mediaGroupId)).build().unique();
        if (secretMediaGroup == null) {
            return null;
        }

        HashMap<String, String> map = new HashMap<>();
        // Clears the group's cached media list so getMedias reloads it from the database instead
        // of returning stale entries.
        secretMediaGroup.resetMedias();
        List<MediaEntity> medias = secretMediaGroup.getMedias();
        if (medias != null) {
            for (MediaEntity media : medias) {
                // If sids repeat, the URL of the last media in the list is kept.
                map.put(media.getSid(), media.getUrl());
            }
        }
        return map;
    }

    public SecretMediasDao getSecretMediasDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getSession().getSecretMediasDao();
    }

    public void updateMedia(MediaEntity media) {
        getMediaDao().insertOrReplace(media);
    }

    public void updateSecretMedia(SecretMediaGroup secretMediaGroup) {
        getSecretMediasDao().insertOrReplace(secretMediaGroup);
    }

    public void updateMedias(List<MediaEntity> mediaList) {
        // Writes the whole list in one transaction.
        getMediaDao().insertOrReplaceInTx(mediaList);
    }
}
