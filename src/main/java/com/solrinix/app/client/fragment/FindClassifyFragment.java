/*
 * Shows the classify page of Find as an expandable list of goods types whose children are that
 * type's specs. A child tap opens goods filtered by the child's key and id. A group tap opens
 * goods by typeId only when the group has no children; otherwise the tap falls through to normal
 * expanding and collapsing.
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
 * 查找-分类：各商品类型，展开后是该类型的规格；点类型查该类型的商品，点规格查该规格的商品
 */
public class FindClassifyFragment extends FindPageFragment {
    public static final String TAG = "FindClassifyFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_list, container, false);
    }

    @Override
    protected String kind() {
        return "分类";
    }

    @Override
    protected void show(final List<FindBean.FindDetailBean> groups) {
        if (groups.isEmpty()) {
            empty("暂无分类");
            return;
        }
        // Null entity lists become empty lists so the group click check can call isEmpty on every
        // group.
        final List<List<FindBean.FindDetailBean.FindDetaEntity>> children = new ArrayList<>();
        for (FindBean.FindDetailBean g : groups) {
            children.add(g.getEntity() == null ? new ArrayList<>() : g.getEntity());
        }
        ExpandableListView elv = (ExpandableListView) getView().findViewById(R.id.elv_find);
        elv.setAdapter(new FindClassAdapter(mActivity, groups, children));
        elv.setOnChildClickListener((parent, v, group, child, id) -> {
            FindBean.FindDetailBean.FindDetaEntity e = children.get(group).get(child);
            openGoods(e.getKey(), e.getId(), e.getName());
            return true;
        });
        elv.setOnGroupClickListener((parent, v, group, id) -> {
            if (children.get(group).isEmpty()) {
                // Groups carry no key of their own, so typeId is fixed here; for example, a
                // childless group with id 12 opens goods with the extra typeId set to 12.
                openGoods("typeId", groups.get(group).getId(), groups.get(group).getName());
                return true;
            }
            // Returning false lets ExpandableListView expand or collapse the group as usual.
            return false;
        });
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
