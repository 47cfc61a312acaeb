/*
 * Base for one-screen shop pages: a header text, a list of text rows and up to two bottom buttons
 * whose clicks go to the subclass's onClick. A subclass calls post, which sends the token plus
 * name/value pairs. Only responses that parse as JSON with state "1" reach answer, together with
 * the request path, so a subclass can tell several requests apart. Unparsable JSON, any other
 * state, or a network failure shows a message instead.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城里的一屏简单页面的共用部分：标题、上方说明、一列文字、底部至多两个按钮，一次一个请求（answer 里处理应答）
 */
public abstract class ClientSimpleActivity extends BaseActivity {
    protected TextView tvHead, tvLeft, tvRight;
    /**
     * Backing list of itemAdapter; change it through showItems so the list view refreshes.
     */
    protected final List<String> items = new ArrayList<>();
    protected ArrayAdapter<String> itemAdapter;
    protected ListView lvItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_simple);
        mRadioGroup.setVisibility(View.GONE);
        mImageButton.setOnClickListener(v -> finish());
        tvHead = (TextView) findViewById(R.id.tv_head);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        lvItems = (ListView) findViewById(R.id.lv_items);
        itemAdapter = new ArrayAdapter<>(this, R.layout.item_client_simple, R.id.tv_item, items);
        lvItems.setAdapter(itemAdapter);
    }

    /** Posts the parameters (name, value, …) with the token to base_url + path; the answer goes to answer(). */
    protected void post(final String path, String... nameValues) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // Reads pairs two at a time, so a trailing unpaired name is dropped, e.g. ("id", "5", "x")
        // sends only id=5.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            params.addBodyParameter(nameValues[i], nameValues[i + 1]);
        }
        myProgressDialog.show();
        // Each call replaces netUtil's listener with one bound to this call's path.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                myProgressDialog.dismiss();
                // The dialog is dismissed first; no further UI work is done once the activity is
                // finishing.
                if (isFinishing()) {
                    return;
                }
                JsonObject o;
                try {
                    o = JsonParser.parseString(result).getAsJsonObject();
                } catch (RuntimeException e) {
                    ZCUtils.showMsg(ClientSimpleActivity.this, "请求失败");
                    return;
                }
                // Compared as text, so a JSON 1 or "1" both pass; a missing state gives "" and
                // shows the message.
                if (!"1".equals(text(o, "state"))) {
                    ZCUtils.showMsg(ClientSimpleActivity.this, text(o, "message"));
                    return;
                }
                answer(path, o);
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                myProgressDialog.dismiss();
                // An error text containing "refused" points to the server being down; any other
                // failure gets the timeout message.
                ZCUtils.showMsg(ClientSimpleActivity.this, error.contains("refused") ? "检查服务器是否开启" : "连接超时，请稍候重试！");
            }
        });
        netUtil.getNetGetRequest(base_url + path, params);
    }

    /** A successful answer (state 1) to the request to path. */
    protected abstract void answer(String path, JsonObject o);

    /**
     * Returns "" for a missing or JSON-null field; a primitive comes back as its text, e.g. 12
     * gives "12".
     */
    protected static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    protected void showItems(List<String> rows) {
        items.clear();
        items.addAll(rows);
        itemAdapter.notifyDataSetChanged();
    }

    protected static void button(TextView button, String text) {
        button.setText(text);
        // null hides the button; any other text, including "", shows it.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
