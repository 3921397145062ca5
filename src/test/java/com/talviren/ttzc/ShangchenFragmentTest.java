/*
 * Drives the tab at bottom-bar index 1 through a first page of 10 offers and loading more by
 * scrolling to the footer. It covers filter choices from a category grid and two popup lists, the
 * empty and failed states, and a choice made while a page is still loading. Row counts follow
 * BackendServer's pages of 10 rows.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The supply tab; its filters are the same code as the purchase tab's, over other beans.
 */
public class ShangchenFragmentTest extends AppTest {
    private MainActivity activity;
    private RecyclerView content;
    private ViewGroup tabs;

    private void openSupplyTab() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.mBottomBarLayout.getChildAt(1).performClick();
        waitFor(() -> activity.findViewById(R.id.rcl_content) != null);
        content = activity.findViewById(R.id.rcl_content);
        // The first child of dropDownMenu is the strip of filter tabs: tab 0 is the category, 1
        // the warehouse and 2 the origin in these tests.
        tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.dropDownMenu)).getChildAt(0);
    }

    private int rows() {
        // Counts data rows only; the adapter's item count also includes the load-more footer.
        return ((BaseQuickAdapter) content.getAdapter()).getData().size();
    }

    /**
     * Opens the menu of a filter tab and taps a row of the list that it shows.
     */
    private void choose(int tab, RecyclerView list, int position) throws Exception {
        tabs.getChildAt(tab).performClick();
        row(list, position).performClick();
    }

    /**
     * fl_cate keeps one grid per top category and shows only the chosen one, so the visible child
     * is the current grid.
     */
    private RecyclerView grid() {
        FrameLayout cate = activity.findViewById(R.id.fl_cate);
        for (int i = 0; i < cate.getChildCount(); i++) {
            if (cate.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (RecyclerView) cate.getChildAt(i);
            }
        }
        return null;
    }

    private RecyclerView popup(int tab) {
        // The popup lists sit, in tab order, in the third child of dropDownMenu's second child.
        ViewGroup popups = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.dropDownMenu)).getChildAt(1)).getChildAt(2);
        return (RecyclerView) popups.getChildAt(tab);
    }

    @Test
    public void listsOffersAndOpensOne() throws Exception {
        openSupplyTab();
        waitFor(() -> rows() == 10);
        assertEquals("HRB400螺纹钢 Φ12 3800元/吨", text(row(content, 0), R.id.tv_title) + " " + text(row(content, 0), R.id.tv_price));
        row(content, 0).performClick();
        assertOpensDetail(activity, "商品详情", "http://m.market.example/mysell/detail/101");
    }

    @Test
    public void aChoiceReloadsPageOneAndTheCheckMarkMovesBetweenGrids() throws Exception {
        openSupplyTab();
        waitFor(() -> rows() == 10 && grid() != null);
        // Scrolling to position 10, the footer, asks for page 2, which holds 4 more rows.
        row(content, 10);
        waitFor(() -> rows() == 14);

        choose(0, grid(), 2);
        waitFor(() -> rows() == 1);
        assertEquals("线材", ((TextView) tabs.getChildAt(0)).getText().toString());
        tabs.getChildAt(0).performClick();
        RecyclerView steel = grid();
        // Reopening the menu shows the same grid, with the chosen row still checked.
        assertTrue(((Checkable) row(steel, 2)).isChecked());

        RecyclerView left = activity.findViewById(R.id.rcl_left);
        row(left, 1).performClick();
        waitFor(() -> grid() != steel);
        row(grid(), 1).performClick();
        waitFor(() -> rows() == 1 && ((TextView) tabs.getChildAt(0)).getText().toString().equals("铜"));
        tabs.getChildAt(0).performClick();
        row(left, 0).performClick();
        waitFor(() -> grid() == steel);
        // The choice now sits in another grid, so the first grid must no longer show its old
        // check.
        assertFalse(((Checkable) row(steel, 2)).isChecked());
    }

    @Test
    public void loadMoreEndsOnAShortOrEmptyPageAndRetriesAFailedOne() throws Exception {
        openSupplyTab();
        waitFor(() -> rows() == 10 && popup(2).getAdapter().getItemCount() == 3);
        stopBackend();
        // lastText scrolls to the footer, which asks for page 2 while the server is stopped.
        waitFor(() -> lastText(content).equals("加载失败，点击重试"));
        startBackend();
        // startBackend runs again and points the proxy at the new port; tapping the footer retries
        // page 2.
        row(content, 10).performClick();
        waitFor(() -> rows() == 14 && lastText(content).equals("没有更多了"));

        // origin 中国 has 10 offers, so its page 2 comes back empty
        choose(2, popup(2), 1);
        // A full page of 10 still asks for page 2, and the end footer shows only once that page
        // comes back empty.
        waitFor(() -> rows() == 10 && lastText(content).equals("没有更多了"));
        // warehouse 天津仓 has none
        choose(1, popup(1), 1);
        // An empty first page hides the list and shows tv_empty instead.
        waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void aChoiceMadeWhileMoreIsLoadingShowsOnlyItsOwnList() throws Exception {
        openSupplyTab();
        waitFor(() -> rows() == 10 && popup(2).getAdapter().getItemCount() == 3);
        tabs.getChildAt(2).performClick();
        // The row is fetched before page 2 is asked for, so the click lands while that request is
        // still open.
        View china = row(popup(2), 1);
        // page 2 is asked for, and 中国 chosen before its answer is read
        row(content, 10);
        china.performClick();
        // Ten rows and the end footer mean the late unfiltered page 2 was not appended.
        waitFor(() -> rows() == 10 && lastText(content).equals("没有更多了"));
    }

    @Test
    public void aFailedFirstPageShowsARetry() throws Exception {
        stopBackend();
        openSupplyTab();
        // With no server the adapter holds only the footer, which shows the retry text.
        waitFor(() -> content.getAdapter().getItemCount() == 1 && lastText(content).equals("加载失败，点击重试"));
        startBackend();
        row(content, 0).performClick();
        waitFor(() -> rows() == 10);
    }
}
