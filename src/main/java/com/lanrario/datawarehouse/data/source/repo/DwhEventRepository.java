/*
 * Wraps DwhEventLocalDataSource with an in-memory cache of the full event list. Reads are served
 * from the cache once it is filled, and filtering by auth runs over that cached list. Each
 * successful write or delete clears the cache, so the next read goes back to the store; refresh
 * clears it the same way on demand.
 */
package com.lanrario.datawarehouse.data.source.repo;

import androidx.annotation.NonNull;

import com.lanrario.datawarehouse.data.DwhEvent;
import com.lanrario.datawarehouse.data.source.BaseDataSource;
import com.lanrario.datawarehouse.data.source.DwhEventDataSource;
import com.lanrario.datawarehouse.data.source.local.DwhEventLocalDataSource;

import java.util.ArrayList;
import java.util.List;

public class DwhEventRepository implements DwhEventDataSource {

    private DwhEventLocalDataSource mLocalDataSource;
    /**
     * Null means not yet loaded or cleared; otherwise it holds the list last loaded from the local
     * source. An empty or failed load leaves it null, so every later call queries the store again.
     */
    private List<DwhEvent> mDwhEventList;

    public DwhEventRepository(DwhEventLocalDataSource dwhEventLocalDataSource) {
        mLocalDataSource = dwhEventLocalDataSource;
    }

    @Override
    public void getEventList(final BaseDataSource.GetDataSourceCallback<List<DwhEvent>> callback) {
        if (mDwhEventList != null) {
            // A cache hit hands out a copy, so the caller can change that list without touching
            // the cache.
            callback.onLoaded(new ArrayList<>(mDwhEventList));
            return;
        }
        mLocalDataSource.getEventList(new BaseDataSource.GetDataSourceCallback<List<DwhEvent>>() {
            @Override
            public void onLoaded(@NonNull List<DwhEvent> result) {
                // On this first load the callback receives the cached list object itself, not a
                // copy.
                mDwhEventList = result;
                callback.onLoaded(mDwhEventList);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {
        mDwhEventList = null;
    }

    @Override
    public void getSpecificList(String itemId, BaseDataSource.GetDataSourceCallback<List<DwhEvent>> callback) {
        // Builds on getEventList, so it reads and fills the same cache before filtering.
        getEventList(new BaseDataSource.GetDataSourceCallback<List<DwhEvent>>() {
            @Override
            public void onLoaded(@NonNull List<DwhEvent> result) {
                List<DwhEvent> list = new ArrayList<>();
                for (DwhEvent dwhEvent : result) {
                    // Keeps events whose auth equals itemId, and events stored with an empty auth
                    // already carry the current authorization here. For auths "a", "b", "a" and
                    // itemId "a", the callback gets the first and third events; with no match it
                    // gets onLoaded with an empty list, not onDataNotAvailable.
                    if (itemId.equals(dwhEvent.getAuth())) {
                        list.add(dwhEvent);
                    }
                }
                callback.onLoaded(list);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void setEvent(DwhEvent dwhEvent, final BaseDataSource.SetDataSourceCallback<DwhEvent> callback) {
        mLocalDataSource.setEvent(dwhEvent, new BaseDataSource.SetDataSourceCallback<DwhEvent>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(@NonNull DwhEvent result) {
                // The store has changed, so the cache is dropped and the next getEventList reads
                // the box again.
                mDwhEventList = null;
                callback.onUpdated(result);
            }
        });
    }

    @Override
    public void deleteEvents(List<DwhEvent> dwhEventList, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.deleteEvents(dwhEventList, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(@NonNull Boolean result) {
                // Deleting invalidates the cache in the same way.
                mDwhEventList = null;
                callback.onUpdated(result);
            }
        });
    }
}
