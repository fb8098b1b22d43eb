/*
 * Reads, stores and deletes DwhEvent records in the ObjectBox store reached through
 * DwhDatabaseHelper, reporting each result through BaseDataSource callbacks rather than return
 * values. Each stored event takes the authorization kept under CURRENT_DWH_AUTHORIZATION in
 * SharedPrefUtils at write time. Loaded events with an empty auth get the current value when read.
 */
package com.lanrario.datawarehouse.data.source.local;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanrario.datawarehouse.data.DwhEvent;
import com.lanrario.datawarehouse.data.source.BaseDataSource;
import com.lanrario.datawarehouse.data.source.DwhEventDataSource;
import com.lanrario.datawarehouse.helper.DwhDatabaseHelper;
import com.lanrario.datawarehouse.util.SharedPrefUtils;

import io.objectbox.Box;

import java.util.List;

public class DwhEventLocalDataSource implements DwhEventDataSource {
    @Override
    public void refresh() {
    }

    @Override
    public void getEventList(BaseDataSource.GetDataSourceCallback<List<DwhEvent>> callback) {
        try {
            Box<DwhEvent> dwhEventBox = DwhDatabaseHelper.getInstance().getSession().boxFor(DwhEvent.class);
            // The query has no conditions, so it returns every stored event; an empty result goes
            // to onDataNotAvailable, not to onLoaded with an empty list.
            List<DwhEvent> dwhEvents = dwhEventBox.query().build().find();

            if (dwhEvents.isEmpty()) {
                callback.onDataNotAvailable();
            } else {
                // Events stored without an authorization get the current one
                for (DwhEvent event : dwhEvents) {
                    if (TextUtils.isEmpty(event.getAuth())) {
                        // Only the loaded objects change; nothing is put back into the box, so the
                        // stored record keeps its empty auth.
                        event.setAuth(SharedPrefUtils.getInstance().getString("CURRENT_DWH_AUTHORIZATION"));
                    }
                }
                callback.onLoaded(dwhEvents);
            }
        } catch (Exception e) {
            // Any failure while opening the box or querying is reported the same way as an empty
            // store.
            callback.onDataNotAvailable();
        }
    }

    @Override
    public void getSpecificList(String auth, BaseDataSource.GetDataSourceCallback<List<DwhEvent>> callback) {
    }

    @Override
    public void setEvent(@NonNull DwhEvent mEvent, BaseDataSource.SetDataSourceCallback<DwhEvent> callback) {
        try {
            Box<DwhEvent> dwhEventBox = DwhDatabaseHelper.getInstance().getSession().boxFor(DwhEvent.class);
            // The current authorization replaces whatever auth the event already had, before the
            // put.
            mEvent.setAuth(SharedPrefUtils.getInstance().getString("CURRENT_DWH_AUTHORIZATION"));
            // ObjectBox inserts the event when its id is 0 and updates it otherwise; onUpdated
            // then receives this same object.
            dwhEventBox.put(mEvent);
            callback.onUpdated(mEvent);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    @Override
    public void deleteEvents(List<DwhEvent> dwhEventList, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        Box<DwhEvent> dwhEventBox = DwhDatabaseHelper.getInstance().getSession().boxFor(DwhEvent.class);

        // Removes the given events by their ids, then reports true.
        dwhEventBox.remove(dwhEventList);
        callback.onUpdated(true);
    }
}
