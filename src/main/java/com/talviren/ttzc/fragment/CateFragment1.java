/*
 * Shows the subcategories of one top-level category as a three-column grid inside
 * GongqiuFragment's category drop-down. A tap writes the chosen catid into that GongqiuFragment
 * and makes it reload from page 1. GongqiuFragment.initFragment creates one instance per left-list
 * position, passing that position as "id" and its far_catid list as "list", and switches between
 * instances with hide and show. The static Contacts.chooseIndex1 records which instance was tapped
 * last, so the others reset their check mark when shown again.
 */
package com.talviren.ttzc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.R;
import com.talviren.ttzc.adapter.RightAdapter1;
import com.talviren.ttzc.bean.Xuanze1Bean;
import com.talviren.ttzc.utils.Contacts;

import java.util.ArrayList;
import java.util.List;

public class CateFragment1 extends Fragment {
    Activity activity;
    RecyclerView rcl_right;
    RightAdapter1 rightAdapter;
    int id = 0;
    List<Xuanze1Bean.DataBean.FarCatidBean> list = new ArrayList<>();
    List<Xuanze1Bean.DataBean.FarCatidBean.SubBean> sub=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.cate_fragment, container, false);
        activity = getActivity();
        initView(inflate);
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        // id selects the entry of list whose getSub() fills the grid. An id at or beyond
        // list.size(), or missing arguments, makes these lines throw.
        id = getArguments().getInt("id");
        list = (List<Xuanze1Bean.DataBean.FarCatidBean>) getArguments().getSerializable("list");
        sub = list.get(id).getSub();
        System.out.println("sub-------------"+sub.size());
        rcl_right = inflate.findViewById(R.id.rcl_right);
        initAdapter();
    }

    private void initAdapter() {
        rightAdapter = new RightAdapter1(R.layout.item_right, sub);
        rcl_right.setLayoutManager(new GridLayoutManager(activity, 3));
        rcl_right.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This is written before the parent is updated, so a sibling shown later compares
                // its own id against this one in onHiddenChanged.
                Contacts.chooseIndex1 = id;
                rightAdapter.setCheckItem(position);
                    // GongqiuFragment added this fragment through the activity's support fragment
                    // manager, so getFragmentManager() returns that manager and the loop stops at
                    // the first GongqiuFragment it holds. Without one, the tap only changes the
                    // check mark.
                    List<Fragment> fragments = getFragmentManager().getFragments();
                    for (int i = 0; i < fragments.size(); i++) {
                        Fragment fragment = fragments.get(i);
                        if (fragment instanceof GongqiuFragment) {
                            GongqiuFragment parentFragment = (GongqiuFragment) fragment;
                            parentFragment.catid = rightAdapter.getData().get(position).getCatid();
                            // A tap at position 0 shows headers[0] again rather than the entry's
                            // catname, while that entry's catid is still used as the filter.
                            parentFragment.dropDownMenu.setTabText(position == 0 ? parentFragment.headers[0] : rightAdapter.getData().get(position).getCatname());
                            parentFragment.dropDownMenu.closeMenu();
                            // With page back at 1, getAllinfo asks for the first page and replaces
                            // the content list instead of appending to it.
                            parentFragment.page = 1;
                            parentFragment.getAllinfo();
                            return;
                        }
                    }
            }
        });
    }

    private void initData() {
        rightAdapter.setNewData(sub);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hide and show calls in GongqiuFragment.initFragment trigger this callback. When this
        // instance is shown while another one holds chooseIndex1, its adapter's check is reset
        // through setCheckItem(-1).
        if (!hidden && Contacts.chooseIndex1 != id) {
            rightAdapter.setCheckItem(-1);
        }
    }
}
