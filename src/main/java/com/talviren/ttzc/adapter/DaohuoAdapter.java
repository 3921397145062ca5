/*
 * Used with XuanzeBean's sub_order list. The caller picks the row layout, which must contain a
 * tv_itemtext view.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.XuanzeBean;

import java.util.List;

/**
 * Shows one arrival choice per row of ShangchenFragment's arrival filter.
 */
public class DaohuoAdapter extends BaseQuickAdapter<XuanzeBean.DataBean.SubOrderBean, BaseViewHolder> {
    public DaohuoAdapter(int layoutResId, @Nullable List<XuanzeBean.DataBean.SubOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XuanzeBean.DataBean.SubOrderBean item) {
        // Only name is shown; id is not displayed and stays in the bean at that row's position.
        helper.setText(R.id.tv_itemtext, item.getName());
    }
}
