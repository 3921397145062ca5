/*
 * Shows a paged list from the buy_api list endpoint, narrowed by four drop-down filter tabs.
 * initAdapter builds four popup panels (the category one holds a left list plus one CateFragment1
 * per category) and a swipe-to-refresh content list, then hands them to DropDownMenu with headers.
 * initData fetches the filter options once through getChoose and the first page through
 * getAllinfo. Every filter tap, here or in a CateFragment1, stores an id in a public field, resets
 * page to 1 and calls getAllinfo, which builds its URL from those fields.
 */
package com.talviren.ttzc.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.activity.MyWebActivity;
import com.talviren.ttzc.adapter.CaigouAdapter;
import com.talviren.ttzc.adapter.ContentAdapter1;
import com.talviren.ttzc.adapter.LeftAdapter1;
import com.talviren.ttzc.adapter.SfxhAdapter;
import com.talviren.ttzc.adapter.YaoqiucdAdapter;
import com.talviren.ttzc.bean.Content1Bean;
import com.talviren.ttzc.bean.Xuanze1Bean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ReqCallback;
import com.talviren.ttzc.utils.GridDividerItemDecoration;
import com.talviren.ttzc.utils.GsonUtil;
import com.yyydjk.library.DropDownMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class GongqiuFragment extends Fragment {

    /**
     * Filled in initAdapter in the same order as headers (category, area, the sub_chandi list, the
     * sub_order list), so each panel lines up with the tab named for it.
     */
    private List<View> popupViews = new ArrayList<>();
    public DropDownMenu dropDownMenu;
    /**
     * This is public because CateFragment1 reads headers[0] to reset the first tab's text.
     */
    public String[] headers = {"产品分类", "采购位置", "要求产地", "是否期货"};
    MainActivity activity;
    FrameLayout fl_cate;
    RecyclerView rcl_left;
    RecyclerView rcl_content;
    CaigouAdapter caigouAdapter;
    YaoqiucdAdapter yaoqiucdAdapter;
    SfxhAdapter sfxhAdapter;
    ContentAdapter1 contentAdapter;
    LeftAdapter1 leftAdapter;
    /**
     * These start empty so the adapters have lists before getChoose answers. The panel click
     * handlers index these fields directly, so each field must stay the same list its adapter
     * shows.
     */
    List<Xuanze1Bean.DataBean.FarCatidBean> far_catid = new ArrayList<>();
    List<Xuanze1Bean.DataBean.SubAreaBean> sub_area = new ArrayList<>();
    List<Xuanze1Bean.DataBean.SubChandiBean> sub_chandi = new ArrayList<>();
    List<Xuanze1Bean.DataBean.SubOrderBean> sub_order = new ArrayList<>();
    /**
     * Holds only the rows of the latest page. Item clicks read contentAdapter.getData(), which
     * spans every loaded page.
     */
    List<Content1Bean.DataBean> data = new ArrayList<>();
    SwipeRefreshLayout refresh_content;
    View emptyview;
    TextView tv_empty;
    /**
     * The next page to request. A value of 1 means the answer replaces the list rather than
     * extending it.
     */
    int page = 1;
    /**
     * Counts the list requests, so that only the latest one's answer is shown.
     */
    int requestCount = 0;
    /**
     * The four filter ids start empty and are pasted as they are into the list URL. catid is also
     * written by CateFragment1.
     */
    public String chandiid = "";
    public String cangkuid = "";
    public String xianhuoid = "";
    public String catid = "";
    int currentPosition = 0;
    /**
     * Holds one CateFragment1 per left-list position. initFragment creates each on first use and
     * keeps it, so switching back reuses it.
     */
    private Map<Integer, Fragment> fraglist = new HashMap<Integer, Fragment>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.gongqiu_fragment, container, false);
        activity = (MainActivity) getActivity();
        initView(inflate);
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        dropDownMenu = inflate.findViewById(R.id.dropDownMenu);
        initAdapter();
    }

    private void initAdapter() {
        // The category panel is inflated without a parent. Its fl_cate1 frame is the container
        // into which initFragment adds the CateFragment1 instances.
        View cateView = getLayoutInflater().inflate(R.layout.item_fenlei1, null);
        rcl_left = cateView.findViewById(R.id.rcl_left1);
        fl_cate = cateView.findViewById(R.id.fl_cate1);
        leftAdapter = new LeftAdapter1(R.layout.item_left, far_catid);
        rcl_left.setLayoutManager(new LinearLayoutManager(activity));
        rcl_left.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only marks the category and swaps in its subcategory grid. The list filter
                // changes later, when a subcategory in that grid is tapped.
                leftAdapter.setCheckItem(position);
                changeFragment(position);
            }
        });

        RecyclerView cangkuView = new RecyclerView(activity);
        cangkuView.setBackgroundColor(Color.WHITE);
        cangkuView.addItemDecoration(new GridDividerItemDecoration(1, 0xffefefef));
        cangkuView.setLayoutManager(new GridLayoutManager(activity, 4));
        caigouAdapter = new CaigouAdapter(R.layout.item_text, sub_area);
        cangkuView.setAdapter(caigouAdapter);
        caigouAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                cangkuid = sub_area.get(position).getAreaid();
                // Unlike the other two panels, this one shows the area name even for position 0.
                dropDownMenu.setTabText(sub_area.get(position).getAreaname());
                dropDownMenu.closeMenu();
                page = 1;
                getAllinfo();
            }
        });

        RecyclerView daohuoView = new RecyclerView(activity);
        daohuoView.setBackgroundColor(Color.WHITE);
        daohuoView.setLayoutManager(new LinearLayoutManager(activity));
        daohuoView.addItemDecoration(new GridDividerItemDecoration(1, 0xffefefef));
        yaoqiucdAdapter = new YaoqiucdAdapter(R.layout.item_text, sub_chandi);
        daohuoView.setAdapter(yaoqiucdAdapter);
        yaoqiucdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chandiid = "" + sub_chandi.get(position).getAreaid();
                // Position 0 puts headers[2] back on the tab while still sending that entry's
                // areaid as the chandi value.
                dropDownMenu.setTabText(position == 0 ? headers[2] : sub_chandi.get(position).getAreaname());
                dropDownMenu.closeMenu();
                page = 1;
                getAllinfo();
            }
        });

        RecyclerView xianhuoView = new RecyclerView(activity);
        xianhuoView.setBackgroundColor(Color.WHITE);
        xianhuoView.setLayoutManager(new LinearLayoutManager(activity));
        xianhuoView.addItemDecoration(new GridDividerItemDecoration(1, 0xffefefef));
        sfxhAdapter = new SfxhAdapter(R.layout.item_text, sub_order);
        xianhuoView.setAdapter(sfxhAdapter);
        sfxhAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                xianhuoid = "" + sub_order.get(position).getId();
                // As with the panel above, position 0 restores headers[3], and the entry's id
                // becomes the zhut value.
                dropDownMenu.setTabText(position == 0 ? headers[3] : sub_order.get(position).getName());
                dropDownMenu.closeMenu();
                page = 1;
                getAllinfo();
            }
        });

        popupViews.add(cateView);
        popupViews.add(cangkuView);
        popupViews.add(daohuoView);
        popupViews.add(xianhuoView);

        View shangchen_content = getLayoutInflater().inflate(R.layout.shangchen_content, null);
        refresh_content = shangchen_content.findViewById(R.id.refresh_content);
        tv_empty = shangchen_content.findViewById(R.id.tv_empty);
        rcl_content = shangchen_content.findViewById(R.id.rcl_content);
        // Pull-to-refresh and a tap on emptyview both restart at page 1, so the answer replaces
        // the list.
        refresh_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getAllinfo();
            }
        });
        // The adapter shows this view only after a failed first-page request. A successful but
        // empty first page shows tv_empty instead.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getAllinfo();
            }
        });
        rcl_content.setLayoutManager(new LinearLayoutManager(activity));
        contentAdapter = new ContentAdapter1(R.layout.item_content1, data);
        rcl_content.setAdapter(contentAdapter);
        contentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is not reset here, so the request asks for the page after the last
                // successful one.
                getAllinfo();
            }
        });
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("title", "商品详情");
                // Positions come from the adapter's data, so the item id matches the tapped row
                // across all loaded pages.
                intent.putExtra("url", "http://m.tradehub.example/mybuy/detail/" + contentAdapter.getData().get(position).getItemid());
                startActivity(intent);
            }
        });
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, shangchen_content);
    }

    private void initData() {
        // Both requests go out at once. The first list request therefore uses the empty starting
        // filter ids rather than waiting for the options.
        getChoose();
        getAllinfo();
    }

    private void getChoose() {
        String url = "http://www.tradehub.example/mobile/category_api.php?action=getcat&modid=6";
        HttpUtil.doPostno(activity, url, new HashMap<>(), new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                Xuanze1Bean xuanzeBean = GsonUtil.GsonToBean(result.toString(), Xuanze1Bean.class);
                Xuanze1Bean.DataBean data = xuanzeBean.getData();
                // All four fields are replaced even when the server sends null or empty lists. An
                // adapter only receives the new list when it has entries, so an empty panel keeps
                // its starting list.
                far_catid = data.getFar_catid();
                sub_area = data.getSub_area();
                sub_chandi = data.getSub_chandi();
                sub_order = data.getSub_order();
                if (sub_area != null && sub_area.size() > 0) {
                    caigouAdapter.setNewData(sub_area);
                }
                if (sub_chandi != null && sub_chandi.size() > 0) {
                    yaoqiucdAdapter.setNewData(sub_chandi);
                }
                if (sub_order != null && sub_order.size() > 0) {
                    sfxhAdapter.setNewData(sub_order);
                }
                if (far_catid != null && far_catid.size() > 0) {
                    leftAdapter.setNewData(far_catid);
                    // This must come after far_catid is assigned, because initFragment passes
                    // far_catid to the new CateFragment1. It shows the first category's grid.
                    changeFragment(0);
                }
            }

            @Override
            public void onReqFail(String errormsg) {

            }
        });
    }

    public void getAllinfo() {
        // For example, with catid "12", page 2 and the other ids empty, the query ends in
        // catid=12&cangku=&chandi=&zhut=&wd=&token=&page=2.
        String url = "http://www.tradehub.example/mobile/buy_api.php?action=list&modid=6&catid=" + catid + "&cangku=" + cangkuid + "&chandi=" + chandiid + "&zhut=" + xianhuoid + "&wd=&token=&page=" + page;
        System.out.println("url---"+url);
        // Each request takes its own number here. Any later getAllinfo call makes this one stale
        // by the time its callback compares.
        final int request = ++requestCount;
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // An answer to a request made before a filter change or a refresh is dropped.
                if (request != requestCount) {
                    return;
                }
                Content1Bean contentBean = GsonUtil.GsonToBean(result.toString(), Content1Bean.class);
                data = contentBean.getData();
                if (data != null && data.size() > 0) {
                    rcl_content.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                    // A first page re-enables load-more and replaces the list. A later page is
                    // appended to what the adapter already holds.
                    if (page == 1) {
                        refresh_content.setRefreshing(false);
                        contentAdapter.setEnableLoadMore(true);
                        contentAdapter.setNewData(data);
                    } else {
                        contentAdapter.addData(data);
                    }
                    // Fewer than 10 rows marks the last page. A full page of 10 leaves load-more
                    // open, and if the next page then comes back empty, that is the end.
                    if (data.size() < 10) {
                        contentAdapter.loadMoreEnd();
                    } else {
                        contentAdapter.loadMoreComplete();
                    }
                    // Incrementing only here means a failed load-more retries the same page.
                    page++;
                } else {
                    // An empty first page hides the list and shows tv_empty. page stays 1, so the
                    // next refresh asks for page 1 again.
                    if (page == 1) {
                        refresh_content.setRefreshing(false);
                        rcl_content.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                    } else {
                        contentAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onReqFail(String errormsg) {
                if (request != requestCount) {
                    return;
                }
                // A failed first page leaves page at 1 and attaches emptyview, whose tap asks for
                // page 1 once more. Later pages report the failure through loadMoreFail.
                if (page == 1) {
                    contentAdapter.setEnableLoadMore(true);
                    refresh_content.setRefreshing(false);
                    contentAdapter.removeAllHeaderView();
                    contentAdapter.setEmptyView(emptyview);
                } else {
                    if (contentAdapter != null) {
                        contentAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

    private void changeFragment(int currentPosition) {
        this.currentPosition = currentPosition;
        initFragment(currentPosition);
    }

    private void initFragment(int currentPosition) {
        // Uses the activity's support fragment manager, not this fragment's child manager. This is
        // the manager in which CateFragment1 looks for this fragment.
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment fragment = fraglist.get(currentPosition);
        // On the first visit to a position, the new fragment gets that index and the current
        // far_catid list as arguments, is added into fl_cate1 and is cached. It keeps that list
        // from then on.
        if (null == fragment) {
            fragment = new CateFragment1();
            Bundle args = new Bundle();
            args.putInt("id", currentPosition);
            args.putSerializable("list", (Serializable) far_catid);
            fragment.setArguments(args);
            transaction.add(R.id.fl_cate1, fragment);
            fraglist.put(currentPosition, fragment);
        }
        // hideFragment also hides the fragment just cached, so show must follow it in the same
        // transaction. After the commit, only this position's grid among the cached ones is
        // visible.
        hideFragment(transaction);
        transaction.show(fragment);
        transaction.commit();
    }

    // Keys are category positions and need not be contiguous, so hide every stored fragment.
    private void hideFragment(android.support.v4.app.FragmentTransaction transaction) {
        for (Fragment fragment : fraglist.values()) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }
}
