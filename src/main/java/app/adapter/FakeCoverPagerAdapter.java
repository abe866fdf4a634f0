/*
 * Builds one ViewPager page per fake lock cover, each with an image, a description and an on/off
 * switch. It keeps at most one switch checked by comparing each page with a saved 1-based cover
 * number. Turning on page 0 or 1 opens FakeLockCoverActivity for a result, while turning on page 2
 * saves 3 directly. Any change calls notifyDataSetChanged, and because getItemPosition answers
 * POSITION_NONE, every page is torn down and rebuilt so all switches redraw from the preference.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.PagerAdapter;

import app.ads.dialogs.AppPrefs;

import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.appLock.FakeLockCoverActivity;

public class FakeCoverPagerAdapter extends PagerAdapter {
    public Context context;
    public AppPrefs prefs;

    /**
     * The three arrays are read with the same index, so descriptions and coverImages must be at
     * least as long as titles, whose length sets the page count.
     */
    public String[] titles, descriptions;
    public int[] coverImages;

    public LayoutInflater inflater;

    public FakeCoverPagerAdapter(Context context, String[] titles, String[] descriptions, int[] coverImages) {
        this.context = context;
        this.titles = titles;
        this.descriptions = descriptions;
        this.coverImages = coverImages;
        prefs = new AppPrefs(context);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key object, so a page
        // matches its key only by identity.
        return view == object;
    }

    // Returns the number of pages
    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_pager_item_layout, container, false);

        TextView rank = view.findViewById(R.id.text_rank);
        ImageView imageView = view.findViewById(R.id.image_fake_cover);
        imageView.setImageResource(coverImages[position]);

        SwitchCompat simpleSwitch = view.findViewById(R.id.switch_on_off);
        simpleSwitch.setText("");
        rank.setText(descriptions[position]);
        simpleSwitch.setText("");

        // The preference holds position + 1 and defaults to 3, so with nothing saved the page at
        // index 2 is the checked one; for example, position 0 is checked only when 1 is stored.
        if (prefs.getIntPref(R.string.pref_is_fake_cover_selected, 3) == position + 1) {
            Log.i("TAG", "instantiateItem: " + prefs.getIntPref(R.string.pref_is_fake_cover_selected, 3));

            simpleSwitch.setChecked(true);
            simpleSwitch.setText("");
        } else {
            Log.i("TAG", "instantiateItem: else " + prefs.getIntPref(R.string.pref_is_fake_cover_selected, 3));

            simpleSwitch.setChecked(false);
            simpleSwitch.setText("");
        }

        simpleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Only changes made by a user press pass this check; state changes not caused by a
                // press are ignored.
                if (compoundButton.isPressed()) {
                    // Turning a switch off is undone by rebuilding the pages. A page stops being
                    // selected only when another one is chosen.
                    if (b) {


                        switch (position) {
                            case 0:
                                // Pages 0 and 1 do not write the preference here; the outcome
                                // returns through the activity's onActivityResult with request
                                // code 1200, and the cast requires the adapter's context to be an
                                // Activity.
                                Intent intent = new Intent(context, FakeLockCoverActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                intent.putExtra("POSITION", position);
                                ((Activity) context).startActivityForResult(intent, 1200);

                                break;
                            case 1:

                                Intent intent1 = new Intent(context, FakeLockCoverActivity.class);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                intent1.putExtra("POSITION", position);
                                ((Activity) context).startActivityForResult(intent1, 1200);

                                break;

                            case 2:
                                // Page 2 needs no extra screen, so its number 3 is stored at once
                                // and the rebuild shows it as the only checked switch.
                                prefs.putValue(R.string.pref_is_fake_cover_selected, 3).apply();
                                notifyDataSetChanged();

                                break;
                        }
                    } else {
                        notifyDataSetChanged();
                    }
                }
            }
        });

        container.addView(view);
        return view;
    }

    // Removes the page from the container for the given position.
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires view_pager_item_layout to have a RelativeLayout as its root, since
        // that root is the object instantiateItem returned.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Answering POSITION_NONE for every object makes notifyDataSetChanged destroy and recreate
        // all pages, which is how the switch states refresh.
        return POSITION_NONE;
    }
}
