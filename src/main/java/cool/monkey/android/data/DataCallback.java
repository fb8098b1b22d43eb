/*
 * Reports a result of type T: onUpdated with a non-null value, or onError with no details.
 */
package cool.monkey.android.data;

import androidx.annotation.NonNull;

public interface DataCallback<T> {

  void onUpdated(@NonNull T data);

  void onError();
}
