/*
 * Shows the brand page of Find: the server's groups are flattened into one list of brands
 * displayed in a grid, and the expandable list from the shared layout is hidden. Tapping a cell
 * opens the goods list filtered by that brand's own key and id.
 */
package com.solrinix.app.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.solrinix.app.client.adapter.FindClassifyAdapter;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找-品牌：全部品牌的格子，点一个品牌查它的商品
 */
public class FindBrandFragment extends FindPageFragment {
    public static final String TAG = "FindBrandFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_list, container, false);
    }

    @Override
    protected String kind() {
        return "品牌";
    }

    @Override
    protected void show(List<FindBean.FindDetailBean> groups) {
        final List<FindBean.FindDetailBean.FindDetailData> brands = new ArrayList<>();
        for (FindBean.FindDetailBean g : groups) {
            brands.addAll(g.getData());
        }
        // Empty after flattening, which includes the case of no groups at all, shows the no-data
        // message instead of an empty grid.
        if (brands.isEmpty()) {
            empty("暂无品牌");
            return;
        }
        getView().findViewById(R.id.elv_find).setVisibility(View.GONE);
        GridView gv = (GridView) getView().findViewById(R.id.gv_find);
        gv.setVisibility(View.VISIBLE);
        // Passes 1 and brands.size() as the last two arguments, where the recommend page passes a
        // section index and 8.
        gv.setAdapter(new FindClassifyAdapter(mActivity, brands, 1, brands.size()));
        gv.setOnItemClickListener((parent, view, position, id) ->
                openGoods(brands.get(position).getKey(), brands.get(position).getId(), brands.get(position).getName()));
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
