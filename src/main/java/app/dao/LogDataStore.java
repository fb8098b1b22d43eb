/*
 * Singleton store for debug log entries, using a DAO from a separate session that is opened once
 * at construction. Writes and flushes do nothing unless Logger2 reports debug mode, while both
 * load methods read whatever that flag says. Entries are not scoped to any user.
 */
package app.dao;

import android.content.Context;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.db.gen.LogDataDao;

import debug.Logger2;

import java.util.List;

public class LogDataStore {
    private static LogDataStore instance = null;

    private LogDataDao logDataDao;

    private LogDataStore(Context context) {
        // Uses getNewSession, whereas the other stores here call getSession on each access.
        logDataDao = DaoManager.getInstance(context).getNewSession().getLogDataDao();
    }

    private boolean isLoggingEnabled() {
        return Logger2.isDebug();
    }

    public static LogDataStore getInstance() {
        if (null == instance) {
            synchronized (LogDataStore.class) {
                if (null == instance) {
                    instance = new LogDataStore(AppManager.getContext());
                }
            }
        }

        return instance;
    }

    /**
     * Returns false both when debug mode is off and when deleteAll throws, so callers cannot tell
     * the two cases apart.
     */
    public boolean flush() {
        if (!isLoggingEnabled()) return false;

        try {
            logDataDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public void saveLog(TitledValue log) {
        if (!isLoggingEnabled()) return;

        logDataDao.insertOrReplace(log);
    }

    public List<TitledValue> loadAll() {
        return logDataDao.loadAll();
    }

    /**
     * Matches DataType exactly; a type with no entries gives an empty list.
     */
    public List<TitledValue> loadByType(int dataType) {
        return logDataDao.queryBuilder().where(LogDataDao.Properties.DataType.eq(dataType)).build().list();
    }
}
