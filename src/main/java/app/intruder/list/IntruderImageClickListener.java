/*
 * Opens the intruder detail screen when a row's image is tapped, passing the record at the stored
 * position and that position as extras.
 */
package app.intruder.list;

import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderDetailActivity;

public class IntruderImageClickListener implements View.OnClickListener {
    public final IntruderAdapter adapter;
    public final int position;

    public IntruderImageClickListener(IntruderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap once the list no longer reaches this position; for example, position 3
        // with 3 items left would throw on get.
        if (adapter.intruders.size() > position) {
            Intent intent = new Intent(adapter.context, IntruderDetailActivity.class);
            intent.putExtra("intruderExtra", adapter.intruders.get(position));
            intent.putExtra("position", position);
            // Keeps the current activity from getting onUserLeaveHint for this launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            adapter.context.startActivity(intent);
        }
    }
}
