/*
 * Callback that receives cursor x and y coordinates whenever a position changes.
 */
package app.album.dialog;

public interface PositionListener {
    void onPositionChanged(int cursorX, int cursorY);
}
