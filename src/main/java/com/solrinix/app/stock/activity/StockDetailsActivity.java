/*
 * Shows one stock-preparation order, fetched by the id passed in the launching intent, and lets
 * the user start, end or cancel preparation for it. Every server call goes through the inherited
 * netUtil with the same id and tokenId. A single response listener routes each reply by the
 * inherited condition field, which each request method sets just before sending. The details reply
 * decides which buttons show, and a successful end or cancel closes the screen at once. Every way
 * out sets result code 1 with a "Refresh" extra, which is true once any start, end or cancel call
 * has succeeded, so the caller can reload its list.
 */
package com.solrinix.app.stock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.stock.adapter.StockDetailsAdapter;
import com.solrinix.app.stock.bean.StockDetailsBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * @desc 备货详情界面
 */
public class StockDetailsActivity extends BaseActivity {

    //备货详情界面
    private int GET_DETAIL = 1,
            //备货开始按钮
            START_STOCK = 2,
            //备货结束按钮
            END_STOCK = 3,
            //备货取消按钮
            CANCEL_STOCK =4;

    //返回
    private ImageButton mIbBack;
    //备货详情列表
    private ListView mLvStockDetail;
    //适配器
    private StockDetailsAdapter mAdapter;
    //备货开始按钮
    private Button mBtnStartStock;
    //备货取消和备货结束按钮
    private LinearLayout mLlStock;
    private Button mBtnCancel;
    private Button mBtnEnd;
    //数量
    private TextView tvNumber;
    //摘要
    private TextView tv_summary;
    //操作员
    private LinearLayout ll_choiceOperator;
    private TextView tv_choiceOperator;
    //ID
    private String mId = "";

    //刷新标记，true表示刷新
    private boolean mRefresh = false;

    /**
     * 网络请求返回处理
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String resultJson, String url) {
            myProgressDialog.dismiss();
            try{
                // condition still holds the code set by whichever request method ran last, so the
                // reply is parsed with the matching bean type.
                if ( condition == GET_DETAIL){
                    StockDetailsBean bean = ParseUtils.parseJson(resultJson, StockDetailsBean.class);
                    if (bean.getState() ==  1){
                        // An empty result list leaves the header fields and buttons untouched and
                        // only shows a notice.
                        if (bean.getResult().size() == 0){
                            ZCUtils.showMsg(StockDetailsActivity.this,"暂无数据");
                        } else{
                            tvNumber.setText(bean.getSumNum());
                            tv_summary.setText(bean.getSummary());
                            // The operator row keeps its layout default visibility unless the
                            // server sends an operator name.
                            if (!TextUtils.isEmpty(bean.getChoiceOperator())){
                                ll_choiceOperator.setVisibility(View.VISIBLE);
                                tv_choiceOperator.setText(bean.getChoiceOperator());
                            }
                            mAdapter.setDataList(bean.getResult());

                            // choiceSign drives the buttons: empty or "0" shows only the start
                            // button, "1" shows the cancel and end buttons, and any other value,
                            // for example "2", shows cancel alone.
                            if (TextUtils.isEmpty(bean.getChoiceSign()) || "0".equals(bean.getChoiceSign()) ){
                                //未备货备货开始
                                mBtnStartStock.setVisibility(View.VISIBLE);
                                mLlStock.setVisibility(View.GONE);
                            }else{
                                //备货中和已备货备货取消和备货结束
                                mBtnStartStock.setVisibility(View.GONE);
                                mLlStock.setVisibility(View.VISIBLE);
                                if ("1".equals(bean.getChoiceSign())){
                                    //备货中显示结束按钮
                                    mBtnEnd.setVisibility(View.VISIBLE);
                                }else{
                                    //已备货隐藏结束按钮
                                    mBtnEnd.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        ZCUtils.showMsg(StockDetailsActivity.this,bean.getMessage());
                    }
                }else if ( condition == START_STOCK){
                    SuccessBackBean bean = ParseUtils.parseJson(resultJson, SuccessBackBean.class);
                    // Here state is compared as the string "1", whereas the details bean compares
                    // its state with the int 1.
                    if ("1".equals(bean.getState())){
                        // After a successful start the buttons switch locally to the in-progress
                        // layout without fetching the details again.
                        mRefresh = true;
                        mBtnStartStock.setVisibility(View.GONE);
                        mLlStock.setVisibility(View.VISIBLE);
                        //备货中显示结束按钮
                        mBtnEnd.setVisibility(View.VISIBLE);
                    } else {
                        ZCUtils.showMsg(StockDetailsActivity.this,bean.getMessage());
                    }
                }else if ( condition == END_STOCK){
                    SuccessBackBean bean = ParseUtils.parseJson(resultJson, SuccessBackBean.class);
                    // On success the result is set before finish, so the caller receives Refresh
                    // true at once.
                    if ("1".equals(bean.getState())){
                        ZCUtils.showMsg(StockDetailsActivity.this,bean.getMessage());
                        mRefresh = true;
                        Intent intent = new Intent();
                        //传递参数
                        intent.putExtra("Refresh", mRefresh);
                        //设置返回码
                        setResult(1, intent);
                        finish();
                    } else {
                        ZCUtils.showMsg(StockDetailsActivity.this,bean.getMessage());
                    }
                }else if ( condition == CANCEL_STOCK){
                    // Cancel follows the same path as end: message, result code 1 with Refresh
                    // true, then finish.
                    SuccessBackBean bean = ParseUtils.parseJson(resultJson, SuccessBackBean.class);
                    if ("1".equals(bean.getState())){
                        ZCUtils.showMsg(StockDetailsActivity.this,bean.getMessage());
                        mRefresh = true;
                        Intent intent = new Intent();
                        //传递参数
                        intent.putExtra("Refresh", mRefresh);
                        //设置返回码
                        setResult(1, intent);
                        finish();
                    } else {
                        ZCUtils.showMsg(StockDetailsActivity.this,bean.getMessage());
                    }
                }
            }catch (Exception e){
                // Any exception thrown while parsing or updating views lands here and is reported
                // as an expired login. The dialog is built only while alertDialog is null, so
                // repeated failures do not stack dialogs, and its single button closes every
                // activity tracked by activityManager.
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

        @Override
        public void onResponseFailure(String failureMessage, String url) {
            myProgressDialog.dismiss();
            // The raw failure text is matched by substring: timeout wording maps to a retry
            // notice, "refused" maps to a hint that the server may be down, and anything else is
            // shown as it is.
            if (failureMessage.contains("timed out") || failureMessage.contains("TimeoutException")) {
                ZCUtils.showMsg(StockDetailsActivity.this,"连接超时，请稍候重试！");
            }  else if(failureMessage.contains("refused")) {
                ZCUtils.showMsg(StockDetailsActivity.this,"检查服务器是否开启");
            }else {
                ZCUtils.showMsg(StockDetailsActivity.this, failureMessage);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_details);

        // initView must run before initData, which attaches the adapter to the list view found
        // there, and setListener registers the response listener before getStockDetails sends the
        // first request.
        initView();
        initData();
        setListener();

        // With no connection no request is made and the screen stays empty.
        if (isConnected){
            //获取备货详情
            getStockDetails();
        }
    }

    /**
     * 重写此方法，用于判断点击了返回键，将刷新标记返回给备货界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled like the on-screen back button: result code 1 with the current
        // Refresh flag, then finish; the event is still passed to super afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            //传递参数
            intent.putExtra("Refresh", mRefresh);
            //设置返回码
            setResult(1, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化布局控件
     */
    private void initView(){
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mLvStockDetail = (ListView) findViewById(R.id.lvStockDetail);
        mBtnStartStock = (Button) findViewById(R.id.btnStartStock);
        mLlStock = (LinearLayout) findViewById(R.id.llStock);
        mBtnCancel = (Button) findViewById(R.id.btnCancel);
        mBtnEnd = (Button) findViewById(R.id.btnEnd);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        tv_summary = (TextView) findViewById(R.id.tv_summary);
        ll_choiceOperator = (LinearLayout) findViewById(R.id.ll_choiceOperator);
        tv_choiceOperator = (TextView) findViewById(R.id.tv_choiceOperator);

    }


    private void initData(){
        // May be null if the launcher sent no "id"; it is sent unchanged as the id parameter of
        // every request.
        mId = getIntent().getStringExtra("id");
        mAdapter = new StockDetailsAdapter(StockDetailsActivity.this);
        mLvStockDetail.setAdapter(mAdapter);
    }

    private void setListener(){
        mIbBack.setOnClickListener(this);
        mBtnStartStock.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnEnd.setOnClickListener(this);

        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * 获取备货详情
     */
    private void getStockDetails(){
        // Every request method follows the same order: build the id and tokenId parameters, set
        // condition, show the progress dialog, then send a GET to base_url plus the action path,
        // so condition is set before any reply can arrive.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tokenId", tokenId);
        condition = GET_DETAIL;
        myProgressDialog.show();
        String url = base_url + "/MobilePhoneOutStoreChoiceAction.do?method=makePageQuery4ChoiceDetail";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 备货开始按钮方法
     */
    private void getStartStock(){
        // Starts preparation; on success the listener switches the buttons to cancel and end.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tokenId", tokenId);
        condition = START_STOCK;
        myProgressDialog.show();
        String url = base_url + "/MobilePhoneOutStoreChoiceAction.do?method=choiceStart";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 备货结束按钮方法
     */
    private void getEndStock(){
        // Confirms the end of preparation; on success the listener closes the screen.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tokenId", tokenId);
        condition = END_STOCK;
        myProgressDialog.show();
        String url = base_url + "/MobilePhoneOutStoreChoiceAction.do?method=choiceAffirm";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 备货取消按钮方法
     */
    private void getCancelStock(){
        // Cancels preparation; on success the listener closes the screen.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tokenId", tokenId);
        condition = CANCEL_STOCK;
        myProgressDialog.show();
        String url = base_url + "/MobilePhoneOutStoreChoiceAction.do?method=choiceCancel";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //返回
            case R.id.ibBack:
                Intent intent = new Intent();
                //传递参数
                intent.putExtra("Refresh", mRefresh);
                //设置返回码
                setResult(1, intent);
                finish();
                break;
            //备货开始按钮方法
            case R.id.btnStartStock:
                getStartStock();
                break;
            //备货取消按钮方法
            case R.id.btnCancel:
                getCancelStock();
                break;
            //备货结束按钮方法
            case R.id.btnEnd:
                getEndStock();
                break;
            // The last two cases handle the alert dialog buttons: OK closes every tracked
            // activity, while the other only dismisses the dialog.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }
}
