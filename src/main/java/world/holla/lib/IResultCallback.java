/*
 * Single-method callback whose argument is annotated Nullable, so implementations must handle
 * null.
 */
package world.holla.lib;

import androidx.annotation.Nullable;

public interface IResultCallback<T> {

	void onResult(@Nullable T t);

}
