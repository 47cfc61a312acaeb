package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrinix.app.BaseActivity;
import com.solrinix.zhichengsoft.R;

/**
 * 对账单确认。完整的对账单页属商城订单一块，尚未写成；此处先说明要确认的客户、公司与对账周期，
 * 提示到对账单中确认
 */
public class StateMentOfAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.item_tire_textview);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("对账单");
        android.view.ViewGroup content = (android.view.ViewGroup) findViewById(R.id.rl_base_content);
        ((TextView) content.getChildAt(content.getChildCount() - 1)).setText("客户：" + getIntent().getStringExtra("clientName")
                + "\n公司：" + getIntent().getStringExtra("comName")
                + "\n对账周期：" + getIntent().getStringExtra("clientDuiZhangCycleDetailId")
                + "\n\n该客户有未确认的对账单，请先在商城的对账单中确认后再下单（对账单页面暂未开放）");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
