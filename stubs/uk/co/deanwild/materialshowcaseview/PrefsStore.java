// Stand-in helper for MaterialShowcaseView (not served): the preferences that remember shown showcases.
package uk.co.deanwild.materialshowcaseview;

import android.content.Context;
import android.content.SharedPreferences;

final class PrefsStore {
    static SharedPreferences get(Context context) {
        return context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
    }
}
