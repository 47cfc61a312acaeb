/*
 * Lists receiving documents and opens the detail screen when one is tapped. onCreate builds an
 * ArrayAdapter over a shared list and registers the response listener. onResume then sends the
 * list request each time the screen becomes visible, so the list is also reloaded after returning
 * from the detail screen. Each successful response replaces the list contents in place, and a tap
 * passes the chosen bean plus a pending flag to ConfirmGoodsXqingActvity.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ConfirmGoodsBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认收货：待收货与已收货的单据，点击打开详情（ConfirmGoodsXqingActvity）确认收货
 */
public class ConfirmGoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * The adapter holds this same list, so it is only ever refilled with clear and addAll and
     * never reassigned.
     */
    private final List<ConfirmGoodsBean.ResultBean> list = new ArrayList<>();
    private ArrayAdapter<ConfirmGoodsBean.ResultBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_lv_detail);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new ArrayAdapter<ConfirmGoodsBean.ResultBean>(this, R.layout.listitem_confirmgoodsxqing, R.id.shopNameTv, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView recycles the row and fills shopNameTv with the bean's toString;
                // the next line overwrites that text.
                View view = super.getView(position, convertView, parent);
                ConfirmGoodsBean.ResultBean bean = getItem(position);
                ((TextView) view.findViewById(R.id.shopNameTv)).setText("单号：" + bean.getNumber() + "    " + bean.getOutStore());
                ((TextView) view.findViewById(R.id.priceTv)).setText(bean.getDates());
                ((TextView) view.findViewById(R.id.numTv)).setText("数量：" + bean.getNum());
                ((TextView) view.findViewById(R.id.moneyTv)).setText("金额：" + bean.getMoney());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // This is registered in onCreate, which runs before the first onResume, so the listener is
        // already in place when the first request goes out.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String json, String x) {
                myProgressDialog.dismiss();
                ConfirmGoodsBean bean = ParseUtils.parseJson(json, ConfirmGoodsBean.class);
                // State "1" means success. An unparsable reply (null bean) shows a generic
                // failure, and any other state shows the server's message.
                if (bean != null && "1".equals(bean.getState())) {
                    // Clearing first stops repeated resumes from stacking copies of the same
                    // documents.
                    list.clear();
                    list.addAll(bean.getResult());
                    adapter.notifyDataSetChanged();
                    // The list is already cleared here, so an empty result also empties the screen
                    // before the hint appears.
                    if (list.isEmpty()) {
                        ZCUtils.showMsg(ConfirmGoodsActivity.this, "暂无数据");
                    }
                } else {
                    ZCUtils.showMsg(ConfirmGoodsActivity.this, bean == null ? "查询失败" : bean.getMessage());
                }
            }

            @Override
            public void onResponseFailure(String text, String x) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(ConfirmGoodsActivity.this, text);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从详情返回时刷新状态
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        // The request is sent on every resume, including the first one right after onCreate.
        netUtil.getNetGetRequest(base_url + "/PhoneReceiveGoodsAction.do?method=getOrderListByApp", params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConfirmGoodsBean.ResultBean bean = list.get(position);
        Intent intent = new Intent(this, ConfirmGoodsXqingActvity.class);
        // The whole bean goes under "abc". The "abcde" flag is "0" only when outStore is exactly
        // 待收货; any other text, including null, gives "1".
        intent.putExtra("abc", bean);
        // 待收货的整单可在详情页头部确认
        intent.putExtra("abcde", "待收货".equals(bean.getOutStore()) ? "0" : "1");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; list taps go through onItemClick.
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
