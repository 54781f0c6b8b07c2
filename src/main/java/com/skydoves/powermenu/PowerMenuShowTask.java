/*
 * Runnable that opens a menu's popup window as a drop-down from an anchor view. The given vertical
 * offset is reduced by the anchor's measured height before the window is shown.
 */
package com.skydoves.powermenu;

import android.view.View;

import com.skydoves.powermenu.AbstractPowerMenu;

/**
 * Shows the menu window above the anchor view.
 */
public final class PowerMenuShowTask implements Runnable {
    public final AbstractPowerMenu powerMenu;
    public final View anchor;
    public final int xOffset;
    public final int yOffset;

    public PowerMenuShowTask(AbstractPowerMenu powerMenu, View anchor, int xOffset, int yOffset) {
        this.powerMenu = powerMenu;
        this.anchor = anchor;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public final void run() {
        // Subtracting the measured height moves the window up by that amount. With yOffset 0 and
        // an anchor 48 px tall, the window's top meets the anchor's top instead of its bottom. An
        // anchor not yet measured reports 0, so no shift happens.
        powerMenu.menuWindow.showAsDropDown(anchor, xOffset, yOffset - anchor.getMeasuredHeight());
    }
}
