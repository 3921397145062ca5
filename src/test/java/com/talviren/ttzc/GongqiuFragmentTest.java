/*
 * Opens the tab at bottom-bar index 2 and waits for its four requests. It then picks the second
 * subcategory in the fl_cate1 grid and expects one request left, whose tap opens its detail page.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GongqiuFragmentTest extends AppTest {

    @Test
    public void listsRequestsFiltersThemByCategoryAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.mBottomBarLayout.getChildAt(2).performClick();
        // Waits until fl_cate1 holds exactly one grid, so the filter menu below has rows to tap.
        waitFor(() -> activity.findViewById(R.id.fl_cate1) != null && ((ViewGroup) activity.findViewById(R.id.fl_cate1)).getChildCount() == 1);
        RecyclerView content = activity.findViewById(R.id.rcl_content);
        BaseQuickAdapter adapter = (BaseQuickAdapter) content.getAdapter();
        waitFor(() -> adapter.getData().size() == 4);

        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.dropDownMenu)).getChildAt(0);
        tabs.getChildAt(0).performClick();
        row((RecyclerView) ((ViewGroup) activity.findViewById(R.id.fl_cate1)).getChildAt(0), 1).performClick();
        waitFor(() -> adapter.getData().size() == 1);
        // Title and number are joined with a space to check both fields of the one remaining row
        // at once.
        assertEquals("求购螺纹钢 Φ16 200吨", text(row(content, 0), R.id.tv_title) + " " + text(row(content, 0), R.id.tv_number));
        row(content, 0).performClick();
        assertOpensDetail(activity, "商品详情", "http://m.tradehub.example/mybuy/detail/201");
    }
}
