// Stand-in for Android-PullToRefresh (not served by any registry): the labels of the loading
// header/footer, as reached through PullToRefreshBase.getLoadingLayoutProxy(boolean, boolean).
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
