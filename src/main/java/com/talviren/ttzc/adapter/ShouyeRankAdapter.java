/*
 * Builds a new ShouyerankFragment for every page it is asked for and hands it one trade list as
 * the "list" argument. TradeBean is Serializable and the lists are ArrayLists, which is what lets
 * them go into the Bundle.
 */
package com.talviren.ttzc.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talviren.ttzc.bean.ShouyeBean;
import com.talviren.ttzc.fragment.ShouyerankFragment;

import java.util.ArrayList;

/**
 * The trade ranking's pages, one ShouyerankFragment per list of trades. The pages repeat without
 * end, so that moving on from the last page shows the first again.
 */
public class ShouyeRankAdapter extends FragmentStatePagerAdapter {
    private ArrayList<ArrayList<ShouyeBean.DataBean.TradeBean>> ranklist;

    public ShouyeRankAdapter(FragmentManager fm, ArrayList<ArrayList<ShouyeBean.DataBean.TradeBean>> ranklist) {
        super(fm);
        this.ranklist = ranklist;
    }

    @Override
    public Fragment getItem(int position) {
        ShouyerankFragment fragment = new ShouyerankFragment();
        Bundle args = new Bundle();
        // position % size maps the endless page index onto the lists. With 3 lists, page 7 gets
        // list 1, which is the second list.
        args.putSerializable("list", ranklist.get(position % ranklist.size()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // An empty ranklist gives 0 pages, so getItem and its modulo by zero are never reached.
        return ranklist.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
