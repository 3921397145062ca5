/*
 * Draws each SubBean's catname in tv_itemtext. The mark starts at -1, so no subcategory is checked
 * until setCheckItem picks one.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.XuanzeBean;

import java.util.List;

/**
 * The subcategories of one category grid of ShangchenFragment, with a check mark on the chosen one.
 */
public class RightAdapter extends BaseQuickAdapter<XuanzeBean.DataBean.FarCatidBean.SubBean, BaseViewHolder> {
    /**
     * The checked row, -1 for none.
     */
    private int checkItem = -1;

    /**
     * Checks the row at position (-1: none) and redraws the rows.
     */
    public void setCheckItem(int position) {
        checkItem = position;
        notifyDataSetChanged();
    }

    public RightAdapter(int layoutResId, @Nullable List<XuanzeBean.DataBean.FarCatidBean.SubBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XuanzeBean.DataBean.FarCatidBean.SubBean item) {
        helper.setText(R.id.tv_itemtext, item.getCatname());
        // The test uses the holder's layout position, so checkItem must count rows the way the
        // adapter lays them out. catid is not shown.
        helper.setChecked(R.id.tv_itemtext, helper.getLayoutPosition() == checkItem);
    }
}
