/*
 * Drives a two-step pattern change. The first pattern drawn is kept in activity.patternCode, and a
 * second, matching pattern saves it to preferences and closes the activity. Each gesture's node
 * numbers are joined into one digit string, so node order matters. Every branch clears the drawn
 * pattern so the next gesture starts fresh.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.takwolf.android.lock9.Lock9View;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.lorreZo.activity.ActivityChangePattern;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.LogUtils;
import com.lorreZo.utils.ManagerUtils;

public class PatternGestureCallback implements Lock9View.GestureCallback {
    public final ActivityChangePattern activity;

    public PatternGestureCallback(ActivityChangePattern activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureFinished(int[] nodes) {
        StringBuilder patternBuilder = new StringBuilder();
        // An empty gesture is ignored entirely and not even logged.
        if (nodes.length > 0) {
            for (int node : nodes) {
                patternBuilder.append(node);
            }
            if (!TextUtils.isEmpty(patternBuilder)) {
                // Length is counted in characters, not nodes: nodes 1, 5, 9 give "159", length 3,
                // which is rejected.
                if (patternBuilder.length() < 4) {
                    activity.txtTitle.setText(activity.getString(R.string.least_4_dots));
                    activity.cleanPattern();
                } else if (TextUtils.isEmpty(activity.patternCode)) {
                    activity.patternCode = patternBuilder.toString();
                    activity.txtTitle.setText(activity.getString(R.string.pattern_recorded));
                    activity.cleanPattern();
                } else if (activity.patternCode.contentEquals(patternBuilder)) {
                    activity.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_PATTERN, true);
                    activity.preferencesUtils.setString(Constance.Prefe.KEY_PATTERN_CODE, activity.patternCode);
                    // The pattern flag is switched on, and the PIN code and its flag are cleared,
                    // so the stored state names the pattern alone.
                    activity.preferencesUtils.setString(Constance.Prefe.KEY_PIN_CODE, null);
                    activity.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_PASS, false);
                    ManagerUtils.getInstance().set(activity).showToast(activity.getString(R.string.change_pattern_successfully), MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS);
                    // The no-argument Handler posts to the current thread's looper. finish runs
                    // 1000 ms later, after the success toast is shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                            Animatoo.animateSlideRight(activity);
                        }
                    }, 1000);
                    activity.cleanPattern();
                } else {
                    // A mismatch keeps the first pattern, so only the confirming draw has to be
                    // repeated.
                    activity.lvPattern.setLineColorEror();
                    activity.txtTitle.setText(activity.getString(R.string.wong_pattern));
                    activity.cleanPattern();
                }
            }
            LogUtils.logE(ActivityChangePattern.TAG, "onGestureFinished: " + patternBuilder);
        }
    }

    @Override
    public void onNodeConnected(int[] nodes) {
        if (nodes.length > 0) {
            for (int node : nodes) {
                LogUtils.logE(ActivityChangePattern.TAG, "onNodeConnected: " + node);
            }
        }
    }
}
