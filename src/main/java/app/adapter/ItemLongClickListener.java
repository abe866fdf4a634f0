/*
 * Long-press handler for SelectableListAdapter rows. It switches the adapter into selection mode,
 * clears the all-selected flag and toggles the pressed row, so later short clicks handled by
 * ItemClickListener toggle rows as well.
 */
package app.adapter;

import android.view.View;

import java.util.Objects;

public class ItemLongClickListener implements View.OnLongClickListener {
  public final SelectableListAdapter owner;
  public final SelectableListAdapter.SelectableViewHolder viewHolder;
  public final int position;

  public ItemLongClickListener(SelectableListAdapter selectableListAdapter, SelectableListAdapter.SelectableViewHolder selectableViewHolder, int position) {
    this.owner = selectableListAdapter;
    this.viewHolder = selectableViewHolder;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View view) {
    this.owner.selectionMode = true;
    Objects.requireNonNull(this.owner);
    this.owner.allSelected = false;
    SelectableListAdapter.toggleSelection(this.owner, viewHolder, position);
    // Returning true consumes the long press, so no ordinary click is delivered for it.
    return true;
  }
}
