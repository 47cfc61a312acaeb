/*
 * Shows one news item. The title passed in the intent appears in the bar at once. The detail
 * request by id then fills the header with the server's title and date and lists the content as a
 * single row.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.Collections;

/**
 * 公告/资讯详情：标题（调用方传入 title）、发布日期和正文
 */
public class DiscoverDetailActivity extends ClientSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText(getIntent().getStringExtra("title"));
        post("/MobilePhoneAction.do?method=getNewsDetail4App", "id", getIntent().getStringExtra("id"));
    }

    @Override
    protected void answer(String path, JsonObject o) {
        tvHead.setText(text(o, "title") + "\n" + text(o, "dates"));
        showItems(Collections.singletonList(text(o, "content")));
    }

    @Override
    public void onClick(View v) {
    }
}
