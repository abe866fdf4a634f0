package app.lock.callback;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewFlowListener implements e.j.b.d.a.i.a {
    public final FaceDownBaseActivity activity;
    public final e.j.b.d.a.g.f_2 reviewManager;
    public ReviewFlowListener(FaceDownBaseActivity activityField,
                              e.j.b.d.a.g.f_2 reviewManagerField) {
        activity = activityField;
        reviewManager = reviewManagerField;
    }
    @Override
    public final void a(e.j.b.d.a.i.r task) {
        Activity activity = this.activity;
        e.j.b.d.a.g.f_2 reviewManager = this.reviewManager;
        // Only a successful review-info task goes further. A failed one ends here and gets no
        // listener.
        if (task.c()) {
            ReviewInfo info = (ReviewInfo) task.b();
            e.j.b.d.a.i.r result;
            // When info.b() is true, no dialog activity starts. The result is then a task
            // completed at once with a null value.
            if (info.b()) {
                result = new e.j.b.d.a.i.r();
                result.e(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.a());
                // The current system UI visibility is passed along so the dialog activity can
                // apply the same window state.
                intent.putExtra("window_flags",
                        activity.getWindow().getDecorView()
                                .getWindowSystemUiVisibility());

                // The result receiver completes this object, so completion.a finishes only when
                // the dialog activity reports back.
                e.j.b.d.a.i.n_2 completion = new e.j.b.d.a.i.n_2();
                intent.putExtra("result_receiver", new e.j.b.d.a.g.e_2(
                        reviewManager.b, completion));
                activity.startActivity(intent);
                result = completion.a;
            }
            result.a(NoOpReviewListener.INSTANCE);
        }
    }
}
