package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.GoodsListInfo;
import com.solrinix.app.client.adapter.HomeGoodAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城的商品列表：按调用方传入的条件（品牌 tagId、公司 comId、首页栏目 property、可用优惠券 couponsId、
 * 积分商品 isUseIntegralPaySign）和输入的名称查询，点商品打开商品详情；"更多"加载下一页。
 */
public class ClientAddGoodsActivity extends BaseActivity {
    private EditText etInput;
    private TextView tvMore, tvNoData;
    private final List<GoodsBean.GoodBean> goods = new ArrayList<>();
    private HomeGoodAdapter adapter;
    private int pageNo = 1, totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_add_goods);
        mRadioGroup.setVisibility(View.GONE);
        String title = getIntent().getStringExtra("property");
        mTextViewTitle.setText(TextUtils.isEmpty(title) ? "商品" : title);
        etInput = (EditText) findViewById(R.id.etInput);
        etInput.setText(getIntent().getStringExtra("goodsName"));
        tvMore = (TextView) findViewById(R.id.tv_more);
        tvNoData = (TextView) findViewById(R.id.tv_noData);
        GridView gvGoods = (GridView) findViewById(R.id.gv_goods);
        adapter = new HomeGoodAdapter(this, goods);
        gvGoods.setAdapter(adapter);
        gvGoods.setOnItemClickListener((parent, view, position, id) -> {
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
        tvMore.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String url) {
                myProgressDialog.dismiss();
                GoodsListInfo info = ParseUtils.parseJson(result, GoodsListInfo.class);
                if (info.getState() != 1) {
                    ZCUtils.showMsg(ClientAddGoodsActivity.this, info.getMessage());
                    return;
                }
                totalPage = info.getTotalPage();
                if (info.getResult() != null) {
                    goods.addAll(info.getResult());
                }
                adapter.notifyDataSetChanged();
                tvNoData.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                tvMore.setVisibility(pageNo < totalPage ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponseFailure(String msg, String url) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(ClientAddGoodsActivity.this, "请检查网络设置");
            }
        });
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", String.valueOf(pageNo));
        params.addBodyParameter("goodsName", etInput.getText().toString().trim());
        for (String key : new String[]{"tagId", "comId", "property", "couponsId", "isUseIntegralPaySign"}) {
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
                pageNo = 1;
                goods.clear();
                getData();
                break;
            case R.id.tv_more:
                pageNo++;
                getData();
                break;
        }
    }
}
