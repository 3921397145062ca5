package com.talviren.ttzc.utils;

/**
 * Shared state of the screens.
 */
public class Contacts {
    /**
     * The index of the category grid that holds the checked subcategory: CateFragment's on the
     * supply screen, CateFragment1's on the purchase screen.
     */
    public static int chosoeindes = 0;
    public static int chosoeindes11 = 0;
}
