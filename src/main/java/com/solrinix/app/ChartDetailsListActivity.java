/*
 * Shows a detail list of chart labels passed in through Intent extras, with a header word chosen
 * from the screen title and condition type. `setContentView` replaces the base layout, so the base
 * title bar and tabs are not shown. The steps must run in order: `initView`, then `initData`,
 * which fills the views, then `setListener`.
 */
package com.solrinix.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinix.app.adapter.ChartLableAdapter2;
import com.solrinix.app.bean.ChartLableBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 图表详情列表
 */

public class ChartDetailsListActivity extends BaseActivity {


    /**
     * Filled from a Serializable extra with an unchecked cast; null when the extra is missing.
     */
    private List<ChartLableBean> chartLables;

    // 返回按钮
    private ImageButton mIbBack;
    private ListView mLvChartLable;
    private TextView tv_title, tv_header_title, tv_moneyTitle;
    private ChartLableAdapter2 mAdapter2;
    /**
     * Stays -1 when the extra is absent, which the branches below treat as "other".
     */
    private int mConditionType;
    private String mTitle;
    private String sumMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_details_list);
        initView();
        initData();
        setListener();
    }


    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mLvChartLable = (ListView) findViewById(R.id.lvChartLable);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tv_moneyTitle = (TextView) findViewById(R.id.tv_moneyTitle);
    }

    private void initData() {

        //销售区域统计：0是业务员  1是区域  其他是市；商品销售统计、退货统计：1是部门
        mConditionType = getIntent().getIntExtra("mConditionType", -1);


        mTitle = getIntent().getStringExtra("title");

        String moneyTitle = getIntent().getStringExtra("moneyTitle");

        sumMoney = getIntent().getStringExtra("sumMoney");


        chartLables = (List<ChartLableBean>) getIntent().getSerializableExtra("chartLables");

        tv_moneyTitle.setText(moneyTitle + "(元)");

        // Header word selection. For "销售区域统计", -1 gives "市". For "商品销售统计" or "退货统计", 1 gives "部门",
        // 2 keeps "类型", and anything else gives "品牌". Any other title gives "", so the screen
        // title reads just "详情".
        String lay = "类型";
        if ("销售区域统计".equals(mTitle)) {
            if (mConditionType == 0) {//业务员
                lay = "业务员";
            } else if (mConditionType == 1) {//区域
                lay = "区域";
            } else {
                lay = "市";
            }
        } else if ("商品销售统计".equals(mTitle)) {
            if (mConditionType == 1) {
                lay = "部门";
            } else if (mConditionType != 2) {
                lay = "品牌";
            }
        } else if ("退货统计".equals(mTitle)) {
            if (mConditionType == 1) {
                lay = "部门";
            } else if (mConditionType != 2) {
                lay = "品牌";
            }
        } else {
            lay = "";
        }

        tv_title.setText(lay + "详情");
        tv_header_title.setText(lay);

        mAdapter2 = new ChartLableAdapter2(getBaseContext());
        mLvChartLable.setAdapter(mAdapter2);

        // The adapter is filled only when both the list and the total are present; otherwise the
        // list stays empty.
        if (chartLables != null && !TextUtils.isEmpty(sumMoney)) {
            mAdapter2.setDataList(chartLables, sumMoney);

        }
    }


    private void setListener() {


        mIbBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes this screen.
        switch (v.getId()) {
            case R.id.ibBack://返回
                finish();
                break;
        }
    }


}
