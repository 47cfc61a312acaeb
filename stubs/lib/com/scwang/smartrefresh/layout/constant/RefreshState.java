// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the states this app compares
// getState() with (Refreshing, Loading), plus the idle and finishing states the stand-in uses.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
