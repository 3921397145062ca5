/*
 * Used with Xuanze1Bean's sub_order list. The caller picks the row layout, which must contain a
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
 * Shows one futures choice per row of GongqiuFragment's last filter.
 */
public class SfxhAdapter extends BaseQuickAdapter<Xuanze1Bean.DataBean.SubOrderBean, BaseViewHolder> {
    public SfxhAdapter(int layoutResId, @Nullable List<Xuanze1Bean.DataBean.SubOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Xuanze1Bean.DataBean.SubOrderBean item) {
        // Only name is shown; id is not displayed and stays in the bean at that row's position.
        helper.setText(R.id.tv_itemtext, item.getName());
    }
}
