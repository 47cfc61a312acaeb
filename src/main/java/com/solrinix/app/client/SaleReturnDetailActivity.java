/*
 * Shows one sale-return order passed in through the launching Intent and lets the user open the
 * goods detail of any returned item. onCreate sets the layout, injects the @ViewInject fields,
 * hides the base-class header views and wires the back button. initData then reads the serialized
 * order, fills the summary text views and feeds the order's detail rows to
 * SaleReturnDetailAdapter. The adapter and onItemClick share GoodsList, so a tapped position
 * indexes the same row that was drawn.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.SaleReturnDetailAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.SaleReturnDetailBean;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SaleReturnDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.lv_saleReturnDetails)
    private MyListview mListViewSaleReturn;
    /**
     * Backing list handed by reference to the adapter; onItemClick reads it by position, so it
     * must stay in step with what the list view shows.
     */
    List<SaleReturnDetailBean.ResultEntity.DetailEntity> GoodsList = new ArrayList<>();
    @ViewInject(R.id.tv_goodMoney)
    private TextView mTextViewGoodsMoney;
    @ViewInject(R.id.tv_goodNumber)
    private TextView mTextViewGoodsNum;
    @ViewInject(R.id.tv_orderCom)
    private TextView mTextViewConName;
    @ViewInject(R.id.tv_ordernumber)
    private TextView mTextViewOrderNumber;
    @ViewInject(R.id.tv_saleReturnDate)
    private TextView mTextViewDate;
    String comName;
    String comId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_salereturndetails);
        // Injection must run after the content view is set and before initView or initData touch
        // any @ViewInject field, or those fields are still null.
        ViewUtils.inject(this);
        initView();
        initData();
    }

    private void initData() {
        // Precondition: the Intent carries a "SaleResultEntity" extra whose detail list is
        // non-null, since both are dereferenced right away.
        SaleReturnDetailBean.ResultEntity entity = (SaleReturnDetailBean.ResultEntity) getIntent().getSerializableExtra("SaleResultEntity");
        Log.i("zxc", entity.getDetail().size() + "-- size 1");
        comId = entity.getComId();
        comName = entity.getComName();
        mTextViewOrderNumber.setText(entity.getNumber());
        mTextViewGoodsNum.setText(entity.getSumNum());
        mTextViewGoodsMoney.setText(entity.getSumMoney());
        mTextViewConName.setText(comName);
        mTextViewDate.setText(entity.getDates());
        GoodsList.addAll(entity.getDetail());
        SaleReturnDetailAdapter adapter = new SaleReturnDetailAdapter(this, GoodsList);
        mListViewSaleReturn.setAdapter(adapter);
        mListViewSaleReturn.setOnItemClickListener(this);
    }

    private void initView() {
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        ibBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_alert_ok:
                activityManager.finishAllActivity();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen gets only a GoodBean holding the order's comId and the tapped row's
        // goodsId, plus two fixed source labels marking the entry as coming from return details.
        Intent intent = new Intent(SaleReturnDetailActivity.this, GoodsDetailFragmentActivity.class);
        // 传递商品详情信息
        SaleReturnDetailBean.ResultEntity.DetailEntity entity = GoodsList.get(position);
        GoodsBean.GoodBean goodBean = new GoodsBean.GoodBean();
        goodBean.setComId(comId);
        goodBean.setGoodsId(entity.getGoodsId());
        intent.putExtra("goodsEntity", goodBean);
        intent.putExtra("source", "退货");
        intent.putExtra("sourceDetail", "退货详情");
        startActivity(intent);
    }
}
