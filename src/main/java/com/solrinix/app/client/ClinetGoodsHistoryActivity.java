/*
 * Search screen: a name field added as the list header, the saved search history below it, and
 * buttons to clear the history or to search. Searching a typed or tapped name moves it to the
 * front of the history, trims the history to ten, saves it in SpUtils as newline-joined text,
 * refreshes the list and opens ClientAddGoodsActivity for that name in the comId store. No server
 * request is made, so answer is empty.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品搜索：输入名称或点一条搜索历史，打开该店铺（comId）的商品列表；历史保存在本机，新的在前，最多 10 条
 */
public class ClinetGoodsHistoryActivity extends ClientSimpleActivity {
    static final String HISTORY = "client_goods_history";
    private EditText etInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText("搜索");
        etInput = new EditText(this);
        etInput.setHint("输入商品名称");
        lvItems.addHeaderView(etInput);
        tvHead.setText("搜索历史");
        button(tvLeft, "清空历史");
        button(tvRight, "搜索");
        lvItems.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the header field, so history row i sits at position i + 1; a tap on
            // the header gives -1 and is ignored.
            int i = position - lvItems.getHeaderViewsCount();
            if (i >= 0 && i < items.size()) {
                search(items.get(i));
            }
        });
        showItems(history());
    }

    private List<String> history() {
        String saved = SpUtils.getInstance(this).getString(HISTORY, "");
        // An empty saved value gives an empty list; the copy into ArrayList makes the result
        // modifiable, since Arrays.asList is fixed-size.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void search(String name) {
        if (TextUtils.isEmpty(name)) {
            ZCUtils.showMsg(this, "请输入商品名称");
            return;
        }
        List<String> list = history();
        // Remove then insert at 0 keeps names unique, e.g. [a, b, c] after searching b becomes [b,
        // a, c].
        list.remove(name);
        list.add(0, name);
        // Trims from the end, so an eleventh entry is dropped.
        while (list.size() > 10) {
            list.remove(10);
        }
        SpUtils.getInstance(this).putString(HISTORY, TextUtils.join("\n", list));
        showItems(list);
        Intent intent = new Intent(this, ClientAddGoodsActivity.class);
        intent.putExtra("goodsName", name);
        intent.putExtra("comId", getIntent().getStringExtra("comId"));
        intent.putExtra("source", "首页");
        intent.putExtra("sourceDetail", "搜索");
        startActivity(intent);
    }

    @Override
    protected void answer(String path, JsonObject o) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            search(etInput.getText().toString().trim());
        } else if (v.getId() == R.id.tv_left) {
            // An empty stored value reads back as an empty history.
            SpUtils.getInstance(this).putString(HISTORY, "");
            showItems(new ArrayList<>());
        }
    }
}
