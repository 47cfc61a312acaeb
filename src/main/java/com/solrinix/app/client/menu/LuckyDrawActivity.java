/*
 * On create it asks for the remaining draw count; the right-hand button posts a draw. Both replies
 * arrive in answer: a draw reply adds its prize to the top of the list, and every reply refreshes
 * the count from lotteryTime.
 */
package com.solrinix.app.client.menu;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.solrinix.app.client.ClientSimpleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖：剩余的抽奖次数（下单得来），抽一次得一个奖品，列出抽到的奖品
 */
public class LuckyDrawActivity extends ClientSimpleActivity {
    private static final String TIMES = "/PhoneClientOrderQueryAction.do?method=phoneLotteryTimeByClient";
    private static final String DRAW = "/PhoneClientOrderQueryAction.do?method=lotteryByClient";
    /**
     * Holds only the prizes drawn while this screen is open, newest first.
     */
    private final List<String> prizes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText("抽奖");
        button(tvRight, "抽奖");
        post(TIMES);
    }

    @Override
    protected void answer(String path, JsonObject o) {
        // Only draw replies add a prize; the TIMES reply just updates the header.
        if (DRAW.equals(path)) {
            prizes.add(0, "抽中：" + text(o, "prize"));
            showItems(prizes);
        }
        tvHead.setText("剩余抽奖次数：" + text(o, "lotteryTime"));
    }

    @Override
    public void onClick(View v) {
        if (v == tvRight) {
            post(DRAW);
        }
    }
}
