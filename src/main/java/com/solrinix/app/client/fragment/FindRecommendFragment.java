/*
 * Shows the "all" page of Find: for each group from the server it inflates a section with a title,
 * a "more" link and a grid, replacing any earlier sections. The "more" link reports page i + 1
 * through NeedPageChanged, so the group at position 0 maps to page 1, and a grid tap opens goods
 * by that item's key and id.
 */
package com.solrinix.app.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.client.adapter.FindClassifyAdapter;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 查找-全部：分类、品牌、车型各一组（各至多 8 项），点一项查商品，点"更多"翻到那一组的页
 */
public class FindRecommendFragment extends FindPageFragment {
    public static final String TAG = "FindRecommendFragment";
    /**
     * Optional; while it is unset, taps on "more" do nothing.
     */
    private NeedPageChanged mPageChanged;

    public interface NeedPageChanged {
        void pageChanged(int index);
    }

    public void setmPageChanged(NeedPageChanged pageChanged) {
        mPageChanged = pageChanged;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_recommend, container, false);
    }

    @Override
    protected String kind() {
        return "全部";
    }

    @Override
    protected void show(List<FindBean.FindDetailBean> groups) {
        LinearLayout sections = (LinearLayout) getView().findViewById(R.id.ll_sections);
        // Clearing first keeps a repeated show call from stacking duplicate sections.
        sections.removeAllViews();
        for (int i = 0; i < groups.size(); i++) {
            // Copied into a final local because the lambda cannot capture the changing loop
            // variable i.
            final int page = i + 1;
            final List<FindBean.FindDetailBean.FindDetailData> data = groups.get(i).getData();
            View section = LayoutInflater.from(mActivity).inflate(R.layout.item_find_section, sections, false);
            ((TextView) section.findViewById(R.id.tv_section)).setText(groups.get(i).getName());
            section.findViewById(R.id.tv_section_more).setOnClickListener(v -> {
                if (mPageChanged != null) {
                    mPageChanged.pageChanged(page);
                }
            });
            GridView gv = (GridView) section.findViewById(R.id.gv_section);
            // The third argument is the section index capped at 2, so sections 0, 1, 2, 3 pass 0,
            // 1, 2, 2; the fourth is 8, matching the at-most-eight items per group.
            gv.setAdapter(new FindClassifyAdapter(mActivity, data, Math.min(i, 2), 8));
            gv.setOnItemClickListener((parent, view, position, id) ->
                    openGoods(data.get(position).getKey(), data.get(position).getId(), data.get(position).getName()));
            sections.addView(section);
        }
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
