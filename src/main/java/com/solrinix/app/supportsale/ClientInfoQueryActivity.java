/*
 * Lets a caller pick one row from a server list whose kind comes from the QUERYTITLE extra. kind
 * strips a trailing count from the title and path maps the kind to a server call. load then posts
 * the search with paging and any filter extras the caller supplied. Page 1 clears and refills rows
 * while later pages append. The search name is fixed at page 1, so load more continues the same
 * query. choose returns the tapped row under several key spellings, with the code that resultCode
 * computes.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientListBean;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 通用选择界面：按 QUERYTITLE 查询公司、部门、职员、客户、商品、仓库等，输入名称搜索、上拉加载，
 * 点选一行后按调用方的结果码返回 Id/Name（及 id/name 等附加字段）
 */
public class ClientInfoQueryActivity extends BaseActivity {

    /** Extras passed on to the server as filters (the ids a caller narrows the list by). */
    private static final String[] FILTERS = {"comId", "depIds", "clientId", "goodsId", "comWarehouseId",
            "comWarehouseIds", "comId4eqOrIsNull", "payType", "set"};

    private EditText etInput;
    private ImageView ivClear;
    private TextView tvEmpty;
    private SmartRefreshLayout refreshLayout;
    /**
     * Shared with the adapter and indexed by position in the item click, so it is only cleared and
     * refilled, never replaced.
     */
    private final List<ClientListBean.ResultEntity> rows = new ArrayList<>();
    private ClientInfoQueryAdapter adapter;
    private String title;
    /**
     * Last page that loaded successfully. Together with totalPage it decides whether load more
     * asks for page pageNo + 1. Both start at 1, so before any answer arrives load more only
     * reports that there is no more data.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    /**
     * The name the current rows were loaded with. It is set only when a page 1 answer succeeds.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_info_query);
        mRadioGroup.setVisibility(View.GONE);
        title = getIntent().getStringExtra("QUERYTITLE");
        // A missing title becomes empty; kind leaves it empty, and path then sends it to
        // getOption.
        title = title == null ? "" : title;
        mTextViewTitle.setText(kind(title) + "选择");
        etInput = (EditText) findViewById(R.id.et_input);
        ivClear = (ImageView) findViewById(R.id.iv_search_clear);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_query);
        ListView listView = (ListView) findViewById(R.id.lv_query);
        adapter = new ClientInfoQueryAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(rows.get(position));
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(this);
        ivClear.setOnClickListener(this);
        // Pull-down refresh is off; a new list comes only from the search and clear buttons.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Example: with pageNo 2 and totalPage 3, page 3 is requested. At pageNo 3 the footer
            // is closed and 没有更多数据了 is shown.
            if (pageNo < totalPage) {
                load(pageNo + 1);
            } else {
                refreshLayout.finishLoadMore();
                ZCUtils.showMsg(this, "没有更多数据了");
            }
        });
        load(1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_baseactivity_back) {
            finish();
        } else if (id == R.id.btn_search) {
            load(1);
        } else if (id == R.id.iv_search_clear) {
            // Clears the box and reloads page 1 with an empty name.
            etInput.setText("");
            load(1);
        }
    }

    /** The kind of rows a title asks for: "公司(2)" and "品牌1" ask for 公司 and 品牌. */
    static String kind(String title) {
        // Example: for "公司(2)" the first pattern removes "(2)", giving 公司. For "品牌1" the second
        // pattern removes "1". Only a trailing part is removed, so digits in the middle of a title
        // stay.
        return title.replaceAll("\\(\\d+\\)$", "").replaceAll("\\d+$", "");
    }

    /** The server call that lists a kind; kinds without their own call go to getOption. */
    static String path(String kind) {
        // A switch on a String compares with equals and throws on null. onCreate turns a missing
        // title into "", so kind never passes null here. Several kinds share one call, for example
        // 质检员 and 操作员, and load also sends the kind as its own parameter.
        switch (kind) {
            case "公司":
            case "管理公司":
                return "/MobilePhoneAction.do?method=getCom";
            case "部门":
                return "/MobilePhoneAction.do?method=getDep";
            case "职员":
            case "质检员":
            case "操作员":
                return "/MobilePhoneAction.do?method=getComPersonnel";
            case "客户":
            case "收款客户":
                return "/MobilePhoneAction.do?method=getClient";
            case "商品":
                return "/MobilePhoneAction.do?method=getGoods";
            case "仓库":
            case "施工单仓库":
                return "/MobilePhoneAction.do?method=getComWarehouseWithoutPurview";
            case "商品仓库":
                return "/MobilePhoneOrderAction.do?method=getGoodsWarehouse";
            case "货位":
            case "仓库货位":
                return "/MobilePhoneAction.do?method=getComStorageWithoutPurview";
            case "批次":
                return "/MobilePhoneAction.do?method=getGoodsBatchWithoutPurview";
            case "类型":
                return "/MobilePhoneAction.do?method=getType";
            case "品牌":
                return "/MobilePhoneAction.do?method=getTag";
            case "规格":
                return "/MobilePhoneAction.do?method=getStandard";
            case "花纹":
                return "/MobilePhoneAction.do?method=getPattern";
            case "物流公司":
                return "/MobilePhoneAction.do?method=getFreightCom";
            case "送货方式":
                return "/MobilePhoneSendGoodsAction.do?method=getSendMode";
            case "供应商":
            case "厂商":
                return "/MobilePhoneAction.do?method=getManufacturer";
            default:
                return "/MobilePhoneAction.do?method=getOption";
        }
    }

    /**
     * The result code each caller waits for: 2, except the row pickers that send addBttag "2"
     * (类型 10, 品牌 11, 用途 12, 工厂 14) or "3" (类型 10), the work-order warehouse (14) and the
     * new-company warehouse with stock (3).
     */
    static int resultCode(String title, String addBttag, boolean newCom, boolean withStore) {
        String kind = kind(title);
        // && binds tighter than ||, so this block runs for addBttag 2 with any kind, or for
        // addBttag 3 with kind 类型. Example: 品牌 with addBttag 3 skips the block and ends with 2.
        // Because this block comes first, 施工单仓库 with addBttag 2 returns 2, not 14.
        if ("2".equals(addBttag) || "3".equals(addBttag) && "类型".equals(kind)) {
            switch (kind) {
                case "类型":
                    return 10;
                case "品牌":
                    return 11;
                case "用途":
                    return 12;
                case "工厂":
                    return 14;
                default:
                    return 2;
            }
        }
        if ("施工单仓库".equals(kind)) {
            return 14;
        }
        // Both flags must be true. A plain 仓库 title with either flag false returns 2.
        if ("仓库".equals(kind) && newCom && withStore) {
            return 3;
        }
        return 2;
    }

    private void load(final int page) {
        // judgeNetWork refreshes isConnected. When offline, the footer is closed so load more does
        // not keep spinning, and rows and paging stay as they are.
        judgeNetWork();
        if (!isConnected) {
            refreshLayout.finishLoadMore();
            return;
        }
        // Only page 1 reads the box. Example: after searching 轮胎 the user types 轮 and pulls up,
        // and page 2 is still requested for 轮胎.
        final String name = page == 1 ? etInput.getText().toString().trim() : query;
        PostFormBuilder post = OkHttpUtils.post().url(base_url + path(kind(title)))
                .addParams("tokenId", tokenId)
                .addParams("pageNo", String.valueOf(page))
                .addParams("kind", kind(title))
                .addParams("name", name);
        // Only non-empty extras are sent, so a caller narrows the list by putting, for example,
        // comId in the intent and leaving the other keys out.
        for (String key : FILTERS) {
            String value = getIntent().getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                post.addParams(key, value);
            }
        }
        // Both callbacks dismiss this dialog and close the load-more footer, whether or not the
        // answer is used.
        myProgressDialog.show();
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
                refreshLayout.finishLoadMore();
                ZCUtils.showMsg(ClientInfoQueryActivity.this, "网络请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                myProgressDialog.dismiss();
                refreshLayout.finishLoadMore();
                ClientListBean bean;
                try {
                    // Only a RuntimeException from parsing is caught. When one occurs, rows and
                    // paging are left as they were.
                    bean = ParseUtils.parseJson(response, ClientListBean.class);
                } catch (RuntimeException e) {
                    ZCUtils.showMsg(ClientInfoQueryActivity.this, "数据解析失败");
                    return;
                }
                // A state other than "1" shows the server's message and leaves rows and paging
                // unchanged.
                if (!"1".equals(bean.getState())) {
                    ZCUtils.showMsg(ClientInfoQueryActivity.this, bean.getMessage());
                    return;
                }
                // Rows are cleared only once a page 1 answer has succeeded, so a failed search
                // keeps the old list. The searched name is fixed here for later pages.
                if (page == 1) {
                    rows.clear();
                    query = name;
                }
                if (bean.getResult() != null) {
                    rows.addAll(bean.getResult());
                }
                // pageNo advances only on success, so after a failed load more the next pull asks
                // for the same page again.
                pageNo = page;
                totalPage = bean.getTotalPage();
                adapter.notifyDataSetChanged();
                // The empty label follows the row count. The clear icon reflects the box text at
                // the moment this answer arrives.
                tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                ivClear.setVisibility(etInput.getText().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void choose(ClientListBean.ResultEntity row) {
        // Goods rows carry goodsName and other rows carry name. goodsName is used when it is
        // non-empty, otherwise name.
        String name = TextUtils.isEmpty(row.getGoodsName()) ? row.getName() : row.getGoodsName();
        Intent data = new Intent();
        // Id and Name are also sent as id and name, so either key spelling reads the same values.
        data.putExtra("Id", row.getId());
        data.putExtra("Name", name);
        data.putExtra("id", row.getId());
        data.putExtra("name", name);
        data.putExtra("TypeId", row.getTypeId());
        data.putExtra("TypeName", row.getTypeName());
        data.putExtra("DepId", row.getDepId());
        data.putExtra("DepName", row.getDepName());
        data.putExtra("buildSortProperty", row.getBuildSortProperty());
        data.putExtra("property", row.getProperty());
        data.putExtra("payTyreWaySign", row.getPayTyreWaySign());
        data.putExtra("goodsNum", row.getGoodsNum());
        data.putExtra("storeState", row.getStoreState());
        data.putExtra("localNum", row.getLocalNum());
        data.putExtra("outNum", row.getOutNum());
        // The code depends on the title, the addBttag extra and the ISNEWGETCOM and ISNESTORE
        // extras. A missing boolean extra counts as false.
        setResult(resultCode(title, getIntent().getStringExtra("addBttag"),
                getIntent().getBooleanExtra("ISNEWGETCOM", false),
                getIntent().getBooleanExtra("ISNESTORE", false)), data);
        finish();
    }
}
