/*
 * Opens the intruder detail screen when a whole row is tapped, with the same extras and flag as
 * the image tap.
 */
package app.intruder.list;

import android.content.Intent;
import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.intruder.IntruderDetailActivity;

public class IntruderItemClickListener implements View.OnClickListener {
    public final IntruderAdapter adapter;
    public final int position;

    public IntruderItemClickListener(IntruderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap if the list has shrunk to this position or below since the row was
        // bound.
        if (adapter.intruders.size() > position) {
            Intent intent = new Intent(adapter.context, IntruderDetailActivity.class);
            // The record travels as an extra, so Intruder has to be Serializable or Parcelable for
            // this call.
            intent.putExtra("intruderExtra", adapter.intruders.get(position));
            intent.putExtra("position", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            adapter.context.startActivity(intent);
        }
    }
}
