/*
 * Shows the sales policies passed in the "list" extra as a plain text list, with one row for each
 * distinct policy text. onCreate reads the parcelable list and turns each bean into a multi-line
 * string with describe. It drops any row whose text equals one already added, and shows a single
 * notice row when nothing is left. The back button closes the screen.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SalesPolicyBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看优惠政策：选商品窗口按当前数量算出的销售政策（list），每条一行：政策名、价格方式与价、额、折扣、数量区间、赠品
 */
public class SalesPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_lv_detail);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("优惠政策");
        // The extra may be absent, which gives null; in that case the loop is skipped and the
        // fallback row below is shown.
        List<SalesPolicyBean> list = getIntent().getParcelableArrayListExtra("list");
        List<String> rows = new ArrayList<>();
        if (list != null) {
            for (SalesPolicyBean p : list) {
                // 同一政策有几档数量区间都符合时窗口会重复加入同一条
                String row = describe(p);
                // Rows are compared by their whole formatted text, so two beans that differ only
                // in fields describe does not print collapse into one row.
                if (!rows.contains(row)) {
                    rows.add(row);
                }
            }
        }
        // This covers both a missing extra and an empty list, so the list view always has at least
        // one row.
        if (rows.isEmpty()) {
            rows.add("当前数量没有可用的优惠政策");
        }
        ((ListView) findViewById(R.id.listView)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }

    /**
     * Builds the name, a line break, the price type and a colon, then a value that depends on the
     * type; an unrecognised type prints only its name and the colon. Example: a 指定折扣 policy with
     * zkj "5", lower limit "10" and no upper limit gives the name, a line break, then 指定折扣：降 5%（10
     * 条起）.
     */
    private static String describe(SalesPolicyBean p) {
        StringBuilder s = new StringBuilder(p.getName()).append('\n').append(p.getPriceType()).append('：');
        if ("固定价格".equals(p.getPriceType())) {
            s.append(p.getGdj()).append(" 元");
        } else if ("固定优惠额".equals(p.getPriceType())) {
            s.append("每条减 ").append(p.getYfj()).append(" 元");
        } else if ("指定折扣".equals(p.getPriceType())) {
            s.append("降 ").append(p.getZkj()).append("%");
        }
        // The quantity range is printed only when a lower limit exists, so an upper limit without
        // a lower one is never shown.
        if (!TextUtils.isEmpty(p.getLowerLimit())) {
            s.append("（").append(p.getLowerLimit()).append(TextUtils.isEmpty(p.getUpperLimit()) ? " 条起" : "–" + p.getUpperLimit() + " 条").append("）");
        }
        // The gift line is added only when a gift name exists, and its unit falls back to 条 when
        // empty.
        if (!TextUtils.isEmpty(p.getGiftGoodsName())) {
            s.append("\n赠品：").append(p.getGiftGoodsName()).append(" x ").append(p.getGiftNum())
                    .append(TextUtils.isEmpty(p.getGiftGoodsUnit()) ? "条" : p.getGiftGoodsUnit());
        }
        return s.toString();
    }
}
