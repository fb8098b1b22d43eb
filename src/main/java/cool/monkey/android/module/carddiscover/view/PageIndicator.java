/*
 * A marker type for page indicators that react to ViewPager page changes, adding no methods of its
 * own.
 */
package cool.monkey.android.module.carddiscover.view;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener{
}
