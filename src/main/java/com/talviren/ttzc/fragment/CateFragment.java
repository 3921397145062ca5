/*
 * Shows one category's subcategories as a three-column grid. A tap sends the chosen subcategory to
 * the first ShangchenFragment in the same fragment manager and makes it reload its first page. The
 * "id" argument picks the category as an index into the serialized "list" argument, so both must
 * be set before the view is created. The static Contacts.chooseIndex records which instance was
 * tapped last. onHiddenChanged compares against it, so a grid that is shown again drops its old
 * check mark.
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
import com.talviren.ttzc.adapter.RightAdapter;
import com.talviren.ttzc.bean.XuanzeBean;
import com.talviren.ttzc.utils.Contacts;

import java.util.ArrayList;
import java.util.List;

public class CateFragment extends Fragment {
    Activity activity;
    RecyclerView rcl_right;
    RightAdapter rightAdapter;
    /**
     * Index into list. It is also written to Contacts.chooseIndex on a tap, which is how the other
     * instances tell they no longer hold the choice.
     */
    int id = 0;
    List<XuanzeBean.DataBean.FarCatidBean> list = new ArrayList<>();
    List<XuanzeBean.DataBean.FarCatidBean.SubBean> sub=new ArrayList<>();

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
        // getArguments() is used without a null check. A fragment built without arguments, or with
        // an id past the end of list (for example id 5 for a 3-entry list), throws here before any
        // view is set up.
        id = getArguments().getInt("id");
        list = (List<XuanzeBean.DataBean.FarCatidBean>) getArguments().getSerializable("list");
        sub = list.get(id).getSub();
        rcl_right = inflate.findViewById(R.id.rcl_right);
        initAdapter();
    }

    private void initAdapter() {
        rightAdapter = new RightAdapter(R.layout.item_right, sub);
        rcl_right.setLayoutManager(new GridLayoutManager(activity, 3));
        rcl_right.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This is set before the parent is touched, so any other instance later shown sees
                // this id as the owner of the check mark.
                Contacts.chooseIndex = id;
                rightAdapter.setCheckItem(position);
                    // Walks the fragments of this fragment's own manager and stops at the first
                    // ShangchenFragment. If none is there, the tap only moves the check mark.
                    List<Fragment> fragments = getFragmentManager().getFragments();
                    for (int i = 0; i < fragments.size(); i++) {
                        Fragment fragment = fragments.get(i);
                        if (fragment instanceof ShangchenFragment) {
                            ShangchenFragment parentFragment = (ShangchenFragment) fragment;
                            parentFragment.catid = rightAdapter.getData().get(position).getCatid();
                            // Position 0 puts headers[0] back as the tab text instead of its own
                            // catname, but its catid is still sent as the filter.
                            parentFragment.dropDownMenu.setTabText(position == 0 ? parentFragment.headers[0] : rightAdapter.getData().get(position).getCatname());
                            parentFragment.dropDownMenu.closeMenu();
                            // getAllinfo reads page to build its request, so page is reset before
                            // the call.
                            parentFragment.page = 1;
                            parentFragment.getAllinfo();
                            return;
                        }
                    }
            }
        });
    }

    private void initData() {
        // Hands the adapter the same list it was constructed with.
        rightAdapter.setNewData(sub);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the owner hides or shows this fragment. If another instance was tapped more
        // recently, setCheckItem(-1) is called on this grid's adapter.
        if (!hidden && Contacts.chooseIndex != id) {
            rightAdapter.setCheckItem(-1);
        }
    }
}
