/*
 * Shows the signed-in user's saved goods and lets them open a good's details, remove it from the
 * saved list or add it to the shopping cart. One shared network helper serves every request, so
 * each request first stores its kind in the inherited condition field, and the single response
 * listener uses that value to pick the parser and the screen update. Opening the screen loads the
 * list, and a successful list load then asks for the cart count for the badge. When the warehouse
 * setting is "1", adding to the cart first sums local and outside stock, then opens a batch
 * picker, and that picker's result is posted to the cart service.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.client.adapter.CollectAdapter;
import com.solrinix.app.client.bean.AddShopCarBean;
import com.solrinix.app.client.bean.CollectBackBean;
import com.solrinix.app.client.bean.DetailsDetailBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarNumberBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AddBatchGoodsWindow3;
import com.solrinix.app.view.AddGoodsWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的收藏列表
 */
public class MyCollectActivity extends BaseActivity implements AdapterView.OnItemClickListener ,AdapterView.OnItemLongClickListener{
    /**
     * Request kinds stored in condition before each netUtil call, so the response listener knows
     * how to read the reply; the values only need to differ from each other.
     */
    private final int GETCOLLECTLIST = 1;
    private final int CANCELCOLLECT = 2;
    private final int ADDSHOPCAR = 3;

    /**
     * Two cart-count kinds exist because older and newer servers answer the count request in
     * different shapes: a list of cart rows for GETSHOPCARNUM, a single total for SHOP_CAR_NUMBER.
     */
    private final int GETSHOPCARNUM=4;
    private final int SHOP_CAR_NUMBER=5;

    /**
     * The same list object is handed to the adapter, so it is refilled in place and never
     * replaced.
     */
    private List<ShopCarBean.ShopCar> shopCarList = new ArrayList<>();
    private CollectAdapter adapter;
    @ViewInject(R.id.listView)
    private ListView lv;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.ll_msg)
    private LinearLayout llNoData;
    @ViewInject(R.id.tv_goodsAmount)
    private TextView tvGoodsAmount;
    /**
     * Row index set by a long press or a buy tap; the cancel, warehouse and add-to-cart steps that
     * follow all read the item at this index.
     */
    private int selectPosition;// 选择的商品
    private CollectAdapter.BuyGoodsClickListener buyGoodsClickListener = null;
    private MyOnResponseListener myOnResponseListener = null;

    /**
     * True when the stored app version sorts at or after the fixed version string; it picks both
     * the cart-count URL and the reply format.
     */
    private boolean versionFlag;
    private String getShopCarList_url;

    @ViewInject(R.id.rl_shopCar)
    private RelativeLayout rlShopCar;
    /**
     * Stock totals from the warehouse query: localNum sums entries whose id ends in "_1", outNum
     * sums those ending in "_0".
     */
    int localNum, outNum;


    /**
     * Warehouse id and local/outside choice returned by the batch picker, kept until
     * addShopCarRequest builds its parameters.
     */
    private String moveoutComeWarehouseId;
    private boolean localSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_mycollect);
        ViewUtils.inject(this);
        initView();
        initData();
        // isConnected comes from the base class; with no connection the list stays empty until a
        // later reload.
        if (isConnected) {
            getData();
        }
    }

    private void getData() {
        String url = base_url + "/MobilePhoneGoodsCollectionAction.do?method=pageQuery";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // condition must be set before the request is sent, because the shared listener reads it
        // when the reply arrives.
        condition = GETCOLLECTLIST;
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    private void initData() {
        ibBack.setOnClickListener(this);
        rlShopCar.setOnClickListener(this);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        adapter = new CollectAdapter(MyCollectActivity.this, shopCarList);
        lv.setAdapter(adapter);
        buyGoodsClickListener = new MbuyGoodsClickListener();
        adapter.setBuyGoodsClickListener(buyGoodsClickListener);
        // The check is a plain String.compareTo, character by character, not a numeric version
        // compare: a stored "MT3-4.1.0" differs first at '0' versus '1', so compareTo is negative
        // and versionFlag is true, while "MT3-3.9" differs at '4' versus '3' and gives false.
        String version = SpUtils.getInstance(this).getString("version", "");
        String versionCode = "MT3-4.0.0-4.0";
        if (versionCode.compareTo(version) > 0) {
            versionFlag = false;
        } else {
            versionFlag = true;
        }
        if (versionFlag) {
            getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=getShoppingNum";
        } else {
            getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=pageQuery";
        }

    }

    private void initView() {
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);

        lv.setOnItemClickListener(this);
        lv.setOnItemLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_alert_no:
                // 取消
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                // 确定
                alertDialog.dismiss();
                // The OK button is shared, so the dialog text decides the action: the text set by
                // a long press means cancel the saved item, and any other text closes every
                // activity.
                if (mTextViewMsg.getText().equals("取消收藏")) {
                    cancelCollect();
                } else {
                    activityManager.finishAllActivity();
                }
                break;
            case R.id.rl_shopCar:
                // Opens the home screen on the tab at index 3 with request code 1, so coming back
                // reloads the saved list.
                Intent intent1 = new Intent(MyCollectActivity.this, ClientHomeActivity.class);
                intent1.putExtra("INDEX",3);
                startActivityForResult(intent1,1);
                break;

        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Connectivity is checked again here because the state read in onCreate may be stale by
        // the time the dialog is confirmed.
        judgeNetWork();
        if (isConnected) {
            condition = CANCELCOLLECT;
            // The item is read before the request is sent; on success the listener removes the
            // entry at the same selectPosition.
            ShopCarBean.ShopCar mShopCar = shopCarList.get(selectPosition);
            String url = base_url + "/MobilePhoneGoodsCollectionAction.do?method=saveOrCancel";
            RequestParams params = new RequestParams();
            params.addBodyParameter("goodsId", mShopCar.getGoodsId());
            params.addBodyParameter("comId", mShopCar.getComId());
            params.addBodyParameter("tokenId", tokenId);
            myProgressDialog.show();
            netUtil.getNetGetRequest(url, params);
        }
    }

    /**
     * 获取购物车商品数量
     */
    public void getCarNum(){
        // With the newer server the count call also sends typeSign "3" and expects a single total;
        // the older one returns cart rows that the listener adds up.
        RequestParams params=new RequestParams();
        params.addBodyParameter("tokenId",tokenId);
        if (versionFlag) {
            params.addBodyParameter("typeSign", "3");
            condition = SHOP_CAR_NUMBER;
        }else{
            condition = GETSHOPCARNUM;
        }
        netUtil.getNetGetRequest(getShopCarList_url,params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopCarBean.ShopCar mShopCar = shopCarList.get(position);
        // Buying is blocked only when the integral flag is "2" and the points value is empty or
        // "未设置"; any other flag, or a set points value, lets the details open.
        if (!TextUtils.isEmpty(mShopCar.getIsUseIntegralPaySign())) {//积分控制  2-不可以使用
            if ((TextUtils.isEmpty(mShopCar.getPoints()) || mShopCar.getPoints().equals("未设置"))) {
                //商品积分
                if ("2".equals(mShopCar.getIsUseIntegralPaySign())) {
                    ZCUtils.showMsg(MyCollectActivity.this, "商品积分未设置不允许购买");
                    return;
                }
            }
        }
        Intent intent = new Intent(MyCollectActivity.this, GoodsDetailFragmentActivity.class);

        GoodsBean.GoodBean goodsBean = new GoodsBean.GoodBean();
        goodsBean.setComId(mShopCar.getComId());
        goodsBean.setGoodsId(mShopCar.getGoodsId());

        intent.putExtra("num", mShopCar.getGoodsNum());
        intent.putExtra("source", "我的");
        intent.putExtra("sourceDetail", "收藏");
        // The add-to-cart button shows when the integral flag is empty or anything other than "2".
        intent.putExtra("showAddCar", TextUtils.isEmpty(mShopCar.getIsUseIntegralPaySign()) ? true : !(mShopCar.getIsUseIntegralPaySign().equals("2")));


        // A promotion id means the details screen gets size 1 and a one-element detail list built
        // from this row, so it opens on that promotion entry.
        if (!TextUtils.isEmpty(mShopCar.getClientSalesPolicyGoodsNewId())) {
            intent.putExtra("size", 1);
            intent.putExtra("promotionId", mShopCar.getClientSalesPolicyGoodsNewId());
            List<DetailsDetailBean> detailsDetailBeanList = new ArrayList<>();
            DetailsDetailBean detailsDetailBean = new DetailsDetailBean();
            detailsDetailBean.setClientSalesPolicyGoodsNewId(mShopCar.getClientSalesPolicyGoodsNewId());
            detailsDetailBean.setGoodsId(mShopCar.getGoodsId());
            detailsDetailBean.setGoodsName(mShopCar.getGoodsName());
            detailsDetailBean.setGoodsBatchSort(mShopCar.getGoodsBatchSort());
            detailsDetailBean.setPrice(mShopCar.getPrice());
            detailsDetailBeanList.add(detailsDetailBean);
            goodsBean.setDetailsDetail(detailsDetailBeanList);
        }
        intent.putExtra("goodsEntity", goodsBean);
        // Request code 1 makes onActivityResult reload the list when the details screen closes,
        // whatever its result code.
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored before the dialog opens because cancelCollect runs later, from
        // the dialog's OK click, and reads it then.
        selectPosition = position;
        showAlertDialog();
        mTextViewMsg.setText("取消收藏");
        // Returning true consumes the long press, so onItemClick does not also fire for this
        // touch.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers the details screen, the home screen and AddGoodsWindow; each
        // return triggers a fresh list load.
        if (requestCode == 1) {
            judgeNetWork();
            if (isConnected) {
                getData();
            }
        }else if (requestCode == 2&&resultCode==1){
            moveoutComeWarehouseId = data.getStringExtra("moveoutComeWarehouseId");
            localSelect = data.getBooleanExtra("localSelect",true);

            // In warehouse mode a result without a warehouse id is refused before any request is
            // made.
            if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) &&Constant.SHOWCOMEWAREHOUSE.equals("1")&&TextUtils.isEmpty(moveoutComeWarehouseId)){
                ZCUtils.showMsg(this,"请选择仓库");
                return;
            }
            addShopCarRequest(data.getStringExtra("promotionId"),data.getStringExtra("num"));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myOnResponseListener = null;

    }

    /**
     * 获取仓库
     */
    private void getOutOfComWarehouse(){
        myProgressDialog.show();
        String url = base_url+"/MobilePhoneAction.do?method=getOutOfComWarehouse";

        // Sent with OkHttpUtils rather than netUtil, so this call neither sets nor reads condition
        // and its reply is handled in the callback below.
        OkHttpUtils.post().url(url)
                .addParams("tokenId",tokenId)
                .addParams("goodsId",shopCarList.get(selectPosition).getGoodsId())
                .addParams("comId",StringUtils.null2Length0(shopCarList.get(selectPosition).getComId()))
                .addParams("goodsBatchSort",StringUtils.null2Length0(shopCarList.get(selectPosition).getGoodsBatchSort()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(MyCollectActivity.this, "连接失败，请稍候重试！");
            }

            @Override
            public void onResponse(String s, int i) {
                myProgressDialog.dismiss();
                ComWarehouseBean result = ParseUtils.parseJson(s, ComWarehouseBean.class);
                if (result.getState().equals("1")) {
                    List<ComWarehouseBean.ResultBean> resultList = result.getResult();
                    localNum=0;
                    outNum=0;
                    for (int j = 0; j <resultList.size() ; j++) {
                        ComWarehouseBean.ResultBean resultBean=resultList.get(j);
                        // The stock kind is the text after the last underscore: an id "W12_1" with
                        // goodsNum "5" adds 5 to localNum, "W12_0" adds to outNum, and any other
                        // suffix is ignored.
                        String substring = resultBean.getId().substring(resultBean.getId().lastIndexOf("_") + 1);
                        if(substring.equals("1")){
                            localNum+= string2int2(resultBean.getGoodsNum());
                        }else if(substring.equals("0")){
                            outNum+= string2int2(resultBean.getGoodsNum());
                        }
                    }
                    // Runs only after both totals are rebuilt from zero, because addShopCar
                    // refuses when both are at or below zero.
                    addShopCar();
                } else {
                    ToastUtil.showShortToast(result.getMessage());
                }
            }

            });


    }
    /**
     * Turns a stock count text into an int: empty text, a negative number or text that does not
     * parse gives 0, so "-3", "abc" and "" all count as 0, and "7" gives 7.
     */
    public int string2int2(String s){
        try {
            if(TextUtils.isEmpty(s)){
                return 0;
            }else{
                if(Integer.valueOf(s)<0){
                    return 0;
                }else{
                    return Integer.valueOf(s);
                }
            }

        }catch (Exception e){
            return 0;
        }
    }

    /**
     * 点击进入选择批号页面（加入购物车）
     */
    private void addShopCar() {

        // The row's fields are copied into a new GoodBean, the object both add-to-cart windows
        // receive.
        GoodsBean.GoodBean goodsEntity = new GoodsBean.GoodBean();
        goodsEntity.setComId(shopCarList.get(selectPosition).getComId());
        goodsEntity.setComName(shopCarList.get(selectPosition).getComName());
        goodsEntity.setDiscount(shopCarList.get(selectPosition).getDiscount());
        goodsEntity.setFavourableOne(shopCarList.get(selectPosition).getFavourableOne());
        goodsEntity.setGoodsId(shopCarList.get(selectPosition).getGoodsId());
        goodsEntity.setGoodsName(shopCarList.get(selectPosition).getGoodsName());
        goodsEntity.setImgSrc(shopCarList.get(selectPosition).getImgSrc());
        goodsEntity.setIsUseIntegralPaySign(shopCarList.get(selectPosition).getIsUseIntegralPaySign());
        goodsEntity.setPoints(shopCarList.get(selectPosition).getPoints());
        goodsEntity.setPrice(shopCarList.get(selectPosition).getPrice());
        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) &&Constant.SHOWCOMEWAREHOUSE.equals("1")){

            Intent intent = new Intent(this, AddBatchGoodsWindow3.class);
            intent.putExtra("from","list");
            // This check happens after the Intent is built but before it starts, so no stock in
            // either place means only a toast and no picker.
            if (localNum <= 0 && outNum <= 0) {
                ToastUtil.showShortToast("库存不足");
                return;
            }
            intent.putExtra("goodsEntity", goodsEntity);
            intent.putExtra("type",1);
            intent.putExtra("price", goodsEntity.getPrice());
            intent.putExtra("url", goodsEntity.getImgSrc());
            // Request code 2 sends the picker's result to onActivityResult, which posts the cart
            // request.
            startActivityForResult(intent,2);
        }else {
            Intent intent = new Intent(this, AddGoodsWindow.class);
            Bundle bundle = new Bundle();
            // Without warehouse mode the add window starts at quantity 1, and request code 1
            // reloads the list when it closes.
            goodsEntity.setNum(1);
            bundle.putSerializable("goodsEntity", goodsEntity);
            intent.putStringArrayListExtra("comIdGoodIdList", new ArrayList<String>());
            intent.putExtras(bundle);
            intent.putExtra("num", String.valueOf(shopCarList.get(selectPosition).getGoodsNum()));
            startActivityForResult(intent, 1);
        }


    }

    /**
     * 加入购物车
     *
     * @param promotionId 促销ID
     * @param goodsNum    商品数量
     */
    private void addShopCarRequest(String promotionId, String goodsNum) {
        condition = ADDSHOPCAR;
        String url = base_url + "/MobilePhoneShoppingCartAction.do?method=save";
        RequestParams params = new RequestParams();
        params.addBodyParameter("num", goodsNum);
        params.addBodyParameter("goodsId", shopCarList.get(selectPosition).getGoodsId());
        params.addBodyParameter("comId", shopCarList.get(selectPosition).getComId());
        params.addBodyParameter("clientSalesPolicyGoodsNewId", promotionId);
        params.addBodyParameter("tokenId", tokenId);
        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) &&Constant.SHOWCOMEWAREHOUSE.equals("1")){
            // The warehouse id is sent only when it is neither empty nor "0"; a local pick sends
            // it as is, an outside pick adds "_1", so "W12" becomes "W12_1".
            if (!"0".equals(moveoutComeWarehouseId)&&!TextUtils.isEmpty(moveoutComeWarehouseId)){
                if (localSelect){
                    params.addBodyParameter("moveoutComeWarehouseId",moveoutComeWarehouseId);
                }else{
                    params.addBodyParameter("moveoutComeWarehouseId",moveoutComeWarehouseId+"_"+1);
                }

            }


        }



        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    class MbuyGoodsClickListener implements CollectAdapter.BuyGoodsClickListener {

        @Override
        public void buyGood(int position) {
            // A price of "未设置" blocks adding to the cart before selectPosition changes, so an
            // earlier selection is kept.
            if (shopCarList.get(position).getPrice().equals("未设置")) {
                ZCUtils.showMsg(MyCollectActivity.this, "商品未设置价格不允许加入购物车");
                return;
            }
            selectPosition = position;
            // In warehouse mode stock must be fetched first, and addShopCar runs from that
            // request's callback; otherwise the add window opens at once.
            if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) &&Constant.SHOWCOMEWAREHOUSE.equals("1")){
                //批号选择
                getOutOfComWarehouse();
            }else{
                addShopCar();
            }

        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // The progress dialog is closed first for every kind of reply, including ones that
            // then fail to parse.
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case GETSHOPCARNUM:
                        ShopCarBean carBean = ParseUtils.parseJson(result, ShopCarBean.class);
                        if (carBean.getState() == 1) {
                            List<ShopCarBean.ShopCar> list = carBean.getResult();
                            int goodsNum = 0;
                            for (int i = 0; i < list.size(); i++) {
                                // Older servers return cart rows, so the badge shows the sum of
                                // each row's num; a sum of 0 hides the badge.
                                goodsNum += list.get(i).getNum();
                            }
                            if (goodsNum != 0) {
                                tvGoodsAmount.setVisibility(View.VISIBLE);
                                tvGoodsAmount.setText(goodsNum + "");
                            }else {
                                tvGoodsAmount.setVisibility(View.GONE);
                                tvGoodsAmount.setText(goodsNum + "");
                            }
                        }
                        break;
                    case SHOP_CAR_NUMBER:
                        ShopCarNumberBean bean = ParseUtils.parseJson(result, ShopCarNumberBean.class);
                        if (bean.getState() == 1) {
                            // The total arrives as text, so only the exact text "0" hides the
                            // badge.
                            if (!"0".equals(bean.getSumNum())) {
                                tvGoodsAmount.setVisibility(View.VISIBLE);
                                tvGoodsAmount.setText(bean.getSumNum() + "");
                            }else {
                                tvGoodsAmount.setVisibility(View.GONE);
                                tvGoodsAmount.setText(bean.getSumNum() + "");
                            }
                        }
                        break;
                    case GETCOLLECTLIST:
                        // Sending the count request here changes condition right away, but this
                        // reply has already been matched and is parsed from its own local result.
                        getCarNum();
                        ShopCarBean shopCarBean = ParseUtils.parseJson(result, ShopCarBean.class);
                        if (shopCarBean.getState() == 1) {
                            // clear and addAll keep the list object the adapter was built with, so
                            // notifyDataSetChanged shows the new rows.
                            shopCarList.clear();
                            shopCarList.addAll(shopCarBean.getResult());
                            updateUI();

                        } else {
                            ZCUtils.showMsg(MyCollectActivity.this, shopCarBean.getMessage());
                        }
                        break;
                    case CANCELCOLLECT:
                        CollectBackBean collectBackBean = ParseUtils.parseJson(result, CollectBackBean.class);
                        if (collectBackBean.getState() == 1) {
                            // The index removed is the one stored by the long press, which then
                            // matches the row that was cancelled.
                            shopCarList.remove(selectPosition);
                            updateUI();
                        } else {
                            ZCUtils.showMsg(MyCollectActivity.this, collectBackBean.getMessage());
                        }
                        break;
                    case ADDSHOPCAR:
                        AddShopCarBean addShopCarBean = ParseUtils.parseJson(result, AddShopCarBean.class);
                        if (addShopCarBean.getState() == 1) {
                            ZCUtils.showMsg(MyCollectActivity.this, "加入成功！");
                            tvGoodsAmount.setVisibility(View.VISIBLE);
                            // The badge is set to the count in the add reply and is always made
                            // visible on success.
                            tvGoodsAmount.setText(addShopCarBean.getNum());
                        } else {
                            ZCUtils.showMsg(MyCollectActivity.this, addShopCarBean.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception while reading a reply is shown as a login timeout; the dialog is
                // built only while alertDialog is still null, and its OK button closes every
                // activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        /**
         * An empty list hides the list view and shows the no-data panel; otherwise the adapter is
         * told to redraw.
         */
        private void updateUI() {
            if (shopCarList.size() == 0) {
                lv.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            // A reply that arrives after the screen has begun closing is ignored, so no dialog or
            // toast is touched then.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Failures are sorted by text: a timeout message or a connection refused message gets
            // its own prompt, and any other error text is shown as it came.
            if (error.contains("timed out") || error.contains("TimeoutException")) {// 连接超时TimeoutException
                ZCUtils.showMsg(MyCollectActivity.this, "连接超时，请稍候重试！");
                return;
            }

            if (error.contains("refused")) {
                ZCUtils.showMsg(MyCollectActivity.this, "检查服务器是否开启");
                return;
            }
            ZCUtils.showMsg(MyCollectActivity.this, error);
        }
    }
}
