/*
 * A recycler adapter whose items are all instances of one view class, created reflectively. It
 * always reports view type 1. createItemView calls the item class's single-argument Context
 * constructor, so every item class needs one. Any failure is printed and returns null instead of a
 * view.
 */
package cool.monkey.android.module.sendGift.view;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;

public class SingleTypeRecyclerAdpater<T> extends BaseTypeRecyclerAdpater<T> {

	public SingleTypeRecyclerAdpater(Context context, Class itemClass) {
		this.context = context;
		this.itemClass = itemClass;
	}

	@Override
	protected int getDataViewType(int index) {
		return 1;
	}

	@Override
	protected View createItemView(int viewType) {
		try {
			// Every item view is built reflectively through its (Context) constructor
			Class aClass = Class.forName(this.itemClass.getName());
			Constructor<?> constructor = aClass.getDeclaredConstructor(Context.class);
			// setAccessible lets a non-public Context constructor be used as well.
			constructor.setAccessible(true);
			View itemView = (View) constructor.newInstance(context);
			return itemView;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private Class itemClass;
	private Context context;
}
