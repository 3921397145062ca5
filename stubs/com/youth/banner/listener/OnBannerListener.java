package com.youth.banner.listener;

/**
 * Stand-in for the youth Banner library's click listener (no registry here serves it).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
