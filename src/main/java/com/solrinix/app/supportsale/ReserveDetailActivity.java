/*
 * Shows the stock records of one goods item and, on request, loads prices for each record for a
 * chosen client. On create it reads the query filters from the launching Intent and sends one
 * stock request. The listener parses the reply into reserveDetailList and hands it to
 * ReserveDetailAdapter. Choosing a client through ClientInfoQueryActivity sets clientId, and the
 * search button then sends price requests one row at a time, each reply filling the row at
 * currentIndex and sending the next request. Both request kinds share one netUtil listener, so the
 * condition value set just before each request decides how the reply is read.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ReserveDetailInfo;
import com.solrinix.app.bean.ReserveDetailInfoPriceBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 库存详情
 */
public class  ReserveDetailActivity extends BaseActivity{
    @ViewInject(R.id.listView)
     private ListView mListView;
    private String goodsDetailUrl;//根据ID查询商品库存地址
    private ReserveDetailInfo reserveDetailInfo;//bean对象
    public List<ReserveDetailInfo.ResultData> reserveDetailList;//List集合
    private ReserveDetailAdapter mReserveDetailAdapter;//适配器
    private String goodsId;//商品Id
    private String comId;//公司Id;
    private String clientId;//客户Id;
    private String goodsUnitName;//单位名称
    private String depId;//部门Id
    private String warehouseIds;//仓库Ids
    private String huoweiIds;//货位Ids
    private String piciIds;//批次Ids
    private String isShowZero4Num;
    private String isShowZeroAndForbid;
    private String isShowStorageForbid;
    @ViewInject(R.id.tv_selectClinet)
    private TextView tv_selectClinet;
    @ViewInject(R.id.btn_search)
    private Button btn_search;

    /**
     * GET_DATA and GET_PRICE are the values written to condition before each request; the listener
     * branches on them, so a reply arriving with any other condition value is ignored.
     */
    private final int GET_DATA = 1;
    private final int GET_PRICE = 2;
    /**
     * Index of the row whose price reply is awaited; it moves from 0 to size-1 during a price
     * chain and is set back to 0 whenever the chain ends, succeeds or fails.
     */
    private int currentIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_reserve_detail);
        ViewUtils.inject(this);
        initData();
        // When isConnected is false no request is sent and the list stays empty.
        if(isConnected){
            getDataFromNet();
        }

    }
    private void initData(){
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("库存商品详情");
        mListView.setDividerHeight(0);
        // Registering on the shared netUtil routes the replies to both stock and price requests
        // into MyOnResponseListener.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        // The stock URL is built once here, while getPrice builds its own URL on each call.
        goodsDetailUrl = base_url+"/PhoneNewTyreNumStoreAction.do?method=phoneSearchOneRecord";
        //接收Intent数据
        Intent intent = getIntent();
        // An extra that the caller did not set is read as null; these values are used only by
        // getDataFromNet.
        goodsId = intent.getStringExtra("goodsId");
        comId = intent.getStringExtra("comId");
        goodsUnitName = intent.getStringExtra("goodsUnitName");
        depId = intent.getStringExtra("depId");//部门Id
        warehouseIds = intent.getStringExtra("comWarehouseIds");//仓库Ids
        huoweiIds = intent.getStringExtra("comStorageIds");//货位Ids
        piciIds = intent.getStringExtra("goodsBatchIds");//批次Ids
        isShowZero4Num = intent.getStringExtra("isShowZero4Num");
        isShowZeroAndForbid = intent.getStringExtra("isShowZeroAndForbid");
        isShowStorageForbid = intent.getStringExtra("isShowStorageForbid");
        // Both views report clicks to this activity's onClick.
        tv_selectClinet.setOnClickListener(this);
        btn_search.setOnClickListener(this);
    }
    MyOnResponseListener myOnResponseListener = null;
    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String response,String tag) {
            try {
                if (condition == GET_DATA){
                    myProgressDialog.dismiss();
                    // A reply that fails to parse throws and lands in the catch below, which shows
                    // the re-login dialog.
                    reserveDetailInfo= ParseUtils.parseJson(response, ReserveDetailInfo.class);
                    if(reserveDetailInfo.getState()==1){
                        reserveDetailList = reserveDetailInfo.getResult();
                        // For the thumbnail, a null newImgSrc gives base_url + "/" + imgSrc +
                        // "&tokenId=" + tokenId, an empty newImgSrc passes the literal "a", and
                        // otherwise base_url + "/" + newImgSrc is used with no token. For example,
                        // "img/1.jpg" becomes base_url + "/img/1.jpg". The large image always uses
                        // the imgSrc form.
                        mReserveDetailAdapter = new ReserveDetailAdapter(ReserveDetailActivity.this,reserveDetailInfo.getGoodsName(),goodsUnitName,reserveDetailInfo.getExtend8Name(),(reserveDetailInfo.getNewImgSrc()==null?(base_url+"/"+reserveDetailInfo.getImgSrc()+"&tokenId="+tokenId):(TextUtils.isEmpty(reserveDetailInfo.getNewImgSrc())?"a":(base_url+"/"+reserveDetailInfo.getNewImgSrc()))),base_url+"/"+reserveDetailInfo.getImgSrc()+"&tokenId="+tokenId,reserveDetailList);
                        // The on-road count changes only when the server sends this flag: "1"
                        // shows it, any other non-empty value hides it, and a missing value keeps
                        // the adapter default of hidden.
                        if(!TextUtils.isEmpty(reserveDetailInfo.getIsShowOnRoadNum())){
                            mReserveDetailAdapter.setShowJourneyNumber("1".equals(reserveDetailInfo.getIsShowOnRoadNum()));
                        }
                        mListView.setAdapter(mReserveDetailAdapter);
                        // An empty list still gets an adapter, so the list is cleared and the
                        // message explains why.
                        if(reserveDetailList.size()==0){
                            ZCUtils.showMsg(ReserveDetailActivity.this,"该商品暂未入库");
                        }
                    }else{
                        ZCUtils.showMsg(ReserveDetailActivity.this,reserveDetailInfo.getMessage());
                    }
                }else if (condition == GET_PRICE){
                    ReserveDetailInfoPriceBean priceBean = ParseUtils.parseJson(response, ReserveDetailInfoPriceBean.class);
                    if (priceBean.getState() == 1){
                        // The adapter holds this same list object, so values written here appear
                        // once notifyDataSetChanged runs.
                        reserveDetailList.get(currentIndex).setTradePrice(priceBean.getTradePrice());
                        reserveDetailList.get(currentIndex).setPrice(priceBean.getPrice());
                        reserveDetailList.get(currentIndex).setPriceLimit(priceBean.getPriceLimit());
                        reserveDetailList.get(currentIndex).setDetail(priceBean.getDetail());
                        reserveDetailList.get(currentIndex).setDetailLimit(priceBean.getDetailLimit());

                        // With 3 rows, the replies for index 0 and 1 request rows 1 and 2, and the
                        // reply for row 2 resets the index, closes the dialog and refreshes the
                        // list once.
                        if(currentIndex < reserveDetailList.size()-1){
                            currentIndex++;
                            getPrice(reserveDetailList.get(currentIndex));
                        }else {
                            currentIndex = 0;
                            myProgressDialog.dismiss();
                            mReserveDetailAdapter.notifyDataSetChanged();
                        }
                    }else {
                        // A rejected price reply stops the chain; rows already priced keep their
                        // values, but the list is not refreshed here.
                        currentIndex = 0;
                        myProgressDialog.dismiss();
                        ZCUtils.showMsg(ReserveDetailActivity.this,priceBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception in either branch is shown as a session timeout. The null check
                // builds the dialog only if none exists yet, and its OK button closes all
                // activities.
                if(alertDialog==null){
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

        @Override
        public void onResponseFailure(String error,String tag) {
            // A failed price request also ends the chain, so the next search starts at row 0.
            currentIndex = 0;
            if(myProgressDialog!=null){
                myProgressDialog.dismiss();
            }
            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as it is.
            if(error.contains("timed out")||error.contains("TimeoutException")) {
                ZCUtils.showMsg(ReserveDetailActivity.this,"连接超时，请稍候重试！");
            }else if(error.contains("refused")){
                ZCUtils.showMsg(ReserveDetailActivity.this,"检查服务器是否开启");
            }else{
                ZCUtils.showMsg(ReserveDetailActivity.this,error);
            }
        }
    }
    //网络请求
    private void  getDataFromNet(){
        // Set before sending so that the reply is handled by the stock branch.
        condition=GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("goodsId",goodsId);//商品id
        params.addBodyParameter("comId",comId);
        params.addBodyParameter("depId",depId);
        params.addBodyParameter("comWarehouseIds",warehouseIds);
        params.addBodyParameter("comStorageIds",huoweiIds);
        params.addBodyParameter("goodsBatchIds",piciIds);
        params.addBodyParameter("isShowZero4Num",isShowZero4Num);
        params.addBodyParameter("isShowZeroAndForbid",isShowZeroAndForbid);
        params.addBodyParameter("isShowStorageForbid",isShowStorageForbid);
        params.addBodyParameter("tokenId",tokenId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(goodsDetailUrl, params);

    }

    /**
     * Sends one price request for a single row, using that row's company, goods, warehouse and
     * batch together with the selected clientId. The search button checks clientId before the
     * first call, and the listener makes the later calls.
     */
    private void getPrice(ReserveDetailInfo.ResultData resultData) {
        myProgressDialog.show();
        condition = GET_PRICE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId",resultData.getComId());
        params.addBodyParameter("clientId",clientId);
        params.addBodyParameter("goodsId",resultData.getGoodsId());
        params.addBodyParameter("comWarehouseId",resultData.getComWarehouseId());
        params.addBodyParameter("goodsBatchId",resultData.getGoodsBatchId());
        params.addBodyParameter("tokenId",tokenId);
        netUtil.getNetGetRequest(base_url+"/PhoneNewTyreNumStoreAction.do?method=getPrice", params);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too fast after the previous one are dropped.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.tv_selectClinet:
                Intent intent = new Intent(ReserveDetailActivity.this , ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("comId", comId);
                startActivityForResult(intent,1);
                break;
            case R.id.btn_search:
                //开启询价
                if(TextUtils.isEmpty(clientId)){
                    ToastUtil.showShortToast("请选择客户");
                    return;
                }
                // Nothing is sent before the stock reply has arrived or when it has no rows.
                if (reserveDetailInfo != null){
                    List<ReserveDetailInfo.ResultData> result = reserveDetailInfo.getResult();
                    if(result.size() > 0){
                       getPrice(result.get(0));
                    }
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Result code 2 carries the chosen client's Id and Name; any other code leaves
            // clientId unchanged.
            if(2 == resultCode){
                clientId = data.getStringExtra("Id");
                String clientName = data.getStringExtra("Name");
                // An empty name keeps the current label text.
                if(!clientName.equals("")){
                    tv_selectClinet.setText(clientName);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
