// Stand-in for OnRefreshListener of the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout),
// which is not served here. Written from the app's callers.
package com.aspsine.swipetoloadlayout;

/** Told when the user pulls a SwipeToLoadLayout down far enough to refresh. */
public interface OnRefreshListener {
    void onRefresh();
}
