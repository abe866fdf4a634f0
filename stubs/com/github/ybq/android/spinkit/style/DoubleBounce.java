// Stand-in for SpinKit's DoubleBounce: two overlapping circles pulsing in opposite phase.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class DoubleBounce extends Sprite {
    public DoubleBounce() {
        super(2000);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        for (int i = 0; i < 2; i++) {
            float phase = (fraction() + i * 0.5f) % 1f;
            float scale = (float) (1 - Math.cos(phase * 2 * Math.PI)) / 2;
            paint.setColor(paintColor(0.6f));
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius * scale, paint);
        }
    }
}
