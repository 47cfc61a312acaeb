/*
 * Builds a sales order on one screen and sends it to the server, either as a direct submit or as a
 * save followed by a later submit. Company, department, client, goods, invoice type, delivery
 * mode, settlement method, IOUs, rebates and attachments are picked in child screens;
 * onActivityResult tells them apart by request code and result code and copies each result into
 * fields and views. Goods lines live in AddOrdersAdapter, and initMoneyData, setMoney and the
 * promotion dialog derive the total, rebate and settlement money from them. Every netUtil request
 * first sets the shared `condition` field, and MyOnResponseListener uses it to choose how to parse
 * the reply. Submitting runs judgeDebt (credit check), then the GETCREDIT reply and its dialogs,
 * then determineRebate, then commitData. Startup fetches the default invoice and delivery values
 * first, and only that reply, when an order id extra is present, starts queryOrder to load an
 * existing order.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.GetDepCusBackBean;
import com.solrinix.app.bean.InvoiceAndDeliveryBean;
import com.solrinix.app.bean.NewOrderBean;
import com.solrinix.app.bean.OrdersInfo;
import com.solrinix.app.bean.OrdersSuccessBackBean;
import com.solrinix.app.bean.ShowCxzcBtBean;
import com.solrinix.app.client.StateMentOfAccountActivity;
import com.solrinix.app.client.bean.CxzcBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Activity that holds the order form; onClick handles clicks for almost every control, including
 * rows of the quantity and alert dialogs, by switching on the view id.
 */
public class AddOrdersActivity extends BaseActivity {

    /**
     * Value put in `condition` before the save request; MyOnResponseListener then reads the reply
     * as a save result. These constants are compared only with `condition` and share no meaning
     * with the request codes used in startActivityForResult.
     */
    private static final int SAVEORDER = 9;
    /**
     * Set by queryOrder so that the reply is parsed as a full NewOrderBean and handed to
     * initOrderData.
     */
    private static final int GETORDERLIST = 6;
    // 选择公司
    @ViewInject(R.id.tv_choice_com)
    private TextView mTextViewCom;
    /**
     * Company id: it starts from the stored company_id preference and is replaced by the company
     * picker result or by a loaded order. It goes to the department and client pickers and into
     * non-client submissions.
     */
    private String comId;
    private String comName;

    @ViewInject(R.id.tv_baseactivity_operate)
    private TextView mTvSumbit;

    // 选择部门
    @ViewInject(R.id.tv_choice_dep)
    private TextView mTextViewDep;
    /**
     * Department id. Together with cusId it must be non-empty before the IOU button is enabled,
     * and also before the rebate button is enabled.
     */
    private String depId;
    private String depName;
    // 选择客户
    @ViewInject(R.id.tv_choice_cus)
    private TextView mTextViewCus;
    /**
     * Client id, taken from the client picker, from the stored correlation_id for client-type
     * users, from the GETDEPCUS reply or from a loaded order. It is sent as clientId in the credit
     * check and in submissions.
     */
    private String cusId;
    // 添加商品
    @ViewInject(R.id.btn_add_goods)
    private Button mButtonAddGoods;

    /**
     * Value put in `condition` by commitData; the reply is read as an OrdersSuccessBackBean for a
     * final submit.
     */
    private static final int SUBMITORDER = 1;

    /**
     * Submit endpoint, chosen in initData: the "finish" method when inStoreSaveType is "1" (save
     * first, then submit), otherwise the same wholeSave method as saveOrdersUrl.
     */
    private String commitOrdersUrl;

    /**
     * Save endpoint used by savecommitData, unless the top button reads "修改" (edit). In that case
     * the wholeSaveNew method is called instead.
     */
    private String saveOrdersUrl;

    /**
     * Value put in `condition` by getDepGus; the reply fills or clears the department and client
     * for a newly chosen company.
     */
    private static final int GETDEPCUS = 2;
    private String getDepCusUrl;

    /**
     * Value put in `condition` by judgeDebt; the reply drives the credit and overdue-debt dialogs
     * that come before the real submit.
     */
    private static final int GETCREDIT = 3;
    private String getCreditUrl;

    /**
     * Value put in `condition` by getInvoiceAndDelivery, which is the first request onCreate
     * issues.
     */
    private static final int DELIVERYANDINVOICE = 4;
    /**
     * Shown before each netUtil request and dismissed at the start of both response callbacks, so
     * one request is shown as busy at a time.
     */
    public MyProgressDialog myProgressDialog;
    /**
     * Summary area with the totals. Each path that changes the goods list hides it when the
     * adapter is empty.
     */
    @ViewInject(R.id.ll_desc)
    private LinearLayout layout;
    // 返回按钮
    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton mImageButtonBack;
    // 总数
    @ViewInject(R.id.tv_orders_amount)
    private TextView mTextViewAmount;
    // 总价
    @ViewInject(R.id.tv_ordersMoney)
    private TextView mTextViewMoney;
    // listView
    @ViewInject(R.id.myListView)
    private MyListview myListView;
    /**
     * Created in initData. setListener and onStart both use it, so initData must run before
     * either, as the order in onCreate ensures.
     */
    private AddOrdersAdapter addOrdersAdapter;
    // 返利金额
    @ViewInject(R.id.tvOrderRebate)
    private TextView mTvOrderRebate;
    // 结算金额
    @ViewInject(R.id.tvSettlementMoney)
    private TextView mTvSettlementMoney;
    // 备注
    @ViewInject(R.id.et_remark)
    private EditText mEditTextRemark;
    // 欠条按钮
    @ViewInject(R.id.btnIous)
    private Button mBtnIous;
    // 返利按钮
    @ViewInject(R.id.btnRebate)
    private Button mBtnRebate;
    // 欠条Id
    private String mIousIds = "";
    // 销售返利Id
    private String mSalePayTypeId = "";
    // 销售返利备注
    private String mSaleRemake = "";
    // 销售返利金额
    private String mSaleMoney = "";
    // 销售返利详情
    private String mSaleInfo = "";
    // 陈年返利Id
    private String mPacksPayTypeId = "";
    // 陈年返利备注
    private String mPacksRemake = "";
    // 陈年返利金额
    private String mPacksMoney = "";
    // 陈年返利详情
    private String mPacksInfo = "";
    // 发票类型
    @ViewInject(R.id.llInvoiceType)
    private LinearLayout mLlInvoiceType;
    // 送货方式
    @ViewInject(R.id.llDeliveryMode)
    private LinearLayout mLlDeliveryMode;
    // 结算方式
    @ViewInject(R.id.llSettlementMethod)
    private LinearLayout mLlSettlementMethod;
    // 发票类型
    @ViewInject(R.id.tvInvoiceType)
    private TextView mTvInvoiceType;
    // 送货方式
    @ViewInject(R.id.tvDeliveryMode)
    private TextView mTvDeliveryMode;
    // 结算方式
    @ViewInject(R.id.tvSettlementMethod)
    private TextView mTvSettlementMethod;
    // 发票类型清空
    @ViewInject(R.id.ivInvoiceTypeClear)
    private ImageView mIvInvoiceTypeClear;
    // 送货方式清空
    @ViewInject(R.id.ivDeliveryModeClear)
    private ImageView mIvDeliveryModeClear;
    // 结算方式清空
    @ViewInject(R.id.ivSettlementMethodClear)
    private ImageView mIvSettlementMethodClear;
    // 发票类型Id
    private String mInvoiceTypeId;
    // 送货方式Id
    private String mDeliveryModeId;
    // 结算方式Id
    private String mSettlementMethodId;
    /**
     * Endpoint for the default invoice type and delivery mode, built from the stored base_url
     * preference like the other validation URLs in initData.
     */
    private String mInvoiceAndDeliveryUrl;
    // 提交订单
    @ViewInject(R.id.btn_commit_order)
    private Button mButtonCommitOrder;
    // 品牌信息
    private String mBrandId;
    /**
     * Salesman row, hidden in initData for client-type users and shown for everyone else.
     */
    @ViewInject(R.id.ll_salesman)
    private LinearLayout llSaleMan;

    /**
     * EditText of the latest quantity dialog. onClick's ib_addAmount and ib_subtractAmount cases
     * read it, so they only work after editNum has inflated that dialog.
     */
    private EditText etAlertNum;
    private ImageButton ibAdd, ibSub;
    private TextView mButtonCancle, mButtonAffirm;
    String getUserCanBuyUrl;
    /**
     * Kept so the dialog's own buttons can dismiss it; it is assigned from mBuilder.show() before
     * any button can be clicked.
     */
    private AlertDialog editNumDialog;
    private int updatePosition;
    @ViewInject(R.id.llMode)
    private LinearLayout mLlMode;
    @ViewInject(R.id.llType)
    private LinearLayout mLlType;
    @ViewInject(R.id.llMoeny)
    private LinearLayout mLlMoeny;
    @ViewInject(R.id.tv_baseactivity_title)
    private TextView mTitleTv;
    @ViewInject(R.id.tv_baseactivity_button)
    private TextView tv_baseactivity_button;
    @ViewInject(R.id.tv_file)
    private TextView tv_file;
    /**
     * Passed to RebateActivity as showType and replaced from its result. initOrderData sets it to
     * "2" when an existing order is loaded; new orders start at "1".
     */
    private String mShowType = "1";
    /**
     * Same role as mShowType, but for IousActivity: it is sent with the IOU picker and replaced
     * from its result.
     */
    private String mIousShowType = "1";

    /**
     * Order matters: views are injected, initData builds the URLs, adapter and listener,
     * setListener wires them (it needs both), and only then does the first request go out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_orders);
        ViewUtils.inject(this);
        id = getIntent().getStringExtra("id");
        initData();
        setListener();
        // This request must finish before the order-loading request starts, because both use the
        // shared `condition`; the DELIVERYANDINVOICE reply handler is what calls queryOrder.
        getInvoiceAndDelivery();
    }


    /**
     * Runs each time the screen becomes visible. It recomputes the brand ids and the button
     * states, then asks the server whether the promotion-policy controls should show for the goods
     * lines.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mBrandId = getBrandIds();
        // The IOU button needs both a department and a client. The rebate button also needs at
        // least one goods line. Disabled buttons get the text_pressed background as well as being
        // made unclickable.
        if (!TextUtils.isEmpty(depId) && !TextUtils.isEmpty(cusId)) {
            mBtnIous.setClickable(true);
            mBtnIous.setBackgroundResource(R.drawable.btn_selector);
            if (addOrdersAdapter.getCount() > 0) {
                mBtnRebate.setClickable(true);
                mBtnRebate.setBackgroundResource(R.drawable.btn_selector);
            } else {
                mBtnRebate.setClickable(false);
                mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
            }
        } else {
            mBtnIous.setClickable(false);
            mBtnIous.setBackgroundResource(R.drawable.text_pressed);
            mBtnRebate.setClickable(false);
            mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
        }

        // The promotion flag is only fetched when there are lines to apply it to.
        if (addOrdersAdapter.getCount() > 0) {
            // Goes straight through OkHttp rather than netUtil, so it never changes `condition`
            // and cannot redirect a netUtil reply that is still pending. Network errors are
            // ignored.
            OkHttpUtils.post().url(Murl.getShowCxzcBt(this)).addParams("tokenId", tokenId).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                }

                @Override
                public void onResponse(String s, int i) {
                    try {
                        ShowCxzcBtBean showCxzcBtBean = new Gson().fromJson(s, ShowCxzcBtBean.class);
                        // Only a state of "1" changes the adapter; any other state, or a parse
                        // exception, leaves the current visibility as it is.
                        if ("1".equals(showCxzcBtBean.getState())) {
                            addOrdersAdapter.setGoneOrVis(showCxzcBtBean.getIsUsePolicy());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so totals are recomputed here after every child
        // screen returns, as well as on first display.
        initMoneyData();
    }

    /**
     * Sums the quantities and money of all lines. For each line it uses the promotion-adjusted
     * total cxyhAllMoney when present, otherwise quantity × lowPrice, otherwise quantity ×
     * goodsPrice. Commas are stripped before parsing, so a lowPrice of "1,200.50" for 3 units adds
     * 3601.5.
     */
    private void initMoneyData() {
        addOrdersAdapter.notifyDataSetChanged();
        // With no lines the summary is hidden, and setMoney is not called, so the rebate and
        // settlement texts keep their last values.
        if (addOrdersAdapter.getCount() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            // 商品总件数
            int goodsNumber = 0;
            // 商品总价格
            float goodsTotalMoney = 0;
            for (OrdersInfo ordersInfo : addOrdersAdapter.getDataList()) {
                goodsNumber += ordersInfo.getGoodsAmount();
                // cxyhAllMoney is already a line total, so it is added without multiplying by the
                // quantity.
                if (!TextUtils.isEmpty(ordersInfo.getCxyhAllMoney())) {
                    // 计算总金额
                    goodsTotalMoney += Double.parseDouble(ordersInfo.getCxyhAllMoney());
                } else {
                    if (!TextUtils.isEmpty(ordersInfo.getLowPrice())) {
                        goodsTotalMoney += ordersInfo.getGoodsAmount() * Float.parseFloat(ordersInfo.getLowPrice().replaceAll(",", ""));
                    } else {
                        goodsTotalMoney += ordersInfo.getGoodsAmount() * Float.parseFloat(ordersInfo.getGoodsPrice().replaceAll(",", ""));
                    }
                }
            }
            // "0.00" always prints two decimals, for example 3601.5 becomes "3601.50" and 0.5
            // "0.50". setMoney reads this text back, so it has to stay parseable after the "¥" is
            // removed.
            DecimalFormat df = new DecimalFormat("0.00");
            // The float sum is rounded here for display; judgeDebt recomputes each line in double
            // from the same fields.
            String money = df.format(goodsTotalMoney);
            mTextViewMoney.setText("¥" + money);
            mTextViewAmount.setText(goodsNumber + "");
            // setMoney parses the money text set just above, so it has to run after that setText.
            setMoney();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the listener reference; the activity is removed from activityManager, where
        // initData pushed it.
        myOnResponseListener = null;
        activityManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Result codes by request: 1 with result 1 is goods from AddGoodsActivity and 1 with result 2
     * is the company picker (both use request 1). 2 is department, 3 client, 4 invoice type, 5
     * delivery mode, 6 settlement method (each with result 2). 7 is IOUs and 8 rebates (result 1),
     * and 9 is attachments (result 2). Other pairs, such as a cancelled picker, change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            // The picker returns a count plus extras named goodsInfo_0 to goodsInfo_{size-1}, the
            // same scheme onClick uses to send the current lines out.
            int size = data.getIntExtra("size", 0);
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    // 区别返回的商品信息
                    OrdersInfo info = (OrdersInfo) data.getSerializableExtra("goodsInfo_" + i);
                    boolean isAdd = true;

                    // A line is identified by goods id plus warehouse id. The same goods from
                    // warehouses W1 and W2 stays as two lines, while a repeat of goods G in W1
                    // replaces the existing G/W1 line in place.
                    for (int j = 0; j < addOrdersAdapter.getCount(); j++) {
                        if (addOrdersAdapter.getItem(j).getGoodsId().equals(info.getGoodsId()) && addOrdersAdapter.getItem(j).getWarehouseId().equals(info.getWarehouseId())) {
                            // 该商品如果之前添加过的话,直接更新数据
                            addOrdersAdapter.updateDate(j, info);
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        addOrdersAdapter.addData(info);
                    }
                }
            }

            if (addOrdersAdapter.getCount() == 0) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                mTextViewAmount.setText(addOrdersAdapter.getTotalBuyNumber() + "");
                // This text comes from the adapter's own total; onResume follows this callback and
                // rewrites it through initMoneyData.
                mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
            }
        } else if (requestCode == 1 && resultCode == 2) {
            comId = data.getStringExtra("Id");
            comName = data.getStringExtra("Name");
            mTextViewCom.setText(comName);
            // Multi-client users fetch the department and client that belong to the new company.
            // Other users have both cleared, so they must pick them again before submitting.
            String correlationType = SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", "");
            if (correlationType.equals("多客户")) {
                getDepGus();
            } else {
                mTextViewDep.setText("");
                depId = "";
                mTextViewCus.setText("");
                cusId = "";
            }
        } else if (requestCode == 2 && resultCode == 2) {
            depId = data.getStringExtra("Id");
            depName = data.getStringExtra("Name");
            mTextViewDep.setText(depName);
            // Same enabling rule as onStart, applied at once because the department just changed.
            if (!TextUtils.isEmpty(depId) && !TextUtils.isEmpty(cusId)) {
                mBtnIous.setClickable(true);
                mBtnIous.setBackgroundResource(R.drawable.btn_selector);
                if (addOrdersAdapter.getCount() > 0) {
                    mBtnRebate.setClickable(true);
                    mBtnRebate.setBackgroundResource(R.drawable.btn_selector);
                } else {
                    mBtnRebate.setClickable(false);
                    mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
                }
            } else {
                mBtnIous.setClickable(false);
                mBtnIous.setBackgroundResource(R.drawable.text_pressed);
                mBtnRebate.setClickable(false);
                mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
            }

        } else if (requestCode == 3 && resultCode == 2) {
            cusId = data.getStringExtra("Id");
            mTextViewCus.setText(data.getStringExtra("Name"));
            // A client result can also carry that client's default settlement method
            // (TypeId/TypeName). The clear icon is only shown when an id actually came back.
            this.isUserSelectClient = true;
            mSettlementMethodId = data.getStringExtra("TypeId");
            mTvSettlementMethod.setText(data.getStringExtra("TypeName"));
            if (!TextUtils.isEmpty(mSettlementMethodId)) {
                mIvSettlementMethodClear.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(depId) && !TextUtils.isEmpty(cusId)) {
                mBtnIous.setClickable(true);
                mBtnIous.setBackgroundResource(R.drawable.btn_selector);
                if (addOrdersAdapter.getCount() > 0) {
                    mBtnRebate.setClickable(true);
                    mBtnRebate.setBackgroundResource(R.drawable.btn_selector);
                } else {
                    mBtnRebate.setClickable(false);
                    mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
                }
            } else {
                mBtnIous.setClickable(false);
                mBtnIous.setBackgroundResource(R.drawable.text_pressed);
                mBtnRebate.setClickable(false);
                mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
            }
        } else if (requestCode == 4 && resultCode == 2) {
            // 发票类型选择返回
            mInvoiceTypeId = data.getStringExtra("Id");
            // Picker results for invoice type, delivery mode and settlement method store the id
            // for submission, show the name, and show the clear icon that resets both.
            mTvInvoiceType.setText(data.getStringExtra("Name"));
            mIvInvoiceTypeClear.setVisibility(View.VISIBLE);
        } else if (requestCode == 5 && resultCode == 2) {
            // 送货方式选择返回
            mDeliveryModeId = data.getStringExtra("Id");
            mTvDeliveryMode.setText(data.getStringExtra("Name"));
            mIvDeliveryModeClear.setVisibility(View.VISIBLE);
        } else if (requestCode == 6 && resultCode == 2) {
            mSettlementMethodId = data.getStringExtra("Id");
            mTvSettlementMethod.setText(data.getStringExtra("Name"));
            mIvSettlementMethodClear.setVisibility(View.VISIBLE);

        } else if (requestCode == 7 && resultCode == 1) {
            // The chosen IOU ids and the returned showType are sent back to IousActivity the next
            // time it opens, and clientDebtIds is sent on submit.
            mIousIds = data.getStringExtra("ious");
            mIousShowType = data.getStringExtra("showType");

        } else if (requestCode == 8 && resultCode == 1) {
            // Rebate results: sale and old ("packs") rebate pay type, remark, money and detail
            // strings. setMoney and determineRebate add up the two money values; commitData sends
            // all eight.
            mSalePayTypeId = data.getStringExtra("salePayType");
            mSaleRemake = data.getStringExtra("saleRemake");
            mSaleMoney = data.getStringExtra("saleMoney");
            mSaleInfo = data.getStringExtra("saleInfo");
            mPacksPayTypeId = data.getStringExtra("packsPayType");
            mPacksRemake = data.getStringExtra("packsRemake");
            mPacksMoney = data.getStringExtra("packsMoney");
            mPacksInfo = data.getStringExtra("packsInfo");
            mShowType = data.getStringExtra("showType");
        } else if (requestCode == 9 && resultCode == 2) {
            // A non-empty list replaces the attachments and updates the count label. A null or
            // empty result keeps the previous list.
            ArrayList<ImageBean> lsit = (ArrayList<ImageBean>) data.getSerializableExtra("imgList");
            if (lsit != null && lsit.size() > 0) {
                imgList.clear();
                imgList.addAll(lsit);
                tv_file.setText("附件(" + imgList.size() + ")");
            }
        }
    }

    MyOnResponseListener myOnResponseListener;

    @SuppressLint("NewApi")
    private void initData() {
        // 按服务端版本决定显示的功能
        if ("MT3-4.0.0-4.6".compareTo(SpUtils.getInstance(this).getString("version", "")) > 0) {
            mBtnIous.setVisibility(View.GONE);
            mBtnRebate.setVisibility(View.GONE);
            mButtonCommitOrder.setVisibility(View.VISIBLE);
            mLlMode.setVisibility(View.GONE);
            mLlType.setVisibility(View.GONE);
        } else {
            mTvSumbit.setText("提交");
            mTvSumbit.setVisibility(View.VISIBLE);
            mBtnIous.setVisibility(View.VISIBLE);
            mBtnRebate.setVisibility(View.VISIBLE);
            mButtonCommitOrder.setVisibility(View.GONE);
            mLlMode.setVisibility(View.VISIBLE);
            mLlType.setVisibility(View.VISIBLE);
        }

        // inStoreSaveType "1" turns on save-then-submit: the save button appears and submit calls
        // the "finish" method. onClick refuses to submit until isSave is true.
        if (SpUtils.getInstance(this).getString("inStoreSaveType", "0").equals("1")) {
            tv_baseactivity_button.setVisibility(View.VISIBLE);
            tv_baseactivity_button.setOnClickListener(this);
            commitOrdersUrl = base_url + "/MobilePhoneOrderAction.do?method=finish";
        } else {
            tv_baseactivity_button.setVisibility(View.GONE);
            commitOrdersUrl = base_url + "/MobilePhoneOrderAction.do?method=wholeSave";

        }

        saveOrdersUrl = base_url + "/MobilePhoneOrderAction.do?method=wholeSave";
        mTitleTv.setText("手机下单");
        activityManager.pushOneActivity(this);
        // These four URLs are built from the stored base_url preference, while the save and submit
        // URLs above use the base_url field.
        String baseUrl = SpUtils.getInstance(this).getString("base_url", null);
        getDepCusUrl = baseUrl + "/MobilePhoneOrderAction.do?method=getClientAComDepartmentByComFClient";
        getCreditUrl = baseUrl + "/MobilePhoneOrderAction.do?method=validateBeforeBuy";
        mInvoiceAndDeliveryUrl = baseUrl + "/MobilePhoneOrderAction.do?method=getDefaultSendModeAndInvoiceType";
        getUserCanBuyUrl = baseUrl + "/MobilePhoneOrderAction.do?method=validateStoreBeforeBuy";
        myProgressDialog = MyProgressDialog.createDialog(this);
        // The listener is created here and registered with netUtil in setListener; onDestroy
        // releases it.
        myOnResponseListener = new MyOnResponseListener();

        // Company and department default to the logged-in user's stored values, so a non-client
        // user only has to pick a client before adding goods.
        comName = SpUtils.getInstance(this).getString("company_name", "");
        comId = SpUtils.getInstance(this).getString("company_id", "");
        depName = SpUtils.getInstance(this).getString("department_name", "");
        depId = SpUtils.getInstance(this).getString("department_id", "");

        String correlationType = SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", "");
        // Client-type users ("客户" client, "多客户" multi-client) cannot change company, department or
        // client. Those views are disabled and lose their background, and the client comes from
        // the stored correlation person and id.
        if ("客户".equals(correlationType) || "多客户".equals(correlationType)) {
            llSaleMan.setVisibility(View.GONE);
            mTextViewCom.setEnabled(false);
            mTextViewDep.setEnabled(false);
            mTextViewCus.setEnabled(false);
            mTextViewCom.setBackground(null);
            mTextViewDep.setBackground(null);
            mTextViewCus.setBackground(null);
            mTextViewCus.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            cusId = SpUtils.getInstance(this).getString("correlation_id", "");
        } else {
            llSaleMan.setVisibility(View.VISIBLE);
            mTextViewCom.setText(comName);
            mTextViewDep.setText(depName);
        }
        // 初始化适配器
        addOrdersAdapter = new AddOrdersAdapter(this);
        myListView.setAdapter(addOrdersAdapter);
    }

    /**
     * Loads an existing order for editing. Setting isSave allows submit in save-first mode and
     * makes a later successful save finish the screen. The "修改" (edit) label makes savecommitData
     * call wholeSaveNew.
     */
    private void queryOrder() {
        isSave = true;
        orderId = getIntent().getStringExtra("id");
        tv_baseactivity_button.setText("修改");
        condition = GETORDERLIST;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        params.addBodyParameter("tokenId", tokenId);
        netUtil.getNetGetRequest(base_url + "/PhoneClientOrderQueryAction.do?method=phoneSearchOneRecordNew", params);
    }


    /**
     * Clicks go to the activity's onClick. Row actions from the adapter go to
     * mClientOperationListener, and netUtil replies go to myOnResponseListener, which must exist
     * before this runs.
     */
    private void setListener() {
        mImageButtonBack.setOnClickListener(this);
        mTextViewCom.setOnClickListener(this);
        mTextViewDep.setOnClickListener(this);
        mTextViewCus.setOnClickListener(this);
        mButtonAddGoods.setOnClickListener(this);
        mButtonCommitOrder.setOnClickListener(this);
        // 客户端操作事件
        addOrdersAdapter.setClientOperationListener(mClientOperationListener);
        mLlInvoiceType.setOnClickListener(this);
        mLlDeliveryMode.setOnClickListener(this);
        mLlSettlementMethod.setOnClickListener(this);
        mIvInvoiceTypeClear.setOnClickListener(this);
        mIvDeliveryModeClear.setOnClickListener(this);
        mIvSettlementMethodClear.setOnClickListener(this);
        mBtnIous.setOnClickListener(this);
        mBtnRebate.setOnClickListener(this);
        mTvSumbit.setOnClickListener(this);
        tv_file.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    /**
     * Callbacks from the controls inside adapter rows; each one receives the row position.
     */
    private AddOrdersAdapter.ClientOperationListener mClientOperationListener = new AddOrdersAdapter.ClientOperationListener() {
        @Override
        public void addNum(int position) {
            // 增加商品数量
            alertNum(position, "添加");
        }

        @Override
        public void subtractNum(int position) {
            // 减少商品数量
            if (addOrdersAdapter.getGoodsBuyNumber(position) == 1) {
                return;
            }
            alertNum(position, "减少");
        }

        @SuppressLint("NewApi")
        @Override
        public void editNum(final int position) {
            // 修改商品数量
            updatePosition = position;
            View view = LayoutInflater.from(AddOrdersActivity.this).inflate(R.layout.view_alert_editnum, null);
            etAlertNum = (EditText) view.findViewById(R.id.alert_etgoodsNum);
            mButtonCancle = (Button) view.findViewById(R.id.alert_btnCancle);
            mButtonAffirm = (Button) view.findViewById(R.id.alert_btnAffirm);
            mButtonCancle.setBackgroundColor(getResources().getColor(R.color.gary_dialog));
            mButtonAffirm.setBackgroundColor(getResources().getColor(R.color.thin_blue));

            ibAdd = (ImageButton) view.findViewById(R.id.ib_addAmount);
            ibSub = (ImageButton) view.findViewById(R.id.ib_subtractAmount);
            ibSub.setOnClickListener(AddOrdersActivity.this);
            ibAdd.setOnClickListener(AddOrdersActivity.this);
            OrdersInfo ordersInfo = addOrdersAdapter.getItem(position);
            etAlertNum.setText(ordersInfo.getGoodsAmount() + "");
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(AddOrdersActivity.this);
            mBuilder.setCancelable(false);
            mBuilder.setView(view);

            mButtonCancle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editNumDialog.isShowing()) {
                        editNumDialog.dismiss();
                    }
                }
            });
            mButtonAffirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an entry of 1 or more is applied. Confirming updates the count and
                    // money texts from the adapter, but does not call setMoney.
                    if (!TextUtils.isEmpty(etAlertNum.getText().toString()) && Integer.parseInt(etAlertNum.getText().toString()) >= 1) {
                        addOrdersAdapter.setGoodsBuyNumber(position, Integer.parseInt(etAlertNum.getText().toString()));
                        editNumDialog.dismiss();
                        mTextViewAmount.setText(addOrdersAdapter.getTotalBuyNumber() + "");
                        mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
                    } else {
                        ZCUtils.showMsg(AddOrdersActivity.this, "商品数量不能小于1");

                    }
                }
            });
            editNumDialog = mBuilder.show();
        }

        @Override
        public void delete(final int position) {
            // After confirmation the row is removed and the summary is either hidden (list now
            // empty) or refreshed from the adapter totals.
            new AlertDialog.Builder(AddOrdersActivity.this).setMessage("是否删除当前商品？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    addOrdersAdapter.remove(position);
                    if (addOrdersAdapter.getCount() == 0) {
                        layout.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.VISIBLE);
                        mTextViewAmount.setText(addOrdersAdapter.getTotalBuyNumber() + "");
                        mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
                    }
                }
            }).setNegativeButton("取消", null).show();
        }

        @Override
        public void cxzc(final int position) {
            cxList.clear();
            userSelectCxPosition = position;
            View cxzcView = View.inflate(AddOrdersActivity.this, R.layout.dialog_cxzc, null);
            ListView listView = (ListView) cxzcView.findViewById(R.id.listView);
            TextView okTv = (TextView) cxzcView.findViewById(R.id.okTv);
            ((TextView) cxzcView.findViewById(R.id.closeTv)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cxzcDialog.dismiss();
                }
            });
            View footerView = getLayoutInflater().inflate(R.layout.listfooter_cxzc, null);
            // On older Android versions a footer must be added before setAdapter, which is why
            // this comes before the setAdapter call below.
            listView.addFooterView(footerView);
            final EditText cxjgEt = (EditText) footerView.findViewById(R.id.cxjgEt);
            final EditText cxEt = (EditText) footerView.findViewById(R.id.cxEt);
            final EditText cxjgEt1 = (EditText) footerView.findViewById(R.id.cxjgEt1);
            final EditText cxEt1 = (EditText) footerView.findViewById(R.id.cxEt1);
            final EditText cxjgEt2 = (EditText) footerView.findViewById(R.id.cxjgEt2);
            final EditText cxEt2 = (EditText) footerView.findViewById(R.id.cxEt2);
            // Each footer field is filled from the line's saved custom promotion amount or title,
            // or left blank when none was saved.
            cxjgEt.setText(TextUtils.isEmpty(addOrdersAdapter.getItem(position).getUserCxzcMoney()) ? "" : "" + addOrdersAdapter.getItem(position).getUserCxzcMoney());
            cxEt.setText(TextUtils.isEmpty(addOrdersAdapter.getItem(position).getUserCxzcTitle()) ? "" : "" + addOrdersAdapter.getItem(position).getUserCxzcTitle());

            cxjgEt1.setText(TextUtils.isEmpty(addOrdersAdapter.getItem(position).getUserCxzcMoney1()) ? "" : "" + addOrdersAdapter.getItem(position).getUserCxzcMoney1());
            cxEt1.setText(TextUtils.isEmpty(addOrdersAdapter.getItem(position).getUserCxzcTitle1()) ? "" : "" + addOrdersAdapter.getItem(position).getUserCxzcTitle1());
            cxjgEt2.setText(TextUtils.isEmpty(addOrdersAdapter.getItem(position).getUserCxzcMoney2()) ? "" : "" + addOrdersAdapter.getItem(position).getUserCxzcMoney2());
            cxEt2.setText(TextUtils.isEmpty(addOrdersAdapter.getItem(position).getUserCxzcTitle2()) ? "" : "" + addOrdersAdapter.getItem(position).getUserCxzcTitle2());
            okTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK first copies the three custom title/amount pairs back onto the line, then
                    // works out the line's discount.
                    addOrdersAdapter.getItem(position).setUserCxzcTitle("" + cxEt.getText().toString());
                    addOrdersAdapter.getItem(position).setUserCxzcMoney("" + cxjgEt.getText().toString());

                    addOrdersAdapter.getItem(position).setUserCxzcTitle1("" + cxEt1.getText().toString());
                    addOrdersAdapter.getItem(position).setUserCxzcMoney1("" + cxjgEt1.getText().toString());

                    addOrdersAdapter.getItem(position).setUserCxzcTitle2("" + cxEt2.getText().toString());
                    addOrdersAdapter.getItem(position).setUserCxzcMoney2("" + cxjgEt2.getText().toString());

                    // The per-unit discount is the sum of the chosen policy amounts plus the three
                    // custom amounts; a policy amount that fails to parse is skipped.
                    Double cxzcTotalMoney = 0.0;
                    for (int i = 0; i < addOrdersAdapter.getItem(userSelectCxPosition).getCxList().size(); i++) {
                        try {
                            cxzcTotalMoney += Double.parseDouble(addOrdersAdapter.getItem(userSelectCxPosition).getCxList().get(i).getMoney());
                        } catch (Exception e) {
                        }


                    }
                    if (!TextUtils.isEmpty(cxjgEt.getText().toString())) {
                        cxzcTotalMoney += Double.parseDouble(cxjgEt.getText().toString());
                    }
                    if (!TextUtils.isEmpty(cxjgEt1.getText().toString())) {
                        cxzcTotalMoney += Double.parseDouble(cxjgEt1.getText().toString());
                    }
                    if (!TextUtils.isEmpty(cxjgEt2.getText().toString())) {
                        cxzcTotalMoney += Double.parseDouble(cxjgEt2.getText().toString());
                    }
                    // The unit price follows the usual rule: lowPrice when present, otherwise
                    // goodsPrice, with commas stripped.
                    Double unitPrice = 0.0;
                    if (!TextUtils.isEmpty(addOrdersAdapter.getItem(userSelectCxPosition).getLowPrice())) {
                        unitPrice = Double.parseDouble(addOrdersAdapter.getItem(userSelectCxPosition).getLowPrice().replaceAll(",", ""));
                    } else {
                        unitPrice = Double.parseDouble(addOrdersAdapter.getItem(userSelectCxPosition).getGoodsPrice().replaceAll(",", ""));
                    }
                    Double cxyhAllMoney = addOrdersAdapter.getItem(userSelectCxPosition).getGoodsAmount() * unitPrice;
                    // Worked example: 4 units at 50.00 with policy 5 and custom 2.5 give a
                    // per-unit discount of 7.5, so cxyhAllMoney is 200 − 4×7.5 = 170.0 and
                    // cxyhMoney is "7.5". commitData later turns cxyhMoney into a per-unit
                    // favourablePrice.
                    addOrdersAdapter.getItem(userSelectCxPosition).setCxyhAllMoney("" + (cxyhAllMoney - addOrdersAdapter.getItem(userSelectCxPosition).getGoodsAmount() * cxzcTotalMoney));
                    addOrdersAdapter.getItem(userSelectCxPosition).setCxyhMoney("" + cxzcTotalMoney);
                    // Recomputes the order total with the same per-line rule as initMoneyData, so
                    // the new cxyhAllMoney counts at once.
                    Double amount = 0.0;
                    for (OrdersInfo ordersInfo : addOrdersAdapter.getDataList()) {
                        if (!TextUtils.isEmpty(ordersInfo.getCxyhAllMoney())) {
                            amount += Double.parseDouble(ordersInfo.getCxyhAllMoney());
                        } else {
                            if (!TextUtils.isEmpty(ordersInfo.getLowPrice())) {
                                amount += ordersInfo
                                        .getGoodsAmount()
                                        * Float.parseFloat(ordersInfo
                                        .getLowPrice().replaceAll(
                                                ",", ""));
                            } else {
                                amount += ordersInfo
                                        .getGoodsAmount()
                                        * Float.parseFloat(ordersInfo
                                        .getGoodsPrice().replaceAll(
                                                ",", ""));
                            }
                        }
                    }
                    DecimalFormat df = new DecimalFormat("0.00");
                    String money = df.format(amount);
                    // This text has no "¥" prefix. setMoney and determineRebate strip the sign
                    // only if it is there, so both forms parse.
                    mTextViewMoney.setText(money + "");
                    setMoney();
                    addOrdersAdapter.notifyDataSetChanged();
                    cxzcDialog.dismiss();
                }
            });
            cxzcAdapter = new MyCxzcAdapter();
            listView.setAdapter(cxzcAdapter);
            cxzcDialog = new MyDialog(AddOrdersActivity.this, 0, 0, cxzcView, R.style.dialog);
            cxzcDialog.show();

            // Fetches the policies for this line's company and goods through OkHttp, outside
            // netUtil, so `condition` is left alone. The dialog is already showing and fills in
            // when the reply arrives.
            OkHttpUtils.post().url(Murl.getCxzc(AddOrdersActivity.this)).addParams("tokenId", tokenId).addParams("comId", "" + addOrdersAdapter.getItem(position).getComId()).addParams("goodsId", "" + addOrdersAdapter.getItem(position).getGoodsId()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Toast.makeText(AddOrdersActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String s, int i) {
                    Log.i("zxc", s);
                    try {
                        CxzcBean cxzcBean = new Gson().fromJson(s, CxzcBean.class);
                        // State "1" with data fills the list. State "1" with no data shows "no
                        // promotion policy", another state shows the server message, and a parse
                        // exception shows a generic retry message.
                        if ("1".equals(cxzcBean.getState())) {
                            if (Mutils.listNoEmpty(cxzcBean.getData())) {
                                cxList.clear();
                                cxList.addAll(cxzcBean.getData());
                                cxzcAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(AddOrdersActivity.this, "无促销政策", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AddOrdersActivity.this, cxzcBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(AddOrdersActivity.this, "出现了问题，请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    };
    private int alertTag = 0;
    private boolean isUserSelectClient;

    /**
     * The single netUtil listener. The switch on `condition` decides how each reply is read, so a
     * reply is handled as whatever request set `condition` last.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String json, String url) {
            // Dismissed before parsing, so even a reply that later throws does not leave the
            // progress dialog showing.
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case SAVEORDER:
                        // 保存订单
                        Log.i("保存数据", json);
                        OrdersSuccessBackBean sBackBean = ParseUtils.parseJson(json, OrdersSuccessBackBean.class);
                        // The submit controls are enabled again whatever the save result, undoing
                        // the disable done before the request.
                        mTvSumbit.setClickable(true);
                        mButtonCommitOrder.setClickable(true);
                        if (sBackBean.getState() == 1) {
                            // When editing a saved order (isSave already true), a successful save
                            // closes the screen. A first save stays open, and the fields below
                            // switch the screen into edit mode with the new order id.
                            if (isSave) {
                                ZCUtils.showMsg(AddOrdersActivity.this, "修改成功");
                                AddOrdersActivity.this.finish();
                            } else {
                                ZCUtils.showMsg(AddOrdersActivity.this, "保存成功");
                            }

                            setResult(1);
                            // Once saved, the IOU and rebate choices are cleared. This is the same
                            // reset the submit branch does.
                            mIousIds = "";
                            mSalePayTypeId = "";
                            mSaleRemake = "";
                            mSaleMoney = "";
                            mSaleInfo = "";
                            mPacksPayTypeId = "";
                            mPacksRemake = "";
                            mPacksMoney = "";
                            mPacksInfo = "";
                            isSave = true;
                            tv_baseactivity_button.setText("修改");
                            // From now on the stored order id is sent as id and
                            // clientInStoreOrderId, attachments may be opened, and submit is
                            // allowed in save-first mode.
                            orderId = sBackBean.getOrderId();
                        } else {
                            ZCUtils.showMsg(AddOrdersActivity.this, sBackBean.getMessage());
                        }

                        break;
                    case DELIVERYANDINVOICE:
                        // 默认发票类型和送货方式
                        InvoiceAndDeliveryBean invoiceAndDeliveryBean = new Gson().fromJson(json, InvoiceAndDeliveryBean.class);
                        // The defaults are only applied on state 1; the clear icons appear only
                        // for names that came back non-empty.
                        if (invoiceAndDeliveryBean.getState() == 1) {
                            mTvInvoiceType.setText(invoiceAndDeliveryBean.getInvoiceTypeName());// 发票类型
                            mTvDeliveryMode.setText(invoiceAndDeliveryBean.getSendModeName());// 送货方式
                            mInvoiceTypeId = invoiceAndDeliveryBean.getInvoiceTypeId();
                            mDeliveryModeId = invoiceAndDeliveryBean.getSendModeId();
                            if (!TextUtils.isEmpty(invoiceAndDeliveryBean.getInvoiceTypeName())) {
                                mIvInvoiceTypeClear.setVisibility(View.VISIBLE);
                            }
                            if (!TextUtils.isEmpty(invoiceAndDeliveryBean.getSendModeName())) {
                                mIvDeliveryModeClear.setVisibility(View.VISIBLE);
                            }
                        }

                        // This runs whatever the state, so an existing order still loads when the
                        // defaults request reports a failure.
                        if (getIntent().getStringExtra("id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                            queryOrder();
                        }
                        break;

                    // Credit check reply. State "1" with an empty message goes straight on to
                    // determineRebate. With a message, canPassSign decides the path: "2" needs a
                    // statement confirmation, "1" is a credit warning the user may override, and
                    // any other value blocks.
                    case GETCREDIT:
                        // 欠款和信用额度校验
                        UserCreditBean ucbean = new Gson().fromJson(json, UserCreditBean.class);
                        final String state = ucbean.getState();
                        if (state.equals("1")) {
                            if (!TextUtils.isEmpty(ucbean.getMessage())) {
                                String message = ucbean.getMessage();
                                if (!TextUtils.isEmpty(ucbean.getCanPassSign())) {
                                    if (ucbean.getCanPassSign().equals("2")) {
                                        // The statement details are stored for onClick's
                                        // btn_alert_ok case. isDzd marks that the next OK should
                                        // open StateMentOfAccountActivity instead of submitting.
                                        clientDuiZhangCycleDetailId = ucbean.getClientDuiZhangCycleDetailId();
                                        clientId = ucbean.getClientId();
                                        intentcomId = ucbean.getComId();
                                        intentcomName = ucbean.getComName();
                                        clientName = ucbean.getClientName();
                                        isDzd = true;
                                        showAlertDialog();
                                        mTextViewMsg.setText(message);
                                        mButtonNO.setText("取消");
                                        mButtonOK.setText("去确认");
                                    } else if (ucbean.getCanPassSign().equals("1")) {
                                        showAlertDialog();
                                        mTextViewMsg.setText(message + "," + "继续下单将会影响您的信用额度。是否继续？");
                                        mButtonNO.setText("取消");
                                        mButtonOK.setText("继续");
                                        // These listeners replace any earlier ones on the shared
                                        // alert buttons, so cancelling here enables the submit
                                        // controls again.
                                        mButtonNO.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mTvSumbit.setClickable(true);
                                                mButtonCommitOrder.setClickable(true);
                                                alertDialog.dismiss();
                                            }
                                        });
                                        mButtonOK.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                                // Once the credit warning is accepted, debtSign "0"
                                                // blocks on overdue debt, "1" asks a second
                                                // confirmation before determineRebate, and an empty
                                                // or other value goes straight to determineRebate.
                                                if (!TextUtils.isEmpty(ucbean.getDebtSign())) {
                                                    if (ucbean.getDebtSign().equals("0")) {
                                                        ZCUtils.showMsg(AddOrdersActivity.this, "存在欠款超期，下单不能通过！");
                                                        mTvSumbit.setClickable(true);
                                                        mButtonCommitOrder.setClickable(true);
                                                    } else if (ucbean.getDebtSign().equals("1")) {
                                                        showAlertDialog();
                                                        mTextViewMsg.setText("存在欠款超期，确定继续下单？");
                                                        mButtonNO.setText("取消");
                                                        mButtonOK.setText("继续");
                                                        mButtonNO.setOnClickListener(new OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                mTvSumbit.setClickable(true);
                                                                mButtonCommitOrder.setClickable(true);
                                                                alertDialog.dismiss();
                                                            }
                                                        });
                                                        mButtonOK.setOnClickListener(new OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                alertDialog.dismiss();
                                                                determineRebate();
                                                            }
                                                        });
                                                    } else {
                                                        determineRebate();
                                                    }
                                                } else {
                                                    determineRebate();
                                                }

                                            }
                                        });
                                    } else {
                                        ZCUtils.showMsg(AddOrdersActivity.this, message);
                                        mTvSumbit.setClickable(true);
                                        mButtonCommitOrder.setClickable(true);
                                    }
                                } else {
                                    ZCUtils.showMsg(AddOrdersActivity.this, message);
                                    mTvSumbit.setClickable(true);
                                    mButtonCommitOrder.setClickable(true);
                                }
                            } else {
                                determineRebate();
                            }
                        } else {
                            // Any state other than "1" shows the server message (it reads "null"
                            // when missing) and enables submitting again.
                            ZCUtils.showMsg(AddOrdersActivity.this, ucbean.getMessage() + "");
                            mTvSumbit.setClickable(true);
                            mButtonCommitOrder.setClickable(true);
                        }
                        break;
                    case SUBMITORDER:
                        // 提交订单
                        Log.i("提交订单：", json);
                        // Final submit reply. On success the rebate and IOU choices are reset and
                        // setResult(1) tells the caller.
                        OrdersSuccessBackBean backBean = ParseUtils.parseJson(json, OrdersSuccessBackBean.class);
                        mTvSumbit.setClickable(true);
                        mButtonCommitOrder.setClickable(true);
                        if (backBean.getState() == 1) {
                            ZCUtils.showMsg(AddOrdersActivity.this, "下单成功");
                            setResult(1);
                            mIousIds = "";
                            mSalePayTypeId = "";
                            mSaleRemake = "";
                            mSaleMoney = "";
                            mSaleInfo = "";
                            mPacksPayTypeId = "";
                            mPacksRemake = "";
                            mPacksMoney = "";
                            mPacksInfo = "";
                            // With no order id in the reply the screen closes. Otherwise the reply
                            // bean is passed to OrdersDetailActivity and this screen stays open
                            // with its list and remark cleared.
                            if (TextUtils.isEmpty(backBean.getOrderId())) {
                                AddOrdersActivity.this.finish();
                            } else {
                                Intent intent = new Intent(AddOrdersActivity.this, OrdersDetailActivity.class);
                                intent.putExtra("OrdersDetail", backBean);
                                startActivity(intent);
                            }

                            addOrdersAdapter.clear();
                            mEditTextRemark.setText("");
                        } else {
                            ZCUtils.showMsg(AddOrdersActivity.this, backBean.getMessage());
                        }
                        break;
                    case GETDEPCUS:
                        // 部门和客户
                        GetDepCusBackBean cusBackBean = ParseUtils.parseJson(json, GetDepCusBackBean.class);
                        // On failure, department and client are cleared and their hints ask the
                        // user to switch company; the server message is shown too.
                        if (cusBackBean.getState() == 1) {
                            mTextViewDep.setText(cusBackBean.getComDepartmentName());
                            depId = cusBackBean.getComDepartmentId();
                            mTextViewCus.setText(cusBackBean.getClientName());
                            cusId = cusBackBean.getClientId();
                        } else {
                            mTextViewDep.setText("");
                            mTextViewCus.setText("");
                            mTextViewDep.setHint("切换公司");
                            depId = "";
                            mTextViewCus.setHint("切换公司");
                            cusId = "";
                            ZCUtils.showMsg(AddOrdersActivity.this, cusBackBean.getMessage());
                        }
                        break;
                    case GETORDERLIST:
                        Log.i("订单详情list", json);
                        // Parsed with Gson directly, so a malformed reply throws into the catch
                        // below like any other handler.
                        NewOrderBean newOrderBean = new Gson().fromJson(json, NewOrderBean.class);
                        initOrderData(newOrderBean);
                        break;
                }
            } catch (Exception e) {

                // Any exception in a handler is treated as an expired login. The dialog's OK
                // button closes every activity in activityManager. If an alert dialog already
                // exists, nothing further is shown.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            activityManager.finishAllActivity();

                        }
                    });
                }
            }
        }

        /**
         * Copies a loaded order into the form. Ids default to "" when null, the selectors are
         * locked, and the texts and clear icons follow the values. Attachments are appended to
         * imgList, then the goods lines are rebuilt, the adapter is replaced, and totals and
         * button states are recomputed.
         */
        private void initOrderData(NewOrderBean newOrderBean) {
            // "2" is the showType passed to the IOU and rebate screens for an order that already
            // exists.
            mIousShowType = "2";
            mShowType = "2";
            cusId = newOrderBean.getClientId();
            comId = newOrderBean.getComId();
            depId = newOrderBean.getDepId() == null ? "" : newOrderBean.getDepId();

            mIousIds = newOrderBean.getClientDebtIds() == null ? "" : newOrderBean.getClientDebtIds();
            mSalePayTypeId = newOrderBean.getSellPaymentModeId() == null ? "" : newOrderBean.getSellPaymentModeId();
            mSaleMoney = newOrderBean.getSellBalanceMoney() == null ? "" : newOrderBean.getSellBalanceMoney();
            mSaleRemake = newOrderBean.getSellBalanceRemark() == null ? "" : newOrderBean.getSellBalanceRemark();
            mSaleInfo = newOrderBean.getSellBalanceIdsMoney() == null ? "" : newOrderBean.getSellBalanceIdsMoney();
            mPacksPayTypeId = newOrderBean.getOldPaymentModeId() == null ? "" : newOrderBean.getOldPaymentModeId();
            mPacksMoney = newOrderBean.getOldBalanceMoney() == null ? "" : newOrderBean.getOldBalanceMoney();
            mPacksRemake = newOrderBean.getOldBalanceRemark() == null ? "" : newOrderBean.getOldBalanceRemark();
            mPacksInfo = newOrderBean.getOldBalanceIdsMoney() == null ? "" : newOrderBean.getOldBalanceIdsMoney();
            mSettlementMethodId = newOrderBean.getSellSettlementWayId() == null ? "" : newOrderBean.getSellSettlementWayId();
            mInvoiceTypeId = newOrderBean.getInvoiceTypeId() == null ? "" : newOrderBean.getInvoiceTypeId();
            mDeliveryModeId = newOrderBean.getSendModeId() == null ? "" : newOrderBean.getSendModeId();
            mSettlementMethodId = newOrderBean.getSellSettlementWayId() == null ? "" : newOrderBean.getSellSettlementWayId();
            mTextViewCom.setEnabled(false);
            mTextViewDep.setEnabled(false);
            mTextViewCus.setEnabled(false);
            mTextViewCom.setText(newOrderBean.getComName());
            mTextViewDep.setText(newOrderBean.getDepName());
            mTextViewCus.setText(newOrderBean.getClientName());
            mTvInvoiceType.setText(newOrderBean.getInvoiceTypeName());
            mTvSettlementMethod.setText(newOrderBean.getSellSettlementWayName());
            mTvDeliveryMode.setText(newOrderBean.getSendModeName());
            mEditTextRemark.setText(newOrderBean.getRemark());
            mTextViewAmount.setText(newOrderBean.getSumNum());
            // This text uses the full-width yen sign. When the order has lines, initMoneyData
            // below rewrites it with "¥" and the locally computed total.
            mTextViewMoney.setText("￥" + newOrderBean.getSumMoney());

            // Each clear icon is shown only when its selector text is non-blank after trimming.
            if (TextUtils.isEmpty(mTvDeliveryMode.getText().toString().trim())) {
                mIvDeliveryModeClear.setVisibility(View.GONE);
            } else {
                mIvDeliveryModeClear.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(mTvInvoiceType.getText().toString().trim())) {
                mIvInvoiceTypeClear.setVisibility(View.GONE);
            } else {
                mIvInvoiceTypeClear.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(mTvSettlementMethod.getText().toString().trim())) {
                mIvSettlementMethodClear.setVisibility(View.GONE);
            } else {
                mIvSettlementMethodClear.setVisibility(View.VISIBLE);
            }
            List<ImageBean> imgArray = newOrderBean.getImgArray();
            // Loaded attachments are added to imgList with their URL and id; a null array leaves
            // the list and label unchanged.
            if (imgArray != null) {
                tv_file.setText("附件(" + imgArray.size() + ")");
                for (int i = 0; i < imgArray.size(); i++) {
                    ImageBean imgBean = new ImageBean();
                    imgBean.setImgUrl(imgArray.get(i).getImg());
                    imgBean.setImgId(imgArray.get(i).getImgId());
                    imgList.add(imgBean);
                }
            }
            List<NewOrderBean.DetailsBean> details = newOrderBean.getDetails();

            List<OrdersInfo> list = new ArrayList<OrdersInfo>();
            list.clear();
            for (int i = 0; i < details.size(); i++) {
                NewOrderBean.DetailsBean detailsBean = details.get(i);
                OrdersInfo info = new OrdersInfo();
                info.setGoodsId(detailsBean.getGoodsId());
                info.setGoodsName(detailsBean.getGoodsName());
                // An empty quantity becomes 0 instead of failing to parse.
                info.setGoodsAmount(TextUtils.isEmpty(detailsBean.getNum()) ? 0 : Integer.parseInt(detailsBean.getNum()));
                // goodsPrice and lowPrice both take the favourable price and yuanJia takes the
                // original price. commitData therefore sends the original price as price_ whenever
                // it is non-zero.
                info.setGoodsPrice(detailsBean.getFavourablePrice());
                info.setLowPrice(detailsBean.getFavourablePrice());
                info.setYuanJIa(detailsBean.getPrice());
                info.setGoodsTotalMoney((detailsBean.getTotal()));
                info.setComId(newOrderBean.getComId());
                info.setWarehouseName((detailsBean.getComWarehouseName()));
                // A missing warehouse id becomes "", so the goodsId=warehouseId keys still have a
                // stable form.
                if (detailsBean.getComWarehouseId() != null && !TextUtils.isEmpty(detailsBean.getComWarehouseId())) {
                    info.setWarehouseId((detailsBean.getComWarehouseId()));
                } else {
                    info.setWarehouseId(("") + "");
                }
                // The literal text "null" is treated the same as a missing policy id.
                if (detailsBean.getClientSalesPolicyGoodsNewId() != null && !TextUtils.isEmpty(detailsBean.getClientSalesPolicyGoodsNewId()) && !detailsBean.getClientSalesPolicyGoodsNewId().equals("null")) {
                    info.setClientSalesPolicyGoodsNewId(detailsBean.getClientSalesPolicyGoodsNewId());
                } else {
                    info.setClientSalesPolicyGoodsNewId(("") + "");
                }

                // When the first sales-info entry has tiered detail data, its policy id replaces
                // the line-level one. The tiers are kept for commitData's quantity matching, and
                // manyPolicy decides whether those tiers are used.
                if (detailsBean.getSalesInfo().getData() != null && detailsBean.getSalesInfo().getData().size() != 0) {
                    if (detailsBean.getSalesInfo().getData().get(0).getDetailData() != null && detailsBean.getSalesInfo().getData().get(0).getDetailData().size() != 0) {
                        if (detailsBean.getSalesInfo().getData().get(0).getClientSalesPolicyGoodsNewId() != null && !TextUtils.isEmpty(detailsBean.getSalesInfo().getData().get(0).getClientSalesPolicyGoodsNewId())) {
                            info.setClientSalesPolicyGoodsNewId(detailsBean.getSalesInfo().getData().get(0).getClientSalesPolicyGoodsNewId());
                        } else {
                            info.setClientSalesPolicyGoodsNewId(("") + "");
                        }
                        info.setDetailData(detailsBean.getSalesInfo().getData().get(0).getDetailData());
                        info.setmMultiSgin(detailsBean.getSalesInfo().getManyPolicy() == null ? ("") : detailsBean.getSalesInfo().getManyPolicy());
                    }
                }
                list.add(info);
            }
            // The order's policy flag controls whether the adapter shows the promotion controls,
            // the same setting onStart fetches for new orders.
            addOrdersAdapter.setGoneOrVis(newOrderBean.getIsUsePolicy() + "");
            addOrdersAdapter.setDataList(list);
            addOrdersAdapter.notifyDataSetChanged();
            initMoneyData();
            // Brand ids and the IOU/rebate button states are recomputed because this runs from a
            // network reply, after onStart has already run on the empty form.
            mBrandId = getBrandIds();
            if (!TextUtils.isEmpty(depId) && !TextUtils.isEmpty(cusId)) {
                mBtnIous.setClickable(true);
                mBtnIous.setBackgroundResource(R.drawable.btn_selector);
                if (addOrdersAdapter.getCount() > 0) {
                    mBtnRebate.setClickable(true);
                    mBtnRebate.setBackgroundResource(R.drawable.btn_selector);
                } else {
                    mBtnRebate.setClickable(false);
                    mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
                }
            } else {
                mBtnIous.setClickable(false);
                mBtnIous.setBackgroundResource(R.drawable.text_pressed);
                mBtnRebate.setClickable(false);
                mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
            }
        }


        @Override
        public void onResponseFailure(String paramFailure, String url) {
            // Maps common failure text to friendlier messages by substring, for example any text
            // containing "refused" becomes the server-not-running hint, and enables both submit
            // controls again.
            mTvSumbit.setClickable(true);
            mButtonCommitOrder.setClickable(true);
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            if (paramFailure.contains("timed out") || paramFailure.contains("TimeoutException")) {
                ZCUtils.showMsg(AddOrdersActivity.this, "连接超时，请稍候重试！");
            } else if (paramFailure.contains("refused")) {
                ZCUtils.showMsg(AddOrdersActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddOrdersActivity.this, paramFailure);
            }
        }

    }

    /**
     * Index of the line whose promotion dialog is open; it stays -1 until cxzc sets it.
     * MyCxzcAdapter, CxEtWatch and the OK handler all index the adapter with it.
     */
    int userSelectCxPosition = -1;

    @Override
    public void onClick(View v) {

        // Quick repeat taps are dropped before any case runs.
        if (ZCUtils.isFastClick()) {
            return;
        }

        // One intent to ClientInfoQueryActivity is prepared up front. The picker cases (company,
        // department, client, invoice, delivery, settlement) only add QUERYTITLE and their own
        // request code.
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_choice_com:
                // 选择公司
                if (addOrdersAdapter.getCount() != 0) {
                    // Changing the company with goods already listed needs confirmation. "Yes"
                    // clears every line before the picker opens, and "no" keeps everything.
                    new AlertDialog.Builder(this).setMessage("已选择商品，重新选择公司会清空已选的商品，是否继续？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addOrdersAdapter.clear();
                            intent.putExtra("QUERYTITLE", "公司");
                            startActivityForResult(intent, 1);
                        }
                    }).setNegativeButton("否", null).show();
                } else {
                    intent.putExtra("QUERYTITLE", "公司");
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_choice_dep:
                // 选择部门

                intent.putExtra("QUERYTITLE", "部门");
                // The current company id goes with the department and client pickers.
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_choice_cus:
                // 选择客户

                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("TITLE1", "手机下单");
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 3);
                break;
            case R.id.btn_add_goods:
                // 添加商品
                if (mTextViewCus.getText().toString().isEmpty()) {
                    ZCUtils.showMsg(AddOrdersActivity.this, "请选择客户");
                    return;
                }
                Intent intent2 = new Intent(this, AddGoodsActivity.class);
                intent2.putExtra("cusId", cusId);
                intent2.putExtra("comId", comId);
                intent2.putExtra("depId", depId);
                // All current lines are sent as goodsInfo_i together with their count; the picker
                // returns them under the same keys, and onActivityResult merges them.
                intent2.putExtra("size", addOrdersAdapter.getCount());
                if (addOrdersAdapter.getCount() != 0) {
                    for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
                        // 添加商品需要更新的数据
                        intent2.putExtra("goodsInfo_" + i, addOrdersAdapter.getItem(i));
                    }
                }
                startActivityForResult(intent2, 1);
                break;
            case R.id.btn_commit_order:
            case R.id.tv_baseactivity_operate:
                // In save-then-submit mode, submit is refused until the order has been saved or
                // loaded.
                if (SpUtils.getInstance(AddOrdersActivity.this).getString("inStoreSaveType", "0").equals("1")) {
                    if (!isSave) {
                        ToastUtil.showShortToast("请先保存，再提交");
                        return;
                    }

                }
                // 提交订单
                String correlationType = SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", "");
                // Client-type users skip the department and client checks because those values are
                // fixed from their login. Both paths disable the submit controls before judgeDebt,
                // and each way the flow can end turns them back on.
                if ("客户".equals(correlationType) || "多客户".equals(correlationType)) {
                    if (addOrdersAdapter.getCount() == 0) {
                        ZCUtils.showMsg(AddOrdersActivity.this, "请添加商品");
                        return;
                    }
                    mTvSumbit.setClickable(false);
                    mButtonCommitOrder.setClickable(false);
                    judgeDebt();
                } else {
                    if ("".equals(mTextViewDep.getText().toString())) {
                        ZCUtils.showMsg(AddOrdersActivity.this, "请选择部门");
                        return;
                    } else if ("".equals(mTextViewCus.getText().toString())) {
                        ZCUtils.showMsg(AddOrdersActivity.this, "请选择客户");
                        return;
                    } else if (addOrdersAdapter.getCount() == 0) {
                        ZCUtils.showMsg(AddOrdersActivity.this, "请添加商品");
                        return;
                    }
                    mTvSumbit.setClickable(false);
                    mButtonCommitOrder.setClickable(false);
                    judgeDebt();
                }

                break;
            case R.id.btnIous:
                // 关联欠条
                if (!TextUtils.isEmpty(depId) && !TextUtils.isEmpty(cusId)) {
                    Intent iousIntent = new Intent(this, IousActivity.class);
                    iousIntent.putExtra("depId", depId);
                    iousIntent.putExtra("clientId", cusId);
                    iousIntent.putExtra("ious", mIousIds);
                    iousIntent.putExtra("showType", mIousShowType);
                    startActivityForResult(iousIntent, 7);
                } else {
                    ZCUtils.showMsg(AddOrdersActivity.this, "请先选择部门和客户后在关联欠条");
                }
                break;
            case R.id.btnRebate:
                // 返利
                mBrandId = getBrandIds();
                if (TextUtils.isEmpty(depId) || TextUtils.isEmpty(cusId) || TextUtils.isEmpty(mBrandId)) {
                    ZCUtils.showMsg(AddOrdersActivity.this, "请先选择部门和客户并添加商品");
                } else {
                    Intent RebateIntent = new Intent(this, RebateActivity.class);
                    RebateIntent.putExtra("depId", depId);
                    RebateIntent.putExtra("clientId", cusId);
                    RebateIntent.putExtra("brandId", mBrandId);
                    RebateIntent.putExtra("salePayType", mSalePayTypeId);
                    RebateIntent.putExtra("saleRemake", mSaleRemake);
                    RebateIntent.putExtra("saleMoney", mSaleMoney);
                    RebateIntent.putExtra("saleInfo", mSaleInfo);
                    RebateIntent.putExtra("packsPayType", mPacksPayTypeId);
                    RebateIntent.putExtra("packsRemake", mPacksRemake);
                    RebateIntent.putExtra("packsMoney", mPacksMoney);
                    RebateIntent.putExtra("packsInfo", mPacksInfo);
                    RebateIntent.putExtra("showType", mShowType);
                    startActivityForResult(RebateIntent, 8);
                }
                break;
            case R.id.llInvoiceType:
                // 发票类型
                intent.putExtra("QUERYTITLE", "发票类型");
                startActivityForResult(intent, 4);
                break;
            case R.id.llDeliveryMode:
                // 送货方式
                intent.putExtra("QUERYTITLE", "送货方式");
                startActivityForResult(intent, 5);
                break;
            case R.id.llSettlementMethod:
                // 结算方式
                intent.putExtra("QUERYTITLE", "结算方式");
                startActivityForResult(intent, 6);
                break;
            case R.id.ivInvoiceTypeClear:
                // Each clear icon resets both the id sent to the server and the text shown, then
                // hides itself.
                mIvInvoiceTypeClear.setVisibility(View.GONE);
                mInvoiceTypeId = "";
                mTvInvoiceType.setText("");
                break;
            case R.id.ivDeliveryModeClear:
                mIvDeliveryModeClear.setVisibility(View.GONE);
                mDeliveryModeId = "";
                mTvDeliveryMode.setText("");

                break;
            case R.id.ivSettlementMethodClear:
                mIvSettlementMethodClear.setVisibility(View.GONE);
                mSettlementMethodId = "";
                mTvSettlementMethod.setText("");
                break;
            case R.id.ib_addAmount:
                // 增加数量
                etAlertNum.setText((TextUtils.isEmpty(etAlertNum.getText().toString()) ? 0 : Integer.parseInt(etAlertNum.getText().toString())) + 1 + "");
                etAlertNum.setSelection(etAlertNum.getText().length());
                if (Integer.parseInt(etAlertNum.getText().toString()) >= 2) {
                    ibSub.setClickable(true);
                }
                break;
            case R.id.ib_subtractAmount:
                // 减少数量
                if (TextUtils.isEmpty(etAlertNum.getText().toString()) || Integer.parseInt(etAlertNum.getText().toString()) == 1) {
                    ibSub.setClickable(false);
                    return;
                }
                etAlertNum.setText(Integer.parseInt(etAlertNum.getText().toString()) - 1 + "");
                etAlertNum.setSelection(etAlertNum.getText().length());
                if (Integer.parseInt(etAlertNum.getText().toString()) == 1) {
                    ibSub.setClickable(false);
                }
                break;
            case R.id.btn_alert_ok:
                // This shared alert OK has three roles. When isDzd is set it opens the
                // account-statement screen and enables submitting again. When the label reads "继续"
                // (continue) it proceeds with determineRebate. Otherwise it is the expired-login
                // dialog and closes every activity.
                if (isDzd) {
                    isDzd = false;
                    Intent dzdIntent = new Intent(this, StateMentOfAccountActivity.class);
                    dzdIntent.putExtra("clientDuiZhangCycleDetailId", clientDuiZhangCycleDetailId);
                    dzdIntent.putExtra("clientId", clientId);
                    dzdIntent.putExtra("comId", intentcomId);
                    dzdIntent.putExtra("comName", intentcomName);
                    dzdIntent.putExtra("clientName", clientName);
                    this.startActivity(dzdIntent);
                    isDzd = false;
                    mTvSumbit.setClickable(true);
                    mButtonCommitOrder.setClickable(true);
                    alertDialog.dismiss();
                } else if (mButtonOK.getText().equals("继续")) {
                    alertDialog.dismiss();
                    determineRebate();

                } else {
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                }
                break;
            case R.id.btn_alert_no:
                // Cancelling the statement prompt enables submitting again; isDzd is cleared
                // either way.
                alertDialog.dismiss();
                if (isDzd) {
                    mTvSumbit.setClickable(true);
                    mButtonCommitOrder.setClickable(true);
                }
                isDzd = false;
                break;
            case R.id.tv_file:
                // In save-first mode attachments need an order id, so they can only be opened
                // after the first save. The current list is passed along and comes back through
                // request code 9.
                if (TextUtils.isEmpty(orderId) && SpUtils.getInstance(this).getString("inStoreSaveType", "0").equals("1")) {
                    ZCUtils.showMsg(AddOrdersActivity.this, "请先保存");
                    return;
                }
                Intent intentnew = new Intent(this, OrderFileListActivity.class);
                intentnew.putExtra("id", orderId);
                intentnew.putExtra("type", 1);
                intentnew.putExtra("imgList", (Serializable) imgList);
                startActivityForResult(intentnew, 9);

                break;
            case R.id.tv_baseactivity_button:
                savecommitData();
                break;
        }

    }

    /**
     * Attachments shared by the attachment screen result, a loaded order and submission;
     * commitData sends their ids joined by commas.
     */
    private List<ImageBean> imgList = new ArrayList<>();
    /**
     * True once an order exists on the server, either saved or loaded for editing. It gates submit
     * in save-first mode and decides whether a save closes the screen.
     */
    boolean isSave = false;
    /**
     * Empty until a save succeeds or queryOrder runs; it is sent as id in the credit check and in
     * both save and submit.
     */
    private String orderId = "";
    private String id = "";
    String intentcomId;
    String intentcomName;
    /**
     * True from a credit reply with canPassSign "2" until the alert is answered; onClick's alert
     * cases check it.
     */
    boolean isDzd;
    String clientDuiZhangCycleDetailId;
    String clientId;
    String clientName;


    /**
     * Row views of the promotion list, plus the watcher bound to that row's amount field.
     */
    class ViewHolder {
        private TextView bigMoneyTv;
        private TextView bigEtTv;
        private TextView titleTv;
        private EditText cxEt;
        private CxEtWatch cxEtWatch;

    }

    MyDialog cxzcDialog;

    MyCxzcAdapter cxzcAdapter;

    /**
     * Lists the server promotion policies for the line at userSelectCxPosition, showing each one's
     * name, upper limit and an amount field.
     */
    class MyCxzcAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cxList.size();
        }

        @Override
        public CxzcBean.DataBean getItem(int position) {
            return cxList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_cxzc, null);
                holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
                holder.bigMoneyTv = (TextView) convertView.findViewById(R.id.bigMoneyTv);
                holder.bigEtTv = (TextView) convertView.findViewById(R.id.bigEtTv);
                holder.cxEt = (EditText) convertView.findViewById(R.id.cxEt);
                // Touching an amount field records its row in selectEtPos. Returning false lets
                // the EditText still handle the touch normally.
                holder.cxEt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        selectEtPos = (int) view.getTag();
                        return false;
                    }
                });
                // One watcher is made per row view. Recycled views only move it to the new
                // position with setPos, so typing always updates the policy that row currently
                // shows.
                holder.cxEtWatch = new CxEtWatch();
                holder.cxEt.addTextChangedListener(holder.cxEtWatch);
                holder.cxEtWatch.setPos(position, holder.cxEt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.cxEtWatch.setPos(position, holder.cxEt);
            }
            final CxzcBean.DataBean dataBean = cxList.get(position);
            holder.titleTv.setText(dataBean.getName());
            holder.bigMoneyTv.setText("上限¥" + dataBean.getMoney());
            // The tag read by the touch listener is refreshed on every bind, because recycled
            // views change position.
            holder.cxEt.setTag(position);

            // Redraws move focus away, so only the row the user last touched gets focus back, with
            // the cursor at the end.
            if (selectEtPos == position) {
                holder.cxEt.requestFocus();
                holder.cxEt.setSelection(holder.cxEt.getText().length());
            } else {
                holder.cxEt.clearFocus();
            }

            // Fills the field from any amount already chosen for this policy id on the selected
            // line. setText calls the row's watcher, which stores the amount again.
            for (int i = 0; i < addOrdersAdapter.getItem(userSelectCxPosition).getCxList().size(); i++) {
                OrdersInfo.CxBean cxBean = addOrdersAdapter.getItem(userSelectCxPosition).getCxList().get(i);
                if (cxBean.getId().equals(dataBean.getId())) {
                    holder.cxEt.setText(TextUtils.isEmpty(cxBean.getMoney()) ? "" : ("" + cxBean.getMoney()));
                }
            }

            final ViewHolder finalHolder = holder;
            // The upper-limit label fills the field with the full limit of that policy.
            holder.bigEtTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.cxEt.setText("" + dataBean.getMoney());
                    finalHolder.cxEt.setSelection(finalHolder.cxEt.getText().length());
                }
            });
            return convertView;
        }
    }

    /**
     * Policies from the latest cxzc request; cxzc clears it when the dialog opens and the reply
     * fills it.
     */
    private List<CxzcBean.DataBean> cxList = new ArrayList<>();

    /**
     * Row whose amount field was touched last; it stays -1 until the first touch.
     */
    int selectEtPos = -1;

    /**
     * Watches one amount field. It clamps the entered value to that policy's upper limit and
     * records the amount on the selected goods line's policy list.
     */
    class CxEtWatch implements TextWatcher {
        private int position;
        private EditText text;

        public void setPos(int position, EditText et) {
            this.position = position;
            text = et;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // Example: with a limit of 20 and an entry of 25, the field is reset to "20.0"
                // (the limit written as a double). That setText calls this method again, and 20.0
                // is not above 20, so it goes no further. Text that does not parse, such as "" or
                // ".", skips the clamp.
                double etMoney = Double.parseDouble(editable.toString());
                double needMoney = Double.parseDouble(cxList.get(position).getMoney());
                if (etMoney > needMoney) {
                    text.setText("" + needMoney);
                    text.setSelection(text.getText().length());
                }
            } catch (Exception e) {
            }
            CxzcBean.DataBean dataBean = cxList.get(position);
            OrdersInfo.CxBean cxBean = new OrdersInfo.CxBean();
            cxBean.setId(dataBean.getId());
            cxBean.setMoney(text.getText().toString());
            // The earlier entry is removed when contains() finds one equal to the new bean, which
            // depends on OrdersInfo.CxBean's equality. The current text is then added.
            if (addOrdersAdapter.getItem(userSelectCxPosition).getCxList().contains(cxBean)) {
                addOrdersAdapter.getItem(userSelectCxPosition).getCxList().remove(cxBean);
            }
            addOrdersAdapter.getItem(userSelectCxPosition).getCxList().add(cxBean);
        }
    }

    CxEtWatch cxEtWatch;

    /**
     * Changes one line's quantity by exactly one, then refreshes the count, money and settlement
     * texts. For example, "添加" (add) on a line of 3 makes it 4 and "减少" (reduce) makes it 2.
     */
    private void alertNum(int position, String action) {
        int mGoodsNumber = addOrdersAdapter.getGoodsBuyNumber(position);
        // 判断是添加商品数量还是减少商品数量
        if ("添加".equals(action)) {
            addOrdersAdapter.setGoodsBuyNumber(position, ++mGoodsNumber);
        } else if ("减少".equals(action)) {
            addOrdersAdapter.setGoodsBuyNumber(position, --mGoodsNumber);
        }
        mTextViewAmount.setText(addOrdersAdapter.getTotalBuyNumber() + "");
        mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
        setMoney();
    }

    /**
     * 校验欠款和信用额度
     */
    private void judgeDebt() {
        RequestParams params = new RequestParams();
        // 获取商品信息的金额
        String money = "";

        // Builds comMoney as comId_lineMoney pairs joined by commas. Each line uses the same total
        // rule as the summary, in double. For example, 3 units at lowPrice "10" for company c1 and
        // a promoted total "170.0" for c2 give "c1_30.0,c2_170.0".
        for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
            OrdersInfo ordersInfo = addOrdersAdapter.getItem(i);
            String goodsMoney;
            if (!TextUtils.isEmpty(ordersInfo.getCxyhAllMoney())) {
                goodsMoney = ordersInfo.getCxyhAllMoney();
            } else {
                if (!TextUtils.isEmpty(ordersInfo.getLowPrice())) {
                    goodsMoney = "" + (ordersInfo.getGoodsAmount() * Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", "")));
                } else {
                    goodsMoney = "" + (ordersInfo.getGoodsAmount() * Double.parseDouble(ordersInfo.getGoodsPrice().replaceAll(",", "")));
                }
            }
            // 组合数据格式 comid_goodsmoney
            money += ordersInfo.getComId() + "_" + goodsMoney;
            money += ",";
        }
        // Cutting the last character removes the trailing comma; onClick has already made sure at
        // least one line exists.
        params.addBodyParameter("comMoney", money.substring(0, money.length() - 1));
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("clientId", cusId);
        params.addBodyParameter("id", orderId);
        // `condition` is set before the request, so the reply reaches the GETCREDIT branch.
        condition = GETCREDIT;
        myProgressDialog.show();
        netUtil.getNetGetRequest(getCreditUrl, params);
    }


    /**
     * Goods keys joined by commas while commitData or savecommitData runs; both reset it to empty
     * after sending.
     */
    String ids = "";


    /**
     * Builds the submit request. Non-client users send comId, depId and clientId at the top level
     * and pick a policy per line. Client-type users send comId_ per line and the line's own policy
     * ids. Every per-line key ends in "goodsId=warehouseId", the same key listed in goods_id.
     */
    private void commitData() {
        // 提交订单
        RequestParams params = new RequestParams();
        String type = SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", "");
        if (!"客户".equals(type) && !"多客户".equals(type)) {
            params.addBodyParameter("comId", comId);
            params.addBodyParameter("depId", depId);
            params.addBodyParameter("clientId", cusId);
            for (int i = 0; i < addOrdersAdapter.getCount(); i++) {

                OrdersInfo ordersInfo = addOrdersAdapter.getItem(i);
                ids += ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId() + ",";

                params.addBodyParameter("comWarehouseId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getWarehouseId());

                // 多重政策
                if ("1".equals(ordersInfo.getmMultiSgin())) {
                    params.addBodyParameter("clientSalesPolicyGoodsNewId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getClientSalesPolicyGoodsNewId() != null ? ordersInfo.getClientSalesPolicyGoodsNewId() : "");
                    params.addBodyParameter("clientSalesPolicyNewDetailId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getClientSalesPolicyNewDetailId() != null ? ordersInfo.getClientSalesPolicyNewDetailId() : "");
                    params.addBodyParameter("giftId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGiftGoodsId() != null ? ordersInfo.getGiftGoodsId() : "");
                    params.addBodyParameter("giftNum_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGiftNum() != null ? ordersInfo.getGiftNum() : "");
                } else {
                    //根据商品数量来 排队优惠政策
                    int goodsNum = ordersInfo.getGoodsAmount();
                    //不为空 detailData
                    if (ordersInfo.getDetailData() != null && ordersInfo.getDetailData().size() != 0) {
                        // Finds the tier whose [lowerLimit, upperLimit] contains the quantity;
                        // when ranges overlap, the last match wins. With tiers 1–9 and 10–49, a
                        // quantity of 10 picks index 1. No match sends every policy and gift field
                        // empty.
                        int tierIndex = -1;
                        for (int j = 0; j < ordersInfo.getDetailData().size(); j++) {
                            //匹配数量
                            int lowerLimit = Integer.valueOf(ordersInfo.getDetailData().get(j).getLowerLimit());
                            int upperLimit = Integer.valueOf(ordersInfo.getDetailData().get(j).getUpperLimit());
                            if (lowerLimit <= goodsNum && goodsNum <= upperLimit) {
                                tierIndex = j;
                            }
                        }
                        if (tierIndex != -1) {
                            params.addBodyParameter("clientSalesPolicyGoodsNewId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getDetailData().get(tierIndex).getClientSalesPolicyGoodsNewId() != null ? ordersInfo.getDetailData().get(tierIndex).getClientSalesPolicyGoodsNewId() : "");
                            params.addBodyParameter("clientSalesPolicyNewDetailId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getDetailData().get(tierIndex).getClientSalesPolicyNewDetailId() != null ? ordersInfo.getDetailData().get(tierIndex).getClientSalesPolicyNewDetailId() : "");
                            params.addBodyParameter("giftId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getDetailData().get(tierIndex).getGiftGoodsId() != null ? ordersInfo.getDetailData().get(tierIndex).getGiftGoodsId() : "");
                            params.addBodyParameter("giftNum_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getDetailData().get(tierIndex).getGiftNum() != null ? ordersInfo.getDetailData().get(tierIndex).getGiftNum() : "");
                        } else {
                            params.addBodyParameter("clientSalesPolicyGoodsNewId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "");
                            params.addBodyParameter("clientSalesPolicyNewDetailId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "");
                            params.addBodyParameter("giftId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "");
                            params.addBodyParameter("giftNum_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "");
                        }


                    } else {
                        params.addBodyParameter("clientSalesPolicyGoodsNewId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getClientSalesPolicyGoodsNewId() != null ? ordersInfo.getClientSalesPolicyGoodsNewId() : "");
                        params.addBodyParameter("clientSalesPolicyNewDetailId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getClientSalesPolicyNewDetailId() != null ? ordersInfo.getClientSalesPolicyNewDetailId() : "");
                        params.addBodyParameter("giftId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGiftGoodsId() != null ? ordersInfo.getGiftGoodsId() : "");
                        params.addBodyParameter("giftNum_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGiftNum() != null ? ordersInfo.getGiftNum() : "");

                    }
                }


                // Each line sends its quantity, its price and, below, its custom and ration
                // policies and favourable price.
                params.addBodyParameter("num_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGoodsAmount() + "");

                // price_ is the original price yuanJia when that is non-zero, otherwise lowPrice.
                // goodsPrice keeps the parsed value for the favourable-price step.
                Double goodsPrice = 0.0;
                if (!TextUtils.isEmpty(ordersInfo.getLowPrice())) {
                    if (Double.valueOf(ordersInfo.getYuanJIa()) == 0.0) {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getLowPrice());
                        goodsPrice = Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", ""));
                    } else {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getYuanJIa());
                        goodsPrice = Double.parseDouble(ordersInfo.getYuanJIa());
                    }
                } else {
                    if (Double.valueOf(ordersInfo.getYuanJIa()) == 0.0) {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getLowPrice());
                        goodsPrice = Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", ""));
                    } else {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getYuanJIa());
                        goodsPrice = Double.parseDouble(ordersInfo.getYuanJIa());
                    }
                }
                // Joins up to three custom amounts and their titles. A missing title still adds an
                // empty slot, so names and amounts stay aligned by index. Money "5" with no title
                // plus "2.5" titled "gift" give "5,2.5," and ",gift,", with the trailing commas
                // kept.
                String CxzcMoney1 = "";
                String CxzcTitle = "";
                if (!TextUtils.isEmpty(ordersInfo.getUserCxzcMoney())) {
                    CxzcMoney1 += ("" + ordersInfo.getUserCxzcMoney()).trim() + ",";
                    if (!TextUtils.isEmpty(ordersInfo.getUserCxzcTitle())) {
                        CxzcTitle += ("" + ordersInfo.getUserCxzcTitle()).trim() + ",";
                    } else {
                        CxzcTitle += "" + "" + ",";
                    }
                }
                if (!TextUtils.isEmpty(ordersInfo.getUserCxzcMoney1())) {
                    CxzcMoney1 += ordersInfo.getUserCxzcMoney1() + ",";
                    if (!TextUtils.isEmpty(ordersInfo.getUserCxzcTitle1())) {
                        CxzcTitle += ordersInfo.getUserCxzcTitle1() + ",";
                    } else {
                        CxzcTitle += ("") + ",";
                    }
                }
                if (!TextUtils.isEmpty(ordersInfo.getUserCxzcMoney2())) {
                    CxzcMoney1 += ordersInfo.getUserCxzcMoney2() + ",";
                    if (!TextUtils.isEmpty(ordersInfo.getUserCxzcTitle2())) {
                        CxzcTitle += ordersInfo.getUserCxzcTitle2() + ",";
                    } else {
                        CxzcTitle += ("") + ",";
                    }
                }

                if (!TextUtils.isEmpty(CxzcMoney1)) {
                    params.addBodyParameter("diyPolicyMoney_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), CxzcMoney1);
                    params.addBodyParameter("diyPolicyName_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), CxzcTitle);
                }
                Log.e("---------CxzcMoney1111", "commitData: " + CxzcMoney1);
                Log.e("---------CxzcTitle1111", "commitData: " + CxzcTitle);

                // Chosen ration policies become parallel id and amount lists; their trailing
                // commas are cut only when at least one policy exists.
                String cxzcIds = "";
                String cxzcMoneys = "";
                for (int i1 = 0; i1 < ordersInfo.getCxList().size(); i1++) {
                    cxzcMoneys += (ordersInfo.getCxList().get(i1).getMoney()) + ",";
                    cxzcIds += ordersInfo.getCxList().get(i1).getId() + ",";
                }
                if (!TextUtils.isEmpty(cxzcIds)) {
                    params.addBodyParameter("rationPolicyId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ("" + cxzcIds.substring(0, cxzcIds.length() - 1)));

                    params.addBodyParameter("rationPolicyMoney_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ("" + cxzcMoneys.substring(0, cxzcMoneys.length() - 1)));

                }
                // favourablePrice is the unit price minus the per-unit discount. lowPrice 50 and
                // cxyhMoney "7.5" give "42.5". Without a discount, lowPrice is sent unchanged.
                if (!TextUtils.isEmpty(ordersInfo.getCxyhMoney())) {
                    if (TextUtils.isEmpty(ordersInfo.getLowPrice())) {
                        params.addBodyParameter("favourablePrice_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), (goodsPrice - Double.parseDouble(ordersInfo.getCxyhMoney()) + ""));
                    } else {
                        params.addBodyParameter("favourablePrice_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), (Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", "")) - Double.parseDouble(ordersInfo.getCxyhMoney()) + ""));
                    }
                } else {
                    params.addBodyParameter("favourablePrice_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "" + ordersInfo.getLowPrice());
                }
            }

        } else {

            // Client-type branch: no top-level company, department or client. Each line carries
            // its own comId_ and the line's stored policy and gift ids, and no tier matching is
            // done.
            for (int i = 0; i < addOrdersAdapter.getCount(); i++) {

                OrdersInfo ordersInfo = addOrdersAdapter.getItem(i);
                ids += ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId() + ",";

                params.addBodyParameter("clientSalesPolicyGoodsNewId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getClientSalesPolicyGoodsNewId() != null ? ordersInfo.getClientSalesPolicyGoodsNewId() : "");
                params.addBodyParameter("clientSalesPolicyNewDetailId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getClientSalesPolicyNewDetailId() != null ? ordersInfo.getClientSalesPolicyNewDetailId() : "");
                params.addBodyParameter("giftId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGiftGoodsId() != null ? ordersInfo.getGiftGoodsId() : "");
                params.addBodyParameter("giftNum_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGiftNum() != null ? ordersInfo.getGiftNum() : "");

                params.addBodyParameter("num_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGoodsAmount() + "");
                params.addBodyParameter("comId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getComId());
                params.addBodyParameter("comWarehouseId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getWarehouseId());

                Double goodsPrice = 0.0;
                if (!TextUtils.isEmpty(ordersInfo.getLowPrice())) {
                    if (Double.valueOf(ordersInfo.getYuanJIa()) == 0.0) {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getLowPrice());
                        goodsPrice = Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", ""));
                    } else {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getYuanJIa());
                        goodsPrice = Double.parseDouble(ordersInfo.getYuanJIa());
                    }
                } else {
                    if (Double.valueOf(ordersInfo.getYuanJIa()) == 0.0) {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getLowPrice());
                        goodsPrice = Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", ""));
                    } else {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getYuanJIa());
                        goodsPrice = Double.parseDouble(ordersInfo.getYuanJIa());
                    }
                }
                String CxzcMoney1 = "";
                String CxzcTitle = "";
                if (!TextUtils.isEmpty(ordersInfo.getUserCxzcMoney())) {
                    CxzcMoney1 += ("" + ordersInfo.getUserCxzcMoney()).trim() + ",";
                    if (!TextUtils.isEmpty(ordersInfo.getUserCxzcTitle())) {
                        CxzcTitle += ("" + ordersInfo.getUserCxzcTitle()).trim() + ",";
                    } else {
                        CxzcTitle += "" + "" + ",";
                    }
                }
                if (!TextUtils.isEmpty(ordersInfo.getUserCxzcMoney1())) {
                    CxzcMoney1 += ordersInfo.getUserCxzcMoney1() + ",";
                    if (!TextUtils.isEmpty(ordersInfo.getUserCxzcTitle1())) {
                        CxzcTitle += ordersInfo.getUserCxzcTitle1() + ",";
                    } else {
                        CxzcTitle += ("") + ",";
                    }
                }
                if (!TextUtils.isEmpty(ordersInfo.getUserCxzcMoney2())) {
                    CxzcMoney1 += ordersInfo.getUserCxzcMoney2() + ",";
                    if (!TextUtils.isEmpty(ordersInfo.getUserCxzcTitle2())) {
                        CxzcTitle += ordersInfo.getUserCxzcTitle2() + ",";
                    } else {
                        CxzcTitle += ("") + ",";
                    }
                }

                if (!TextUtils.isEmpty(CxzcMoney1)) {
                    params.addBodyParameter("diyPolicyMoney_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), CxzcMoney1);
                    params.addBodyParameter("diyPolicyName_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), CxzcTitle);
                }

                String cxzcIds = "";
                String cxzcMoneys = "";
                for (int i1 = 0; i1 < ordersInfo.getCxList().size(); i1++) {
                    cxzcMoneys += (ordersInfo.getCxList().get(i1).getMoney()) + ",";
                    cxzcIds += ordersInfo.getCxList().get(i1).getId() + ",";
                }
                if (!TextUtils.isEmpty(cxzcIds)) {
                    params.addBodyParameter("rationPolicyId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ("" + cxzcIds.substring(0, cxzcIds.length() - 1)));
                    params.addBodyParameter("rationPolicyMoney_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ("" + cxzcMoneys.substring(0, cxzcMoneys.length() - 1)));
                }
                if (!TextUtils.isEmpty(ordersInfo.getCxyhMoney())) {
                    if (TextUtils.isEmpty(ordersInfo.getLowPrice())) {
                        params.addBodyParameter("favourablePrice_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), (goodsPrice - Double.parseDouble(ordersInfo.getCxyhMoney()) + ""));
                    } else {
                        params.addBodyParameter("favourablePrice_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), (Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", "")) - Double.parseDouble(ordersInfo.getCxyhMoney()) + ""));
                    }
                } else {
                    params.addBodyParameter("favourablePrice_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "" + ordersInfo.getLowPrice());
                }
            }
        }

        // Removes the trailing comma; with no lines, goods_id is sent empty.
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        params.addBodyParameter("goods_id", ids);
        // 备注
        params.addBodyParameter("remark", mEditTextRemark.getText().toString().trim());
        // 令牌
        params.addBodyParameter("tokenId", tokenId);
        // 发票类型Id
        params.addBodyParameter("invoiceTypeId", mInvoiceTypeId);
        // 送货方式Id
        params.addBodyParameter("sendModeId", mDeliveryModeId);
        // The settlement method, IOUs and both rebate groups are sent exactly as the pickers
        // returned them, or as "" when unset.
        params.addBodyParameter("sellSettlementWayId", mSettlementMethodId);

        // 欠条
        params.addBodyParameter("clientDebtIds", mIousIds);
        // 销售返利
        params.addBodyParameter("sellPaymentModeId", mSalePayTypeId);
        params.addBodyParameter("sellBalanceMoney", mSaleMoney);
        params.addBodyParameter("sellBalanceRemark", mSaleRemake);
        params.addBodyParameter("sellBalanceIdsMoney", mSaleInfo);
        // 陈年返利
        params.addBodyParameter("oldPaymentModeId", mPacksPayTypeId);
        params.addBodyParameter("oldBalanceMoney", mPacksMoney);
        params.addBodyParameter("oldBalanceRemark", mPacksRemake);
        params.addBodyParameter("oldBalanceIdsMoney", mPacksInfo);

        // Attachment ids are joined with commas and the trailing one is cut; nothing is sent when
        // the list is empty.
        if (imgList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < imgList.size(); i++) {
                sb.append(imgList.get(i).getImgId() + ",");
            }
            params.addBodyParameter("imgId", sb.substring(0, sb.length() - 1));
        }
        // In save-first mode a known order id is sent as both id and clientInStoreOrderId, so the
        // "finish" call refers to the saved order.
        if (SpUtils.getInstance(this).getString("inStoreSaveType", "0").equals("1")) {
            if (orderId != null && !TextUtils.isEmpty(orderId)) {
                params.addBodyParameter("clientInStoreOrderId", orderId);
                params.addBodyParameter("id", orderId);

            }
        }
        myProgressDialog.show();
        condition = SUBMITORDER;
        netUtil.getNetGetRequest(commitOrdersUrl, params);
        // Reset after sending, because the loops above append to this field instead of to a local.
        ids = "";
    }


    /**
     * Builds the same per-line parameters as commitData, except that no attachment ids are sent.
     * It sends the order id whenever one exists and uses `condition` SAVEORDER. The endpoint
     * depends on whether the button is in edit mode.
     */
    private void savecommitData() {
        // 保存订单
        RequestParams params = new RequestParams();
        String type = SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", "");
        if (!"客户".equals(type) && !"多客户".equals(type)) {
            params.addBodyParameter("comId", comId);
            params.addBodyParameter("depId", depId);
            params.addBodyParameter("clientId", cusId);
            for (int i = 0; i < addOrdersAdapter.getCount(); i++) {

                OrdersInfo ordersInfo = addOrdersAdapter.getItem(i);
                ids += ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId() + ",";

                params.addBodyParameter("comWarehouseId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getWarehouseId());

                // 多重政策
                if ("1".equals(ordersInfo.getmMultiSgin())) {
                    // An empty line-level policy id is sent as "", which gives the same value the
                    // null check alone would give.
                    if (ordersInfo.getClientSalesPolicyGoodsNewId() != null && !TextUtils.isEmpty(ordersInfo.getClientSalesPolicyGoodsNewId())) {
                        params.addBodyParameter("clientSalesPolicyGoodsNewId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getClientSalesPolicyGoodsNewId());
                    } else {
                        params.addBodyParameter("clientSalesPolicyGoodsNewId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "");
                    }

                    params.addBodyParameter("clientSalesPolicyNewDetailId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getClientSalesPolicyNewDetailId() != null ? ordersInfo.getClientSalesPolicyNewDetailId() : "");
                    params.addBodyParameter("giftId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGiftGoodsId() != null ? ordersInfo.getGiftGoodsId() : "");
                    params.addBodyParameter("giftNum_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGiftNum() != null ? ordersInfo.getGiftNum() : "");
                } else {
                    //根据商品数量来 排队优惠政策
                    int goodsNum = ordersInfo.getGoodsAmount();
                    //不为空 detailData
                    if (ordersInfo.getDetailData() != null && ordersInfo.getDetailData().size() != 0) {
                        int tierIndex = -1;
                        for (int j = 0; j < ordersInfo.getDetailData().size(); j++) {
                            //匹配数量
                            int lowerLimit = Integer.valueOf(ordersInfo.getDetailData().get(j).getLowerLimit());
                            int upperLimit = Integer.valueOf(ordersInfo.getDetailData().get(j).getUpperLimit());
                            if (lowerLimit <= goodsNum && goodsNum <= upperLimit) {
                                tierIndex = j;
                            }
                        }
                        if (tierIndex != -1) {
                            // Same quantity-tier matching as commitData: the last tier containing
                            // the quantity wins, and with no match every policy and gift field is
                            // empty.
                            params.addBodyParameter("clientSalesPolicyGoodsNewId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getDetailData().get(tierIndex).getClientSalesPolicyGoodsNewId() == null ? "" : ordersInfo.getDetailData().get(tierIndex).getClientSalesPolicyGoodsNewId());
                            params.addBodyParameter("clientSalesPolicyNewDetailId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getDetailData().get(tierIndex).getClientSalesPolicyNewDetailId() != null ? ordersInfo.getDetailData().get(tierIndex).getClientSalesPolicyNewDetailId() : "");
                            params.addBodyParameter("giftId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getDetailData().get(tierIndex).getGiftGoodsId() != null ? ordersInfo.getDetailData().get(tierIndex).getGiftGoodsId() : "");
                            params.addBodyParameter("giftNum_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getDetailData().get(tierIndex).getGiftNum() != null ? ordersInfo.getDetailData().get(tierIndex).getGiftNum() : "");
                        } else {
                            params.addBodyParameter("clientSalesPolicyGoodsNewId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "");
                            params.addBodyParameter("clientSalesPolicyNewDetailId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "");
                            params.addBodyParameter("giftId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "");
                            params.addBodyParameter("giftNum_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "");
                        }


                    } else {
                        params.addBodyParameter("clientSalesPolicyGoodsNewId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getClientSalesPolicyGoodsNewId() == null ? "" : ordersInfo.getClientSalesPolicyGoodsNewId());
                        params.addBodyParameter("clientSalesPolicyNewDetailId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getClientSalesPolicyNewDetailId() != null ? ordersInfo.getClientSalesPolicyNewDetailId() : "");
                        params.addBodyParameter("giftId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGiftGoodsId() != null ? ordersInfo.getGiftGoodsId() : "");
                        params.addBodyParameter("giftNum_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGiftNum() != null ? ordersInfo.getGiftNum() : "");

                    }
                }


                params.addBodyParameter("num_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGoodsAmount() + "");

                // Same price rule as commitData: the original price when non-zero, otherwise
                // lowPrice.
                Double goodsPrice = 0.0;
                if (!TextUtils.isEmpty(ordersInfo.getLowPrice())) {
                    if (Double.valueOf(ordersInfo.getYuanJIa()) == 0.0) {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getLowPrice());
                        goodsPrice = Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", ""));
                    } else {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getYuanJIa());
                        goodsPrice = Double.parseDouble(ordersInfo.getYuanJIa());
                    }
                } else {
                    if (Double.valueOf(ordersInfo.getYuanJIa()) == 0.0) {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getLowPrice());
                        goodsPrice = Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", ""));
                    } else {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getYuanJIa());
                        goodsPrice = Double.parseDouble(ordersInfo.getYuanJIa());
                    }
                }
                // Same aligned custom amount and title lists as commitData, with trailing commas
                // kept.
                String CxzcMoney1 = "";
                String CxzcTitle = "";
                if (!TextUtils.isEmpty(ordersInfo.getUserCxzcMoney())) {
                    CxzcMoney1 += ("" + ordersInfo.getUserCxzcMoney()).trim() + ",";
                    if (!TextUtils.isEmpty(ordersInfo.getUserCxzcTitle())) {
                        CxzcTitle += ("" + ordersInfo.getUserCxzcTitle()).trim() + ",";
                    } else {
                        CxzcTitle += "" + "" + ",";
                    }
                }
                if (!TextUtils.isEmpty(ordersInfo.getUserCxzcMoney1())) {
                    CxzcMoney1 += ordersInfo.getUserCxzcMoney1() + ",";
                    if (!TextUtils.isEmpty(ordersInfo.getUserCxzcTitle1())) {
                        CxzcTitle += ordersInfo.getUserCxzcTitle1() + ",";
                    } else {
                        CxzcTitle += ("") + ",";
                    }
                }
                if (!TextUtils.isEmpty(ordersInfo.getUserCxzcMoney2())) {
                    CxzcMoney1 += ordersInfo.getUserCxzcMoney2() + ",";
                    if (!TextUtils.isEmpty(ordersInfo.getUserCxzcTitle2())) {
                        CxzcTitle += ordersInfo.getUserCxzcTitle2() + ",";
                    } else {
                        CxzcTitle += ("") + ",";
                    }
                }

                if (!TextUtils.isEmpty(CxzcMoney1)) {
                    params.addBodyParameter("diyPolicyMoney_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), CxzcMoney1);
                    params.addBodyParameter("diyPolicyName_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), CxzcTitle);
                }
                Log.e("---------CxzcMoney1111", "commitData: " + CxzcMoney1);
                Log.e("---------CxzcTitle1111", "commitData: " + CxzcTitle);

                String cxzcIds = "";
                String cxzcMoneys = "";
                for (int i1 = 0; i1 < ordersInfo.getCxList().size(); i1++) {
                    cxzcMoneys += (ordersInfo.getCxList().get(i1).getMoney()) + ",";
                    cxzcIds += ordersInfo.getCxList().get(i1).getId() + ",";
                }
                if (!TextUtils.isEmpty(cxzcIds)) {
                    params.addBodyParameter("rationPolicyId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ("" + cxzcIds.substring(0, cxzcIds.length() - 1)));

                    params.addBodyParameter("rationPolicyMoney_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ("" + cxzcMoneys.substring(0, cxzcMoneys.length() - 1)));

                }
                // Same favourable-price rule: unit price minus the per-unit promotion discount, or
                // lowPrice when no discount exists.
                if (!TextUtils.isEmpty(ordersInfo.getCxyhMoney())) {
                    if (TextUtils.isEmpty(ordersInfo.getLowPrice())) {
                        params.addBodyParameter("favourablePrice_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), (goodsPrice - Double.parseDouble(ordersInfo.getCxyhMoney()) + ""));
                    } else {
                        params.addBodyParameter("favourablePrice_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), (Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", "")) - Double.parseDouble(ordersInfo.getCxyhMoney()) + ""));
                    }
                } else {
                    params.addBodyParameter("favourablePrice_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "" + ordersInfo.getLowPrice());
                }
            }

        } else {

            // Client-type save: the per-line comId_ and stored policy ids, like the client branch
            // of commitData.
            for (int i = 0; i < addOrdersAdapter.getCount(); i++) {

                OrdersInfo ordersInfo = addOrdersAdapter.getItem(i);
                ids += ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId() + ",";
                Log.i("sdddddd" + i, ordersInfo.getClientSalesPolicyGoodsNewId() + "");
                params.addBodyParameter("clientSalesPolicyGoodsNewId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getClientSalesPolicyGoodsNewId() == null ? "" : ordersInfo.getClientSalesPolicyGoodsNewId());
                params.addBodyParameter("clientSalesPolicyNewDetailId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getClientSalesPolicyNewDetailId() != null ? ordersInfo.getClientSalesPolicyNewDetailId() : "");
                params.addBodyParameter("giftId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGiftGoodsId() != null ? ordersInfo.getGiftGoodsId() : "");
                params.addBodyParameter("giftNum_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGiftNum() != null ? ordersInfo.getGiftNum() : "");
                params.addBodyParameter("num_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getGoodsAmount() + "");
                params.addBodyParameter("comId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getComId());
                params.addBodyParameter("comWarehouseId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getWarehouseId());

                Double goodsPrice = 0.0;
                if (!TextUtils.isEmpty(ordersInfo.getLowPrice())) {
                    if (Double.valueOf(ordersInfo.getYuanJIa()) == 0.0) {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getLowPrice());
                        goodsPrice = Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", ""));
                    } else {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getYuanJIa());
                        goodsPrice = Double.parseDouble(ordersInfo.getYuanJIa());
                    }
                } else {
                    if (Double.valueOf(ordersInfo.getYuanJIa()) == 0.0) {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getLowPrice());
                        goodsPrice = Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", ""));
                    } else {
                        params.addBodyParameter("price_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ordersInfo.getYuanJIa());
                        goodsPrice = Double.parseDouble(ordersInfo.getYuanJIa());
                    }
                }
                String CxzcMoney1 = "";
                String CxzcTitle = "";
                if (!TextUtils.isEmpty(ordersInfo.getUserCxzcMoney())) {
                    CxzcMoney1 += ("" + ordersInfo.getUserCxzcMoney()).trim() + ",";
                    if (!TextUtils.isEmpty(ordersInfo.getUserCxzcTitle())) {
                        CxzcTitle += ("" + ordersInfo.getUserCxzcTitle()).trim() + ",";
                    } else {
                        CxzcTitle += "" + "" + ",";
                    }
                }
                if (!TextUtils.isEmpty(ordersInfo.getUserCxzcMoney1())) {
                    CxzcMoney1 += ordersInfo.getUserCxzcMoney1() + ",";
                    if (!TextUtils.isEmpty(ordersInfo.getUserCxzcTitle1())) {
                        CxzcTitle += ordersInfo.getUserCxzcTitle1() + ",";
                    } else {
                        CxzcTitle += ("") + ",";
                    }
                }
                if (!TextUtils.isEmpty(ordersInfo.getUserCxzcMoney2())) {
                    CxzcMoney1 += ordersInfo.getUserCxzcMoney2() + ",";
                    if (!TextUtils.isEmpty(ordersInfo.getUserCxzcTitle2())) {
                        CxzcTitle += ordersInfo.getUserCxzcTitle2() + ",";
                    } else {
                        CxzcTitle += ("") + ",";
                    }
                }

                if (!TextUtils.isEmpty(CxzcMoney1)) {
                    params.addBodyParameter("diyPolicyMoney_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), CxzcMoney1);
                    params.addBodyParameter("diyPolicyName_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), CxzcTitle);
                }

                String cxzcIds = "";
                String cxzcMoneys = "";
                for (int i1 = 0; i1 < ordersInfo.getCxList().size(); i1++) {
                    cxzcMoneys += (ordersInfo.getCxList().get(i1).getMoney()) + ",";
                    cxzcIds += ordersInfo.getCxList().get(i1).getId() + ",";
                }
                if (!TextUtils.isEmpty(cxzcIds)) {
                    params.addBodyParameter("rationPolicyId_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ("" + cxzcIds.substring(0, cxzcIds.length() - 1)));
                    params.addBodyParameter("rationPolicyMoney_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), ("" + cxzcMoneys.substring(0, cxzcMoneys.length() - 1)));
                }
                if (!TextUtils.isEmpty(ordersInfo.getCxyhMoney())) {
                    if (TextUtils.isEmpty(ordersInfo.getLowPrice())) {
                        params.addBodyParameter("favourablePrice_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), (goodsPrice - Double.parseDouble(ordersInfo.getCxyhMoney()) + ""));
                    } else {
                        params.addBodyParameter("favourablePrice_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), (Double.parseDouble(ordersInfo.getLowPrice().replaceAll(",", "")) - Double.parseDouble(ordersInfo.getCxyhMoney()) + ""));
                    }
                } else {
                    params.addBodyParameter("favourablePrice_" + ordersInfo.getGoodsId() + "=" + ordersInfo.getWarehouseId(), "" + ordersInfo.getLowPrice());
                }
            }
        }

        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }

        params.addBodyParameter("goods_id", ids);
        // 备注
        params.addBodyParameter("remark", mEditTextRemark.getText().toString().trim());
        // 令牌
        params.addBodyParameter("tokenId", tokenId);
        // 发票类型Id
        params.addBodyParameter("invoiceTypeId", mInvoiceTypeId);
        // 送货方式Id
        params.addBodyParameter("sendModeId", mDeliveryModeId);
        params.addBodyParameter("sellSettlementWayId", mSettlementMethodId);

        // 欠条
        params.addBodyParameter("clientDebtIds", mIousIds);
        // 销售返利
        params.addBodyParameter("sellPaymentModeId", mSalePayTypeId);
        params.addBodyParameter("sellBalanceMoney", mSaleMoney);
        params.addBodyParameter("sellBalanceRemark", mSaleRemake);
        params.addBodyParameter("sellBalanceIdsMoney", mSaleInfo);
        // 陈年返利
        params.addBodyParameter("oldPaymentModeId", mPacksPayTypeId);
        params.addBodyParameter("oldBalanceMoney", mPacksMoney);
        params.addBodyParameter("oldBalanceRemark", mPacksRemake);
        params.addBodyParameter("oldBalanceIdsMoney", mPacksInfo);
        // Any known order id is sent, so saving again updates the same order instead of creating
        // another.
        if (orderId != null && !TextUtils.isEmpty(orderId)) {
            params.addBodyParameter("id", orderId);
            params.addBodyParameter("clientInStoreOrderId", orderId);
        }
        myProgressDialog.show();
        condition = SAVEORDER;
        // The button reads "修改" (edit) after a first save or once an order is loaded; those saves
        // go to wholeSaveNew, and new orders go to saveOrdersUrl.
        if (tv_baseactivity_button.getText().toString().trim().equals("修改")) {
            netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=wholeSaveNew", params);

        } else {
            netUtil.getNetGetRequest(saveOrdersUrl, params);

        }

        Log.i("保存参数", ids);
        ids = "";
    }

    /**
     * 获取发票类型和送货方式
     */
    private void getInvoiceAndDelivery() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        condition = DELIVERYANDINVOICE;
        netUtil.getNetGetRequest(mInvoiceAndDeliveryUrl, params);
    }

    // 获取部门,客户（如果有的情况下）
    private void getDepGus() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        condition = GETDEPCUS;
        netUtil.getNetGetRequest(getDepCusUrl, params);
    }

    /**
     * Returns the distinct brand tag ids of all lines, comma-joined in first-seen order. For
     * example, tags T1, T2, T1 give "T1,T2". With no lines it returns "", which blocks the rebate
     * screen.
     */
    private String getBrandIds() {
        String tagIds = "";
        if (addOrdersAdapter.getCount() == 0) {
            return tagIds;
        }
        for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
            if (!"".equals(tagIds)) {
                // Duplicates are found by splitting the string built so far, so each new tag is
                // compared with every tag already kept.
                String[] split = tagIds.split(",");
                boolean isAdd = true;
                for (int j = 0; j < split.length; j++) {
                    if (split[j].equals(addOrdersAdapter.getItem(i).getTagId())) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) {
                    tagIds += addOrdersAdapter.getItem(i).getTagId() + ",";
                }
            } else {
                tagIds = addOrdersAdapter.getItem(i).getTagId() + ",";
            }
        }
        if (!"".equals(tagIds)) {
            tagIds = tagIds.substring(0, tagIds.length() - 1);
        }
        return tagIds;
    }

    /**
     * 判断返利金额
     */
    private void determineRebate() {
        String orderTotal = mTextViewMoney.getText().toString().replaceAll("¥", "");
        Double rebateMoney = 0.0;
        if (TextUtils.isEmpty(mSaleMoney) || !TextUtils.isEmpty(mPacksMoney)) {
            if (TextUtils.isEmpty(mSaleMoney) && !TextUtils.isEmpty(mPacksMoney)) {
                rebateMoney = Double.valueOf(mPacksMoney);
            } else if (!TextUtils.isEmpty(mSaleMoney) && !TextUtils.isEmpty(mPacksMoney)) {
                rebateMoney = ComputeUtil.add(mSaleMoney, mPacksMoney);
            } else {
                if (!TextUtils.isEmpty(mSaleMoney) || TextUtils.isEmpty(mPacksMoney)) {

                }
            }

        } else {
            rebateMoney = Double.valueOf(mSaleMoney);
        }
        // Example: a total of "170.00" with sale rebate 100 and old rebate 80 gives 180 > 170, so
        // submitting stops and the submit controls are enabled again.
        if (Double.valueOf(orderTotal) < rebateMoney) {
            ZCUtils.showMsg(AddOrdersActivity.this, "返利金额不能大于订单金额");
            mTvSumbit.setClickable(true);
            mButtonCommitOrder.setClickable(true);
        } else {
            commitData();
        }
    }

    /**
     * 计算结算金额
     */
    private void setMoney() {
        String orderTotal = mTextViewMoney.getText().toString().replaceAll("¥", "");
        Double rebateMoney = 0.0;
        if (TextUtils.isEmpty(mSaleMoney) || !TextUtils.isEmpty(mPacksMoney)) {
            if (TextUtils.isEmpty(mSaleMoney) && !TextUtils.isEmpty(mPacksMoney)) {
                rebateMoney = Double.valueOf(mPacksMoney);
            } else if (!TextUtils.isEmpty(mSaleMoney) && !TextUtils.isEmpty(mPacksMoney)) {
                rebateMoney = ComputeUtil.add(mSaleMoney, mPacksMoney);
            } else {
                if (TextUtils.isEmpty(mSaleMoney) && TextUtils.isEmpty(mPacksMoney)) {
                    rebateMoney = 0.0;
                }
            }

        } else {
            rebateMoney = Double.valueOf(mSaleMoney);
        }
        // ComputeUtil.compare returns 0 when the rebate is zero, and then the rebate and
        // settlement row is hidden.
        if (ComputeUtil.compare(0.0, rebateMoney) != 0) {
            mLlMoeny.setVisibility(View.VISIBLE);
        } else {
            mLlMoeny.setVisibility(View.GONE);
        }
        mTvOrderRebate.setText("¥" + rebateMoney);
        // Example: a total text of "¥200.00" and a rebate of 50 show "¥50.0" as the rebate and
        // ComputeUtil.sub("200.00", "50.0") as the settlement amount.
        mTvSettlementMoney.setText("¥" + ComputeUtil.sub(orderTotal, rebateMoney + ""));
    }
}
