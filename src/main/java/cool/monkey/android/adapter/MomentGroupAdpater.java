/*
 * Pages through a list of fragments, reporting zero pages while the list is null.
 */
package cool.monkey.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cool.monkey.android.base.BaseFragment;

import java.util.List;

public class MomentGroupAdpater extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Expects position to be below getCount.
        return fragments.get(position);
    }

    protected MomentGroupAdpater() {
        super(null);
    }
}
