/*
 * Opens the tab at bottom-bar index 3. Its pager holds one child fragment per news category, found
 * here by the fragment's id argument. The tests check a title and an article click, paging within
 * a category, and loading only once a category's title is tapped. They also check that the pages
 * return after the tab's view is rebuilt.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talviren.ttzc.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HangqingFragmentTest extends AppTest {
    private MainActivity activity;

    @Before
    public void openNewsTab() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.mBottomBarLayout.getChildAt(3).performClick();
        // More than 10 items means category 1's first page of 10 has arrived, plus the footer.
        waitFor(() -> news("1") != null && news("1").getAdapter().getItemCount() > 10);
    }

    /**
     * This tab, the last one added to fl_main.
     */
    private Fragment tab() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    private RecyclerView news(String catid) {
        for (Fragment fragment : tab().getChildFragmentManager().getFragments()) {
            // A fragment whose view is not made yet has no list, so null comes back and waitFor
            // keeps trying.
            if (catid.equals(fragment.getArguments().getString("id")) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.rcl_news);
            }
        }
        return null;
    }

    private TextView title(int index) {
        ViewGroup strip = activity.findViewById(R.id.indicator_hangqing);
        // The tab titles sit four first-child levels below indicator_hangqing; index then picks
        // one title.
        for (int depth = 0; depth < 4; depth++) {
            strip = (ViewGroup) strip.getChildAt(0);
        }
        return (TextView) strip.getChildAt(index);
    }

    @Test
    public void showsACategoryPerTabAndOpensAnArticle() throws Exception {
        assertEquals("有色行情", title(1).getText().toString());
        assertEquals("钢材日评 12月1日", text(row(news("1"), 0), R.id.tv_title));
        row(news("1"), 0).performClick();
        assertOpensDetail(activity, "资讯详情", "http://m.market-data.example/news/1");
    }

    @Test
    public void pagesLoadWhenFirstShownMoreOnScrollAndAnEmptyOneShowsTheRetry() throws Exception {
        RecyclerView steel = news("1");
        waitFor(() -> lastText(steel).equals("没有更多了"));
        // 12 articles give pages of 10 and 2, and the footer adds one item.
        assertEquals(12 + 1, steel.getAdapter().getItemCount());

        // Category 2 has loaded nothing until its title is tapped.
        assertEquals(0, news("2").getAdapter().getItemCount());
        title(1).performClick();
        waitFor(() -> news("2").getAdapter().getItemCount() == 2 + 1);

        title(2).performClick();
        // Category 3's only item is the footer, which shows the retry text.
        waitFor(() -> news("3") != null && news("3").getAdapter().getItemCount() == 1);
        assertEquals("加载失败，点击重试", lastText(news("3")));
    }

    @Test
    public void aRemadeViewShowsThePagesInItsNewPager() throws Exception {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment tab = tab();
        // Detaching and attaching makes the tab build a new view and pager. The wait passes only
        // once that new pager has an adapter and one child for every page.
        manager.beginTransaction().detach(tab).commitNow();
        manager.beginTransaction().attach(tab).commitNow();
        ViewPager pager = tab.getView().findViewById(R.id.vp_hangqing);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == pager.getAdapter().getCount());
    }
}
