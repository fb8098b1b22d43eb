package cool.monkey.android.data;

import androidx.annotation.NonNull;

/**
 * 数据加载回调
 *
 * @param <T>
 */
public interface DataLoadCallback<T> {
    /**
     * 请求数据成功
     */
    void onLoaded(@NonNull T models);

    /**
     * 数据不可用，请求数据失败
     */
    void onDataNotAvailable();
}
