/*
 * Binds ContentBean's offers to a row layout that has tv_title and tv_price; itemid is not shown.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.ContentBean;

import java.util.List;

/**
 * One sell offer per row: its title and its price per unit.
 */
public class ContentAdapter extends BaseQuickAdapter<ContentBean.DataBean, BaseViewHolder> {
    public ContentAdapter(int layoutResId, @Nullable List<ContentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Joins price, the 元/ text and unit as strings, so price 12.5 with unit kg shows as
        // 12.5元/kg. A null field shows as the text null.
        helper.setText(R.id.tv_price, item.getPrice() + "元/" + item.getUnit());
    }
}
