package app.lock.callback;

import android.content.Context;

public class RequestReviewRunnable implements Runnable {
    public final FaceDownBaseActivity activity;
    public RequestReviewRunnable(FaceDownBaseActivity activityField) {
        activity = activityField;
    }
    @Override
    public void run() {
        FaceDownBaseActivity activity = this.activity;
        // The application context is preferred, and the activity is used if it is null.
        Context helperCtx = activity.getApplicationContext();
        if (helperCtx == null) {
            helperCtx = activity;
        }
        e.j.b.d.a.g.f_2 reviewManager = new e.j.b.d.a.g.f_2(new e.j.b.d.a.g.j_2(helperCtx));
        e.j.b.d.a.g.j_2 reviewService = reviewManager.a;
        e.j.b.d.a.e.f_2 logger = e.j.b.d.a.g.j_2.c;
        logger.d("requestInAppReview (%s)", reviewService.b);
        e.j.b.d.a.i.r task;
        // With no Play Store binding, the task fails at once with code -1. ReviewFlowListener is
        // still attached and does nothing for a failed task.
        if (reviewService.a == null) {
            logger.b("Play Store app is either not installed or not the official version");
            task = e.j.b.c.a.v0(new e.j.b.d.a.g.a(-1));
        } else {
            e.j.b.d.a.i.n_2 completion = new e.j.b.d.a.i.n_2();
            reviewService.a.b(new e.j.b.d.a.g.h_2(reviewService, completion, completion), completion);
            task = completion.a;
        }
        task.a(new ReviewFlowListener(activity, reviewManager));
    }
}
