/*
 * Covers the home tab shown at start: its lists, its banner and their detail clicks. It checks the
 * ranking pager, which turns every 3 seconds through full pages of three trades. A refresh must
 * replace the ranking pages, and destroying the activity must stop the turning.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.fragment.ShouyeFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

public class ShouyeFragmentTest extends AppTest {

    private static String rankFirstTitle(ViewPager rank) {
        // Asks the adapter for the fragment at the current page and reads that page's first
        // ranking title.
        Fragment page = (Fragment) rank.getAdapter().instantiateItem(rank, rank.getCurrentItem());
        return ((TextView) page.getView().findViewById(R.id.tv_rank1_1)).getText().toString();
    }

    @Test
    public void showsTheHomePageAndOpensAProductAndABanner() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView products = activity.findViewById(R.id.rcl_shouye);
        // Seven items, with the products from position 1 on, as row 1 below is the first product.
        waitFor(() -> products.getAdapter().getItemCount() == 1 + 6);
        RecyclerView prices = activity.findViewById(R.id.rcl_jgzs);
        assertEquals(3, prices.getAdapter().getItemCount());
        ViewPager banner = (ViewPager) ((Banner) activity.findViewById(R.id.banner_shouye)).getChildAt(0);
        // The banner's inner ViewPager, its first child, holds 3 pages.
        assertEquals(3, banner.getAdapter().getCount());

        assertEquals("电解铜 68500元/吨", text(row(prices, 1), R.id.tv_title) + " " + text(row(prices, 1), R.id.tv_price));
        assertEquals("螺纹钢 3850元", text(row(products, 1), R.id.tv_title) + " " + text(row(products, 1), R.id.tv_price));
        row(products, 1).performClick();
        assertOpensDetail(activity, "商品详情", "http://m.mall.example/mall/detail/301");
        banner.getChildAt(0).performClick();
        // Each assertOpensDetail takes one started intent, so this sees only the banner's.
        assertOpensDetail(activity, "商品详情", "http://m.mall.example/ad/1");
    }

    @Test
    public void rankingMovesOnEveryThreeSecondsThroughFullPagesOfThree() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager rank = activity.findViewById(R.id.rankVerticalViewPager);
        waitFor(() -> rank.getAdapter() != null);
        assertEquals("螺纹钢", rankFirstTitle(rank));
        // Advancing the looper's clock by 3 s turns the pager one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("电解铜", rankFirstTitle(rank));
        // 8 trades make two pages: the third page is the first again, not trades 7 and 8
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("螺纹钢", rankFirstTitle(rank));
    }

    @Test
    public void aRefreshReplacesTheRankingPagesAndTheTickerStopsWithTheView() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager rank = controller.get().findViewById(R.id.rankVerticalViewPager);
        waitFor(() -> rank.getAdapter() != null);
        SwipeRefreshLayout refresh = controller.get().findViewById(R.id.refresh_shouye);
        // as a pull does; the spinner's animation that would tell the listener does not run here
        refresh.setRefreshing(true);
        // The listener is read through reflection, since setRefreshing(true) alone does not call
        // it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        Field ranklist = ShouyeFragment.class.getDeclaredField("ranklist");
        ranklist.setAccessible(true);
        // ranklist, read from the first added fragment, holds 2 entries after the refresh; a
        // refresh that appended instead of replacing would leave more.
        assertEquals(2, ((List<?>) ranklist.get(controller.get().getSupportFragmentManager().getFragments().get(0))).size());

        controller.destroy();
        // Six seconds would be two turns if the ticker still ran after destroy.
        int page = rank.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(page, rank.getCurrentItem());
    }
}
