/*
 * Pager adapter base whose page count is simply the size of the items list that subclasses fill.
 */
package cool.monkey.android.adapter;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class BasePagerAdapter<DATA> extends PagerAdapter {

    protected ArrayList<DATA> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

}
