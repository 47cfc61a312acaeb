/*
 * Shows the car-type page of Find as an expandable list: each group is a car brand and its
 * children come from getEntity. Tapping a child opens goods filtered by that child's key and id;
 * with no group listener, tapping a group only expands or collapses it.
 */
package com.solrinix.app.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.solrinix.app.client.adapter.FindClassAdapter;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找-车型：各汽车品牌，展开后是车型；点车型查适配它的商品
 */
public class FindCarTypeFragment extends FindPageFragment {
    public static final String TAG = "FindCarTypeFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_list, container, false);
    }

    @Override
    protected String kind() {
        return "车型";
    }

    @Override
    protected void show(final List<FindBean.FindDetailBean> groups) {
        if (groups.isEmpty()) {
            empty("暂无车型");
            return;
        }
        // Child lists are built parallel to groups, with a null entity list replaced by an empty
        // one, so the adapter and the click handler both index by the same group position.
        final List<List<FindBean.FindDetailBean.FindDetaEntity>> children = new ArrayList<>();
        for (FindBean.FindDetailBean g : groups) {
            children.add(g.getEntity() == null ? new ArrayList<>() : g.getEntity());
        }
        ExpandableListView elv = (ExpandableListView) getView().findViewById(R.id.elv_find);
        elv.setAdapter(new FindClassAdapter(mActivity, groups, children));
        elv.setOnChildClickListener((parent, v, group, child, id) -> {
            FindBean.FindDetailBean.FindDetaEntity e = children.get(group).get(child);
            openGoods(e.getKey(), e.getId(), e.getName());
            // Returning true marks the child click as handled.
            return true;
        });
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
