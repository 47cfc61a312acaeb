/*
 * Activity shown as a small add-to-cart window. It shows the goods from the goodsEntity extra, its
 * price and the optional num stock text, lets the user set a quantity by typing or with the plus
 * and minus buttons, and sends it to the cart save endpoint. On state "1" it shows a toast, sets
 * result 1 and closes; another state shows the server message, and a failure shows a timeout hint,
 * leaving the window open.
 */
package com.solrinix.app.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 加入购物车的小窗：商品、单价、库存，选数量后加入购物车，结果 1
 */
public class AddGoodsWindow extends Activity {
    private EditText etNum;
    private GoodsBean.GoodBean goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.window_add_goods);
        // The launching intent must carry a GoodsBean.GoodBean under goodsEntity; onCreate and
        // save both read it.
        goods = (GoodsBean.GoodBean) getIntent().getExtras().getSerializable("goodsEntity");
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getGoodsName());
        ((TextView) findViewById(R.id.tv_goods_price)).setText("￥" + goods.getPrice());
        String stock = getIntent().getStringExtra("num");
        ((TextView) findViewById(R.id.tv_stock)).setText(TextUtils.isEmpty(stock) ? "" : "库存" + stock);
        etNum = (EditText) findViewById(R.id.et_goodsNum);
        // The start quantity is the goods' own num but at least 1, so a goods entry with 0 starts
        // at 1.
        etNum.setText(String.valueOf(Math.max(1, goods.getNum())));
        findViewById(R.id.ib_addAmount).setOnClickListener(v -> etNum.setText(String.valueOf(num() + 1)));
        // Minus never goes below 1, and plus on unparseable text gives 1, because num() returns 0
        // for it.
        findViewById(R.id.ib_subtractAmount).setOnClickListener(v -> etNum.setText(String.valueOf(Math.max(1, num() - 1))));
        findViewById(R.id.btn_ok).setOnClickListener(v -> save());
    }

    /**
     * Parses the trimmed field and returns 0 for empty or non-numeric text, which save then treats
     * as no quantity.
     */
    private int num() {
        try {
            return Integer.parseInt(etNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void save() {
        // Rejects empty, non-numeric, zero and negative input; "-3" parses but is below 1.
        if (num() < 1) {
            ZCUtils.showMsg(this, "请输入购买数量");
            return;
        }
        SpUtils sp = SpUtils.getInstance(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("num", String.valueOf(num()));
        params.addBodyParameter("goodsId", goods.getGoodsId());
        params.addBodyParameter("comId", goods.getComId());
        params.addBodyParameter("clientSalesPolicyGoodsNewId", goods.getClientSalesPolicyGoodsNewId());
        params.addBodyParameter("tokenId", sp.getString("token_id", ""));
        NetUtil netUtil = new NetUtil();
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                JsonObject o = JsonParser.parseString(result).getAsJsonObject();
                // The state field is compared as the string "1", and message is read only for
                // other states.
                if ("1".equals(o.get("state").getAsString())) {
                    ZCUtils.showMsg(AddGoodsWindow.this, "已加入购物车");
                    setResult(1);
                    finish();
                } else {
                    ZCUtils.showMsg(AddGoodsWindow.this, o.get("message").getAsString());
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                ZCUtils.showMsg(AddGoodsWindow.this, "连接超时，请稍候重试！");
            }
        });
        netUtil.getNetGetRequest(sp.getString("base_url", "") + "/MobilePhoneShoppingCartAction.do?method=save", params);
    }
}
