/*
 * Item views receive their data, list position and one extra value through update.
 */
package cool.monkey.android.module.sendGift.view;

public interface Updatable<T, A> {
	void update(T data, int position, A extraData);
}
