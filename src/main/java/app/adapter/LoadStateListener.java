package app.adapter;

/**
 * Told by the app-list adapters when loading the installed apps starts and ends, and when a
 * refresh is over.
 */
public interface LoadStateListener {
    void onLoadStarted();

    void onLoadFinished();

    void setRefreshing(boolean refreshing);
}
