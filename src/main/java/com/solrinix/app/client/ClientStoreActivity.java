/*
 * Shows a company's store with three tabs, home, sales and new goods, each a fragment for the
 * comId extra. onCreate wires the tab views and requests the store info. A response with state 1
 * sets the title to the store name and keeps the collect info for the home page. Success or
 * failure then shows the home tab. Pages are created on first display and cached, so the home page
 * keeps the infos it received when it was created.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientStoreBean;
import com.solrinix.app.client.fragment.StoreHomeFragment;
import com.solrinix.app.client.fragment.StoreNewGoodsFragment;
import com.solrinix.app.client.fragment.StoreSaleFragment;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

/**
 * 店铺（商品所属的公司）：店名，标签 首页（收藏和销售排行、热销商品）、促销、新品
 */
public class ClientStoreActivity extends BaseActivity {
    private String comId;
    private final Fragment[] pages = new Fragment[3];
    private final TextView[] tabs = new TextView[3];
    /**
     * Starts empty and is replaced only by a non-null result; it is read when the home page is
     * first created.
     */
    private ArrayList<ClientStoreBean.StoreCollectInfo> infos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_store);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("店铺");
        comId = getIntent().getStringExtra("comId");
        int[] ids = {R.id.tv_store_home, R.id.tv_store_sale, R.id.tv_store_new};
        for (int i = 0; i < ids.length; i++) {
            tabs[i] = (TextView) findViewById(ids[i]);
            tabs[i].setOnClickListener(this);
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("comId", comId);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String url) {
                ClientStoreBean bean = ParseUtils.parseJson(result, ClientStoreBean.class);
                if (bean.getState() == 1) {
                    mTextViewTitle.setText(bean.getComName());
                    if (bean.getResult() != null) {
                        infos = bean.getResult();
                    }
                }
                // The home tab is shown only after the response, so StoreHomeFragment gets the
                // fetched infos; after a failure it gets the empty list.
                show(0);
            }

            @Override
            public void onResponseFailure(String msg, String url) {
                show(0);
            }
        });
        netUtil.getNetGetRequest(base_url + "/MobilePhoneAction.do?method=getComStore4App", params);
    }

    private void show(int index) {
        // The response can arrive after the activity starts finishing; no fragment transaction is
        // attempted then.
        if (isFinishing()) {
            return;
        }
        if (pages[index] == null) {
            // Index 0 gives the home page with infos, 1 the sales page, and any other index the
            // new-goods page.
            pages[index] = index == 0 ? StoreHomeFragment.getInstance(infos, comId)
                    : index == 1 ? StoreSaleFragment.getInstance(comId) : StoreNewGoodsFragment.getInstance(comId);
        }
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab turns orange and the others gray.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.home_orange : R.color.home_gray));
        }
        // replace swaps the container's content; later clicks reuse the cached instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_store_content, pages[index]).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_store_home:
                show(0);
                break;
            case R.id.tv_store_sale:
                show(1);
                break;
            case R.id.tv_store_new:
                show(2);
                break;
        }
    }
}
