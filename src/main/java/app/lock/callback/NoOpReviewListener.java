package app.lock.callback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * A do-nothing listener attached to the result of the in-app review flow.
 */
public final class NoOpReviewListener implements OnCompleteListener<Void> {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final NoOpReviewListener INSTANCE = new NoOpReviewListener();
    @Override
    public final void onComplete(Task<Void> task) {
        // We just leave any errors in the task unhandled.
        String TAG = FaceDownBaseActivity.TAG;
    }
}
