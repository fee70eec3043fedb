// Stand-in for the pull-to-refresh widget of the Android-PullToRefresh library, whose header
// (LoadingLayout) the app holds in this package; no registry serves the library. Only its Mode,
// the end a list is pulled from, which LoadingLayout reads.
package com.sydato.android.view;

public final class PullToRefreshBase {

    private PullToRefreshBase() {
    }

    public enum Mode {
        PULL_DOWN_TO_REFRESH,
        PULL_UP_TO_REFRESH
    }
}
