/*
 * Builds a tabbed news screen by fetching a category list from a fixed URL and making one
 * NewsFragment page per category, with that category's catid passed under the key "id". The same
 * parsed list feeds both the ViewPager pages and the MagicIndicator title bar, so tab i and page i
 * always match. The network answer arrives in a callback, and that callback reads the two views
 * found when the view is created.
 */
package com.talviren.ttzc.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.adapter.MyVpFragAdapter;
import com.talviren.ttzc.bean.HangqingTitleBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ReqCallback;
import com.talviren.ttzc.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.json.JSONException;

public class HangqingFragment extends Fragment {
    MainActivity activity;

    ViewPager vp_hangqing;
    MagicIndicator indicator_hangqing;
    /**
     * Child pages in the order of the answer; cleared before each rebuild so a repeated answer
     * replaces the pages instead of adding to them.
     */
    List<Fragment> fragmentlist=new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.hangqing_fragment, container, false);
        // This fragment must be hosted by MainActivity, whose context is used later.
        activity = (MainActivity) getActivity();
        // initView must run before initData, because the request's success callback uses
        // vp_hangqing and indicator_hangqing.
        initView(inflate);
        initData();
        return inflate;
    }


    private void initView(View inflate) {
        indicator_hangqing = inflate.findViewById(R.id.indicator_hangqing);
        vp_hangqing = inflate.findViewById(R.id.vp_hangqing);
    }

    private void initData() {
        getTitleInfo();
    }

    /**
     * On success the result text is parsed into HangqingTitleBean, and its data list is used
     * twice. It builds the pages first, so the pager already has an adapter when the indicator is
     * bound to it in initIndicator.
     */
    private void getTitleInfo() {
        String url="http://www.market-data.example/mobile/global_api.php?action=getcat_article";
        HttpUtil.doGetno(activity,url,new ReqCallback<Object>(){

            @Override
            public void onReqSuccess(Object result) throws JSONException {
                HangqingTitleBean titleBean = GsonUtil.GsonToBean(result.toString(), HangqingTitleBean.class);
                List<HangqingTitleBean.DataBean> titleList = titleBean.getData();
                addVPlist(titleList);
                initIndicator(titleList);
            }

            @Override
            public void onReqFail(String errormsg) {

            }
        });
    }

    private void addVPlist( List<HangqingTitleBean.DataBean> titleList) {
            fragmentlist.clear();
        for (int i = 0; i <titleList.size() ; i++) {
            NewsFragment fragment = new NewsFragment();
            Bundle bundle=new Bundle();
            bundle.putSerializable("id",titleList.get(i).getCatid());
            fragment.setArguments(bundle);
            fragmentlist.add(fragment);
        }
        MyVpFragAdapter fragAdapter = new MyVpFragAdapter(getChildFragmentManager(),fragmentlist);
        vp_hangqing.setAdapter(fragAdapter);
        // Keeps every other page alive so switching tabs doesn't recreate the pages; for example,
        // 5 categories give a limit of 4, holding all 5 pages. With 0 or 1 category the value
        // falls below 1, which ViewPager replaces with its default of 1.
        vp_hangqing.setOffscreenPageLimit(titleList.size() - 1);
    }


    private void initIndicator(List<HangqingTitleBean.DataBean> titleList) {
        indicator_hangqing.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(false);  //是否自动填充

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the same list as the pages, so each tab index is a
                // valid page index.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#cccccc"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#6a6a6a"));
                colorTransitionPagerTitleView.setText(titleList.get(index).getCatname());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp_hangqing.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline takes the width of the title text rather than the full tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#dc5e4f"));
                return linePagerIndicator;
            }
        });
        indicator_hangqing.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection to the bar, so swiping pages also moves
        // the tab highlight.
        ViewPagerHelper.bind(indicator_hangqing, vp_hangqing);
    }







}
