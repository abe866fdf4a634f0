/*
 * Runs as the second step of the in-app review. Once requestReviewFlow has produced a ReviewInfo,
 * it launches the review flow over the activity with that info.
 */
package app.lock.callback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final FaceDownBaseActivity activity;
    public final ReviewManager reviewManager;
    public ReviewFlowListener(FaceDownBaseActivity activityField,
                              ReviewManager reviewManagerField) {
        activity = activityField;
        reviewManager = reviewManagerField;
    }
    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // A failed request is ignored. getResult throws on a failed task, so it is read only after
        // isSuccessful.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(NoOpReviewListener.INSTANCE);
        }
    }
}
