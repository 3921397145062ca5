package com.youth.banner;

/**
 * Stand-in for the youth Banner library's page animations (no registry here serves it): Default is
 * the ViewPager's own slide.
 */
public enum Transformer {
    /**
     * The library's Transformer holds page-transformer classes instead.
     */
    Default
}
