/*
 * Draws each FarCatidBean's catname in tv_itemtext and marks one row as checked; the caller moves
 * the mark with setCheckItem. checkItem starts at 0, so the first category is checked before the
 * user makes any choice.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.Xuanze1Bean;

import java.util.List;

/**
 * The top categories of GongqiuFragment's category filter; the checked one is the category whose grid is shown.
 */
public class LeftAdapter1 extends BaseQuickAdapter<Xuanze1Bean.DataBean.FarCatidBean, BaseViewHolder> {
    /**
     * The checked row, -1 for none.
     */
    private int checkItem = 0;

    /**
     * Checks the row at position (-1: none) and redraws the rows.
     */
    public void setCheckItem(int position) {
        checkItem = position;
        notifyDataSetChanged();
    }

    public LeftAdapter1(int layoutResId, @Nullable List<Xuanze1Bean.DataBean.FarCatidBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Xuanze1Bean.DataBean.FarCatidBean item) {
        helper.setText(R.id.tv_itemtext, item.getCatname());
        // Every bound row recomputes its checked state. After notifyDataSetChanged the old row
        // loses the mark and the new one gets it, so only one row is checked at a time.
        helper.setChecked(R.id.tv_itemtext, helper.getLayoutPosition() == checkItem);
    }
}
