package app.lock.callback;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class RequestReviewRunnable implements Runnable {
    public final FaceDownBaseActivity activity;
    public RequestReviewRunnable(FaceDownBaseActivity activityField) {
        activity = activityField;
    }
    @Override
    public void run() {
        FaceDownBaseActivity activity = this.activity;
        ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        // With no Play Store, the task fails. ReviewFlowListener is still attached and does
        // nothing for a failed task.
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(activity, reviewManager));
    }
}
