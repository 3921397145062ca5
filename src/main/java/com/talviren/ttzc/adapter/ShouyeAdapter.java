/*
 * Binds each ShopBean to a row layout that has tv_title, tv_price and iv_thumb.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.ShouyeBean;

import java.util.List;

/**
 * The home page's product grid: a product's picture, title and price.
 */
public class ShouyeAdapter extends BaseQuickAdapter<ShouyeBean.DataBean.ShopBean, BaseViewHolder> {
    public ShouyeAdapter(int layoutResId, @Nullable List<ShouyeBean.DataBean.ShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouyeBean.DataBean.ShopBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Only the 元 sign is added to the price, so 99 shows as 99元. Unlike the price list, no
        // unit is shown here.
        helper.setText(R.id.tv_price, item.getPrice() + "元");
        // Glide is tied to this row's view and loads into the same ImageView each time the row is
        // rebound, replacing the request for the item it showed before.
        Glide.with(helper.itemView).load(item.getThumb()).into((ImageView) helper.getView(R.id.iv_thumb));
    }
}
