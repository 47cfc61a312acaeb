/*
 * Runs the screen for creating, saving, editing, submitting or voiding a special-price
 * application. An application holds a company, customer, applicant, delivery mode, settlement
 * method, three dates, a remark and a list of goods with applied prices. Choices come back from
 * picker screens started with startActivityForResult and are routed in onActivityResult by request
 * code and result code. The goods rows live in AddSpecialOrdersAdapter, and the footer totals are
 * recomputed from it after every change. All network calls share netUtil and one
 * MyOnResponseListener, so each request sets the condition field first and the listener uses it to
 * pick how the reply is parsed. When special_save_sign is "1" an unsent draft is kept through
 * SpecialUtil and SharedPreferences, while an "id" extra loads an existing application for
 * editing.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AddSpecialOrdersAdapter;
import com.solrinix.app.bean.GetDepCusBackBean;
import com.solrinix.app.bean.OrderRevocationBackBean;
import com.solrinix.app.bean.OrdersInfo2;
import com.solrinix.app.bean.SpecticalNewBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.SpecialUtil;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加特价申请单
 */
public class AddSpecialOrdersActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate. It is used as the Context for message dialogs and for the View that
     * is handed to the date picker.
     */
    Context context;
    /**
     * Set only in initOrderData, from a loaded application, together with cusId. The request
     * builders send cusId, not this field.
     */
    String clientId;
    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton mImageButtonBack;
    @ViewInject(R.id.tv_baseactivity_title)
    private TextView mTitleTv;
    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;//开始时间
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;//结束时间
    private String comId;//公司id
    private String comName;//公司名
    /**
     * Sent as clientId in save and submit requests and handed to the goods screen. An empty value
     * blocks saving, submitting and adding goods. Whichever source ran last sets it: preferences,
     * the customer picker, the per-company lookup or a loaded application.
     */
    private String cusId;//客户id
    /**
     * Sent as comPersonnelId. It is preset to the user's own correlation_id for staff accounts and
     * cleared whenever a new company is picked.
     */
    private String zhiyuanId;//人员id
    @ViewInject(R.id.tv_choice_com)
    private TextView mTextViewCom;//选择公司
    @ViewInject(R.id.tv_choice_cus1)
    private TextView mTextViewCus1;//选择客户
    @ViewInject(R.id.btn_add_goods)
    private Button mButtonAddGoods;//添加商品
    @ViewInject(R.id.btn_save_order)
    private Button btn_save_order;//保存订单按钮
    @ViewInject(R.id.btn_commit_order)
    private Button mButtonCommitOrder;//提交订单
    @ViewInject(R.id.tv_choice_people)
    private TextView tv_choice_people;//选择职员
    @ViewInject(R.id.tv_sendModeId)
    private TextView tv_sendModeId;//选择送货方式
    @ViewInject(R.id.tv_sellSettlementWayId)
    private TextView tv_sellSettlementWayId;//选择结算方式
    @ViewInject(R.id.tv_choice_riqi)
    private TextView tv_choice_riqi;//选择日期
    @ViewInject(R.id.tv_orders_amount)
    private TextView mTextViewAmount;//商品总数量
    @ViewInject(R.id.tv_ordersMoney)
    private TextView mTextViewMoney;//商品总金额
    @ViewInject(R.id.ll_desc)
    private LinearLayout layout;//底部的布局,当没有商品时，隐藏
    @ViewInject(R.id.ll_salesman)
    private LinearLayout llSaleMan;//业务员
    /**
     * Keeps the draft goods list between visits. It is filled when the user agrees to save on
     * leaving and read back in initData. It is set to null after a successful save or submit.
     */
    private SpecialUtil mSpecialUtil;
    @ViewInject(R.id.myListView)
    private MyListview myListView;//列表
    private AddSpecialOrdersAdapter addOrdersAdapter;
    @ViewInject(R.id.et_remark)
    private EditText mEditTextRemark;//备注
    /**
     * Built in initData as the method=save endpoint. It is used for a first save and, when
     * outStoreApplySaveType is not "1", for submit as well.
     */
    private String commitOrdersUrl;//添加订单地址
    /**
     * Endpoint for the per-company customer lookup. Only getDepGus calls it, for multi-customer
     * accounts.
     */
    private String getDepCusUrl;//获取客户地址
    private AlertDialog editNumDialog;
    /**
     * These dialog views are replaced each time editNum inflates a new layout. The plus and minus
     * handlers in onClick therefore always act on the most recent quantity dialog.
     */
    private EditText etAlertNum;//添加商品弹窗数量编辑框
    private ImageButton ibAdd;//弹窗中加号按钮
    private ImageButton ibSub;//弹窗中减号按钮
    private TextView mButtonCancle;//弹窗中取消按钮
    private TextView mButtonAffirm;//弹窗中确定添加按钮
    /**
     * Shared by the save prompt and the expired-login prompt. Each showAlertDialog call replaces
     * it, and the catch block in onResponseSucceed only builds its prompt while this is still
     * null.
     */
    public MyDialog alertDialog;
    public TextView mTextViewMsg;
    public Button mButtonOK;
    public Button mButtonNO;
    /**
     * Records which request is in flight. Every request method sets it before calling netUtil, and
     * onResponseSucceed switches on it. A reply is therefore always read as belonging to the most
     * recently started request.
     */
    private int condition = 0;
    /**
     * The values of condition. They only need to differ from one another, and they are never sent
     * to the server.
     */
    private final int SUBMITORDER = 1;
    private final int GETDEPCUS = 2;
    private final int SAVEORDER = 9;
    private String sendModeId;
    private String sellSettlementWayId;
    private String startDate = "";//开始时间
    private String endDate = "";//结束时间
    /**
     * The single reply listener registered with netUtil in initData. It is dropped in onDestroy.
     */
    MyOnResponseListener myOnResponseListener = null;
    /**
     * Becomes true once the application exists on the server, either loaded by id or saved
     * successfully. With outStoreApplySaveType "1", submit is refused until it is true. It also
     * picks between the "修改成功" and "保存成功" toasts.
     */
    boolean isSave = false;
    /**
     * The server id of the application. It comes from the id extra in queryOrder or from a
     * successful save reply, and is sent as id on update and submit when it is non-empty.
     */
    private String orderId = "";//订单ID,修改用到的
    private final int GETORDERLIST = 8;
    @ViewInject(R.id.tv_baseactivity_operate)
    private TextView tv_baseactivity_operate;//作废
    private final int DELETEORDER = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_special_orders);
        context = this;
        ViewUtils.inject(this);
        // outStoreApplySaveType "1" turns on the two-step flow: a separate save button appears and
        // submit needs a prior save. For any other value only submit is shown, and submit saves
        // directly.
        if (SpUtils.getInstance(this).getString("outStoreApplySaveType", "0").equals("1")) {
            btn_save_order.setVisibility(View.VISIBLE);
        } else {
            btn_save_order.setVisibility(View.GONE);
        }
        btn_save_order.setOnClickListener(this);
        // The void action stays hidden here. Only queryOrder shows it, when an existing
        // application is opened for editing.
        tv_baseactivity_operate.setVisibility(View.GONE);//作废
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Clears the listener reference and takes the screen out of activityManager, which
        // received it through pushOneActivity in initData.
        myOnResponseListener = null;
        activityManager.removeActivity(this);
        super.onDestroy();
    }


    /**
     * 该函数只适合activity调用startActivityForResult跳转页面
     *
     * @param requestCode activity跳转回来的请求码
     * @param resultCode  activity返回的回调码，判断页面返回调用哪个方法
     * @param data        传递的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 has two meanings. With result code 1, goods came back from
        // AddGoodsActivity2. With result code 2, a company came back from ClientInfoQueryActivity.
        // The other pickers also return result code 2, with Id and Name extras.
        if (requestCode == 1 && resultCode == 1) {
            // The goods screen returns a count in size and each item as a serializable
            // goodsInfo_<i> extra. This is the same shape this screen sends when it opens that
            // screen.
            int size = data.getIntExtra("size", 0);
            if (size != 0) {
                for (int i = 0; i < size; i++) {//拿到添加商品界面传过来的值
                    OrdersInfo2 bean = (OrdersInfo2) data.getSerializableExtra("goodsInfo_" + i);
                    boolean isAdd = true;
                    // A row is identified by goods id together with batch id, so the same goods
                    // from two batches stays as two rows. Example: an existing row with goods 7,
                    // batch 2 is updated in place by a returned goods 7, batch 2, while a returned
                    // goods 7, batch 3 is appended as a new row.
                    for (int j = 0; j < addOrdersAdapter.getCount(); j++) {//查询当前数据中是否有跟ID相同的商品
                        if (addOrdersAdapter.getDataList().get(j).getGoodsId().equals(bean.getGoodsId())
                                && addOrdersAdapter.getDataList().get(j).getPiciId().equals(bean.getPiciId())) {
                            //说明有该商品，需要更新原型商品的数量和价格
                            addOrdersAdapter.updateDate(j, bean);
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        //没有该商品，需要添加到数据中
                        addOrdersAdapter.addData(bean);
                        addOrdersAdapter.notifyDataSetChanged();
                    }

                }
            }

            // Footer visibility and both totals are recomputed after every merge, including when
            // size was 0.
            if (addOrdersAdapter.getCount() == 0) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                mTextViewAmount.setText(addOrdersAdapter.getTotalBuyNumber() + "");
                mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
            }
        } else if (requestCode == 1 && resultCode == 2) {//选择公司
            comId = data.getStringExtra("Id");
            comName = data.getStringExtra("Name");
            mTextViewCom.setText(comName);
            // For a multi-customer account, getDepGus looks up the customer for the new company.
            // Otherwise the previous customer is cleared, because it was chosen under the old
            // company.
            if (SpUtils.getInstance(this).getString("correlation_type", "").equals("多客户")) {
                getDepGus();
            } else {
                mTextViewCus1.setText("");
                cusId = "";
            }
            // The applicant is cleared on every company change. The staff picker is filtered by
            // comId, so the old choice may not belong to the new company.
            tv_choice_people.setText("");
            zhiyuanId = "";
        } else if (requestCode == 3 && resultCode == 2) {//选择客户
            cusId = data.getStringExtra("Id");
            mTextViewCus1.setText(data.getStringExtra("Name"));
        } else if (requestCode == 2 && resultCode == 2) {//选择职员
            zhiyuanId = data.getStringExtra("Id");
            tv_choice_people.setText(data.getStringExtra("Name"));
        } else if (requestCode == 4 && resultCode == 2) {//选择送货方式
            sendModeId = data.getStringExtra("Id");
            tv_sendModeId.setText(data.getStringExtra("Name"));
        } else if (requestCode == 5 && resultCode == 2) {//选择结算方式
            sellSettlementWayId = data.getStringExtra("Id");
            tv_sellSettlementWayId.setText(data.getStringExtra("Name"));
        }
    }

    /**
     * 返回键交给isBack处理
     *
     * @param keyCode 按键码
     * @param event   按下事件的封装类对象
     * @return 设置当前消息是否处理完毕，如果处理完毕就会消耗
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to isBack so the draft prompt can appear. All other keys keep
        // their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            isBack();
            return true;
        }
    }


    private void isBack() {
        // The save prompt appears only when drafts are enabled through special_save_sign "1" and a
        // customer is set. The message text set below is what the btn_alert_ok and btn_alert_no
        // handlers compare against to recognise this prompt.
        if ("1".equals(SpUtils.getInstance(this).getString("special_save_sign", ""))
                && !TextUtils.isEmpty(cusId)
        ) {
            showAlertDialog();
            mTextViewMsg.setText("是否保存当前申请单？");
            mButtonNO.setText("否");
            mButtonOK.setText("是");
        } else {
            finish();
        }
    }

    @SuppressLint("NewApi")
    private void initData() {
        mSpecialUtil = new SpecialUtil(getBaseContext());
        mTitleTv.setText("添加申请单");
        layout.setVisibility(View.GONE);
        activityManager.pushOneActivity(this);
        // A local base_url builds these two URLs. The other request methods read the base_url
        // field instead.
        String base_url = SpUtils.getInstance(this).getString("base_url", null);
        commitOrdersUrl = base_url + "/PhoneSpecialPriceApplyAction.do?method=save";
        getDepCusUrl = base_url + "/MobilePhoneOrderAction.do?method=getClientAComDepartmentByComFClient";
        addOrdersAdapter = new AddSpecialOrdersAdapter(this);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        //从SharedPreferences中拿到用户选择的公司信息
        comName = SpUtils.getInstance(this).getString("company_name", "");
        comId = SpUtils.getInstance(this).getString("company_id", "");
        // Customer and multi-customer accounts act as the customer themselves. For them the
        // salesman row is hidden, company and customer cannot be changed, and the customer comes
        // from correlation_person and correlation_id. Other accounts see the salesman row and the
        // stored company name.
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))
                || "多客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            llSaleMan.setVisibility(View.GONE);
            mTextViewCom.setEnabled(false);
            mTextViewCus1.setEnabled(false);
            mTextViewCom.setBackground(null);
            mTextViewCus1.setBackground(null);
            mTextViewCus1.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            cusId = SpUtils.getInstance(this).getString("correlation_id", "");
        } else {
            llSaleMan.setVisibility(View.VISIBLE);
            mTextViewCom.setText(comName);
        }


        // Start, end and application dates all default to today. Because of that, the date checks
        // in onClick only fail if a picker later leaves a placeholder or empty text.
        startDate = DateUtil.getCurrentDate();
        endDate = DateUtil.getCurrentDate();

        //将起始，结束时间都设置成当前时间
        mTextViewStartDate.setText(startDate);
        mTextViewEndDate.setText(endDate);
        tv_choice_riqi.setText(startDate);

        //判断是当前用户是否是业务员，是业务员则业务员名字设置为用户的名字？！
        if (!"客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))
                && !"多客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))
                && !"厂商".equals(SpUtils.getInstance(this).getString("correlation_type", ""))
                && !"".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            zhiyuanId = SpUtils.getInstance(this).getString("correlation_id", "");
            tv_choice_people.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
        }

        //添加各种监听事件
        mImageButtonBack.setOnClickListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        tv_choice_riqi.setOnClickListener(this);
        mTextViewCom.setOnClickListener(this);
        mTextViewCus1.setOnClickListener(this);
        mButtonAddGoods.setOnClickListener(this);
        mButtonCommitOrder.setOnClickListener(this);
        tv_choice_people.setOnClickListener(this);
        tv_sendModeId.setOnClickListener(this);
        tv_sellSettlementWayId.setOnClickListener(this);

        addOrdersAdapter.setClientOperationListener(mClientOperationListener);//设置listview项删除点击事件
        myListView.setAdapter(addOrdersAdapter);
        //如果是保存过的订单，就将上次订单的客户信息和客户ID从SharedPreferences中取出来
        if ("1".equals(SpUtils.getInstance(this).getString("special_save_sign", ""))) {
            mTextViewCus1.setText(SpUtils.getInstance(this).getString("special_client_name", ""));
            cusId = SpUtils.getInstance(this).getString("special_client_id", "");
            if (mSpecialUtil.getDataList2().size() != 0) {//拿到上个订单的商品信息
                addOrdersAdapter.setDataList(mSpecialUtil.getDataList2());
            }
        }
        // An id extra switches the screen to edit mode. queryOrder then fills the form from the
        // stored application once the reply arrives.
        if (getIntent().getStringExtra("id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            queryOrder();
        }
    }

    /**
     * 作废订单
     */
    private void deleteOrder() {
        // Voids the application named by the id extra. When the reply state is 1 the screen
        // closes, and the reply message is shown either way.
        condition = DELETEORDER;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        netUtil.getNetGetRequest(base_url + "/PhoneSpecialPriceApplyAction.do?method=invalidate", params);
    }


    /**
     * 查询订单详情
     */
    private void queryOrder() {
        // isSave and orderId are set right away from the id extra, before the details arrive.
        isSave = true;
        orderId = getIntent().getStringExtra("id");
        tv_baseactivity_operate.setVisibility(View.VISIBLE);
        tv_baseactivity_operate.setText("作废");
        tv_baseactivity_operate.setOnClickListener(this);
        // The text "修改" is what saveOrderData checks to send to the update endpoint instead of
        // save.
        btn_save_order.setText("修改");
        mTitleTv.setText("修改申请单");

        condition = GETORDERLIST;
        RequestParams params = new RequestParams();
        // The same id is sent under both applyId and id.
        params.addBodyParameter("applyId", getIntent().getStringExtra("id"));
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        params.addBodyParameter("tokenId", tokenId);
        netUtil.getNetGetRequest(base_url + "/PhoneSpecialPriceApplyAction.do?method=searchOneRecord", params);
    }

    /**
     * 列表项加减数量、编辑数量、修改申请价和删除的回调接口
     * 编辑数量时会弹出一个弹窗，修改订单项的数量
     */
    private AddSpecialOrdersAdapter.ClientOperationListener mClientOperationListener = new AddSpecialOrdersAdapter.ClientOperationListener() {
        @Override
        public void addNum(int position) {

            // Stock arrives as a string and is parsed with Float.valueOf, and the quantity may not
            // go above it. Example: 5 bought with stock "5.0" shows the toast and nothing changes,
            // while 4 rises to 5.
            if (addOrdersAdapter.getGoodsBuyNumber(position) >= Float.valueOf(addOrdersAdapter.getItem(position).getStockNumber())) {
                ToastUtil.showShortToast("可购买数量不能大于库存数量");
                return;
            }
            alertNum(position, "添加");
        }


        @Override
        public void subtractNum(int position) {
            // This button never takes the quantity below 1: at 1 it returns without changing
            // anything.
            if (addOrdersAdapter.getGoodsBuyNumber(position) == 1) {
                return;
            }
            alertNum(position, "减少");
        }


        @SuppressLint("NewApi")
        @Override
        public void editNum(final int position) {
            // A fresh layout is inflated on each call and its views are stored in fields. Clicks
            // on ib_addAmount and ib_subtractAmount go to the activity's onClick, which works on
            // these fields.
            View view = LayoutInflater.from(AddSpecialOrdersActivity.this).inflate(R.layout.view_alert_editnum, null);
            etAlertNum = (EditText) view.findViewById(R.id.alert_etgoodsNum);
            mButtonCancle = (Button) view.findViewById(R.id.alert_btnCancle);
            mButtonAffirm = (Button) view.findViewById(R.id.alert_btnAffirm);
            mButtonCancle.setBackgroundColor(getResources().getColor(R.color.gary_dialog));
            mButtonAffirm.setBackgroundColor(getResources().getColor(R.color.thin_blue));
            ibAdd = (ImageButton) view.findViewById(R.id.ib_addAmount);
            ibSub = (ImageButton) view.findViewById(R.id.ib_subtractAmount);
            ibSub.setOnClickListener(AddSpecialOrdersActivity.this);
            ibAdd.setOnClickListener(AddSpecialOrdersActivity.this);
            etAlertNum.setText("" + addOrdersAdapter.getGoodsBuyNumber(position));

            AlertDialog.Builder builder = new AlertDialog.Builder(AddSpecialOrdersActivity.this);
            builder.setCancelable(false);
            builder.setView(view);

            mButtonCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editNumDialog.isShowing()) {
                        editNumDialog.dismiss();
                    }
                }
            });
            mButtonAffirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//确定添加按钮，做判断，如果添加商品数量大于库存则弹出提示
                    // Confirm accepts a whole number from 1 up to the stock. On rejection the
                    // dialog stays open. Example: with stock "10.0", input 12 shows the toast,
                    // while input 8 sets the quantity, closes the dialog and updates both totals.
                    if (TextUtils.isEmpty(etAlertNum.getText().toString()) || Integer.parseInt(etAlertNum.getText().toString()) < 1) {
                        ZCUtils.showMsg(AddSpecialOrdersActivity.this, "商品数量不能小于1");
                    } else {
                        if (Integer.parseInt(etAlertNum.getText().toString()) > Float.valueOf(addOrdersAdapter.getItem(position).getStockNumber())) {
                            ToastUtil.showShortToast("可购买数量不能大于库存数量");
                            return;
                        }
                        addOrdersAdapter.setGoodsBuyNumber(position, Integer.parseInt(etAlertNum.getText().toString()));
                        editNumDialog.dismiss();
                        mTextViewAmount.setText(addOrdersAdapter.getTotalBuyNumber() + "");
                        mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
                    }
                }
            });
            // The cancel and confirm buttons dismiss through editNumDialog, which is assigned here
            // before either can be tapped.
            editNumDialog = builder.show();
        }

        //修改申请价格
        @Override
        public void editApplyPrice(int position, String price) {
            // A new applied price changes only the money total, so the quantity total is left as
            // it is.
            addOrdersAdapter.setGoodsApplyPrice(position, price);
            mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
        }

        @Override
        public void delete(final int position) {
            // The row is removed only after confirmation. The footer is hidden when the last row
            // goes, and otherwise both totals are refreshed.
            new AlertDialog.Builder(AddSpecialOrdersActivity.this).setMessage("是否删除当前商品？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
                    addOrdersAdapter.notifyDataSetChanged();
                }
            }).setNegativeButton("取消", null).show();
        }

    };

    /**
     * Applies a one-step change to a row and refreshes both totals. Callers have already checked
     * the stock and minimum limits. Example: 3 with "添加" becomes 4 and with "减少" becomes 2. Any
     * other string leaves the quantity unchanged but still refreshes the totals.
     */
    private void alertNum(int position, String addOrSub) {

        int goodsBuyNumber = addOrdersAdapter.getGoodsBuyNumber(position);
        if ("添加".equals(addOrSub)) {
            addOrdersAdapter.setGoodsBuyNumber(position, goodsBuyNumber + 1);
        } else if ("减少".equals(addOrSub)) {
            addOrdersAdapter.setGoodsBuyNumber(position, goodsBuyNumber - 1);
        }
        mTextViewAmount.setText(addOrdersAdapter.getTotalBuyNumber() + "");
        mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
    }


    private int getAlertNum() {
        String text = etAlertNum.getText().toString();
        // Empty input counts as 0, so the plus button turns an empty field into 1.
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /**
     * 是否保存单据的弹窗
     */
    @Override
    public void showAlertDialog() {
        // Each call inflates a new dialog and replaces alertDialog and its three views. Callers
        // set the message and button texts after this returns. The OK and NO buttons report to
        // this activity's onClick unless a caller replaces their listener.
        View view = View.inflate(this, R.layout.view_alertdialog, null);
        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);

        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        alertDialog.show();
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    /**
     * 提交申请单
     */
    private void commitData() {
        // Sends the same header fields as saveOrderData. Goods are sent as indexed groups
        // price_<n>, goodsId_<n>, num_<n>, applyPrice_<n> and goodsBatchId_<n>, followed by a size
        // count. Example: two rows produce keys ending in _0 and _1, and size "2".
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", cusId);
        params.addBodyParameter("comPersonnelId", zhiyuanId);
        params.addBodyParameter("sendModeId", sendModeId);
        params.addBodyParameter("sellSettlementWayId", sellSettlementWayId);
        params.addBodyParameter("dates", tv_choice_riqi.getText().toString().trim());

        params.addBodyParameter("startDates", mTextViewStartDate.getText().toString().trim());
        params.addBodyParameter("stopDates", mTextViewEndDate.getText().toString().trim());

        // a always moves in step with i, so the indexes run from 0 with no gaps and end up equal
        // to the row count.
        int a = 0;
        //遍历订单数据，拿到订单商品信息
        for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
            params.addBodyParameter("price_" + a, addOrdersAdapter.getItem(i).getBiaozhunPrice());
            params.addBodyParameter("goodsId_" + a, addOrdersAdapter.getItem(i).getGoodsId());
            params.addBodyParameter("num_" + a, addOrdersAdapter.getItem(i).getGoodsAmount() + "");
            params.addBodyParameter("applyPrice_" + a, addOrdersAdapter.getItem(i).getGoodsPrice());
            params.addBodyParameter("goodsBatchId_" + a, addOrdersAdapter.getItem(i).getPiciId());
            a++;
        }
        params.addBodyParameter("size", a + "");
        params.addBodyParameter("remark", mEditTextRemark.getText().toString().trim());
        params.addBodyParameter("tokenId", tokenId);
        // In the two-step mode, id is added only when the application is already known.
        if (SpUtils.getInstance(this).getString("outStoreApplySaveType", "0").equals("1")) {
            if (orderId != null && !TextUtils.isEmpty(orderId)) {
                params.addBodyParameter("id", orderId);
            }
        }
        // The progress dialog is dismissed in the listener, on both success and failure.
        myProgressDialog.show();
        condition = SUBMITORDER;
        // The two-step mode submits to method=finish. Otherwise submit goes straight to the save
        // endpoint, with id added when editing.
        if (SpUtils.getInstance(this).getString("outStoreApplySaveType", "0").equals("1")) {
            netUtil.getNetGetRequest(base_url + "/PhoneSpecialPriceApplyAction.do?method=finish", params);
        } else {
            if (!TextUtils.isEmpty(orderId)) {
                params.addBodyParameter("id", orderId);
            }
            netUtil.getNetGetRequest(commitOrdersUrl, params);
        }
    }

    /**
     * 保存申请单
     */
    private void saveOrderData() {
        // Builds the same parameters as commitData but sets condition to SAVEORDER, so the reply
        // keeps the screen open and records the returned id.
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", cusId);
        params.addBodyParameter("comPersonnelId", zhiyuanId);
        params.addBodyParameter("sendModeId", sendModeId);
        params.addBodyParameter("sellSettlementWayId", sellSettlementWayId);
        params.addBodyParameter("dates", tv_choice_riqi.getText().toString().trim());

        params.addBodyParameter("startDates", mTextViewStartDate.getText().toString().trim());
        params.addBodyParameter("stopDates", mTextViewEndDate.getText().toString().trim());

        int a = 0;
        for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
            params.addBodyParameter("price_" + a, addOrdersAdapter.getItem(i).getBiaozhunPrice());
            params.addBodyParameter("goodsId_" + a, addOrdersAdapter.getItem(i).getGoodsId());
            params.addBodyParameter("num_" + a, addOrdersAdapter.getItem(i).getGoodsAmount() + "");
            params.addBodyParameter("applyPrice_" + a, addOrdersAdapter.getItem(i).getGoodsPrice());
            params.addBodyParameter("goodsBatchId_" + a, addOrdersAdapter.getItem(i).getPiciId());
            a++;
        }
        params.addBodyParameter("size", a + "");
        params.addBodyParameter("remark", mEditTextRemark.getText().toString().trim());
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        condition = SAVEORDER;
        //添加，修改走两个不同的接口
        if (btn_save_order.getText().toString().trim().equals("修改")) {
            if (orderId != null && !TextUtils.isEmpty(orderId)) {
                params.addBodyParameter("id", orderId);
            }
            netUtil.getNetGetRequest(base_url + "/PhoneSpecialPriceApplyAction.do?method=update", params);
        } else {
            netUtil.getNetGetRequest(commitOrdersUrl, params);
        }
    }

    /**
     * 直接获取客户，多客户才会走这个请求
     */
    private void getDepGus() {
        // Looks up the customer linked to comId. The reply either fills cusId and its name or
        // clears both.
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        condition = GETDEPCUS;
        netUtil.getNetGetRequest(getDepCusUrl, params);
    }

    @Override
    public void onClick(View v) {
        // When ZCUtils.isFastClick returns true the click is ignored completely, including the
        // plus and minus buttons of the quantity dialog.
        if (ZCUtils.isFastClick())
            return;
        //各个选择项用到的相同页面，所以提前就设置好，其他地方直接调用，就不用再写一遍
        final Intent intent = new Intent(AddSpecialOrdersActivity.this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        switch (v.getId()) {
            case R.id.btn_save_order://保存订单
                // The checks run in a fixed order: goods, company, customer, applicant, date, then
                // start and end. The first one that fails shows its message and stops the save.
                if (addOrdersAdapter.getCount() == 0) {
                    ZCUtils.showMsg(this, "请添加商品");
                    return;
                }
                if (TextUtils.isEmpty(comId)) {
                    ToastUtil.showShortToast("请选择公司");
                    return;
                }
                if (TextUtils.isEmpty(cusId)) {
                    ToastUtil.showShortToast("请选择客户");
                    return;
                }
                if (TextUtils.isEmpty(zhiyuanId)) {
                    ToastUtil.showShortToast("请选择申请人");
                    return;
                }
                if (TextUtils.isEmpty(tv_choice_riqi.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择日期");
                    return;
                }
                // The start and end views count as unset only while they show the placeholder
                // texts checked here.
                if ("起始时间".equals(mTextViewStartDate.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择开始时间");
                    return;
                } else if ("结束时间".equals(mTextViewEndDate.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择结束时间");
                    return;
                }
                saveOrderData();
                break;
            case R.id.ib_baseactivity_back:
                isBack();
                break;
            case R.id.tv_baseactivity_operate:
                // Voiding asks first, and deleteOrder runs only when the user chooses yes.
                new AlertDialog.Builder(this).setMessage("确定作废该订单吗？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteOrder();
                    }
                }).setNegativeButton("否", null).show();
                break;
            case R.id.tv_date_start://开始时间
                // The picker writes the chosen value straight into the view it is given. Later
                // requests read the dates back from the views, not from startDate or endDate.
                new DateTimePickDialogUtil(this, mTextViewStartDate.getText().toString()).dateTimePicKDialog(mTextViewStartDate, null);
                break;
            case R.id.tv_date_end://结束时间
                new DateTimePickDialogUtil(this, mTextViewEndDate.getText().toString()).dateTimePicKDialog(mTextViewEndDate, null);
                break;
            case R.id.btn_commit_order:
                // In the two-step mode, submit is refused until isSave is true. The other checks
                // then mirror the save case.
                if (SpUtils.getInstance(this).getString("outStoreApplySaveType", "0").equals("1")) {
                    if (!isSave) {
                        ToastUtil.showShortToast("请先保存，再提交");
                        return;
                    }
                }
                if (addOrdersAdapter.getCount() == 0) {
                    ZCUtils.showMsg(this, "请添加商品");
                    return;
                }
                if (TextUtils.isEmpty(comId)) {
                    ToastUtil.showShortToast("请选择公司");
                    return;
                }
                if (TextUtils.isEmpty(cusId)) {
                    ToastUtil.showShortToast("请选择客户");
                    return;
                }
                if (TextUtils.isEmpty(zhiyuanId)) {
                    ToastUtil.showShortToast("请选择申请人");
                    return;
                }
                if (TextUtils.isEmpty(tv_choice_riqi.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择日期");
                    return;
                }
                if ("起始时间".equals(mTextViewStartDate.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择开始时间");
                    return;
                }
                if ("结束时间".equals(mTextViewEndDate.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择结束时间");
                    return;
                }
                commitData();
                break;
            case R.id.btn_alert_no:
                // The no button leaves without storing the draft, but only when it belongs to the
                // save prompt from isBack.
                alertDialog.dismiss();
                if ("是否保存当前申请单？".equals(mTextViewMsg.getText().toString())) {
                    finish();
                }
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // For the save prompt, yes stores the goods list and the customer id and name so
                // that initData can restore them, and then closes. For any other message the else
                // branch closes every activity through activityManager.
                if ("是否保存当前申请单？".equals(mTextViewMsg.getText().toString())) {
                    mSpecialUtil.setDataList2(addOrdersAdapter.getDataList());
                    SpUtils.getInstance(this).put("special_client_id", cusId + "");
                    SpUtils.getInstance(this).put("special_client_name", mTextViewCus1.getText().toString() + "");
                    finish();
                } else //关闭所有的activity
                    activityManager.finishAllActivity();
                break;
            case R.id.btn_add_goods:
                // Adding goods needs customer, company, date and applicant first, because all of
                // them are passed to AddGoodsActivity2.
                if (TextUtils.isEmpty(cusId)) {
                    ToastUtil.showShortToast("请选择客户");
                    return;
                }
                if (TextUtils.isEmpty(comId)) {
                    ToastUtil.showShortToast("请选择公司");
                    return;
                }
                if (TextUtils.isEmpty(tv_choice_riqi.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择日期");
                    return;
                }

                if (TextUtils.isEmpty(zhiyuanId)) {
                    ToastUtil.showShortToast("请选择申请人");
                    return;
                }
                if (!mTextViewCus1.getText().toString().isEmpty()) {

                    Intent intent1 = new Intent(AddSpecialOrdersActivity.this, AddGoodsActivity2.class);
                    intent1.putExtra("clientId", cusId);
                    intent1.putExtra("comId", comId);
                    intent1.putExtra("dates", tv_choice_riqi.getText().toString().trim());
                    intent1.putExtra("zhiyuanId", zhiyuanId);
                    // The current rows go along as size plus goodsInfo_<i>, the format that
                    // onActivityResult reads back.
                    intent1.putExtra("size", addOrdersAdapter.getCount());
                    if (addOrdersAdapter.getCount() != 0) {
                        for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
                            intent1.putExtra("goodsInfo_" + i, addOrdersAdapter.getDataList().get(i));
                        }
                    }
                    startActivityForResult(intent1, 1);
                } else {
                    ZCUtils.showMsg(this, "请选择客户");
                }
                break;
            case R.id.tv_choice_com://选择公司
                // Changing company while goods are listed asks first. Agreeing clears the rows and
                // hides the footer before the picker opens.
                if (addOrdersAdapter.getCount() != 0) {
                    new AlertDialog.Builder(AddSpecialOrdersActivity.this)
                            .setMessage("已选择商品，重新选择公司会清空已选的商品，是否继续？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    addOrdersAdapter.clear();
                                    layout.setVisibility(View.GONE);
                                    intent.putExtra("QUERYTITLE", "公司");
                                    startActivityForResult(intent, 1);
                                }
                            }).setNegativeButton("否", null).show();
                } else {
                    intent.putExtra("QUERYTITLE", "公司");
                    startActivityForResult(intent, 1);
                }

                break;
            case R.id.tv_choice_cus1://选择客户
                intent.putExtra("QUERYTITLE", "客户");
                // The customer and applicant pickers both receive comId, so they can list entries
                // for the selected company.
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 3);
                break;
            case R.id.ib_addAmount://添加按钮
                // Once the value reaches 2 or more, minus is made clickable again. Example: 1
                // becomes 2 and minus turns back on.
                etAlertNum.setText((getAlertNum() + 1) + "");
                etAlertNum.setSelection(etAlertNum.getText().length());
                if (Integer.parseInt(etAlertNum.getText().toString()) >= 2) {
                    ibSub.setClickable(true);
                }
                break;
            case R.id.ib_subtractAmount://减少按钮
                // When the value is 1 or empty, minus is disabled and the value stays. Otherwise
                // it drops by one, and it disables itself on reaching 1. Example: 2 becomes 1 and
                // minus turns off.
                if (TextUtils.isEmpty(etAlertNum.getText().toString()) || Integer.parseInt(etAlertNum.getText().toString()) == 1) {
                    ibSub.setClickable(false);
                } else {
                    etAlertNum.setText((Integer.parseInt(etAlertNum.getText().toString()) - 1) + "");
                    etAlertNum.setSelection(etAlertNum.getText().length());
                }
                if (getAlertNum() == 1) {
                    ibSub.setClickable(false);
                }
                break;
            case R.id.tv_choice_people://选择申请人职员
                intent.putExtra("QUERYTITLE", "职员");
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_choice_riqi:
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(AddSpecialOrdersActivity.this, tv_choice_riqi.getText().toString());
                //弹出DatePickerDlg
                View view = new View(context);
                dateTimePicKDialog.dateTimePicKDialog(tv_choice_riqi, view);
                break;

            case R.id.tv_sendModeId://选择送货方式
                intent.putExtra("QUERYTITLE", "送货方式");
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_sellSettlementWayId://选择结算方式
                intent.putExtra("QUERYTITLE", "结算方式");
                startActivityForResult(intent, 5);
                break;
        }
    }

    /**
     * 初始化订单项数据
     *
     * @param bean
     */
    private void initOrderData(SpecticalNewBean bean) {
        // Fills the form from a loaded application. Ids go into the fields and names into the
        // views, and the company can no longer be changed.
        cusId = bean.getClientId();
        comId = bean.getComId();
        clientId = bean.getClientId();
        zhiyuanId = bean.getComPersonnelId();
        sendModeId = bean.getSendModeId();
        sellSettlementWayId = bean.getSellSettlementWayId();
        tv_sendModeId.setText(bean.getSendModeName());
        tv_sellSettlementWayId.setText(bean.getSellSettlementWayName());
        mTextViewCom.setEnabled(false);
        mTextViewCom.setText(bean.getComName());
        mTextViewCus1.setText(bean.getClientName());
        tv_choice_people.setText(bean.getComPersonnelName());
        tv_choice_riqi.setText(bean.getDates());
        mTextViewStartDate.setText(bean.getStartDates());
        mTextViewEndDate.setText(bean.getStopDates());
        mEditTextRemark.setText(bean.getRemark());

        List<SpecticalNewBean.DetailsBean> details = bean.getDetails();
        List<OrdersInfo2> data = new ArrayList<>();
        data.clear();
        // Each detail becomes an OrdersInfo2 row. An empty num becomes 0 and an empty goodsNum
        // becomes "0.0", so the stock checks in addNum and editNum, which use Float.valueOf,
        // always get a number. Goods and batch ids are turned into strings so the equals match in
        // onActivityResult works on them.
        for (int i = 0; i < details.size(); i++) {
            SpecticalNewBean.DetailsBean detailsBean = details.get(i);
            OrdersInfo2 ordersInfo2 = new OrdersInfo2();
            ordersInfo2.setGoodsId(detailsBean.getGoodsId() + "");
            ordersInfo2.setPici(detailsBean.getGoodsBatchName());
            ordersInfo2.setGoodsName(detailsBean.getGoodsName());
            ordersInfo2.setGoodsAmount(TextUtils.isEmpty(detailsBean.getNum()) ? 0 : Integer.parseInt(detailsBean.getNum()));
            ordersInfo2.setBiaozhunPrice(detailsBean.getPrice());
            ordersInfo2.setGoodsPrice(detailsBean.getApplyPrice());
            ordersInfo2.setPiciId(detailsBean.getGoodsBatchId() + "");
            ordersInfo2.setStockNumber(TextUtils.isEmpty(detailsBean.getGoodsNum()) ? "0.0" : detailsBean.getGoodsNum());

            data.add(ordersInfo2);
        }
        // Replaces any rows already in the adapter, such as a restored draft, with the loaded
        // details.
        addOrdersAdapter.setDataList(data);
        addOrdersAdapter.notifyDataSetChanged();
        if (addOrdersAdapter.getCount() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            mTextViewAmount.setText(addOrdersAdapter.getTotalBuyNumber() + "");
            mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
        }


    }

    /**
     * Handles every netUtil reply for this screen. The condition field, set by the request that
     * was last started, decides how the reply is parsed.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String json, final String tag) {
            // The progress dialog is closed first, whatever the outcome of parsing.
            myProgressDialog.dismiss();
            SuccessBackBean successBackBean;
            try {
                switch (condition) {
                    case DELETEORDER:
                        OrderRevocationBackBean orderRevocationBackBean = ParseUtils.parseJson(json, OrderRevocationBackBean.class);
                        // State 1 means the application was voided and the screen closes. The
                        // message is shown in both cases.
                        if (orderRevocationBackBean.getState() == 1) {
                            finish();
                        }
                        ZCUtils.showMsg(AddSpecialOrdersActivity.this, orderRevocationBackBean.getMessage());
                        break;
                    case GETORDERLIST://查询订单详情
                        Log.i("订单详情list", json);
                        // Parsed with Gson directly, unlike the other replies, which go through
                        // ParseUtils.
                        SpecticalNewBean bean = new Gson().fromJson(json, SpecticalNewBean.class);
                        initOrderData(bean);
                        break;
                    case GETDEPCUS://获取公司客户信息
                        GetDepCusBackBean getDepCusBackBean = ParseUtils.parseJson(json, GetDepCusBackBean.class);
                        // State 1 gives the company's customer. For any other state the customer
                        // is cleared, the hint asks the user to switch company, and the server
                        // message is shown.
                        if (getDepCusBackBean.getState() == 1) {//有客户
                            mTextViewCus1.setText(getDepCusBackBean.getClientName());
                            cusId = getDepCusBackBean.getClientId();
                        } else {
                            mTextViewCus1.setText("");
                            mTextViewCus1.setHint("切换公司");
                            cusId = "";
                            ZCUtils.showMsg(AddSpecialOrdersActivity.this, getDepCusBackBean.getMessage());
                        }
                        break;
                    case SUBMITORDER://提交订单
                        successBackBean = ParseUtils.parseJson(json, SuccessBackBean.class);
                        // Here the state is compared as the string "1", while the void and
                        // customer replies compare a numeric state with 1.
                        if ("1".equals(successBackBean.getState())) {
                            // A successful submit clears the rows and the stored draft, so the
                            // next visit starts empty, and then closes the screen.
                            addOrdersAdapter.clear();
                            ToastUtil.showShortToast("提交成功!");
                            mSpecialUtil.setDataList2(null);
                            SpUtils.getInstance(AddSpecialOrdersActivity.this).put("special_client_id", "");
                            SpUtils.getInstance(AddSpecialOrdersActivity.this).put("special_client_name", "");
                            finish();
                        } else {
                            ZCUtils.showMsg(context, successBackBean.getMessage());
                        }
                        break;
                    case SAVEORDER://保存订单
                        Log.i("保存数据", json);
                        successBackBean = ParseUtils.parseJson(json, SuccessBackBean.class);
                        if ("1".equals(successBackBean.getState())) {
                            // isSave is read before it is set below, so the first successful save
                            // shows "保存成功" and later ones show "修改成功".
                            if (isSave) {
                                ToastUtil.showShortToast("修改成功!");
                            } else {
                                ToastUtil.showShortToast("保存成功!");
                            }
                            mSpecialUtil.setDataList2(null);
                            SpUtils.getInstance(AddSpecialOrdersActivity.this).put("special_client_id", "");
                            SpUtils.getInstance(AddSpecialOrdersActivity.this).put("special_client_name", "");
                            // After a save, later saves go to update because of the button text,
                            // and two-step submit is allowed. orderId holds the id from the reply.
                            isSave = true;
                            btn_save_order.setText("修改");
                            orderId = successBackBean.getId();
                        } else {
                            ZCUtils.showMsg(context, successBackBean.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception while parsing or applying a reply is treated as an expired login.
                // A one-button dialog appears whose OK closes every activity. It is shown only
                // while alertDialog is null, meaning no alert dialog has been built on this screen
                // yet.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    // This listener replaces the onClick routing that showAlertDialog set for OK,
                    // so the save-prompt logic there does not run for this dialog.
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //关闭所有的activity
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            // The progress dialog is closed only if it exists, and a message is then chosen by
            // matching text in the error.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Example: an error containing "timed out" or "TimeoutException" shows the
            // connection-timeout message. One containing "refused" asks the user to check that the
            // server is running. Any other error text is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(AddSpecialOrdersActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(AddSpecialOrdersActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddSpecialOrdersActivity.this, error);
            }
        }
    }

}
