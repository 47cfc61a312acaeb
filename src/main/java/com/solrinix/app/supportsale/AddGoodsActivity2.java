/*
 * Builds a list of goods chosen for a special-price request, with each pick tied to a goods and
 * batch pair. Goods chosen earlier seed selected from the intent. Each search replaces goods, and
 * rows whose pair is already in selected are marked. A tap either removes that pair or opens the
 * window with the row's bean, preset to quantity 1 at the standard price. The returned bean
 * replaces or joins its entry, and confirming returns selected in the same extra layout that
 * onCreate reads.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.OrdersInfo2;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AddGoodsWindow2;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价申请选商品：按名称查公司下各批次的商品与库存；点一行打开数量与单价窗口（AddGoodsWindow2），窗口交回的
 * 商品加入已选（已选的再点取消），确定后把全部已选商品（size、goodsInfo_i）以结果码 1 交回
 */
public class AddGoodsActivity2 extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Current search results. They are cleared and refilled in place, so the adapter always refers
     * to this same list.
     */
    private final List<OrdersInfo2> goods = new ArrayList<>();
    /**
     * Goods chosen so far. Because indexOf is checked before every add, it holds at most one entry
     * per goods and batch pair, and it survives new searches.
     */
    private final List<OrdersInfo2> selected = new ArrayList<>();
    private ArrayAdapter<OrdersInfo2> adapter;
    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_add_goods2);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("选择商品");
        mTextViewOperate.setVisibility(View.VISIBLE);
        mTextViewOperate.setText("确定");
        mTextViewOperate.setOnClickListener(this);
        // Reads goodsInfo_0 up to goodsInfo_(size-1), the keys onClick writes. With no size extra
        // nothing is seeded.
        for (int i = 0; i < getIntent().getIntExtra("size", 0); i++) {
            selected.add((OrdersInfo2) getIntent().getSerializableExtra("goodsInfo_" + i));
        }
        etName = (EditText) findViewById(R.id.et_input);
        findViewById(R.id.btn_search).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.listView);
        // tv_goodsName is the view ArrayAdapter fills from toString(); getView overwrites it and
        // fills the rest.
        adapter = new ArrayAdapter<OrdersInfo2>(this, R.layout.item_order_goods, R.id.tv_goodsName, goods) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The warehouse view is used to show the batch here. A chosen row shows only 已选,
                // without its amount, and other rows are set to empty so recycled views do not
                // keep stale text.
                OrdersInfo2 info = getItem(position);
                ((TextView) view.findViewById(R.id.tv_goodsName)).setText(info.getGoodsName());
                ((TextView) view.findViewById(R.id.tv_warehouse)).setText("批次：" + info.getPici());
                ((TextView) view.findViewById(R.id.tv_num)).setText("库存：" + info.getStockNumber());
                ((TextView) view.findViewById(R.id.tv_price)).setText("标准价：" + info.getBiaozhunPrice());
                ((TextView) view.findViewById(R.id.tv_money)).setText(indexOf(info) >= 0 ? "已选" : "");
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String json, String x) {
                myProgressDialog.dismiss();
                try {
                    JSONObject o = new JSONObject(json);
                    // optString accepts a state of 1 sent as either a number or a string. Any
                    // other state shows the server message and keeps the current rows.
                    if (!"1".equals(o.optString("state"))) {
                        ZCUtils.showMsg(AddGoodsActivity2.this, o.optString("message"));
                        return;
                    }
                    List<OrdersInfo2> list = new Gson().fromJson(o.getJSONArray("result").toString(),
                            new TypeToken<List<OrdersInfo2>>() {
                            }.getType());
                    // Rows are replaced only after parsing succeeds. A parse error leaves the old
                    // rows and shows 查询失败.
                    goods.clear();
                    goods.addAll(list);
                    adapter.notifyDataSetChanged();
                    if (goods.isEmpty()) {
                        ZCUtils.showMsg(AddGoodsActivity2.this, "暂无数据");
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(AddGoodsActivity2.this, "查询失败");
                }
            }

            @Override
            public void onResponseFailure(String text, String x) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(AddGoodsActivity2.this, text);
            }
        });
        search();
    }

    private void search() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId", getIntent().getStringExtra("comId"));
        params.addBodyParameter("clientId", getIntent().getStringExtra("clientId"));
        params.addBodyParameter("dates", getIntent().getStringExtra("dates"));
        // The request carries the date and staff id from the intent; the zhiyuanId extra is sent
        // under the name comPersonnelId.
        params.addBodyParameter("comPersonnelId", getIntent().getStringExtra("zhiyuanId"));
        params.addBodyParameter("goodsName", etName.getText().toString().trim());
        params.addBodyParameter("tokenId", tokenId);
        // Each search shows the dialog, and both response callbacks dismiss it.
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/PhoneSpecialPriceApplyAction.do?method=searchGoods", params);
    }

    /** 已选中同一商品同一批次的位置，没有为 -1 */
    private int indexOf(OrdersInfo2 info) {
        // Matching is by goods id and batch id, not object identity, since beans returned by the
        // window are new objects.
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getGoodsId().equals(info.getGoodsId()) && selected.get(i).getPiciId().equals(info.getPiciId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrdersInfo2 info = goods.get(position);
        int index = indexOf(info);
        // A row already chosen is removed at once, without opening the window.
        if (index >= 0) {
            selected.remove(index);
        } else if (Mutils.string2double(info.getStockNumber()) < 1) {
            ZCUtils.showMsg(this, "库存不足");
        } else {
            info.setGoodsAmount(1);
            // The row's own bean is preset, so the window opens at a quantity of 1 with the
            // standard price filled in.
            info.setGoodsPrice(info.getBiaozhunPrice());
            Intent intent = new Intent(this, AddGoodsWindow2.class);
            intent.putExtra("goodsEntity1", info);
            // Request code 1 is the code onActivityResult checks for.
            startActivityForResult(intent, 1);
        }
        // Redraws in every branch. A new pick only shows once onActivityResult has added it.
        adapter.notifyDataSetChanged();
    }

    /** 窗口以结果码 1 交回 goodsInfo（数量与单价） */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No tapped-row check is made here: the window's bean is used as returned and matched by
        // its goods and batch ids.
        if (requestCode == 1 && resultCode == 1) {
            OrdersInfo2 info = (OrdersInfo2) data.getSerializableExtra("goodsInfo");
            int index = indexOf(info);
            if (index >= 0) {
                // Replacing keeps a single entry when the same goods and batch pair is chosen
                // again.
                selected.set(index, info);
            } else {
                selected.add(info);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        } else if (v.getId() == R.id.btn_search) {
            search();
        } else if (v.getId() == R.id.tv_baseactivity_operate) {
            // Confirming with nothing selected shows a prompt and stays on the screen.
            if (selected.isEmpty()) {
                ZCUtils.showMsg(this, "请选择商品");
                return;
            }
            Intent data = new Intent();
            data.putExtra("size", selected.size());
            for (int i = 0; i < selected.size(); i++) {
                data.putExtra("goodsInfo_" + i, selected.get(i));
            }
            // Result code 1 carries size and goodsInfo_0 up to goodsInfo_(size-1), in selection
            // order.
            setResult(1, data);
            finish();
        }
    }
}
