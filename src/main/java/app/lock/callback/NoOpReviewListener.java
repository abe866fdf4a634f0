package app.lock.callback;

/**
 * A do-nothing listener attached to the result of the in-app review flow.
 */
public final class NoOpReviewListener implements e.j.b.d.a.i.a {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final NoOpReviewListener INSTANCE = new NoOpReviewListener();
    @Override
    public final void a(e.j.b.d.a.i.r task) {
        // We just leave any errors in the task unhandled.
        String TAG = FaceDownBaseActivity.TAG;
    }
}
