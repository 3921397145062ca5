/*
 * Shows one category's article list in a RecyclerView, with pull-to-refresh and load-more, paged
 * through initData. initData builds the URL from page and the category id read from the arguments.
 * An answer for page 1 replaces the list and an answer for a later page appends to it; page
 * advances only after a non-empty answer. Pull-to-refresh and a tap on the empty view both reset
 * page to 1 before loading. requestCount stamps each request so an older answer can't overwrite a
 * newer one.
 */
package com.talviren.ttzc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.commonlib.base.ViewPagerLazyFragment;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.MyWebActivity;
import com.talviren.ttzc.adapter.NewsAdapter;
import com.talviren.ttzc.bean.NewsBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ReqCallback;
import com.talviren.ttzc.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NewsFragment extends ViewPagerLazyFragment {

    SwipeRefreshLayout refresh_news;
    RecyclerView rcl_news;
    Activity activity;

    /**
     * Category id read from the "id" argument in initView, and used in every list URL.
     */
    String id="";

    /**
     * Starts as the adapter's backing list; each answer reassigns it to that page's items only.
     */
    List<NewsBean.DataBean> data=new ArrayList<>();
    NewsAdapter newsAdapter;
    View emptyview;

    /**
     * Next page to request; while it is 1, the next answer replaces the whole list.
     */
    int page=1;
    /**
     * Counts the list requests, so that only the latest one's answer is shown.
     */
    int requestCount=0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.news_fragment, container, false);
        activity = getActivity();
        initView(inflate);
        return inflate;
    }


    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }


    private void initView(View inflate) {
        // Arguments must be set before the view is built; the parent pager puts the catid under
        // "id".
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        refresh_news = inflate.findViewById(R.id.refresh_news);
        rcl_news = inflate.findViewById(R.id.rcl_news);

        refresh_news.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    // Resetting page first makes the answer replace the list instead of appending
                    // to it.
                    page=1;
                    initData();
            }
        });

        // Inflated without a parent and shown by the adapter when page 1 is empty or fails;
        // tapping it retries from page 1.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                initData();
            }
        });
        initAdapter();
    }


    private void initAdapter() {
        newsAdapter = new NewsAdapter(R.layout.item_news,data);
        rcl_news.setLayoutManager(new LinearLayoutManager(activity));
        rcl_news.setAdapter(newsAdapter);
        // Load-more calls initData with the current page, which the last successful answer has
        // already advanced.
        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        });

        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("title","资讯详情");
                // The link comes from the adapter's own list, which holds all loaded pages, not
                // from the data field.
                intent.putExtra("url",newsAdapter.getData().get(position).getLinkurl());
                startActivity(intent);
            }
        });
    }


    private void initData() {
        String url="http://www.market-data.example/mobile/article_api.php?action=list&page="+page+"&catid="+id;
        // For example, a load-more sent as request 3 is still pending when a refresh sends request
        // 4; when the answer to 3 arrives it sees requestCount 4 and is dropped.
        final int request=++requestCount;
        HttpUtil.doGet(activity,url,new ReqCallback<Object>(){
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // An answer to a request made before a refresh is dropped.
                if (request!=requestCount){
                    return;
                }
                NewsBean newsBean = GsonUtil.GsonToBean(result.toString(), NewsBean.class);
                data = newsBean.getData();
                // For a non-empty page 1, the spinner stops, load-more is re-enabled and the list
                // is replaced; a non-empty later page is appended.
                if (data!=null&&data.size()>0){
                    if (page==1){
                        refresh_news.setRefreshing(false);
                        newsAdapter.setEnableLoadMore(true);
                        newsAdapter.setNewData(data);
                    }else {
                        newsAdapter.addData(data);
                    }
                    // Fewer than 10 items marks the end of the list: for example, 7 items call
                    // loadMoreEnd. Exactly 10 items call loadMoreComplete, so the next scroll asks
                    // for the following page.
                    if (page==1){
                        if (data.size()<10){
                            newsAdapter.loadMoreEnd();
                        }else {
                            newsAdapter.loadMoreComplete();
                        }
                    }else {
                        if (data.size()<10){
                            newsAdapter.loadMoreEnd();
                        }else {
                            newsAdapter.loadMoreComplete();
                        }
                    }
                    // Advanced only after a non-empty page, so an empty or failed load leaves the
                    // same page to be requested again.
                    page++;
                }else {
                    // An empty first page clears any headers and shows the empty view, which
                    // reloads when tapped.
                    if (page==1){
                        refresh_news.setRefreshing(false);
                        newsAdapter.removeAllHeaderView();
                        newsAdapter.setEmptyView(emptyview);
                    }else {
                        // An empty later page is the end of the list.
                        newsAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onReqFail(String errormsg) {
                if (request!=requestCount){
                    return;
                }
                // A failed first page shows the retry empty view and re-enables load-more. A
                // failed later page marks the load-more as failed, and since page is unchanged,
                // the next attempt asks for the same page.
                if (page==1){
                    newsAdapter.setEnableLoadMore(true);
                    refresh_news.setRefreshing(false);
                    newsAdapter.removeAllHeaderView();
                    newsAdapter.setEmptyView(emptyview);
                }else {
                    if (newsAdapter!=null){
                        newsAdapter.loadMoreFail();
                    }
                }
            }
        });
    }
}
