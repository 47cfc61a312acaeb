/*
 * Builds a list of chosen goods for an order. Goods chosen earlier arrive in the intent and seed
 * selected. Each search replaces goods, and the list marks any row whose goods and warehouse pair
 * is already in selected. A tap either removes that pair at once or launches the picker window.
 * When the window returns, its bean replaces or joins the matching entry, so selected holds at
 * most one entry per pair. Confirming returns selected in the same extra layout that onCreate
 * reads.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.solrinix.app.bean.OrdersInfo;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AddGoodsWindowYeWuYuan;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机下单选商品：按名称查公司各仓库的商品、库存与客户价；点一行打开选商品窗口（AddGoodsWindowYeWuYuan）
 * 定数量、单价与销售政策，窗口交回的商品加入已选（已选的再点取消），确定后把全部已选商品
 * （size、goodsInfo_i）以结果码 1 交回
 */
public class AddGoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Current search results, shown by the adapter. It is cleared and refilled in place, so the
     * adapter keeps pointing at the same list object.
     */
    private final List<OrdersInfo> goods = new ArrayList<>();
    /**
     * Goods chosen so far, in the order they were chosen. It survives new searches, so rows from a
     * later search still show as chosen when their goods and warehouse match.
     */
    private final List<OrdersInfo> selected = new ArrayList<>();
    private ArrayAdapter<OrdersInfo> adapter;
    private EditText etName;
    /** 打开选商品窗口的那一行的仓库（窗口会改写交给它的 OrdersInfo，故先记下） */
    private String tappedWarehouseId;
    private String tappedWarehouseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_add_goods2);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("选择商品");
        mTextViewOperate.setVisibility(View.VISIBLE);
        mTextViewOperate.setText("确定");
        mTextViewOperate.setOnClickListener(this);
        // Reads goodsInfo_0 up to goodsInfo_(size-1), the same keys onClick writes. A list
        // returned earlier can therefore be passed straight back in. With no size extra the count
        // is 0 and nothing is seeded.
        for (int i = 0; i < getIntent().getIntExtra("size", 0); i++) {
            selected.add((OrdersInfo) getIntent().getSerializableExtra("goodsInfo_" + i));
        }
        etName = (EditText) findViewById(R.id.et_input);
        findViewById(R.id.btn_search).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.listView);
        // tv_goodsName is the text view ArrayAdapter fills from toString(). getView then
        // overwrites it with the goods name and fills the other four views itself.
        adapter = new ArrayAdapter<OrdersInfo>(this, R.layout.item_order_goods, R.id.tv_goodsName, goods) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                OrdersInfo info = getItem(position);
                ((TextView) view.findViewById(R.id.tv_goodsName)).setText(info.getGoodsName());
                ((TextView) view.findViewById(R.id.tv_warehouse)).setText(info.getWarehouseName());
                ((TextView) view.findViewById(R.id.tv_num)).setText("库存：" + info.getStockNum());
                ((TextView) view.findViewById(R.id.tv_price)).setText("单价：" + info.getGoodsPrice());
                // Example: if selected holds this goods in this warehouse with amount 3, the row
                // shows 已选 3. Otherwise the field is set to empty, which also clears text left in
                // a recycled view.
                int index = indexOf(info);
                ((TextView) view.findViewById(R.id.tv_money)).setText(index >= 0 ? "已选 " + selected.get(index).getGoodsAmount() : "");
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // NetUtil holds a single listener, so every response to a request sent through netUtil in
        // this activity lands in this callback.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String json, String x) {
                myProgressDialog.dismiss();
                try {
                    JSONObject o = new JSONObject(json);
                    // optString turns a numeric 1 into "1", so either form of the state passes.
                    // Any other value shows the server message and leaves the current rows
                    // unchanged.
                    if (!"1".equals(o.optString("state"))) {
                        ZCUtils.showMsg(AddGoodsActivity.this, o.optString("message"));
                        return;
                    }
                    List<OrdersInfo> list = new Gson().fromJson(o.getJSONArray("result").toString(),
                            new TypeToken<List<OrdersInfo>>() {
                            }.getType());
                    // The list is replaced only after the JSON has parsed. A failed parse keeps
                    // the previous rows on screen and shows 查询失败.
                    goods.clear();
                    goods.addAll(list);
                    adapter.notifyDataSetChanged();
                    if (goods.isEmpty()) {
                        ZCUtils.showMsg(AddGoodsActivity.this, "暂无数据");
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(AddGoodsActivity.this, "查询失败");
                }
            }

            @Override
            public void onResponseFailure(String text, String x) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(AddGoodsActivity.this, text);
            }
        });
        search();
    }

    /**
     * The client id comes from the cusId extra but is sent as clientId. The trimmed name may be
     * empty and is sent as it is. Each call shows the progress dialog, and both callbacks dismiss
     * it.
     */
    private void search() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId", getIntent().getStringExtra("comId"));
        params.addBodyParameter("clientId", getIntent().getStringExtra("cusId"));
        params.addBodyParameter("depId", getIntent().getStringExtra("depId"));
        params.addBodyParameter("goodsName", etName.getText().toString().trim());
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=searchGoods4Order", params);
    }

    /** 已选中同一商品同一仓库的位置，没有为 -1 */
    private int indexOf(OrdersInfo info) {
        // A linear scan comparing ids, not object identity. Rows from a new search and beans
        // returned by the window are different objects from those already in selected.
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getGoodsId().equals(info.getGoodsId()) && selected.get(i).getWarehouseId().equals(info.getWarehouseId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap toggles: a row already in selected is removed at once, without opening the window.
        OrdersInfo info = goods.get(position);
        int index = indexOf(info);
        if (index >= 0) {
            selected.remove(index);
        } else if (Mutils.string2double(info.getStockNum()) < 1) {
            // Stock is parsed as a double, so any stock below 1, such as 0.5, counts as none.
            ZCUtils.showMsg(this, "库存不足");
        } else {
            // The row's own bean is changed and sent, so the window starts at a quantity of 1.
            info.setGoodsAmount(1);
            // Overwritten on every launch, so these two fields always describe the last row that
            // opened the window.
            tappedWarehouseId = info.getWarehouseId();
            tappedWarehouseName = info.getWarehouseName();
            Intent intent = new Intent(this, AddGoodsWindowYeWuYuan.class);
            intent.putExtra("clientId", getIntent().getStringExtra("cusId"));
            intent.putExtra("comId", info.getComId());
            intent.putExtra("goodsEntity1", info);
            // The stock is passed as a whole number: the int cast turns 12.7 into 12.
            intent.putExtra("num", (int) Mutils.string2double(info.getStockNum()));
            // Request code 1 is the code onActivityResult checks for.
            startActivityForResult(intent, 1);
        }
        // Redraws in every branch, so a removal shows at once. A pick shows only after
        // onActivityResult adds it.
        adapter.notifyDataSetChanged();
    }

    /** 选商品窗口以结果码 1 交回 goodsInfo；窗口里没选仓库时仍是所点那一行的仓库 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // tappedWarehouseId is null until a row has opened the window in this instance. A result
        // with no tapped row on record is ignored.
        if (requestCode == 1 && resultCode == 1 && tappedWarehouseId != null) {
            OrdersInfo info = (OrdersInfo) data.getSerializableExtra("goodsInfo");
            // A returned bean without a warehouse gets the tapped row's warehouse, so indexOf then
            // matches the same goods and warehouse pair as that row.
            if (TextUtils.isEmpty(info.getWarehouseId())) {
                info.setWarehouseId(tappedWarehouseId);
                info.setWarehouseName(tappedWarehouseName);
            }
            int index = indexOf(info);
            // The pair is already chosen, so its entry is replaced with the window's values
            // instead of adding a second one.
            if (index >= 0) {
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
            // Confirming with nothing selected shows a prompt and keeps the screen open.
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
