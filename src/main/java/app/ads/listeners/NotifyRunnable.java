/*
 * Runnable that tells the wrapped TrashAdapter its whole data set changed, redrawing every row.
 */
package app.ads.listeners;

public class NotifyRunnable implements Runnable {
    public final TrashAdapter adapter;
    public NotifyRunnable(TrashAdapter t) { adapter = t; }
    @Override
    public void run() { adapter.notifyDataSetChanged(); }
}
