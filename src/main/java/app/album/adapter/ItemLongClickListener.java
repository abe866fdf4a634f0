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
     * Long press turns on the counter and toggles this item; returning true consumes the event,
     * so no click is delivered after it.
     */
    @Override
    public boolean onLongClick(View v) {
        adapter.isCheckMode = Boolean.TRUE;
        adapter.updateSelection(holder, position);
        return true;
    }
}
