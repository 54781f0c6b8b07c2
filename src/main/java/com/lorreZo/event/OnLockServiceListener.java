/*
 * Callbacks passing SlidingUpPanelLayout slide offsets and state changes, plus lock-screen removal
 * and clicks identified by a type string.
 */
package com.lorreZo.event;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public interface OnLockServiceListener {
    void onPanelSlide(float slideOffset);

    void onPanelStateChanged(SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState);

    void onRemoveLockScreenListener();

    void onClickButtonListener(String type);

    void onClickNotificationListener(String type);
}
