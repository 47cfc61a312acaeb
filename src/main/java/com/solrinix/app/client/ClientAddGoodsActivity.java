/*
 * Shows a paged list of shop goods from the server, filtered by extras from the starting intent,
 * the typed name and six filter selections made in ChoiceFragment. onCreate wires the views, seeds
 * the filter ids from the extras, registers one response listener on the shared netUtil and runs
 * the first getData. Searching or applying a filter resets pageNo to 1 and clears the list before
 * fetching, while "more" increments pageNo. Each successful response appends its rows through the
 * adapter. When a page after the first fails, pageNo is stepped back so the next "more" asks for
 * the same page again.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.GoodsInfoAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.HomeGoodsListBean;
import com.solrinix.app.client.fragment.ChoiceFragment;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城的商品列表：按调用方传入的条件（品牌 tagId、公司 comId、首页栏目 property、可用优惠券 couponsId、
 * 积分商品 isUseIntegralPaySign；查找页的类型 typeId、规格 standardId、车型 carType）和输入的名称查询，
 * "筛选"（ChoiceFragment）可再按类型、品牌、规格、花纹、口寸、速度级别筛选；每个商品列出本地（和设置 SHOWCOMEWAREHOUSE 为 "1" 时外地）
 * 库存与零售价；点商品打开商品详情；"更多"加载下一页。
 * 标题为 title，没有时为 property。
 */
public class ClientAddGoodsActivity extends BaseActivity {
    private EditText etInput;
    private TextView tvMore, tvNoData;
    /**
     * Handed to the adapter in onCreate; the search and filter handlers clear it before loading
     * page 1, and the empty-state check after each response reads it.
     */
    private final List<HomeGoodsListBean.GoodsInfo> goods = new ArrayList<>();
    private GoodsInfoAdapter adapter;
    /**
     * pageNo is the page last requested, starting at 1; totalPage comes from the latest successful
     * response and decides whether "more" is shown.
     */
    private int pageNo = 1, totalPage = 1;
    /** 筛选条件的参数名；choiceIds、choiceNames 是已选的 id 和名称（逗号分隔） */
    private static final String[] CHOICE_KEYS = {"typeId", "tagId", "standardId", "patternId", "mouthSizeId", "speedLevelId"};
    /**
     * CHOICE_ARGS[i] belongs to CHOICE_KEYS[i] and forms the ChoiceFragment argument names, e.g.
     * "tag" gives tagIds and tagNames.
     */
    private static final String[] CHOICE_ARGS = {"type", "tag", "standard", "pattern", "mouthSize", "speedLevel"};
    /**
     * Indexed like CHOICE_KEYS; filled from the extras in onCreate and replaced by the filter
     * callback. Names start empty because the intent carries only ids.
     */
    private final String[] choiceIds = new String[6];
    private final String[] choiceNames = {"", "", "", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_add_goods);
        mRadioGroup.setVisibility(View.GONE);
        // Falls back to the property extra only when the title extra is null; an empty title ends
        // up as "商品" on the next line.
        String title = getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : getIntent().getStringExtra("property");
        mTextViewTitle.setText(TextUtils.isEmpty(title) ? "商品" : title);
        etInput = (EditText) findViewById(R.id.etInput);
        etInput.setText(getIntent().getStringExtra("goodsName"));
        tvMore = (TextView) findViewById(R.id.tv_more);
        tvNoData = (TextView) findViewById(R.id.tv_noData);
        adapter = new GoodsInfoAdapter(this);
        adapter.setDataList(goods);
        // Stock from other warehouses is shown only when the setting is exactly "1".
        adapter.setShow("1".equals(Constant.SHOWCOMEWAREHOUSE));
        ((ListView) findViewById(R.id.lv_goods)).setAdapter(adapter);
        // position indexes goods directly; the detail screen gets a GoodBean carrying only company
        // and goods id, plus the promotion id and this screen's own source extras.
        adapter.setOnItemClickListener((position, view) -> {
            GoodsBean.GoodBean entity = new GoodsBean.GoodBean();
            entity.setComId(goods.get(position).getComId());
            entity.setGoodsId(goods.get(position).getGoodsId());
            Intent intent = new Intent(this, GoodsDetailFragmentActivity.class);
            intent.putExtra("goodsEntity", entity);
            intent.putExtra("promotionId", goods.get(position).getClientSalesPolicyGoodsNewId());
            intent.putExtra("source", getIntent().getStringExtra("source"));
            intent.putExtra("sourceDetail", getIntent().getStringExtra("sourceDetail"));
            startActivity(intent);
        });
        findViewById(R.id.btnSearch).setOnClickListener(this);
        findViewById(R.id.tv_choice).setOnClickListener(this);
        // Must run before getData, which posts these ids; a missing extra becomes "" so every
        // filter key is always sent.
        for (int i = 0; i < CHOICE_KEYS.length; i++) {
            String v = getIntent().getStringExtra(CHOICE_KEYS[i]);
            choiceIds[i] = v == null ? "" : v;
        }
        tvMore.setOnClickListener(this);
        // Registered once, this listener serves every page request of this screen.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String url) {
                myProgressDialog.dismiss();
                HomeGoodsListBean info = ParseUtils.parseJson(result, HomeGoodsListBean.class);
                // On any state other than 1 the server message is shown and pageNo is rolled back
                // above 1, e.g. a failed page 3 leaves pageNo at 2.
                if (info.getState() != 1) {
                    ZCUtils.showMsg(ClientAddGoodsActivity.this, info.getMessage());
                    if (pageNo > 1) pageNo--;
                    return;
                }
                totalPage = info.getTotalPage();
                // Appends rather than replaces; fresh results rely on goods being cleared before
                // page 1 is requested.
                adapter.addDataList(info.getData());
                tvNoData.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                // "more" stays visible only while pages remain, e.g. page 2 of 3 shows it and page
                // 3 of 3 hides it.
                tvMore.setVisibility(pageNo < totalPage ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponseFailure(String msg, String url) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(ClientAddGoodsActivity.this, "请检查网络设置");
                if (pageNo > 1) pageNo--;
            }
        });
        getData();
    }

    /**
     * Builds each request from the current state: token, pageNo, trimmed name, the six filter ids,
     * then five extras passed through, each sent as "" when absent.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", String.valueOf(pageNo));
        params.addBodyParameter("goodsName", etInput.getText().toString().trim());
        for (int i = 0; i < CHOICE_KEYS.length; i++) {
            params.addBodyParameter(CHOICE_KEYS[i], choiceIds[i]);
        }
        for (String key : new String[]{"comId", "property", "couponsId", "isUseIntegralPaySign", "carType"}) {
            String v = getIntent().getStringExtra(key);
            params.addBodyParameter(key, v == null ? "" : v);
        }
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/MobilePhoneAction.do?method=pagedQueryGoods4Client", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btnSearch:
                // A new search starts over at page 1 and drops the old rows so results for
                // different names never mix.
                pageNo = 1;
                goods.clear();
                getData();
                break;
            case R.id.tv_choice:
                Bundle bundle = new Bundle();
                // Current ids and names go in under the argument name plus "Ids" or "Names";
                // classId is always empty.
                bundle.putString("classId", "");
                for (int i = 0; i < CHOICE_ARGS.length; i++) {
                    bundle.putString(CHOICE_ARGS[i] + "Ids", choiceIds[i]);
                    bundle.putString(CHOICE_ARGS[i] + "Names", choiceNames[i]);
                }
                ChoiceFragment choice = new ChoiceFragment();
                choice.setArguments(bundle);
                choice.setChoiceCallBack((typeIds, typeNames, tagIds, tagNames, standardIds, standardNames, patternIds,
                                          patternNames, mouthSizeIds, mouthSizeNames, speedLevelIds, speedLevelNames) -> {
                    // Maps the callback's argument order back to the CHOICE_KEYS index order; null
                    // values become "".
                    String[] ids = {typeIds, tagIds, standardIds, patternIds, mouthSizeIds, speedLevelIds};
                    String[] names = {typeNames, tagNames, standardNames, patternNames, mouthSizeNames, speedLevelNames};
                    for (int i = 0; i < ids.length; i++) {
                        choiceIds[i] = ids[i] == null ? "" : ids[i];
                        choiceNames[i] = names[i] == null ? "" : names[i];
                    }
                    pageNo = 1;
                    goods.clear();
                    getData();
                });
                // Added over center_layout and put on the back stack, so the back key removes the
                // filter panel.
                getSupportFragmentManager().beginTransaction().add(R.id.center_layout, choice).addToBackStack(null).commit();
                break;
            case R.id.tv_more:
                // The listener rolls this back if the request fails.
                pageNo++;
                getData();
                break;
        }
    }
}
