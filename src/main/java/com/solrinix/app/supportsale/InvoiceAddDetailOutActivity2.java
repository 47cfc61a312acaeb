/*
 * Shows the goods of one source document as a read-only list. The document is identified by
 * sourceId and sourceType from the launching intent, and its goods are fetched once in onCreate.
 * Each row in the reply is appended to rows with inputNum set from num, and the inline BaseAdapter
 * shows goods name, quantity, price, amount and outCess as a percentage.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票来源单据（出库单）的商品明细：商品、数量、单价、金额、税率（只读；开票单的行在开票单里改）
 */
public class InvoiceAddDetailOutActivity2 extends BaseActivity {

    /**
     * Backing data for the inline adapter, which reads it directly by position.
     */
    private final List<InvoiceAddBean2.DataBean> rows = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_invoice_add_detail_out2);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("单据明细");
        ListView listView = (ListView) findViewById(R.id.lv_goods);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Inflating with the parent and attachToRoot false lets the row keep its
                    // layout parameters without being added twice.
                    convertView = getLayoutInflater().inflate(R.layout.item_invoice_add_detail_out2, parent, false);
                }
                InvoiceAddBean2.DataBean row = rows.get(position);
                ((TextView) convertView.findViewById(R.id.tv_goodsName)).setText(row.getGoodsName());
                ((TextView) convertView.findViewById(R.id.tv_num)).setText("数量 " + row.getInputNum());
                ((TextView) convertView.findViewById(R.id.tv_price)).setText("单价 " + row.getPrice());
                ((TextView) convertView.findViewById(R.id.tv_money)).setText("金额 " + row.getMoney());
                ((TextView) convertView.findViewById(R.id.tv_tax)).setText("税率 " + row.getOutCess() + "%");
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String resultType) {
                myProgressDialog.dismiss();
                InvoiceAddBean2 bean = ParseUtils.parseJson(result, InvoiceAddBean2.class);
                // An unparsable reply (null bean) shows "数据错误"; any other failure state shows the
                // server's message.
                if (bean != null && "1".equals(bean.getState())) {
                    for (InvoiceAddBean2.DataBean row : bean.getData()) {
                        row.setInputNum(row.getNum());
                        // Rows are only appended, which is enough because this screen sends a
                        // single request, from onCreate.
                        rows.add(row);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(InvoiceAddDetailOutActivity2.this, bean == null ? "数据错误" : bean.getMessage());
                }
            }

            @Override
            public void onResponseFailure(String result, String resultType) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(InvoiceAddDetailOutActivity2.this, result);
            }
        });
        // The listener above is registered before this request goes out, so the reply is always
        // handled.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("sourceId", getIntent().getStringExtra("sourceId"));
        params.addBodyParameter("sourceType", getIntent().getStringExtra("sourceType"));
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/MobilePhoneBuildInvoiceAction.do?method=getSourceDetail", params);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled.
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
