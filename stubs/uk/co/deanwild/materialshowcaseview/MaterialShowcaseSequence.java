// Stand-in for MaterialShowcaseSequence (not served): shows showcase views one after another, once per sequence id.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.LinkedList;
import java.util.Queue;

public class MaterialShowcaseSequence {
    private final Activity activity;
    private final String sequenceId;
    private final Queue<MaterialShowcaseView> showcaseQueue = new LinkedList<>();
    private OnSequenceItemShownListener onItemShownListener;
    private int position;

    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView itemView, int position);
    }

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public MaterialShowcaseSequence setOnItemShownListener(OnSequenceItemShownListener listener) {
        onItemShownListener = listener;
        return this;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView view) {
        showcaseQueue.add(view);
        return this;
    }

    public void start() {
        String key = "status_" + sequenceId;
        int done = PrefsStore.get(activity).getInt(key, 0);
        if (done < 0) return;
        for (; position < done && !showcaseQueue.isEmpty(); position++) showcaseQueue.poll();
        showNext();
    }

    private void showNext() {
        String key = "status_" + sequenceId;
        if (activity.isFinishing()) return;
        MaterialShowcaseView view = showcaseQueue.poll();
        if (view == null) {
            PrefsStore.get(activity).edit().putInt(key, -1).apply();
            return;
        }
        view.onDismissed = () -> {
            position++;
            PrefsStore.get(activity).edit().putInt(key, position).apply();
            showNext();
        };
        if (!view.show(activity)) {
            view.onDismissed.run();
        } else if (onItemShownListener != null) {
            onItemShownListener.onShow(view, position);
        }
    }
}
