/*
 * Callbacks for lock-view events: a touch action code, a click, back, and successful lock setup.
 */
package com.lorreZo.event;

public interface OnLockViewListener {
    void onTouchViewListener(int eventAction);

    void onClickLockViewListener();

    void onBackClickButtonListener();

    void onSetLockSuccessfullyListener();
}
