/*
 * Two mutable static indices that the screens read and write directly; each starts at 0, the first
 * grid.
 */
package com.talviren.ttzc.utils;

/**
 * Shared state of the screens.
 */
public class Contacts {
    /**
     * The index of the category grid that holds the checked subcategory: CateFragment's on the
     * supply screen, CateFragment1's on the purchase screen.
     */
    public static int chooseIndex = 0;
    public static int chooseIndex1 = 0;
}
