package com.lanrario.datawarehouse.data.source.repo;

import androidx.annotation.NonNull;

import com.lanrario.datawarehouse.data.DwhUserSession;
import com.lanrario.datawarehouse.data.source.BaseDataSource;
import com.lanrario.datawarehouse.data.source.DwhUserSessionDataSource;
import com.lanrario.datawarehouse.data.source.local.DwhUserSessionLocalDataSource;

import java.util.ArrayList;
import java.util.List;

public class DwhUserSessionRepository implements DwhUserSessionDataSource {

    private DwhUserSessionLocalDataSource mLocalDataSource;
    /**
     * null means not loaded yet or stale after a write.
     */
    private List<DwhUserSession> mDwhUserSessionList;

    public DwhUserSessionRepository(DwhUserSessionLocalDataSource dwhUserSessionLocalDataSource) {
        mLocalDataSource = dwhUserSessionLocalDataSource;
    }

    /**
     * Gets the user sessions from the cache if present, else from the local data source.
     * <p>
     * Note: {@link BaseDataSource.GetDataSourceCallback#onDataNotAvailable()} is fired if the local
     * data source has no data.
     */
    @Override
    public void getUserSessionList(final BaseDataSource.GetDataSourceCallback<List<DwhUserSession>> callback) {
        if (mDwhUserSessionList != null) {
            // Cache hits get a copy, so callers cannot alter the cache through it.
            callback.onLoaded(new ArrayList<>(mDwhUserSessionList));
            return;
        }
        mLocalDataSource.getUserSessionList(new BaseDataSource.GetDataSourceCallback<List<DwhUserSession>>() {
            @Override
            public void onLoaded(@NonNull List<DwhUserSession> result) {
                // The first load also returns a copy, so changes a caller makes to it stay out of
                // the cache.
                mDwhUserSessionList = result;
                callback.onLoaded(new ArrayList<>(mDwhUserSessionList));
            }

            @Override
            public void onDataNotAvailable() {
                // An empty store is not cached, so each call reads the store again until data
                // exists.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {
        mDwhUserSessionList = null;
    }

    @Override
    public void setUserSession(@NonNull DwhUserSession dwhUserSession, final BaseDataSource.SetDataSourceCallback<DwhUserSession> callback) {
        mLocalDataSource.setUserSession(dwhUserSession, new BaseDataSource.SetDataSourceCallback<DwhUserSession>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(@NonNull DwhUserSession result) {
                // The cache is cleared only on success, so the next read sees the stored session.
                mDwhUserSessionList = null;
                callback.onUpdated(result);
            }
        });
    }
}
