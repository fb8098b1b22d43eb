package com.lanrario.datawarehouse.data.source;

import com.lanrario.datawarehouse.data.DwhUserSession;

import java.util.List;

/**
 * Access to the stored user sessions, implemented by the local store and the caching repository.
 */
public interface DwhUserSessionDataSource extends BaseDataSource {

    void refresh();

    void getUserSessionList(GetDataSourceCallback<List<DwhUserSession>> callback);

    void setUserSession(DwhUserSession dwhUserSession, SetDataSourceCallback<DwhUserSession> callback);
}
