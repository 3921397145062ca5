/*
 * Waits for two conditions, which can arrive in either order: the view exists and the pager has
 * set the user visible hint to true. Both onViewCreated and setUserVisibleHint re-check them, and
 * whichever call comes second fires onFirstUserVisible.
 */
package com.talviren.commonlib.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A ViewPager page that runs onFirstUserVisible once, when it has its view and its pager shows it
 * to the user for the first time.
 */
public class ViewPagerLazyFragment extends Fragment {
    private boolean viewCreated;
    private boolean firstUserVisible = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        checkFirstUserVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstUserVisible();
    }

    private void checkFirstUserVisible() {
        if (firstUserVisible && viewCreated && getUserVisibleHint()) {
            // The flag is cleared before the call and never set back, so a recreated view or a
            // later showing does not fire it again.
            firstUserVisible = false;
            onFirstUserVisible();
        }
    }

    public void onFirstUserVisible() {
    }
}
