// Stand-in for TwinklingRefreshLayout's OnAnimEndListener: a header calls it when its finishing animation ends.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
