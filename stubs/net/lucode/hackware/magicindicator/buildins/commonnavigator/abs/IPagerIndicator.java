package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for MagicIndicator's IPagerIndicator (no registry here serves it): marks the title view
 * of the selected page.
 */
public interface IPagerIndicator {
    /**
     * Takes a title view, not the library's page index.
     */
    void onPageSelected(View titleView);
}
