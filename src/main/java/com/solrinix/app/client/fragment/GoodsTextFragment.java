/*
 * Base for the goods-detail text tabs. onCreateView binds a list and an empty label.
 * onActivityCreated sends tokenId, goodsId and comId to base_url plus the subclass's path(), then
 * turns each element of the response's "result" array into one "title\ncontent" row. A failed
 * request or unreadable JSON leads to the same show call, which puts up the subclass's empty()
 * text when there are no rows.
 */
package com.solrinix.app.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页中的文字列表页（详情、车型、售后、评价）：向 path 请求该商品的内容，
 * 每条 result 的 title 和 content 显示为一行；没有内容时显示 empty。
 */
public abstract class GoodsTextFragment extends BaseFragment {
    /**
     * Both ids default to "", so a subclass that never sets them still sends the parameters, only
     * empty.
     */
    protected String goodsId = "";
    protected String comId = "";
    private ListView listView;
    private TextView tvEmpty;

    /** 请求的路径，如 /MobilePhoneAction.do?method=getGoodsDetailInfo */
    protected abstract String path();

    /** 没有内容时的提示 */
    protected abstract String empty();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_text, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        tvEmpty = (TextView) view.findViewById(R.id.tv_noData);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("comId", comId);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String url) {
                List<String> lines = new ArrayList<>();
                // A malformed response or a row without title or content ends parsing there. Rows
                // already read are kept and shown, and with none the empty message appears.
                try {
                    JsonObject o = JsonParser.parseString(result).getAsJsonObject();
                    for (JsonElement e : o.getAsJsonArray("result")) {
                        JsonObject row = e.getAsJsonObject();
                        lines.add(row.get("title").getAsString() + "\n" + row.get("content").getAsString());
                    }
                } catch (RuntimeException e) {
                    // 读取失败时显示没有内容
                }
                show(lines);
            }

            @Override
            public void onResponseFailure(String msg, String url) {
                show(new ArrayList<>());
            }
        });
        netUtil.getNetGetRequest(base_url + path(), params);
    }

    private void show(List<String> lines) {
        // The response can arrive after the view is destroyed; without this check the views would
        // be updated after they are gone.
        if (getView() == null) {
            return;
        }
        listView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, lines));
        // The label is cleared as well as hidden, so a later empty response shows only the empty()
        // text.
        tvEmpty.setText(lines.isEmpty() ? empty() : "");
        tvEmpty.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
