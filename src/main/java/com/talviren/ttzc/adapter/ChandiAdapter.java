/*
 * Used with XuanzeBean's sub_chandi list. The caller picks the row layout, which must contain a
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
 * Shows one origin per row of ShangchenFragment's origin filter.
 */
public class ChandiAdapter extends BaseQuickAdapter<XuanzeBean.DataBean.SubChandiBean, BaseViewHolder> {
    public ChandiAdapter(int layoutResId, @Nullable List<XuanzeBean.DataBean.SubChandiBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XuanzeBean.DataBean.SubChandiBean item) {
        // Only areaname is shown; areaid is not displayed and stays in the bean at that row's
        // position.
        helper.setText(R.id.tv_itemtext, item.getAreaname());
    }
}
