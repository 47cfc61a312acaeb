/*
 * Hosts the shop's six bottom tabs: five fragment pages created lazily by class name, and a "mine"
 * tab that is a list of activity entries. onCreate builds that list, after recreation looks up
 * existing fragments by tag, hooks tab selection to showTab and then requests mall settings. The
 * first tab is selected only when that request ends, successfully or not, using the INDEX extra or
 * 0. Settings are copied by reflection into Constant's public fields with matching names, and the
 * server time fills nowData unless an extra already set it.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.fragment.ClientFindFragment;
import com.solrinix.app.client.view.MyTabWidget;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 商城主界面（客户登录后进入）：底部标签 首页（本公司店铺）、促销、新品、购物车、发现（按分类、品牌、车型查找商品）、
 * 我的（订单、优惠券、收藏、快速下单等入口）。
 * 打开时从服务器读取商城设置（Constant）和服务器当前时间（nowData，购物车倒计时用）。
 * 标签的页面按类名载入，未进入本版本的页面显示"暂未开放"。
 * 外部传入：INDEX 要打开的标签（3 购物车），limit、state、nowData（限时促销页传来）。
 */
public class ClientHomeActivity extends FragmentActivity {
    /** 购物车页面据此判断是否需要刷新 */
    public boolean isUpdate = true;
    /** 服务器当前时间 yyyy-MM-dd HH:mm:ss */
    public String nowData;

    /**
     * TITLES, PAGES and fragments share indexes; PAGES[5] is null because the mine tab has no
     * fragment.
     */
    private static final String[] TITLES = {"首页", "促销", "新品", "购物车", "发现", "我的"};
    /** "我的"页的入口：名称和页面 */
    private static final String[][] MINE = {
            {"我的订单", "com.solrinix.app.client.MyOrderActivity"},
            {"我的优惠券", "com.solrinix.app.client.RedPacketActivity"},
            {"领券中心", "com.solrinix.app.client.RedPickCenterActivity"},
            {"我的收藏", "com.solrinix.app.client.MyCollectActivity"},
            {"快速下单", "com.solrinix.app.client.QuickOrderActivity"},
            {"我的退货", "com.solrinix.app.client.SaleReturnActivity"},
            {"新版首页", "com.solrinix.app.client.ClientNewHomeActivity3"}};
    /**
     * These class names also serve as fragment tags, which is how pages are found again after
     * recreation.
     */
    private static final String[] PAGES = {
            "com.solrinix.app.client.fragment.StoreHomeFragment",
            "com.solrinix.app.client.fragment.StoreSaleFragment",
            "com.solrinix.app.client.fragment.StoreNewGoodsFragment",
            "com.solrinix.app.client.fragment.ShopCarFragment",
            "com.solrinix.app.client.fragment.ClientFindFragment",
            null};
    /** "我的"标签（不是页面，是入口列表） */
    private static final int MINE_TAB = 5;
    /**
     * A slot stays null until its tab is first shown or restored, and also stays null if
     * instantiation failed.
     */
    private final Fragment[] fragments = new Fragment[TITLES.length];
    private MyTabWidget tabWidget;
    private TextView tvClosed;
    private ListView lvMine;
    private String comId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_home);
        tabWidget = (MyTabWidget) findViewById(R.id.tab_widget);
        tvClosed = (TextView) findViewById(R.id.tv_closed);
        lvMine = (ListView) findViewById(R.id.lv_mine);
        String[] mine = new String[MINE.length];
        for (int i = 0; i < MINE.length; i++) {
            mine[i] = MINE[i][0];
        }
        lvMine.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mine));
        lvMine.setOnItemClickListener((parent, view, position, id) -> open(MINE[position][0], MINE[position][1]));
        // This company id is passed to every page and every mine entry.
        comId = SpUtils.getInstance(this).getString("company_id", "");
        // The extra wins when present; otherwise nowData stays null until the settings response
        // fills it.
        if (getIntent().getStringExtra("nowData") != null) {
            nowData = getIntent().getStringExtra("nowData");
        }
        tabWidget.setTabs(TITLES);
        if (savedInstanceState != null) {
            // The fragment manager has already re-added saved fragments, so they are fetched by
            // tag instead of created again; the find page gets its back-to-home callback as in
            // showTab.
            for (int i = 0; i < PAGES.length; i++) {
                if (PAGES[i] != null) {
                    fragments[i] = getSupportFragmentManager().findFragmentByTag(PAGES[i]);
                }
                if (fragments[i] instanceof ClientFindFragment) {
                    ((ClientFindFragment) fragments[i]).setToHome(() -> tabWidget.setCurrentTab(0));
                }
            }
        }
        // Set before the settings request, whose handlers choose the first tab.
        tabWidget.setOnTabSelectedListener(this::showTab);
        getSettings();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Without INDEX the current tab stays selected.
        tabWidget.setCurrentTab(intent.getIntExtra("INDEX", tabWidget.getCurrentTab()));
    }

    /** 商城设置：Constant 中同名的字段取服务器的值 */
    private void getSettings() {
        SpUtils sp = SpUtils.getInstance(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", sp.getString("token_id", ""));
        NetUtil netUtil = new NetUtil();
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String url) {
                // Any RuntimeException while parsing or applying keeps the fields set so far and
                // the defaults for the rest; a tab is still selected below.
                try {
                    JsonObject o = JsonParser.parseString(result).getAsJsonObject();
                    if (o.has("result") && o.get("result").isJsonObject()) {
                        applySettings(o.getAsJsonObject("result"));
                    }
                    // The server key is nowDate; it is used only when no nowData extra was given.
                    if (nowData == null && o.has("nowDate")) {
                        nowData = o.get("nowDate").getAsString();
                    }
                } catch (RuntimeException e) {
                    // 设置读取失败时用默认值
                }
                // Selecting the tab here means the first page loads after the settings are
                // applied; the failure handler picks the same tab with default settings.
                tabWidget.setCurrentTab(getIntent().getIntExtra("INDEX", 0));
            }

            @Override
            public void onResponseFailure(String msg, String url) {
                tabWidget.setCurrentTab(getIntent().getIntExtra("INDEX", 0));
            }
        });
        netUtil.getNetGetRequest(sp.getString("base_url", null) + "/MobilePhoneAction.do?method=getMallSettings", params);
    }

    /** 打开"我的"页的一个入口；不在本版本中的页面显示"暂未开放" */
    private void open(String title, String className) {
        // Class.forName tests whether the entry's class can be loaded; if not, "<title>暂未开放"
        // appears in tvClosed and nothing starts.
        try {
            Class.forName(className);
            startActivity(new Intent().setClassName(this, className).putExtra("position", 0)
                    .putExtra("comId", comId));
        } catch (ClassNotFoundException e) {
            tvClosed.setText(title + "暂未开放");
        }
    }

    /**
     * For each public field of Constant, reads the JSON value with the same name; absent or
     * JSON-null values leave the field as it is. Strings and booleans are converted, arrays become
     * ArrayList<String> when the field type accepts an ArrayList, and other types are skipped.
     * Targets are null because the fields are static, e.g. {"SHOWCOMEWAREHOUSE":"1"} sets that
     * String field to "1".
     */
    static void applySettings(JsonObject settings) {
        for (Field f : Constant.class.getFields()) {
            JsonElement v = settings.get(f.getName());
            if (v == null || v.isJsonNull()) {
                continue;
            }
            try {
                if (f.getType() == String.class) {
                    f.set(null, v.getAsString());
                } else if (f.getType() == boolean.class) {
                    f.setBoolean(null, v.getAsBoolean());
                } else if (v.isJsonArray() && f.getType().isAssignableFrom(ArrayList.class)) {
                    ArrayList<String> list = new ArrayList<>();
                    for (JsonElement e : v.getAsJsonArray()) {
                        list.add(e.getAsString());
                    }
                    f.set(null, list);
                }
            } catch (IllegalAccessException e) {
                // 常量字段都是 public static
            }
        }
    }

    private void showTab(int index) {
        // The mine list shows only on tab 5, and any "暂未开放" message is cleared on each switch.
        lvMine.setVisibility(index == MINE_TAB ? View.VISIBLE : View.GONE);
        tvClosed.setText("");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every created page is hidden first so that at most one page is visible after the show or
        // add below.
        for (Fragment f : fragments) {
            if (f != null) {
                ft.hide(f);
            }
        }
        // The mine tab has no fragment, so only the hides are committed.
        if (index == MINE_TAB) {
            ft.commitAllowingStateLoss();
            return;
        }
        if (fragments[index] == null) {
            try {
                // Built from its class name through the fragment factory; a class that cannot be
                // loaded throws a RuntimeException, caught below to show "<title>暂未开放".
                Fragment f = fm.getFragmentFactory().instantiate(getClassLoader(), PAGES[index]);
                Bundle args = new Bundle();
                args.putString("comId", comId);
                // Every page gets the company id and an empty infos list.
                args.putParcelableArrayList("infos", new ArrayList<>());
                f.setArguments(args);
                if (f instanceof ClientFindFragment) {
                    ((ClientFindFragment) f).setToHome(() -> tabWidget.setCurrentTab(0));
                }
                fragments[index] = f;
                // Tagged with its class name so the lookup in onCreate finds it after recreation.
                ft.add(R.id.fl_client_content, f, PAGES[index]);
            } catch (RuntimeException e) {
                tvClosed.setText(TITLES[index] + "暂未开放");
            }
        } else {
            ft.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a switch go through even after state was saved, e.g. when
        // the settings response arrives in the background; such a change may be lost if the
        // activity is then recreated.
        ft.commitAllowingStateLoss();
    }
}
