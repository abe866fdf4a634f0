package app.album.adapter;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final PhotoThumbAdapter adapter;
    public final PhotoThumbAdapter.ThumbViewHolder holder;
    public final int position;

    public ItemLongClickListener(PhotoThumbAdapter adapter,
                                 PhotoThumbAdapter.ThumbViewHolder holder,
                                 int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Long press turns on the counter and toggles this item; returning false leaves the event
     * unconsumed, so a click may also be delivered.
     */
    @Override
    public boolean onLongClick(View v) {
        adapter.isCheckMode = Boolean.TRUE;
        adapter.updateSelection(holder, position);
        return false;
    }
}
