/*
 * Checks which fl_main fragment is visible: home at start, then the tab at bottom-bar index 2
 * after its tap. Tapping ll_hqzx on home then shows HangqingFragment and also selects bottom-bar
 * item 3.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.fragment.GongqiuFragment;
import com.talviren.ttzc.fragment.HangqingFragment;
import com.talviren.ttzc.fragment.ShouyeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends AppTest {

    private static List<Class<?>> shownTabs(MainActivity activity) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Tabs stay added and are only hidden or shown, so the visible one is the fragment in
            // fl_main that is not hidden.
            if (fragment.getId() == R.id.fl_main && !fragment.isHidden()) {
                shown.add(fragment.getClass());
            }
        }
        return shown;
    }

    @Test
    public void opensHomeThenTheTabTappedOrChosenOnHome() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Arrays.asList(ShouyeFragment.class), shownTabs(activity));

        activity.mBottomBarLayout.getChildAt(2).performClick();
        waitFor(() -> shownTabs(activity).equals(Arrays.asList(GongqiuFragment.class)));

        activity.mBottomBarLayout.getChildAt(0).performClick();
        activity.findViewById(R.id.ll_hqzx).performClick();
        waitFor(() -> shownTabs(activity).equals(Arrays.asList(HangqingFragment.class)));
        // A switch made from home must move the bottom bar's selection and currentPosition too,
        // not only the fragment.
        assertTrue(activity.mBottomBarLayout.getChildAt(3).isSelected());
        assertEquals(3, activity.currentPosition);
    }
}
