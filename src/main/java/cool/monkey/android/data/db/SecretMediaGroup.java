package cool.monkey.android.data.db;

import cool.monkey.android.db.gen.SecretMediasDao;
import app.greendao.session.DaoSession;
import org.greenrobot.greendao.DaoException;

import java.util.List;

public class SecretMediaGroup {

    Long id;
    private List<MediaEntity> medias;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SecretMediasDao myDao;

    public SecretMediaGroup() {}

    public SecretMediaGroup(Long id) {
        this.id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, refresh and update
        // throw DaoException until a session is set again.
        myDao = daoSession != null ? daoSession.getSecretMediasDao() : null;
    }

    /** Convenient call for deleting this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public Long getId() {
        return id;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MediaEntity> getMedias() {
        if (medias == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; the re-check below
            // keeps whichever list was stored first and drops the other.
            List<MediaEntity> mediasNew = daoSession.getMediaDao().queryByUid(id);
            synchronized (this) {
                if(medias == null) {
                    medias = mediasNew;
                }
            }
        }
        return medias;
    }

    /** Convenient call for refreshing this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMedias() {
        // Synchronized so a reset cannot interleave with the guarded store in getMedias. A list
        // already handed to callers is not changed by the reset.
        medias = null;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Convenient call for updating this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
