/*
 * Subclasses Banner with one protected constructor that passes null to Banner's constructor.
 */
package cool.monkey.android.mvp.widget;

import com.youth.banner.Banner;

class SubTipsView extends Banner {

    protected SubTipsView() {
        super(null);
    }
}
