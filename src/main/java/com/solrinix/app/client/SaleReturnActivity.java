/*
 * Lists the customer's returns. onCreate wires the adapter and a response listener, then fetches
 * the first page of returns with the token. A reply with state 1 appends its results and shows the
 * no-data note only if the list is still empty. Tapping a return opens its detail with that entry.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.SaleReturnAdapter;
import com.solrinix.app.client.bean.SaleReturnDetailBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的退货：客户的退货单，点开看一张退货单的商品（SaleReturnDetailActivity）
 */
public class SaleReturnActivity extends BaseActivity {
    /**
     * Shared with the adapter, so appending here and notifying redraws the list.
     */
    private final List<SaleReturnDetailBean.ResultEntity> returns = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_lv_detail);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("我的退货");
        mImageButton.setOnClickListener(this);
        // The layout's other list is hidden; the plain listView below shows the rows.
        findViewById(R.id.PRlistView).setVisibility(View.GONE);
        final View llNoData = findViewById(R.id.ll_msg);
        ((TextView) ((android.view.ViewGroup) llNoData).getChildAt(0)).setText("暂无退货");
        final SaleReturnAdapter adapter = new SaleReturnAdapter(this, returns);
        adapter.setReturnOrderClickListener(position -> startActivity(new Intent(this, SaleReturnDetailActivity.class)
                .putExtra("SaleResultEntity", returns.get(position))));
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                myProgressDialog.dismiss();
                try {
                    SaleReturnDetailBean bean = ParseUtils.parseJson(result, SaleReturnDetailBean.class);
                    // Any state other than 1 shows the server message and leaves the list as it
                    // is.
                    if (bean.getState() != 1) {
                        ZCUtils.showMsg(SaleReturnActivity.this, bean.getMessage());
                        return;
                    }
                    returns.addAll(bean.getResult());
                    adapter.notifyDataSetChanged();
                    llNoData.setVisibility(returns.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (RuntimeException e) {
                    ZCUtils.showMsg(SaleReturnActivity.this, "请求失败");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(SaleReturnActivity.this, "连接超时，请稍候重试！");
            }
        });
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", "1");
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/PhoneClientOrderQueryAction.do?method=pagedQuerySaleReturnByClient", params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
