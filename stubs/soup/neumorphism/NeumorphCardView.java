// Stand-in for the Neumorphism library's NeumorphCardView: a rounded card (FrameLayout); shape type
// FLAT (0) is a raised light card, PRESSED (1) a darker sunken one, BASIN (2) a light card with a dark rim.
package soup.neumorphism;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {
    private final float density = getResources().getDisplayMetrics().density;
    private int shapeType = -1;

    public NeumorphCardView(Context context) {
        this(context, null);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NeumorphCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getPaddingLeft() + getPaddingTop() + getPaddingRight() + getPaddingBottom() == 0) {
            int p = Math.round(6 * density);
            setPadding(p, p, p, p);
        }
        setShapeType(0);
    }

    public void setShapeType(int shapeType) {
        if (this.shapeType == shapeType) return;
        this.shapeType = shapeType;
        GradientDrawable card = new GradientDrawable();
        card.setCornerRadius(12 * density);
        card.setColor(shapeType == 1 ? 0xFFC9CFD8 : 0xFFECF0F3);
        card.setStroke(Math.round((shapeType == 0 ? 1 : 2) * density), shapeType == 0 ? 0xFFFFFFFF : 0xFFA3B1C6);
        setBackground(card);
        setElevation(shapeType == 0 ? 4 * density : 0);
    }
}
