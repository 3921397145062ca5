package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's IPagerTitleView (no registry here serves it): a title told whether
 * its page is selected.
 */
public interface IPagerTitleView {
    /**
     * No index arguments, unlike the library.
     */
    void onSelected();

    void onDeselected();
}
