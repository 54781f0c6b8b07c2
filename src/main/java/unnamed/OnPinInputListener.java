package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.lorreZo.activity.ActivityChangePinCode;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.view.BorderEditText;

public class OnPinInputListener implements BorderEditText.OnBorderEditTextListener {
    public final ActivityChangePinCode activity;

    public OnPinInputListener(ActivityChangePinCode activity) {
        this.activity = activity;
    }

    /**
     * The first full entry is kept in passNumber; the second must match it before it is saved.
     * The box is cleared shortly after each full entry.
     */
    @Override
    public void OnBorderEditTextComplete(BorderEditText view, String pass) {
        if (TextUtils.isEmpty(activity.passNumber)) {
            activity.passNumber = pass;
            activity.txtTitlePass.setText(activity.getText(R.string.confirm_pin));
        } else if (activity.passNumber.equals(pass)) {
            // Saving the PIN clears the pattern and turns off the pattern flag.
            activity.preferencesUtils.setString(Constance.Prefe.KEY_PIN_CODE, pass);
            activity.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_PASS, true);
            activity.preferencesUtils.setString(Constance.Prefe.KEY_PATTERN_CODE, null);
            activity.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_PATTERN, false);
            ManagerUtils.getInstance().set(activity).showToast(activity.getString(R.string.change_pin_successfully), MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                    Animatoo.animateSlideRight(activity);
                }
            }, 1000);
        } else {
            // passNumber is kept, so the next entry is compared against the same first one.
            activity.txtTitlePass.setText(activity.getText(R.string.wrong_pin));
        }
        activity.handler.postDelayed(activity.runnable, 300);
    }
}
