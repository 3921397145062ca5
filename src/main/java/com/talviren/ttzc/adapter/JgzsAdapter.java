/*
 * Binds ShouyeBean's price list to a row layout that has tv_title and tv_price, using the same
 * text form as ContentAdapter's offers.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.ShouyeBean;

import java.util.List;

/**
 * The home page's price list: a product and its price per unit.
 */
public class JgzsAdapter extends BaseQuickAdapter<ShouyeBean.DataBean.PriceBean, BaseViewHolder> {
    public JgzsAdapter(int layoutResId, @Nullable List<ShouyeBean.DataBean.PriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouyeBean.DataBean.PriceBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Price 12.5 with unit kg reads 12.5元/kg. The two strings are joined as they come, with no
        // rounding or formatting.
        helper.setText(R.id.tv_price, item.getPrice() + "元/" + item.getUnit());
    }
}
