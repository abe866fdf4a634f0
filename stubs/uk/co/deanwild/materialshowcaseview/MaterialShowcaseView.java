// Stand-in for MaterialShowcaseView (not served): a mask over the activity with a hole at the target and a hint text.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private View target;
    private boolean rectangle;
    private int maskColour = Color.parseColor("#dd335075");
    private boolean dismissOnTouch;
    private int delay;
    private String singleUseId;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView contentText;
    private final int[] location = new int[2];
    Runnable onDismissed;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        contentText = new TextView(context);
        contentText.setPadding(dp(24), dp(24), dp(24), dp(24));
        contentText.setTextColor(Color.WHITE);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(contentText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private Rect targetBounds() {
        target.getLocationInWindow(location);
        int[] own = new int[2];
        getLocationInWindow(own);
        int x = location[0] - own[0], y = location[1] - own[1];
        return new Rect(x, y, x + target.getWidth(), y + target.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (target == null) return;
        Rect bounds = targetBounds();
        boolean below = bounds.centerY() < (b - t) / 2;
        int top = Math.max(0, below ? bounds.bottom + dp(16) : bounds.top - dp(16) - contentText.getMeasuredHeight());
        contentText.layout(0, top, r - l, top + contentText.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        if (target != null) {
            Rect bounds = targetBounds();
            if (rectangle) {
                path.addRect(bounds.left, bounds.top, bounds.right, bounds.bottom, Path.Direction.CW);
            } else {
                float radius = Math.max(bounds.width(), bounds.height()) / 2f + dp(8);
                path.addCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, Path.Direction.CW);
            }
        }
        path.setFillType(Path.FillType.INVERSE_WINDING);
        paint.setColor(maskColour);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) hide();
        return true;
    }

    private boolean hasFired() {
        return singleUseId != null && PrefsStore.get(getContext()).getInt("status_" + singleUseId, 0) != 0;
    }

    boolean show(Activity activity) {
        if (hasFired()) return false;
        if (singleUseId != null) PrefsStore.get(activity).edit().putInt("status_" + singleUseId, -1).apply();
        // The view is added with no fade-in here, while the library fades it in and out by
        // default.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.isFinishing() || getParent() != null) return;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }, delay);
        return true;
    }

    void hide() {
        if (!(getParent() instanceof ViewGroup)) return;
        ((ViewGroup) getParent()).removeView(this);
        if (onDismissed != null) onDismissed.run();
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.contentText.setText(text);
            return this;
        }

        public Builder setMaskColour(int colour) {
            showcaseView.maskColour = colour;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setDelay(int delayMillis) {
            showcaseView.delay = delayMillis;
            return this;
        }

        public Builder singleUse(String showcaseId) {
            showcaseView.singleUseId = showcaseId;
            return this;
        }

        public Builder withRectangleShape() {
            showcaseView.rectangle = true;
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }

        public MaterialShowcaseView show() {
            showcaseView.show(activity);
            return showcaseView;
        }
    }
}
