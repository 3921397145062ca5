/*
 * Shows a paged product list under a four-tab dropdown filter and a category panel. initAdapter
 * builds one popup view per header, in the same order as headers. Each selection stores a filter
 * id, resets page to 1 and reloads. The popups and the list view are then handed to dropDownMenu.
 * getChoose loads the filter choices once and opens the first category panel, while getAllinfo
 * requests the page named by page with the current filter ids and tags each call so only the
 * newest answer touches the list. Category panels are CateFragment instances cached by position
 * and swapped by hiding all of them, then showing one.
 */
package com.talviren.ttzc.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import com.talviren.ttzc.adapter.CangkuAdapter;
import com.talviren.ttzc.adapter.ChandiAdapter;
import com.talviren.ttzc.adapter.ContentAdapter;
import com.talviren.ttzc.adapter.DaohuoAdapter;
import com.talviren.ttzc.adapter.LeftAdapter;
import com.talviren.ttzc.bean.ContentBean;
import com.talviren.ttzc.bean.XuanzeBean;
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

public class ShangchenFragment extends Fragment {


    public DropDownMenu dropDownMenu;
    MainActivity activity;
    RecyclerView rcl_left;
    FrameLayout fl_cate;

    private List<View> popupViews = new ArrayList<>();
    public String[] headers = {"产品分类", "仓库位置", "产地国家", "到货期货"};
    CangkuAdapter cangkuAdapter;
    ChandiAdapter chandiAdapter;
    DaohuoAdapter daohuoAdapter;
    LeftAdapter leftAdapter;
    /**
     * These lists start empty and getChoose replaces them with the same lists it gives each
     * adapter, so click handlers that index them by position read the entries the adapter shows.
     */
    List<XuanzeBean.DataBean.SubCangkuBean> sub_cangku = new ArrayList<>();
    List<XuanzeBean.DataBean.SubChandiBean> sub_chandi = new ArrayList<>();
    List<XuanzeBean.DataBean.SubOrderBean> sub_order = new ArrayList<>();
    List<XuanzeBean.DataBean.FarCatidBean> far_catid = new ArrayList<>();

    RecyclerView rcl_content;
    ContentAdapter contentAdapter;
    /**
     * Holds only the most recent page received, because getAllinfo reassigns it on each response;
     * the adapter keeps the accumulated rows.
     */
    List<ContentBean.DataBean> data = new ArrayList<>();

    /**
     * Next page to request: 1 means the response replaces the list, and higher values append to
     * it.
     */
    int page = 1;
    /**
     * Counts the list requests, so that only the latest one's answer is shown.
     */
    int requestCount = 0;
    /**
     * Filter values pasted into the list URL as they are; an empty string sends that parameter
     * blank.
     */
    public String chandiid = "";
    public String cangkuid = "";
    public String xianhuoid = "";
    public String catid = "";

    int currentPosition = 0;
    SwipeRefreshLayout refresh_content;
    View emptyview;
    TextView tv_empty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.shangchen_fragment, container, false);
        // Set before initView because the adapters, layout managers and popup views built there
        // use it as their context.
        activity = (MainActivity) getActivity();
        initView(inflate);
        // initData runs after initView because its callbacks write into adapters and views that
        // initView creates.
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        dropDownMenu = inflate.findViewById(R.id.dropDownMenu);

        initAdapter();
    }

    private void initAdapter() {
        View cateView = getLayoutInflater().inflate(R.layout.item_fenlei, null);
        rcl_left = cateView.findViewById(R.id.rcl_left);
        fl_cate = cateView.findViewById(R.id.fl_cate);
        leftAdapter=new LeftAdapter(R.layout.item_left,far_catid);
        rcl_left.setLayoutManager(new LinearLayoutManager(activity));
        rcl_left.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped row, then shows that category's panel in fl_cate.
                leftAdapter.setCheckItem(position);
                changeFragment(position);
            }
        });


        RecyclerView cangkuView = new RecyclerView(activity);
        cangkuView.setBackgroundColor(Color.WHITE);
        cangkuView.addItemDecoration(new GridDividerItemDecoration(1, 0xffefefef));
        cangkuView.setLayoutManager(new GridLayoutManager(activity, 4));
        cangkuAdapter = new CangkuAdapter(R.layout.item_text, sub_cangku);
        cangkuView.setAdapter(cangkuAdapter);
        cangkuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the warehouse id and shows its name on the open tab. It then reloads from
                // page 1 so the answer replaces the list instead of appending; the other filters
                // keep their values.
                cangkuid = sub_cangku.get(position).getAreaid();
                dropDownMenu.setTabText(sub_cangku.get(position).getAreaname());
                dropDownMenu.closeMenu();
                page=1;
                getAllinfo();
            }
        });
        RecyclerView chandiView = new RecyclerView(activity);
        chandiView.setBackgroundColor(Color.WHITE);
        chandiView.addItemDecoration(new GridDividerItemDecoration(1, 0xffefefef));
        chandiView.setLayoutManager(new GridLayoutManager(activity, 4));
        chandiAdapter = new ChandiAdapter(R.layout.item_text, sub_chandi);
        chandiView.setAdapter(chandiAdapter);
        chandiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chandiid = "" + sub_chandi.get(position).getAreaid();
                dropDownMenu.setTabText(sub_chandi.get(position).getAreaname());
                dropDownMenu.closeMenu();
                page=1;
                getAllinfo();
            }
        });

        RecyclerView daohuoView = new RecyclerView(activity);
        daohuoView.setBackgroundColor(Color.WHITE);
        daohuoView.setLayoutManager(new LinearLayoutManager(activity));
        daohuoView.addItemDecoration(new GridDividerItemDecoration(1, 0xffefefef));
        daohuoAdapter = new DaohuoAdapter(R.layout.item_text, sub_order);
        daohuoView.setAdapter(daohuoAdapter);
        daohuoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                xianhuoid = "" + sub_order.get(position).getId();
                // Row 0 restores the header label as the tab text and other rows show their own
                // name; the id of row 0 is still sent.
                dropDownMenu.setTabText(position == 0 ? headers[3] : sub_order.get(position).getName());
                dropDownMenu.closeMenu();
                page=1;
                getAllinfo();
            }
        });

        // Added in header order, since setDropDownMenu pairs popup views with headers by index;
        // cateView therefore sits under the first tab.
        popupViews.add(cateView);
        popupViews.add(cangkuView);
        popupViews.add(chandiView);
        popupViews.add(daohuoView);
        View shangchen_content = getLayoutInflater().inflate(R.layout.shangchen_content, null);
         refresh_content = shangchen_content.findViewById(R.id.refresh_content);
         tv_empty = shangchen_content.findViewById(R.id.tv_empty);
        rcl_content = shangchen_content.findViewById(R.id.rcl_content);
        refresh_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with the current filters.
                page=1;
                getAllinfo();
            }
        });
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry target for a failed first page; onReqFail sets this view as the adapter's
                // empty view.
                page = 1;
                getAllinfo();
            }
        });


        rcl_content.setLayoutManager(new LinearLayoutManager(activity));
        contentAdapter=new ContentAdapter(R.layout.item_content,data);
        rcl_content.setAdapter(contentAdapter);
        contentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is not reset here. After a page-1 load of 10 rows, page is already 2, so
                // this asks for the next page.
                getAllinfo();
            }
        });
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("title","商品详情");
                // Reads from the adapter rather than the data field, because data holds only the
                // latest page while the adapter holds every loaded row.
                intent.putExtra("url","http://m.market.example/mysell/detail/"+contentAdapter.getData().get(position).getItemid());
                startActivity(intent);
            }
        });

        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, shangchen_content);

    }

    private void initData() {
        // Both requests go out together, so the list does not wait for the filter choices.
        getChoose();
        getAllinfo();
    }
private void getChoose(){
        String url="http://www.market.example/mobile/category_api.php?action=getcat&modid=5";
        Map<String ,String>params=new HashMap<>();
        HttpUtil.doPostno(activity, url, params, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                XuanzeBean xuanzeBean = GsonUtil.GsonToBean(result.toString(), XuanzeBean.class);
                XuanzeBean.DataBean data = xuanzeBean.getData();

                far_catid = data.getFar_catid();
                sub_cangku = data.getSub_cangku();
                sub_chandi = data.getSub_chandi();
                sub_order = data.getSub_order();

                // A list is handed to its adapter only when it is non-null and non-empty;
                // otherwise the adapter keeps its empty starting list, so there is no row to
                // click.
                if ( sub_cangku!=null&& sub_cangku.size()>0){
                    cangkuAdapter.setNewData(sub_cangku);
                }
                if (sub_chandi!=null&& sub_chandi.size()>0){
                    chandiAdapter.setNewData(sub_chandi);
                }
                if (sub_order!=null&& sub_order.size()>0){
                    daohuoAdapter.setNewData(sub_order);
                }
                if (far_catid!=null&& far_catid.size()>0){
                    leftAdapter.setNewData(far_catid);
                    // Shows the first category's panel once categories exist; until then fl_cate
                    // stays empty.
                    changeFragment(0);
                }

            }

            @Override
            public void onReqFail(String errormsg) {

            }
        });
}

    public void getAllinfo() {
        // Empty filter ids produce empty parameters, and page selects which slice of results comes
        // back.
        String url = "http://www.market.example/mobile/sell_api.php?action=list&modid=5&catid=" + catid + "&cangku=" + cangkuid + "&chandi=" + chandiid + "&zhut=" + xianhuoid + "&wd=&token=&page=" + page;

        System.out.println("url---"+url);
        // Pre-increment gives this call its own number. For example, if a filter click sends
        // request 3 while request 2 is pending, the late answer to 2 finds requestCount at 3 and
        // is dropped.
        final int request = ++requestCount;
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // An answer to a request made before a filter change or a refresh is dropped.
                if (request != requestCount) {
                    return;
                }
                ContentBean contentBean = GsonUtil.GsonToBean(result.toString(), ContentBean.class);
                // Replaces the field with this response's rows only; earlier pages live on in the
                // adapter.
                data = contentBean.getData();
                if (data!=null&&data.size()>0){

                    System.out.println("data是否为空---------------"+true);
                }else {
                    System.out.println("data是否为空---------------"+false);
                }
                if (data != null && data.size() > 0) {
                    rcl_content.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                    // Page 1 stops the refresh spinner and replaces the rows, clearing results
                    // from earlier filters; later pages append.
                    if (page == 1) {
                        refresh_content.setRefreshing(false);
                        contentAdapter.setEnableLoadMore(true);
                        contentAdapter.setNewData(data);
                    } else {

                        contentAdapter.addData(data);
                    }
                    // Fewer than 10 rows is taken as the last page, so 7 rows gives loadMoreEnd. A
                    // full page of 10 keeps loading, and if the next page comes back empty, the
                    // else branch below ends it.
                    if (data.size() < 10) {
                        contentAdapter.loadMoreEnd();
                    } else {
                        contentAdapter.loadMoreComplete();
                    }
                    // Page advances only after a non-empty response. A failed load leaves it in
                    // place, so a retry asks for the same page.
                    ++page;
                } else {
                    // An empty first page shows the empty text instead of the list. An empty later
                    // page is the end of the list.
                    if (page == 1){
                        System.out.println("改设置空页面了才对------------------");
                        refresh_content.setRefreshing(false);
                        rcl_content.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                    }else {
                        contentAdapter.loadMoreEnd();
                    }

                }


            }


            @Override
            public void onReqFail(String errormsg) {
                if (request != requestCount) {
                    return;
                }
                // A failed first page shows the tappable emptyview, which retries from page 1. A
                // failed later page marks load-more as failed, and because page was not advanced,
                // its retry asks for the same page.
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
        this.currentPosition = currentPosition;//改变当前选中的position
        initFragment(currentPosition);
    }

    private Map<Integer, Fragment> fraglist = new HashMap<>();

    private void initFragment(int currentPosition) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Each position gets one CateFragment, created on first selection with its position and
        // the whole category list, then added to fl_cate and cached so switching back reuses it.
        Fragment fragment = fraglist.get(currentPosition);
        if (fragment == null) {
            fragment = new CateFragment();
            Bundle args = new Bundle();
            args.putInt("id", currentPosition);
            // The cast succeeds only if the runtime list class implements Serializable.
            args.putSerializable("list", (Serializable) far_catid);
            fragment.setArguments(args);
            transaction.add(R.id.fl_cate, fragment);
            fraglist.put(currentPosition, fragment);
        }
        // Hiding runs before show because the loop also hides the chosen fragment; in the other
        // order the chosen panel would end up hidden.
        hideFragment(transaction);
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Only queues hide operations on the given transaction; the caller commits it.
     */
    private void hideFragment(FragmentTransaction transaction) {
        // keys are item positions, not a dense 0..size-1 range
        for (Fragment fragment : fraglist.values()) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }
}
