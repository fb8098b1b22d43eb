package com.lanrario.datawarehouse.data.source;

import com.lanrario.datawarehouse.data.DwhEvent;

import java.util.List;

/**
 * Access to the queued events, implemented by the local store and the caching repository.
 */
public interface DwhEventDataSource extends BaseDataSource {

    void refresh();

    void getEventList(GetDataSourceCallback<List<DwhEvent>> callback);

    void getSpecificList(String auth, GetDataSourceCallback<List<DwhEvent>> callback);

    void setEvent(DwhEvent dwhEvent, SetDataSourceCallback<DwhEvent> callback);

    void deleteEvents(List<DwhEvent> dwhEventList, SetDataSourceCallback<Boolean> callback);
}
