/*
 * Draws a size by size grid of cells and turns touch drags into an ordered list of distinct cells.
 * That list, pattern, is shared by onTouchEvent, addCell, onDraw and getPatternString. ACTION_DOWN
 * resets the list, moves add cells, and ACTION_UP reports the result; listeners always get copies,
 * not the live list. The display mode and the stealth flags change only what onDraw shows, not
 * what is recorded. clearPatternRunnable lets callers post a delayed clear, which the next touch
 * cancels.
 */
package com.midaza.securefolderlock.applock.safefolderlock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * An unlock-pattern grid of size x size cells. The user draws a path through the cells; the path
 * is reported to the listener and read back as a string, one character per cell.
 */
public class PatternView extends View {

    public enum DisplayMode { Correct, Animate, Wrong }

    public static class PatternCell {
        public final int row;
        public final int column;

        PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public interface PatternListener {
        default void onPatternStart() {}
        default void onPatternDetected() {}
        default void onPatternCellAdded(List<PatternCell> pattern) {}
        default void onPatternProgress(List<PatternCell> pattern) {}
        default void onPatternDetected(List<PatternCell> pattern) {}
        default void onPatternComplete(List<PatternCell> pattern) {}
        default void onPatternCleared() {}
    }

    public boolean inStealthMode;
    public boolean inputEnabled = true;
    /**
     * One fixed instance lets removeCallbacks in onTouchEvent find and cancel a clear posted
     * through this view.
     */
    public final Runnable clearPatternRunnable = this::clearPattern;

    private final List<PatternCell> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private Drawable selectedDrawable, normalDrawable, wrongDrawable;
    /**
     * The default 3 gives a 3 by 3 grid. setSize clears the current pattern, since old cells could
     * lie outside the new grid.
     */
    private int size = 3;
    private boolean tactileFeedback;
    private boolean inErrorStealthMode;
    private boolean drawing;
    private float touchX, touchY;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setCellDrawables(int selected, int normal, int wrong) {
        selectedDrawable = drawable(selected);
        normalDrawable = drawable(normal);
        wrongDrawable = drawable(wrong);
        invalidate();
    }

    public void setImages(int selected, int normal, int wrong) {
        setCellDrawables(selected, normal, wrong);
    }

    private Drawable drawable(int id) {
        // Resource id 0 means no drawable, and onDraw then paints a plain circle for that state.
        return id == 0 ? null : getContext().getResources().getDrawable(id, getContext().getTheme());
    }

    public void setSize(int size) {
        this.size = size;
        clearPattern();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setInErrorStealthMode(boolean stealth) {
        inErrorStealthMode = stealth;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /**
     * Also resets displayMode to Correct and sends onPatternCleared, even when the list was
     * already empty.
     */
    public void clearPattern() {
        pattern.clear();
        drawing = false;
        displayMode = DisplayMode.Correct;
        invalidate();
        if (listener != null) listener.onPatternCleared();
    }

    public void reset() {
        clearPattern();
    }

    public String getPatternString() {
        StringBuilder sb = new StringBuilder();
        // Each cell becomes one character counted up from '1' by its row-major index. On a 3 by 3
        // grid, row 1 column 2 is index 5, giving '6'. Larger grids run past '9' into ':' and
        // beyond.
        for (PatternCell cell : pattern) sb.append((char) ('1' + cell.row * size + cell.column));
        return sb.toString();
    }

    private float cellSize(boolean horizontal) {
        // The padded width or height divided by size. For example, 300 px wide with no padding and
        // size 3 gives 100 px per cell. Cells need not be square.
        return (horizontal ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom()) / (float) size;
    }

    private float centerX(int column) {
        // In that example, column 1 is centred at 1.5 * 100 = 150 px.
        return getPaddingLeft() + (column + 0.5f) * cellSize(true);
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellSize(false);
    }

    private PatternCell cellAt(float x, float y) {
        float w = cellSize(true), h = cellSize(false);
        // The cast truncates toward zero, so a point slightly left of or above the padding would
        // land in cell 0; the next line rejects those points.
        int column = (int) ((x - getPaddingLeft()) / w), row = (int) ((y - getPaddingTop()) / h);
        if (x < getPaddingLeft() || y < getPaddingTop() || column >= size || row >= size) return null;
        // only the inner part of a cell catches the finger, so that diagonals can pass between cells
        if (Math.abs(x - centerX(column)) > w * 0.35f || Math.abs(y - centerY(row)) > h * 0.35f) return null;
        // A cell already in the path is rejected, so each cell appears at most once and crossing
        // it again adds nothing.
        for (PatternCell cell : pattern) if (cell.row == row && cell.column == column) return null;
        return new PatternCell(row, column);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view does not consume the event.
        if (!isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending delayed clear so it cannot wipe the pattern now being drawn.
                removeCallbacks(clearPatternRunnable);
                // Unlike clearPattern, this resets without onPatternCleared; the listener gets
                // onPatternStart and then the no-argument onPatternDetected.
                pattern.clear();
                displayMode = DisplayMode.Correct;
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                    listener.onPatternDetected();
                }
                // The down point may already be inside a cell. If it is not, cellAt returns null
                // and addCell ignores it.
                addCell(cellAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) addCell(cellAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    // A drag that never reached a cell's inner area reports onPatternCleared
                    // instead of a pattern.
                    if (pattern.isEmpty()) {
                        if (listener != null) listener.onPatternCleared();
                    } else if (listener != null) {
                        // Each completion callback gets its own copy, so one listener changing its
                        // list cannot affect the view or the other callback.
                        listener.onPatternDetected(new ArrayList<>(pattern));
                        listener.onPatternComplete(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        // Every handled event redraws, so the trailing line follows touchX and touchY during a
        // move.
        invalidate();
        return true;
    }

    private void addCell(PatternCell cell) {
        // null means the point missed every cell's inner area, fell outside the grid, or hit a
        // cell already used.
        if (cell == null) return;
        pattern.add(cell);
        // Haptic feedback fires once per added cell, not once per move event.
        if (tactileFeedback) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        if (listener != null) {
            listener.onPatternCellAdded(new ArrayList<>(pattern));
            listener.onPatternProgress(new ArrayList<>(pattern));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean wrong = displayMode == DisplayMode.Wrong;
        // The path is always hidden in stealth mode. In error stealth mode it is hidden only while
        // the Wrong mode is showing.
        boolean showPath = !inStealthMode && !(wrong && inErrorStealthMode);
        // The dot radius is a fifth of the shorter cell side. With 100 px cells the radius is 20,
        // a cell drawable fills an 80 px square, and lines are 10 px wide.
        float radius = Math.min(cellSize(true), cellSize(false)) * 0.2f;
        paint.setStrokeWidth(radius * 0.5f);
        paint.setColor(wrong ? Color.RED : Color.rgb(0x3F, 0x51, 0xB5));
        if (showPath) {
            for (int i = 1; i < pattern.size(); i++) {
                PatternCell a = pattern.get(i - 1), b = pattern.get(i);
                canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
            }
            // While the finger is down, a line runs from the last cell's centre to the current
            // touch point.
            if (drawing && !pattern.isEmpty()) {
                PatternCell last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
            }
        }
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                boolean hit = false;
                for (PatternCell cell : pattern) if (cell.row == row && cell.column == column) hit = true;
                // When the path is hidden, used cells are drawn like unused ones, so nothing shows
                // which cells were touched.
                hit &= showPath;
                Drawable d = hit ? (wrong ? wrongDrawable : selectedDrawable) : normalDrawable;
                float cx = centerX(column), cy = centerY(row);
                if (d != null) {
                    d.setBounds((int) (cx - radius * 2), (int) (cy - radius * 2), (int) (cx + radius * 2), (int) (cy + radius * 2));
                    d.draw(canvas);
                } else {
                    // Without a drawable, a filled circle in the path colour or in gray takes its
                    // place.
                    paint.setColor(hit ? (wrong ? Color.RED : Color.rgb(0x3F, 0x51, 0xB5)) : Color.GRAY);
                    canvas.drawCircle(cx, cy, radius, paint);
                }
            }
        }
    }
}
