/*
 * Toggles one trash item in the adapter's selection when its card is tapped, and updates that
 * row's selection icon, the shared static fab and the activity's options menu.
 */
package app.intruder.list;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.trash.TrashIntruderActivity;

public class TrashSelectListener implements View.OnClickListener {
    public final TrashAdapter adapter;
    public final TrashAdapter.TrashViewHolder holder;
    public final int position;

    public TrashSelectListener(TrashAdapter adapter, TrashAdapter.TrashViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {

        // With a null list nothing is toggled, but the fab and menu are still refreshed below.
        if (adapter.trashItems != null)
            if (!adapter.selectedItems.contains(adapter.trashItems.get(position))) {

                adapter.selectedItems.add(adapter.trashItems.get(position));

                holder.selectionIcon.setVisibility(View.VISIBLE);

                // intruderFab is a static field on TrashIntruderActivity and must be set before
                // any tap.
                TrashIntruderActivity.intruderFab.setVisibility(View.VISIBLE);
            } else {

                adapter.selectedItems.remove(adapter.trashItems.get(position));

                holder.selectionIcon.setVisibility(View.GONE);

                // Deselecting hides the fab at once; the size check below shows it again if other
                // items are still selected.
                TrashIntruderActivity.intruderFab.setVisibility(View.GONE);
            }

        // The final fab state comes from the selection size; for example, removing one of three
        // selected items leaves two, so the fab stays visible.
        if (adapter.selectedItems.size() <= 0) {

            TrashIntruderActivity.intruderFab.setVisibility(View.GONE);
        } else {
            TrashIntruderActivity.intruderFab.setVisibility(View.VISIBLE);
        }

        ((TrashIntruderActivity) adapter.context).invalidateOptionsMenu();
    }
}
