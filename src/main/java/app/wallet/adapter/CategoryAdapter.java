/*
 * Drives the wallet's grid of categories, mixing category rows with native ad slots. Positions map
 * to two view types: position 14 is a separate ad row, and every other position is a category row
 * whose list index is shifted down by one after the ad. Binding starts a remote settings fetch for
 * the ad row and for category rows 10 and 11. Each holder is handed to FacebookWalletAdListener or
 * AdMobWalletAdListener, which pick the ad network when the fetch completes. Tapping a category
 * starts its detail screen for a result, so the context must be an Activity.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.midaza.securefolderlock.applock.safefolderlock.R;
import com.midaza.securefolderlock.applock.safefolderlock.util.App;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewAtmDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewBankAccountDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewBusinessCardDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewBusinessInfoDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewCreditCardDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewEcommerceDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewEmailAccountDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewGeneralPurposeDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewHealthAndHygieneDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewIdCardDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewInsuranceDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewLicenseDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewPassportDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewSocialNetworkDetailActivity;
import com.midaza.securefolderlock.applock.safefolderlock.wallet.ViewWebAccountDetailActivity;

import java.util.List;

import app.wallet.model.CategoryItem;
import soup.neumorphism.NeumorphCardView;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the most recently inflated row view and is overwritten on every onCreateViewHolder
     * call.
     */
    public View currentView = null;
    public final Context context;
    /**
     * Categories in display order. An item's index supplies both its title and the switch case
     * that picks its detail screen, so reordering the list changes which screen each title opens.
     */
    public final List<CategoryItem> categories;

    public CategoryAdapter(Context context, List<CategoryItem> categories) {
        this.categories = categories;
        this.context = context;
    }

    // One extra slot for the ad row
    @Override
    public int getItemCount() {
        // With 15 categories this reports 16 rows, positions 0 to 15. Position 14 is the ad and
        // position 15 shows category 14. The extra slot only lands on the ad position when the
        // list has at least 14 entries.
        return categories.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The view type tells which holder class arrived, so the casts below match what
        // onCreateViewHolder built for that type.
        final int viewType = getItemViewType(position);
        if (viewType == 1) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            // Each bind of the ad row starts a new fetchAndActivate. The listener is scoped to the
            // Activity, so it is removed if the Activity stops before the fetch completes.
            App.AppSettings.fetchAndActivate().addOnCompleteListener((Activity) context, new FacebookWalletAdListener(this, viewHolder, context));
        }
            // The view type is always 0 or 1, so exactly one of the two blocks runs for any
            // position.
            if (viewType == 0) {
                final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                // Rows at positions 10 and 11 carry an ad inside their category card, in addition
                // to the separate ad row at position 14.
                if (position == 10 || position == 11) {
                    App.AppSettings.fetchAndActivate().addOnCompleteListener((Activity) context, new AdMobWalletAdListener(this,holder,context));
                } else {
                    // Every other row hides both ad views explicitly, because a recycled holder
                    // may still have the visibility set when it last sat at position 10 or 11.
                    categoryViewHolder.adFrame.setVisibility(View.GONE);
                    categoryViewHolder.adContainer.setVisibility(View.GONE);
                }
                // Positions after the ad slot are shifted by one
                CategoryItem category = categories.get(position > 14 ? position - 1 : position);
                categoryViewHolder.title.setText(category.title);
                categoryViewHolder.icon.setImageResource(category.iconRes);
                // The listener captures the position bound here, so it opens the screen for the
                // category shown at bind time.
                categoryViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = (Activity) context;
                        Intent intent;
                        // This uses the same shifted index as the title lookup, so case numbers
                        // are category indices. For example, position 15 opens case 14, the social
                        // network screen. An index above 14 matches no case, and the tap does
                        // nothing.
                        switch (position > 14 ? position - 1 : position) {
                            // Each case starts a detail screen for a result; the request code
                            // returned to onActivityResult identifies which screen finished.
                            case 0:
                                intent = new Intent(v.getContext(), ViewPassportDetailActivity.class);
                                // FLAG_ACTIVITY_NO_USER_ACTION, set in every case, suppresses
                                // onUserLeaveHint on this Activity when the detail screen opens.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1006);
                                break;
                            case 1:
                                intent = new Intent(v.getContext(), ViewCreditCardDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1003);
                                break;
                            case 2:
                                intent = new Intent(v.getContext(), ViewBankAccountDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1003);
                                break;
                            case 3:
                                intent = new Intent(v.getContext(), ViewIdCardDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1004);
                                break;
                            case 4:
                                intent = new Intent(v.getContext(), ViewInsuranceDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1007);
                                break;
                            case 5:
                                intent = new Intent(v.getContext(), ViewBusinessInfoDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1014);
                                break;
                            case 6:
                                intent = new Intent(context, ViewAtmDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1002);
                                break;
                            case 7:
                                intent = new Intent(v.getContext(), ViewGeneralPurposeDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1015);
                                break;
                            case 8:
                                intent = new Intent(v.getContext(), ViewLicenseDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1005);
                                break;
                            case 9:
                                intent = new Intent(v.getContext(), ViewBusinessCardDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1010);
                                break;
                            case 10:
                                intent = new Intent(v.getContext(), ViewWebAccountDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1012);
                                break;
                            case 11:
                                intent = new Intent(v.getContext(), ViewEcommerceDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1011);
                                break;
                            case 12:
                                intent = new Intent(v.getContext(), ViewHealthAndHygieneDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1016);
                                break;
                            case 13:
                                intent = new Intent(v.getContext(), ViewEmailAccountDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1008);
                                break;
                            case 14:
                                intent = new Intent(v.getContext(), ViewSocialNetworkDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                ((Activity) context).startActivityForResult(intent, 1009);
                                break;
                        }
                    }
                });
            }
        }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the small ad layout into an AdViewHolder, and every other type gets a
        // category card. Inflating against the parent with attachToRoot false applies the parent's
        // layout params without adding the view twice.
        if (viewType == 1) {
            currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_smallads, parent, false);
            return new AdViewHolder(currentView);
        } else {
            currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_category_item_layout, parent, false);
            return new CategoryViewHolder(currentView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 14 is the ad row, whatever the list length. Every other position,
        // including 0, is a category.
        if (position > 0 && position == 14) {
            return 1;
        } else
            return 0;
    }

    /**
     * Holder for the separate ad row at position 14. It has a FrameLayout used on the "ADMOB" path
     * and a NativeAdLayout used on the "FB" path, and FacebookWalletAdListener shows one and hides
     * the other.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adFrame;
        public NativeAdLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            adFrame = view.findViewById(R.id.framcommon5);
            adContainer = view.findViewById(R.id.native_ad_container6);
        }
    }

    /**
     * Category card holder. Besides the title and icon it has its own ad frame and ad container,
     * which are filled only at positions 10 and 11 and hidden elsewhere.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView icon;
        public FrameLayout adFrame;
        public NativeAdLayout adContainer;
        /**
         * The card is the click target, and onBindViewHolder sets a fresh listener on it on every
         * bind.
         */
        public NeumorphCardView cardView;

        public CategoryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_category);
            icon = view.findViewById(R.id.img_category);
            adFrame = view.findViewById(R.id.framcommon4);
            adContainer = view.findViewById(R.id.native_ad_container5);
            cardView = view.findViewById(R.id.card_view);
            LinearLayout linear = view.findViewById(R.id.linear);
        }
    }


}
