/*
 * Used with Xuanze1Bean's sub_area list. The caller picks the row layout, which must contain a
 * tv_itemtext view.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.Xuanze1Bean;

import java.util.List;

/**
 * Shows one purchase place per row of GongqiuFragment's place filter.
 */
public class CaigouAdapter extends BaseQuickAdapter<Xuanze1Bean.DataBean.SubAreaBean, BaseViewHolder> {
    public CaigouAdapter(int layoutResId, @Nullable List<Xuanze1Bean.DataBean.SubAreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Xuanze1Bean.DataBean.SubAreaBean item) {
        // Only areaname is shown; areaid is not displayed and stays in the bean at that row's
        // position.
        helper.setText(R.id.tv_itemtext, item.getAreaname());
    }
}
