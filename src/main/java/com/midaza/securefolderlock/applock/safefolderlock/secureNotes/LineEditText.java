/*
 * Edit text that draws a horizontal rule under each line, like ruled paper, in the app background
 * colour.
 */
package com.midaza.securefolderlock.applock.safefolderlock.secureNotes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.midaza.securefolderlock.applock.safefolderlock.R;

import androidx.appcompat.widget.AppCompatEditText;

public class LineEditText extends AppCompatEditText {

    public final Rect bounds;
    public final Paint paint;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        bounds = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(getResources().getColor(R.color.app_background));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Number of rules: the lines that fit in the view, e.g. 600 px tall with 40 px lines gives
        // 15, raised to the text's line count when longer text scrolls past the view.
        int count = getHeight() / getLineHeight();
        if (getLineCount() > count) {
            count = getLineCount();//for long text with scrolling
        }
        // getLineBounds fills bounds with the first line's horizontal extent and returns its
        // baseline; each rule is drawn one pixel below a baseline, stepping down by one line
        // height.
        int baseline = getLineBounds(0, bounds);//first line

        for (int i = 0; i < count; i++) {
            canvas.drawLine(bounds.left, baseline + 1, bounds.right, baseline + 1, paint);
            baseline += getLineHeight();//next line
            super.onDraw(canvas);
        }
    }
}
