/*
 * Click handler for one row of SelectableListAdapter. While the adapter is in selection mode, a
 * click toggles that row through the adapter's static toggleSelection; otherwise it changes no
 * selection state.
 */
package app.adapter;

import android.view.View;

import java.util.ArrayList;

public class ItemClickListener implements View.OnClickListener {
  public final SelectableListAdapter owner;
  public final SelectableListAdapter.SelectableViewHolder viewHolder;
  /**
   * Fixed when the listener is created, and passed to the toggle helper.
   */
  public final int position;

  public ItemClickListener(SelectableListAdapter selectableListAdapter, SelectableListAdapter.SelectableViewHolder selectableViewHolder, int position) {
    this.owner = selectableListAdapter;
    this.viewHolder = selectableViewHolder;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    if (this.owner.selectionMode) {
      SelectableListAdapter.toggleSelection(this.owner, this.viewHolder, this.position);
    } else {
      ArrayList<String> selected = this.owner.selectedItems;
    }
  }
}
