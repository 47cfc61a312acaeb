/*
 * Loads the first page of system messages through ClientSimpleActivity's post, and answer turns
 * each entry into a text row. Unread entries are marked, the header shows the count, and a
 * placeholder row stands in for an empty list.
 */
package com.solrinix.app.client.menu;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrinix.app.client.ClientSimpleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息：发给本客户的消息，新到的在前；打开后都记为已读（首页的红点随之消失）
 */
public class ClientSystemMsgActivity extends ClientSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText("系统消息");
        post("/MobilePhoneAction.do?method=pagedQuerySysMessage4Client", "pageNo", "1");
    }

    @Override
    protected void answer(String path, JsonObject o) {
        List<String> rows = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("result")) {
            JsonObject m = e.getAsJsonObject();
            rows.add(("0".equals(text(m, "readSign")) ? "[未读] " : "") + text(m, "title") + "\n" + text(m, "content") + "\n" + text(m, "dates"));
        }
        tvHead.setText("共 " + rows.size() + " 条消息");
        if (rows.isEmpty()) {
            rows.add("暂无消息");
        }
        showItems(rows);
    }

    @Override
    public void onClick(View v) {
    }
}
