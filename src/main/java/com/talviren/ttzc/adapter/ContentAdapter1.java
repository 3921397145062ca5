/*
 * Binds Content1Bean's requests to a row layout that has tv_title and tv_number; itemid is not
 * shown.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.Content1Bean;

import java.util.List;

/**
 * One purchase request per row: its title and the quantity wanted.
 */
public class ContentAdapter1 extends BaseQuickAdapter<Content1Bean.DataBean, BaseViewHolder> {
    public ContentAdapter1(int layoutResId, @Nullable List<Content1Bean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Content1Bean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Both values are Strings, so they are joined rather than added, with no space: number 30
        // and unit kg give 30kg. A null part shows as null.
        helper.setText(R.id.tv_number, item.getNumber() + item.getUnit());
    }
}
