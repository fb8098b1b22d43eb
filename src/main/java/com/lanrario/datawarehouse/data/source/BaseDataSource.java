package com.lanrario.datawarehouse.data.source;

import androidx.annotation.NonNull;

/**
 * Callback shapes shared by the data sources and repositories.
 */
public interface BaseDataSource {

    interface GetDataSourceCallback<T> {
        void onLoaded(@NonNull T result);

        void onDataNotAvailable();
    }

    interface SetDataSourceCallback<T> {
        void onUpdated(@NonNull T result);

        void onError();
    }
}
