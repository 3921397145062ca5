/*
 * Binds each Xuanze1Bean.DataBean.SubChandiBean entry to one row, writing only its area name into
 * tv_itemtext. GongqiuFragment shows these rows in its third drop-down panel and handles the taps
 * itself.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.Xuanze1Bean;

import java.util.List;

public class YaoqiucdAdapter  extends BaseQuickAdapter<Xuanze1Bean.DataBean.SubChandiBean,BaseViewHolder> {
    public YaoqiucdAdapter(int layoutResId, @Nullable List<Xuanze1Bean.DataBean.SubChandiBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Xuanze1Bean.DataBean.SubChandiBean item) {
        helper.setText(R.id.tv_itemtext,item.getAreaname());
    }
}
