/*
 * Builds the home screen: a three-column product grid whose header holds a banner carousel, three
 * shortcut tiles, a vertically paging trade ranking and a price list. initData fetches one JSON
 * index, parses it into ShouyeBean and hands the banner, trade, price and shop sections to
 * startLunbo, refreshRank and the two adapters. Pull-to-refresh and a click on the empty view both
 * run initData again. The ranking pager advances every showRankTime through autoScrollRunnable on
 * the main-thread handler, and refreshRank, onHiddenChanged and onDestroyView remove it before any
 * re-post so only one chain runs. initView must run before initData, because the request callbacks
 * write into the views and adapters it creates.
 */
package com.talviren.ttzc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.commonlib.weight.verticalviewpager.VerticalViewPager;
import com.talviren.ssczlib.module.game.widget.FixedSpeedScroller;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.activity.MyWebActivity;
import com.talviren.ttzc.adapter.JgzsAdapter;
import com.talviren.ttzc.adapter.ShouyeAdapter;
import com.talviren.ttzc.adapter.ShouyeRankAdapter;
import com.talviren.ttzc.bean.ShouyeBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ReqCallback;
import com.talviren.ttzc.utils.GlideImageLoader;
import com.talviren.ttzc.utils.GsonUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ShouyeFragment   extends Fragment implements View.OnClickListener {
    MainActivity activity;
    View headview;
    Banner banner_shouye;
    SwipeRefreshLayout refresh_shouye;
    LinearLayout ll_gyxx;
    LinearLayout ll_cgxx;
    LinearLayout ll_hqzx;
    RecyclerView rcl_shouye,rcl_jgzs;
    View emptyview;
    ShouyeAdapter shouyeAdapter;
    JgzsAdapter jgzsAdapter;
    /**
     * Starts as the empty list given to jgzsAdapter; a successful load replaces this reference
     * with the parsed list.
     */
    List<ShouyeBean.DataBean.PriceBean> price=new ArrayList<>();
    List<ShouyeBean.DataBean.ShopBean> shop=new ArrayList<>();
    //交易排行
    ArrayList<ArrayList<ShouyeBean.DataBean.TradeBean>> ranklist=new ArrayList<>();
    /**
     * Holds the latest trade section; refreshRank splits it into pages of three.
     */
    List<ShouyeBean.DataBean.TradeBean> trade=new ArrayList<>();
    ShouyeRankAdapter rankAdapter;

    VerticalViewPager rankVerticalViewPager;
    /**
     * Wraps to 0 once it reaches the number of ranking pages; page changes are driven by the
     * pager's own current item.
     */
    long positionRank = 0;
    /**
     * Delay in milliseconds both before the first ranking step and between steps.
     */
    private long showRankTime = 3000L;
    private Handler handler = new Handler();
    /**
     * Runs on the handler's thread and posts itself again, so it repeats until removeCallbacks is
     * called.
     */
    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            positionRank++;
            // With 3 pages the counter goes 1, 2, then back to 0.
            if(positionRank>=ranklist.size()){
                positionRank=0;
            }
            autoShow();

            handler.postDelayed(this, showRankTime);
        }
    };

    /**
     * Moves one page past the page now shown, whatever positionRank holds.
     */
    private void autoShow() {
        rankVerticalViewPager.setCurrentItem(rankVerticalViewPager.getCurrentItem() + 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.shouye_fragment, container, false);
        // Stored before initView, because the layout managers, item clicks and header tiles all
        // use this MainActivity.
        activity= (MainActivity) getActivity();
        initView(inflate);
        // Starts the first load as soon as the view exists; the spinner and adapters it touches
        // are ready by now.
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        refresh_shouye = inflate.findViewById(R.id.refresh_shouye);
        rcl_shouye = inflate.findViewById(R.id.rcl_shouye);
        refresh_shouye.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Inflated without a parent so it can later be handed to shouyeAdapter as its empty view.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        initAdapter();

    }

    private void initAdapter() {
        // The parent supplies layout params only; the header is not attached here but added to the
        // grid adapter below, so it scrolls with the products.
        headview = getLayoutInflater().inflate(R.layout.head_shouye, (ViewGroup) rcl_shouye.getParent(), false);
        banner_shouye = headview.findViewById(R.id.banner_shouye);
        ll_gyxx = headview.findViewById(R.id.ll_gyxx);
        ll_cgxx = headview.findViewById(R.id.ll_cgxx);
        ll_hqzx = headview.findViewById(R.id.ll_hqzx);
        rankVerticalViewPager = headview.findViewById(R.id.rankVerticalViewPager);
        rcl_jgzs = headview.findViewById(R.id.rcl_jgzs);

        ll_gyxx.setOnClickListener(this);
        ll_cgxx.setOnClickListener(this);
        ll_hqzx.setOnClickListener(this);
        //触发listview获取焦点问题

        banner_shouye.setFocusableInTouchMode(true);
        banner_shouye.requestFocus();
        jgzsAdapter=new JgzsAdapter(R.layout.item_price,price);
        rcl_jgzs.setLayoutManager(new LinearLayoutManager(activity));
        rcl_jgzs.setAdapter(jgzsAdapter);
        shouyeAdapter=new ShouyeAdapter(R.layout.item_shouye,shop);
        // Products show three per row; the header added below sits above them.
        rcl_shouye.setLayoutManager(new GridLayoutManager(activity,3));
        rcl_shouye.setAdapter(shouyeAdapter);
        shouyeAdapter.addHeaderView(headview);
        shouyeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(activity, MyWebActivity.class);
                intent.putExtra("title","商品详情");
                // The detail address ends with the item id of the clicked product in the adapter's
                // data.
                intent.putExtra("url","http://m.mall.example/mall/detail/"+shouyeAdapter.getData().get(position).getItemid());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // One request returns every section of the home screen at once.
        String url="http://www.mall.example/mobile/index_api.php?action=index";
            HttpUtil.doGet(activity,url, new ReqCallback<Object>() {
                @Override
                public void onReqSuccess(Object result) throws JSONException {
                    // Stops the pull-to-refresh spinner whether or not the response holds data.
                    refresh_shouye.setRefreshing(false);
                    ShouyeBean shouyeBean = GsonUtil.GsonToBean(result.toString(), ShouyeBean.class);
                    ShouyeBean.DataBean data = shouyeBean.getData();
                    final List<ShouyeBean.DataBean.BannerBean> banner = data.getBanner();
                    trade=data.getTrade();
                    price=data.getPrice();
                    shop = data.getShop();
                    startLunbo(banner);
                    refreshRank(trade);
                    // An empty or missing section leaves the items from the previous load on
                    // screen.
                    if(price!=null&&price.size()>0){
                        jgzsAdapter.setNewData(price);
                    }
                    if(shop!=null&&shop.size()>0){
                        shouyeAdapter.setNewData(shop);
                    }
                }

                @Override
                public void onReqFail(String errormsg) {
                    refresh_shouye.setRefreshing(false);
                    // Shown while there are no products; a click on it loads again.
                    shouyeAdapter.setEmptyView(emptyview);
                }
            });


    }

    /**
     * Each banner's thumbnail is added in order, so a click position also indexes banner for its
     * link.
     */
    private void startLunbo(final List<ShouyeBean.DataBean.BannerBean> banner) {
        List imagelist=new ArrayList<>();
        for (int i = 0; i < banner.size(); i++) {
            imagelist.add(banner.get(i).getThumb());
        }
        banner_shouye.setVisibility(View.VISIBLE);
        //设置图片加载器
        banner_shouye.setImageLoader(new GlideImageLoader());
        //设置图片集合
        //图片网址
        banner_shouye.setImages(imagelist);
        //设置动画
        banner_shouye.setBannerAnimation(Transformer.Default);
        //设置点击事件
        banner_shouye.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent=new Intent(activity,MyWebActivity.class);
                intent.putExtra("title","商品详情");
                intent.putExtra("url",banner.get(position).getLinkurl());
                startActivity(intent);

            }
        });
        // Called after the loader, images, animation and listener are set, so playback uses them.
        banner_shouye.start();
    }

    /**
     * Turns the trade list into pages of three for the ranking pager, creates the pager's adapter
     * on the first call and restarts the auto-scroll timer.
     */
    private void refreshRank(List<ShouyeBean.DataBean.TradeBean> trade) {
        if(trade==null||trade.size()<=0){
            return;
        }
        // Integer division drops any remainder: 8 trades give 2 pages holding trades 0 to 5, and 1
        // or 2 trades give none.
        int count = trade.size()/3;
        // New pages replace the old ones, so a refresh does not add them again.
        if(count>0) {
            ranklist.clear();
        }
        // Page i takes trades i*3, i*3+1 and i*3+2.
        for (int i = 0; i < count; i++) {
            ArrayList<ShouyeBean.DataBean.TradeBean> list = new ArrayList<>();
            list.add(trade.get(i*3));
            list.add(trade.get(i*3+1));
            list.add(trade.get(i*3+2));
            ranklist.add(list);
            // Only once the adapter exists; on later loads it is told after each page is added.
            if(rankAdapter!=null) {
                rankAdapter.notifyDataSetChanged();
            }
        }
        // The adapter and custom scroller are set up once; later loads only change ranklist.
        if(rankAdapter==null) {
            rankAdapter = new ShouyeRankAdapter(getChildFragmentManager(),ranklist);
            rankVerticalViewPager.setAdapter(rankAdapter);

            try {
                Field mScroller;
                // Replaces ViewPager's private scroller field on the vertical pager, so each page
                // change runs with an accelerating interpolator and a duration of 800.
                mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                FixedSpeedScroller scroller = new FixedSpeedScroller(activity,
                        new AccelerateInterpolator());

                mScroller.set(rankVerticalViewPager, scroller);
                scroller.setmDuration(800);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Removing first keeps a single timer chain; without it each refresh would add another and
        // the pager would step faster.
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, showRankTime);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so no step may run against the pager after this.
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops the ranking while the fragment is hidden and, once shown, restarts it with the
        // full delay.
        handler.removeCallbacks(autoScrollRunnable);
        if(!hidden) {
            handler.postDelayed(autoScrollRunnable, showRankTime);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tile sets the same index on currentPosition, the bottom bar and changeFragment, so
        // the three stay in step: 1 supply, 2 purchase, 3 market news.
        switch (v.getId()){
            case R.id.ll_gyxx:
                //跳到供应信息
                activity.currentPosition=1;
                activity.mBottomBarLayout.setCurrentItem(1);
                activity.changeFragment(1);
                break;
            case R.id.ll_cgxx:
                activity.currentPosition=2;
                activity.mBottomBarLayout.setCurrentItem(2);
                activity.changeFragment(2);
                //跳到采购信息
                break;
            case R.id.ll_hqzx:
                activity.currentPosition=3;
                activity.mBottomBarLayout.setCurrentItem(3);
                activity.changeFragment(3);
                //跳到行情资讯
                break;

        }
    }
}
