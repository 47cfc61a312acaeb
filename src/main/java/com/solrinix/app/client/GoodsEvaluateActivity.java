package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrinix.app.utils.ZCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价订单的商品：每件商品打星（1-5）并写评价，提交后结果 2
 */
public class GoodsEvaluateActivity extends ClientSimpleActivity {
    private static final String DETAIL = "/PhoneClientOrderQueryAction.do?method=getClientOrderDetail";
    private static final String SAVE = "/MallClientEvaluateAction.do?method=saveEvaluate4App";
    private final List<String> goodsIds = new ArrayList<>();
    private final List<RatingBar> stars = new ArrayList<>();
    private final List<EditText> texts = new ArrayList<>();
    private LinearLayout llGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText("商品评价");
        llGoods = new LinearLayout(this);
        llGoods.setOrientation(LinearLayout.VERTICAL);
        lvItems.addHeaderView(llGoods);
        button(tvRight, "提交评价");
        post(DETAIL, "id", getIntent().getStringExtra("orderId"));
    }

    @Override
    protected void answer(String path, JsonObject o) {
        if (SAVE.equals(path)) {
            ZCUtils.showMsg(this, "评价成功");
            setResult(2);
            finish();
            return;
        }
        JsonObject order = o.getAsJsonObject("result");
        tvHead.setText(text(order, "comName") + "\n订单号：" + text(order, "number"));
        for (JsonElement e : order.getAsJsonArray("detail")) {
            JsonObject d = e.getAsJsonObject();
            TextView name = new TextView(this);
            name.setText(text(d, "goodsName"));
            name.setPadding(20, 20, 20, 0);
            RatingBar bar = new RatingBar(this);
            bar.setNumStars(5);
            bar.setStepSize(1);
            EditText text = new EditText(this);
            text.setHint("说说这件商品");
            llGoods.addView(name);
            llGoods.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            llGoods.addView(text);
            goodsIds.add(text(d, "goodsId"));
            stars.add(bar);
            texts.add(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != tvRight) {
            return;
        }
        List<String> params = new ArrayList<>();
        for (int i = 0; i < goodsIds.size(); i++) {
            int grade = Math.round(stars.get(i).getRating());
            if (grade < 1) {
                ZCUtils.showMsg(this, "请为商品评分");
                return;
            }
            params.add("goodsId_" + i);
            params.add(goodsIds.get(i));
            params.add("grade_" + i);
            params.add(String.valueOf(grade));
            params.add("evaluation_" + i);
            params.add(texts.get(i).getText().toString().trim());
        }
        params.add("count");
        params.add(String.valueOf(goodsIds.size()));
        params.add("orderId");
        params.add(getIntent().getStringExtra("orderId"));
        params.add("source");
        params.add(getIntent().getStringExtra("source"));
        post(SAVE, params.toArray(new String[0]));
    }
}
