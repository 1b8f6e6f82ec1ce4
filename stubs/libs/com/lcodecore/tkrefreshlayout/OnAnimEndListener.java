// Stand-in for TwinklingRefreshLayout's com.lcodecore.tkrefreshlayout.OnAnimEndListener.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
