/*
 * Loads and stores DwhUserSession records in the ObjectBox store from DwhDatabaseHelper, answering
 * through BaseDataSource callbacks. Loaded sessions with an empty auth get the
 * CURRENT_DWH_AUTHORIZATION value from SharedPrefUtils in memory.
 */
package com.lanrario.datawarehouse.data.source.local;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanrario.datawarehouse.data.DwhUserSession;
import com.lanrario.datawarehouse.data.source.BaseDataSource;
import com.lanrario.datawarehouse.data.source.DwhUserSessionDataSource;
import com.lanrario.datawarehouse.helper.DwhDatabaseHelper;
import com.lanrario.datawarehouse.util.SharedPrefUtils;

import io.objectbox.Box;

import java.util.List;

public class DwhUserSessionLocalDataSource implements DwhUserSessionDataSource {
    @Override
    public void refresh() {
    }

    @Override
    public void getUserSessionList(BaseDataSource.GetDataSourceCallback<List<DwhUserSession>> callback) {
        Box<DwhUserSession> dwhUserSessionBox = DwhDatabaseHelper.getInstance().getSession().boxFor(DwhUserSession.class);
        // The query has no conditions, so every stored session is read; an empty store yields
        // onDataNotAvailable instead of an empty list.
        List<DwhUserSession> dwhUserSessions = dwhUserSessionBox.query().build().find();

        if (dwhUserSessions.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            // Sessions stored without an authorization get the current one
            for (DwhUserSession session : dwhUserSessions) {
                if (TextUtils.isEmpty(session.getAuth())) {
                    // Only the in-memory objects change; the box keeps the empty auth.
                    session.setAuth(SharedPrefUtils.getInstance().getString("CURRENT_DWH_AUTHORIZATION"));
                }
            }
            callback.onLoaded(dwhUserSessions);
        }
    }

    @Override
    public void setUserSession(@NonNull DwhUserSession mUserSession, BaseDataSource.SetDataSourceCallback<DwhUserSession> callback) {
        Box<DwhUserSession> dwhUserSessionBox = DwhDatabaseHelper.getInstance().getSession().boxFor(DwhUserSession.class);

        // The session is put with whatever auth it already carries, and onUpdated receives this
        // same object.
        dwhUserSessionBox.put(mUserSession);
        callback.onUpdated(mUserSession);
    }
}
