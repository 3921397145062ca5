/*
 * Shows one page of the home ranking: up to three trade rows, each with a title, a unit price and
 * a quantity. onCreateView finds the nine text views, then onViewCreated reads the serialized
 * trade list from the "list" argument and fills one row per entry.
 */
package com.talviren.ttzc.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.ShouyeBean;

import java.util.List;

public class ShouyerankFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.shouye_rank_fragment, container, false);
        tv_rank1_1 = inflate.findViewById(R.id.tv_rank1_1);
        tv_rank1_2 = inflate.findViewById(R.id.tv_rank1_2);
        tv_rank1_3 = inflate.findViewById(R.id.tv_rank1_3);

        tv_rank2_1 = inflate.findViewById(R.id.tv_rank2_1);
        tv_rank2_2 = inflate.findViewById(R.id.tv_rank2_2);
        tv_rank2_3 = inflate.findViewById(R.id.tv_rank2_3);

        tv_rank3_1 = inflate.findViewById(R.id.tv_rank3_1);
        tv_rank3_2 = inflate.findViewById(R.id.tv_rank3_2);
        tv_rank3_3 = inflate.findViewById(R.id.tv_rank3_3);
        return inflate;
    }

    TextView tv_rank1_1,tv_rank1_2,tv_rank1_3;
    TextView tv_rank2_1,tv_rank2_2,tv_rank2_3;
    TextView tv_rank3_1,tv_rank3_2,tv_rank3_3;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs arguments holding a serializable list under "list"; the views found in
        // onCreateView are already set by this point.
        List<ShouyeBean.DataBean.TradeBean> list = (List<ShouyeBean.DataBean.TradeBean>) getArguments().getSerializable("list");
        // Each row is filled only if the list reaches it; a row with no entry keeps the text from
        // the layout.
        if(list.size()>0){
            ShouyeBean.DataBean.TradeBean tradeBean = list.get(0);
            tv_rank1_1.setText(tradeBean.getTitle());
            // Price and unit are joined around "元/", so price 12 with unit kg reads "12元/kg".
            tv_rank1_2.setText(tradeBean.getPrice()+"元/"+tradeBean.getUnit());
            // Quantity is followed by the unit with no space, for example "5kg".
            tv_rank1_3.setText(tradeBean.getNumber()+tradeBean.getUnit());
        }
        if(list.size()>1){
            ShouyeBean.DataBean.TradeBean tradeBean = list.get(1);
            tv_rank2_1.setText(tradeBean.getTitle());
            tv_rank2_2.setText(tradeBean.getPrice()+"元/"+tradeBean.getUnit());
            tv_rank2_3.setText(tradeBean.getNumber()+tradeBean.getUnit());
        }
        if(list.size()>2){
            ShouyeBean.DataBean.TradeBean tradeBean = list.get(2);
            tv_rank3_1.setText(tradeBean.getTitle());
            tv_rank3_2.setText(tradeBean.getPrice()+"元/"+tradeBean.getUnit());
            tv_rank3_3.setText(tradeBean.getNumber()+tradeBean.getUnit());
        }
    }
}
