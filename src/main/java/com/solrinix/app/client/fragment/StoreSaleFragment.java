/*
 * Shows one store's sale-policy goods in a grid and opens a goods detail screen when an item is
 * tapped. It uses the same endpoint as the store's new-goods page but reads the sale-policy list
 * from the reply. A request starts in onActivityCreated when the page is visible at attach time,
 * or in setUserVisibleHint when it becomes visible and the last request is more than five minutes
 * old. MyOnResponseNetFinish appends the parsed items to newGoods, which the adapter reads.
 */
package com.solrinix.app.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.adapter.HomeGoodAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家-促销商品
 */
public class StoreSaleFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Registered with netUtil in onViewCreated, so replies to this fragment's requests come back
     * here.
     */
    private MyOnResponseNetFinish myOnResponseNetFinish;
    private String getGoodsUrl;
    private GridView hgvSales;
    /**
     * Placed into condition before each request; the success callback acts only while condition
     * equals this value.
     */
    private final int ALLGOODS = 1;
    private HomeGoodAdapter shopAdapter;
    /**
     * Milliseconds of the last request; 0 forces a fetch the next time the page turns visible.
     */
    private long refreshTime = 0;


    /**
     * The adapter shares this list, so edits show only after notifyDataSetChanged.
     */
    private List<GoodsBean.GoodBean> newGoods = new ArrayList<GoodsBean.GoodBean>();

    String comId = null;// 商家id


    private static final String TAG = "StoreSaleFragment";

    /**
     * The id is kept under "comId" for onCreate; a null id is stored and later sent unchanged.
     */
    public static Fragment getInstance(String comId) {
        Fragment fragment = new StoreSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comId", comId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, comId remains null.
        if (bundle == null) return;
        comId = bundle.getString("comId");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Requires a shown fragment, a visible page and isConnected; shopAdapter must already have
        // been built by initView.
        if (isVisibleToUser && isVisible() && isConnected) {
            // 更新
            if (refreshTime == 0 || refreshTime != 0 && (System.currentTimeMillis() - refreshTime) > 5 * 60 * 1000) {
                condition = ALLGOODS;
                myProgressDialog.show();
                // The list is emptied first because the reply is appended; otherwise each refresh
                // would double the grid.
                newGoods.clear();
                shopAdapter.notifyDataSetChanged();
                getData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(mActivity).inflate(R.layout.fragment_store_sale, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Zeroing here lets the next visible hint fetch again even within the five-minute window.
        refreshTime = 0;// 允许重新获取
        // 设置网络数据访问监听器
        myOnResponseNetFinish = new MyOnResponseNetFinish();
        // This overwrites any listener that netUtil held before.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
        initView(view);
        setListener();
    }

    private void setListener() {
        hgvSales.setOnItemClickListener(this);
    }

    /**
     * Attaches an adapter over newGoods to the grid and builds the request URL from base_url.
     */
    private void initView(View view) {
        hgvSales = (GridView) view.findViewById(R.id.gv_store_sale_goods);
        shopAdapter = new HomeGoodAdapter(mActivity, newGoods);
        hgvSales.setAdapter(shopAdapter);

        // 商品接口
        getGoodsUrl = base_url + "/MobilePhoneAction.do?method=pagedQueryBestSellASalePolice4App";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        judgeNetWork();
        // Handles a page visible from the start; judgeNetWork runs before isConnected is checked.
        if (getUserVisibleHint() && isConnected) {
            myProgressDialog.show();
            condition = ALLGOODS;
            newGoods.clear();
            shopAdapter.notifyDataSetChanged();
            getData();
        }
    }

    private void getData() {
        // 网络获取数据
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("comId", comId);
        netUtil.getNetGetRequest(getGoodsUrl, params);
        // The time is stamped at sending, so the five-minute window is measured from the request,
        // not the reply.
        refreshTime = System.currentTimeMillis();// 记录本次访问时间
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
        // The detail screen gets a new GoodBean holding just the store id and goods id, and a null
        // entry opens nothing.
        if (newGoods.get(position) != null) {
            GoodsBean.GoodBean goodsEntity = new GoodsBean.GoodBean();
            goodsEntity.setComId(newGoods.get(position).getComId());
            goodsEntity.setGoodsId(newGoods.get(position).getGoodsId());
            intent.putExtra("goodsEntity",goodsEntity);
            startActivity(intent);
        }
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String status) {
            myProgressDialog.dismiss();
            try {
                if (condition == ALLGOODS) {
                    GoodsBean mGoodsBean = ParseUtils.parseJson(result, GoodsBean.class);
                    //设置数据
                    if (mGoodsBean.getState() == 1) {
                        if (mGoodsBean.getSalePolice().size() > 0) {
                            for (int i = 0; i < mGoodsBean.getSalePolice().size(); i++) {
                                // Each sale item is marked with type 0 before it is added.
                                mGoodsBean.getSalePolice().get(i).setType(0);
                            }
                        } else {
                            // An empty list still passes through addAll; it only triggers the "no
                            // more goods" notice.
                            ZCUtils.showMsg(mActivity, "没有更多商品");
                        }
                        newGoods.addAll(mGoodsBean.getSalePolice());
                        shopAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(mActivity, mGoodsBean.getMessage());
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
                // Parse errors or a missing list land here and show a generic retry message.
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
            }
        }

        @Override
        public void onResponseFailure(String error, String status) {
            // Once the fragment has no activity or that activity is finishing, the dialog and
            // messages are skipped.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Either timeout substring gives the timeout message, "refused" gives a server-check
            // hint, and other errors are shown verbatim.
            if (!error.contains("timed out") && !error.contains("TimeoutException")) {
                if (error.contains("refused")) {
                    ZCUtils.showMsg(mActivity, "检查服务器是否开启");
                } else {
                    ZCUtils.showMsg(mActivity, error);
                }
            } else {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            }
        }
    }
}
