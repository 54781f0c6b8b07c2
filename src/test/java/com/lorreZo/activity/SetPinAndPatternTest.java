/*
 * Drives ActivityChangePinCode through its keypad views and ActivityChangePattern through
 * synthetic touches, checking the confirm step, the errors for length and mismatch, back
 * navigation, and that saving one kind of lock clears the other. type taps digit views, draw turns
 * node numbers into touch points, and idle moves the main looper's clock so delayed steps such as
 * clearing the field or finishing run.
 */
package com.lorreZo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jalvodex.phone.lock.R;
import com.lorreZo.fragment.HeaderFragment;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.view.BorderEditText;
import com.lorreZo.view.BorderNumberInputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Setting a PIN and a pattern, and the rules for length, mismatch and back. */
@RunWith(RobolectricTestRunner.class)
public class SetPinAndPatternTest {
    PreferencesUtils prefs;

    @Before
    public void setUp() {
        // The app keeps these as static singletons; each test has a new Application.
        PreferencesUtils.instance = null;
        HeaderFragment.instance = null;
        prefs = PreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Advances the main looper's clock by millis, running everything that falls due.
     */
    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    ActivityChangePinCode pinScreen() {
        return Robolectric.setupActivity(ActivityChangePinCode.class);
    }

    /** Taps the digits on the screen's keypad. */
    static void type(ActivityChangePinCode a, String digits) {
        BorderNumberInputView keypad = a.findViewById(R.id.bniv_input);
        // digit - '0' indexes the keypad's views, so '7' taps numberViews[7].
        for (char digit : digits.toCharArray())
            keypad.numberViews[digit - '0'].performClick();
    }

    ActivityChangePattern patternScreen() {
        ActivityChangePattern a = Robolectric.setupActivity(ActivityChangePattern.class);
        // Idling once runs pending layout work, so the pattern view has a width before draw reads
        // it.
        idle(0);
        return a;
    }

    /** Drags a finger over the nodes (1-9, row by row) of the 3x3 grid and lifts it. */
    static void draw(ActivityChangePattern a, int... nodes) {
        // A third of the view's width is the side of one grid cell.
        float cell = a.lvPattern.getWidth() / 3f;
        long time = SystemClock.uptimeMillis();
        // Sends nodes.length + 1 events: DOWN on the first node, MOVE on each later one, and UP
        // again on the last; for 1, 2, 3, 6 that is DOWN 1, MOVE 2, MOVE 3, MOVE 6, UP 6.
        for (int i = 0; i <= nodes.length; i++) {
            int node = nodes[Math.min(i, nodes.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each touch hits a cell centre: node 6 is column (6-1)%3 = 2, row (6-1)/3 = 1, so x =
            // 2.5 cells and y = 1.5 cells; the events are 20 ms apart.
            a.lvPattern.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, action,
                    ((node - 1) % 3 + 0.5f) * cell, ((node - 1) / 3 + 0.5f) * cell, 0));
        }
        // A full second lets the delayed handling of the finished drawing run.
        idle(1000);
    }

    @Test
    public void setPinFillsDotsAndSavesOnTheSecondMatchingEntry() {
        // A stored pattern lets the test check that saving a PIN clears it.
        prefs.setBoolean("IS_ACTIVE_PATTERN", true);
        prefs.setString("KEY_PATTERN_CODE", "1236");
        ActivityChangePinCode a = pinScreen();
        type(a, "12");
        assertEquals(2, a.mBetInput.inputLength);
        type(a, "34");
        assertEquals(a.getString(R.string.confirm_pin), text(a.txtTitlePass));
        // After 300 ms the field is cleared for the confirming entry.
        idle(300);
        assertEquals("", text(a.mBetInput));

        type(a, "1234");
        assertEquals("1234", prefs.getString("KEY_PIN_CODE", null));
        assertTrue(prefs.getBoolean("IS_ACTIVE_PASS", false));
        assertNull(prefs.getString("KEY_PATTERN_CODE", null));
        assertFalse(prefs.getBoolean("IS_ACTIVE_PATTERN", true));
        assertEquals(a.getString(R.string.change_pin_successfully),
                text((TextView) ShadowToast.getLatestToast().getView()));
        // The screen finishes only after a delay.
        idle(1000);
        assertTrue(a.isFinishing());
    }

    @Test
    public void pinLengthToggleTakesSixDigitsAndKeepsIt() {
        ActivityChangePinCode a = pinScreen();
        // Tapping the dots label switches from four to six digits and drops the digits already
        // typed.
        assertEquals(a.getString(R.string.four_dots_pin), text(a.txtDots));
        type(a, "12");
        a.txtDots.performClick();
        assertEquals(a.getString(R.string.six_dots_pin), text(a.txtDots));
        assertEquals("", text(a.mBetInput));
        type(a, "1234");
        // Four digits are not enough at length six, so the title still asks for the PIN.
        assertEquals(a.getString(R.string.set_pin), text(a.txtTitlePass));
        type(a, "5");
        // Backward drops the 5; then 6 and 6 complete 123466, and the trailing 7 leaves passNumber
        // unchanged.
        a.findViewById(R.id.backward).performClick();
        type(a, "667");
        assertEquals("123466", a.passNumber);
        assertEquals(a.getString(R.string.confirm_pin), text(a.txtTitlePass));

        // A new screen starts with six dots, so the length choice is kept.
        assertEquals(6, pinScreen().dotCount);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void pinFieldTakesPixelDimensionsAndAnyLengthItIsGiven() {
        ActivityChangePinCode a = pinScreen();
        // 2dp at xhdpi, twice the base density, gives a 4-pixel border.
        BorderEditText field = new BorderEditText(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.border_width, "2dp").build());
        assertEquals(4f, field.borderWidth, 0f);
        // After initSetDot(8), setting eight digits as text fills passNumber with all of them.
        a.mBetInput.initSetDot(8);
        a.mBetInput.setText("12345678");
        assertEquals("12345678", a.passNumber);
    }

    @Test
    public void pinMismatchSaysSoAndKeepsTheFirstEntry() {
        ActivityChangePinCode a = pinScreen();
        type(a, "1234");
        idle(300);
        // A different second entry shows the wrong-PIN title and saves nothing, but the first
        // entry is kept, so typing it again saves it.
        type(a, "4321");
        assertEquals(a.getString(R.string.wrong_pin), text(a.txtTitlePass));
        assertFalse(prefs.getBoolean("IS_ACTIVE_PASS", false));
        assertNull(prefs.getString("KEY_PIN_CODE", null));
        idle(300);
        type(a, "1234");
        assertEquals("1234", prefs.getString("KEY_PIN_CODE", null));
    }

    @Test
    public void pinBackDropsTheFirstEntryThenLeaves() {
        ActivityChangePinCode a = pinScreen();
        type(a, "1234");
        idle(300);
        // The first back drops the first entry and returns to set_pin; with no first entry left,
        // back finishes the screen.
        a.findViewById(R.id.ll_back).performClick();
        assertEquals(a.getString(R.string.set_pin), text(a.txtTitlePass));
        assertFalse(a.isFinishing());
        type(a, "5678");
        assertEquals("5678", a.passNumber);
        idle(300);
        a.findViewById(R.id.ll_back).performClick();
        a.findViewById(R.id.ll_back).performClick();
        assertTrue(a.isFinishing());
        assertNull(prefs.getString("KEY_PIN_CODE", null));
    }

    @Test
    public void setPatternSavesTheSecondMatchingDrawing() {
        // A stored PIN lets the test check that saving a pattern clears it.
        prefs.setBoolean("IS_ACTIVE_PASS", true);
        prefs.setString("KEY_PIN_CODE", "1234");
        ActivityChangePattern a = patternScreen();
        draw(a, 1, 2, 3, 6);
        assertEquals(a.getString(R.string.pattern_recorded), text(a.txtTitle));
        draw(a, 1, 2, 3, 6);
        assertTrue(prefs.getBoolean("IS_ACTIVE_PATTERN", false));
        assertEquals("1236", prefs.getString("KEY_PATTERN_CODE", null));
        assertNull(prefs.getString("KEY_PIN_CODE", null));
        assertFalse(prefs.getBoolean("IS_ACTIVE_PASS", true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void patternTooShortOrMismatchedSaysSoAndBackDropsTheFirst() {
        ActivityChangePattern a = patternScreen();
        // Three nodes are too few, so the least-four-dots message shows and no code is kept.
        draw(a, 1, 2, 3);
        assertEquals(a.getString(R.string.least_4_dots), text(a.txtTitle));
        assertNull(a.patternCode);
        draw(a, 1, 2, 3, 6);
        // A different second drawing shows the wrong-pattern message and keeps the first, 1236.
        draw(a, 1, 4, 7, 8);
        assertEquals(a.getString(R.string.wong_pattern), text(a.txtTitle));
        assertFalse(prefs.getBoolean("IS_ACTIVE_PATTERN", false));
        assertEquals("1236", a.patternCode);

        // The first back drops the recorded pattern; the second leaves the screen.
        a.findViewById(R.id.ll_back).performClick();
        assertEquals(a.getString(R.string.unlock_pattern), text(a.txtTitle));
        assertNull(a.patternCode);
        assertFalse(a.isFinishing());
        a.findViewById(R.id.ll_back).performClick();
        assertTrue(a.isFinishing());
    }
}
