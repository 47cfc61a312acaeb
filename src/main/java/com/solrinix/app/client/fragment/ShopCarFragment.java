/*
 * Shows the user's shopping cart and keeps its check marks, counts and money totals in step with
 * the server before sending the checked lines to checkout. A fetch on start or on being shown
 * loads the cart. Active lines then go through a member-policy request whose reply regroups them
 * by store, appends expired lines under one heading and draws the footer, while limited-time lines
 * get a one-second countdown. Each netUtil request first stores a code in condition, and the
 * single MyResponseNetFinish reads that code when a reply arrives. Checkout sends one validation
 * request per checked line and opens the order screen once all replies pass.
 */
package com.solrinix.app.client.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.ClientHomeActivity;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.MyCollectActivity;
import com.solrinix.app.client.ShopOrderActivity;
import com.solrinix.app.client.adapter.CarAdapter;
import com.solrinix.app.client.bean.DetailsDetailBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarNumChangeBackBean;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.client.bean.UserCanByBean;
import com.solrinix.app.client.view.MyTabWidget;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Several members are used throughout but inherited from BaseFragment: base_url, tokenId, netUtil,
 * condition, isConnected, mActivity, myProgressDialog, the shared alert dialog with its message
 * and button fields, showAlertDialog and judgeNetWork.
 */
public class ShopCarFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CategoryFragment";

    public static ShopCarFragment newInstance() {
        return new ShopCarFragment();
    }

    TextView mTitleTv, mOperatorTv;
    ImageButton mBackIb;
    LinearLayout llTiShi;//购物车为空时的提示语

    PullToRefreshListView plRecommenGoods;
    MyListview lvGoods;
    TextView tvTotalMoney, tvGoodsAmount;
    LinearLayout llBottom, llPayMent, llNoNetWork;//支付模式//总的一个父布局
    CheckedTextView ctCheckAll;
    RelativeLayout rlBottomDelete;
    CheckedTextView ctDeleteAll;//另一个模式下出现的全选
    TextView tvDelete;

    Button btToShop;
    Button btToCollect;
    /**
     * Both listener objects are handed to CarAdapter in initEvents. Their callbacks receive a
     * position that this code uses directly as an index into shopCarList.
     */
    NumClickListenerImpl numClickListener = null;
    GoodsClickListenerImpl goodsClickListener = null;
    /**
     * Stored and returned through the setter and getter near the end of the class.
     */
    ShopTableSelectListener shopTableSelectListener;

    private MyTabWidget mTabWidget;
    /**
     * Request codes written to condition just before a netUtil request, so MyResponseNetFinish can
     * tell which reply it is parsing. POSTCANBUY is declared further down as 4 and belongs to the
     * same set, so every value must differ.
     */
    private final int GETSHOPCARLIST = 1;
    private final int ADDSUBGOODSNUM = 2;
    private final int DELETEGOODS = 3;
    private final int DELETEGOODS2 = 5;
    private final int GETCOMPAGESALESPOLICYCAR = 6;
    private String getShopCarList_url;//获取购物车列表的url
    private String alertGoodsNum_url;//修改商品数量
    private String addSubGoodsNum_url;//添加购物车，减少购物车数量
    private String deleteGoods_url;//删除商品接口

    /**
     * The last parsed cart reply. getUserCan returns early while it is null, and checkout passes
     * it whole to the order screen. Its cart-level coupon signs feed the payment check, and both
     * delete branches write the trimmed list back into it.
     */
    private ShopCarBean shopCarBean;//购物车传过来的bean
    /**
     * Created once in initEvents and given to CarAdapter. Every later change is made in place with
     * clear, addAll, add or remove, followed by notifyDataSetChanged.
     */
    List<ShopCarBean.ShopCar> shopCarList;
    List<ShopCarBean.ShopCar> shopCarOutdateList = new ArrayList<>();//过期商品列表
    /**
     * Index into shopCarList of the line whose quantity request is pending. add, alertNum,
     * getEstimatedPrice and the failure handler all read it when the reply comes back, and they
     * take it to still name the same line.
     */
    int updatePosition;
    int addSign;//1:+   -1:-   0:修改
    CarAdapter carAdapter;
    private EditText etAlertNum;
    private TextView mButtonCancle, mButtonAffirm;
    private ImageButton ibAdd, ibSub;
    private AlertDialog editNumDialog;

    /**
     * mNowDate is the reference time for the countdowns. mStartDate and mStopDate hold the dates
     * of the last limited-time line handled and are never cleared, so the timer check after a
     * refresh passes once any such line has been seen.
     */
    private String mNowDate, mStartDate, mStopDate;
    private int mTime = 0;//秒数
    private Timer mTimer;//计时用的
    private TimerTask mTimerTask;
    private int alertGoodNum = 0;//购物车中修改的商品数量

    /**
     * When false, the expired lines already in shopCarList keep their place and are not appended
     * again, and no line is re-checked. Every user-driven policy refresh sets it false, and only a
     * fresh cart fetch sets it true.
     */
    private boolean refreshChcek = true;//是否请求会员策略后是否默认选中(修改编辑不记住选中状态)
    /**
     * Worked out in the ll_payment click and handed to ShopOrderActivity as an extra with the same
     * name.
     */
    private boolean canUseItegralAndCouponShowSign;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initEvents();
    }

    //所有的监听
    private void initEvents() {
        mOperatorTv.setOnClickListener(this);
        ctCheckAll.setOnClickListener(this);
        llPayMent.setOnClickListener(this);
        ctDeleteAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        mBackIb.setOnClickListener(this);
        btToShop.setOnClickListener(this);
        btToCollect.setOnClickListener(this);

        // The list and its adapter are built once per view here, and the same list object is
        // reused by every later fetch.
        shopCarList = new ArrayList<>();
        carAdapter = new CarAdapter(mActivity, shopCarList);
        lvGoods.setAdapter(carAdapter);

        numClickListener = new NumClickListenerImpl();
        carAdapter.setNumClickListener(numClickListener);

        goodsClickListener = new GoodsClickListenerImpl();
        carAdapter.setGoodClickListener(goodsClickListener);

        getShopCarList_url = base_url
                + "/MobilePhoneShoppingCartAction.do?method=pageQueryWithLimitTime";//获取购物车列表的url

        alertGoodsNum_url = base_url
                + "/MobilePhoneShoppingCartAction.do?method=update";//修改商品数量

        addSubGoodsNum_url = base_url
                + "/MobilePhoneShoppingCartAction.do?method=updateNumOne";//添加购物车，减少购物车数量

        deleteGoods_url = base_url
                + "/MobilePhoneShoppingCartAction.do?method=delete";//删除商品

        getUserCanBuyUrl = base_url + "/MobilePhoneOrderAction.do?method=validateStoreBeforeBuy";

        // All netUtil requests of this fragment report to this one listener, which branches on
        // condition.
        mOnResponseNetFinish = new MyResponseNetFinish();
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);
    }

    //促销商品计时
    public void setDate() {
        // Starts the countdown only once. While mTimerTask is set, later calls return at once, and
        // onDestroy clears it together with the timer.
        if (mTimerTask == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so the update is posted to
                    // handler and runs on the thread that created the handler.
                    handler.post(() -> {
                    for (int i = 0; i < shopCarList.size(); i++) {
                        if (shopCarList.get(i).getTypeSign() == 1) {
                            // Only limited-time lines that are still active (policyStatus empty or
                            // "0") count down, by one second per tick and never below 0.
                            if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus())
                                    || (!TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0"))) {
                                int time = shopCarList.get(i).getmTime();
                                if (time >= 1) {
                                    time--;
                                } else {
                                    time = 0;
                                }
                                // Reaching 0 marks the line as ended. For example, a line at 2
                                // becomes 1 on one tick, then 0 with 抢购结束 on the next, and it
                                // stays at 0 after that.
                                if (time <= 0) {
                                    shopCarList.get(i).setmState("抢购结束");
                                }
                                shopCarList.get(i).setmTime(time);
                            }
                        }

                    }

                    // Message 0 makes handleMessage pass mTime to the adapter so the rows redraw
                    // after every tick.
                    handler.sendEmptyMessage(0);
                    });
                }
            };
            // The first tick comes after 10 ms, then one every 1000 ms at a fixed rate.
            mTimer.scheduleAtFixedRate(mTimerTask, 10, 1000);
        }

    }

    /**
     * Scratch count shared by addNum and subtractNum. It is loaded from goodsMap1 when the line's
     * key is there; otherwise the previous value is reused. It is then stepped by one.
     */
    int changeNum;//购买数量
    /**
     * Both maps are keyed by goodsName followed by id, so name "Tea" with id "15" gives "Tea15".
     * They are rebuilt from shopCarList in showGoodsList and showGoodsList2: goodsMap holds each
     * line's goodsNum, and goodsMap1 holds its num.
     */
    HashMap<String, Integer> goodsMap = new HashMap<>();//服务器上仓库中的商品数量
    HashMap<String, Integer> goodsMap1 = new HashMap<>();//用户购买的商品的数量

    /**
     * 加载购物车数据
     */
    private void initDatas() {
        // A call within 1000 ms of the last accepted one is dropped, so onStart and
        // onHiddenChanged firing together fetch only once. A dropped call also leaves isUpdate
        // untouched.
        if (System.currentTimeMillis() - lastTime < 1000) {
            return;
        } else {
            lastTime = System.currentTimeMillis();
        }
        // Setting ClientHomeActivity.isUpdate to false skips one fetch. Each call that gets past
        // the debounce sets it back to true, so the skip lasts for that one call only.
        if (((ClientHomeActivity) mActivity).isUpdate) {
            // Offline, nothing is sent and the list keeps what it last showed.
            if (isConnected) {
                condition = GETSHOPCARLIST;
                myProgressDialog.show();
                RequestParams params = new RequestParams();
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("typeSign", "3");
                getShopCarList_url = base_url
                        + "/MobilePhoneShoppingCartAction.do?method=pageQueryWithLimitTime";//获取购物车列表的url
                // The reply goes to the GETSHOPCARLIST branch of MyResponseNetFinish, which also
                // clears requestTime.
                netUtil.getNetGetRequest(getShopCarList_url, params);
            }
        }
        ((ClientHomeActivity) mActivity).isUpdate = true;
    }

    MyResponseNetFinish mOnResponseNetFinish = null;
    /**
     * Handles only message 0, which setDate sends once per tick. removeCallbacksAndMessages in
     * onDestroy clears anything still queued.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                carAdapter.setDate(mTime);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initViews(View view) {
        mTitleTv = (TextView) view.findViewById(R.id.tv_baseactivity_title);
        mTitleTv.setText(R.string.shopcar);
        mBackIb = (ImageButton) view.findViewById(R.id.ib_baseactivity_back);
        mOperatorTv = (TextView) view.findViewById(R.id.tv_baseactivity_operate);
        llTiShi = (LinearLayout) view.findViewById(R.id.tishi);
        btToShop = (Button) view.findViewById(R.id.bt_to_shop);
        btToCollect = (Button) view.findViewById(R.id.bt_to_collect);
        llNoNetWork = (LinearLayout) view.findViewById(R.id.ll_nonetWork);
        mOperatorTv.setText("编辑");

        lvGoods = (MyListview) view.findViewById(R.id.lv_carGoods);
        plRecommenGoods = (PullToRefreshListView) view.findViewById(R.id.pl_recommenGoods);
        tvTotalMoney = (TextView) view.findViewById(R.id.tv_totalMoney);
        tvGoodsAmount = (TextView) view.findViewById(R.id.tv_goodsAmount);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        ctCheckAll = (CheckedTextView) view.findViewById(R.id.ct_checkAll);
        llPayMent = (LinearLayout) view.findViewById(R.id.ll_payment);
        rlBottomDelete = (RelativeLayout) view.findViewById(R.id.ll_bottomDelete);
        ctDeleteAll = (CheckedTextView) view.findViewById(R.id.ct_checkAll2);
        tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        //底部导航显示时隐藏返回键
        mTabWidget = (MyTabWidget) getActivity().findViewById(R.id.tab_widget);
        // mTabWidget belongs to the host activity's layout. Its visibility decides here whether a
        // back button is needed, and later how bt_to_shop navigates.
        if (mTabWidget.getVisibility() == View.VISIBLE) {
            mBackIb.setVisibility(View.GONE);
        } else {
            mBackIb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // When ZCUtils.isFastClick reports true, the click is ignored before any branch runs.
        if (ZCUtils.isFastClick()) {
            return;
        }
        int check;
        String checkedGoodsIds = "";
        switch (v.getId()) {
            // The title action switches between browse mode, labelled 编辑, and edit mode, labelled
            // 完成. changeState, add and checked compare against this exact text to know which mode
            // is on.
            case R.id.tv_baseactivity_operate:
                if (mOperatorTv.getText().equals("编辑")) {
                    //编辑
                    for (int i = 0; i < shopCarList.size(); i++) {
                        // Entering edit mode unchecks every line so the delete selection starts
                        // empty, then swaps the pay footer for the delete footer.
                        shopCarList.get(i).setCheck(false);
                    }
                    carAdapter.setEdit(true);
                    mOperatorTv.setText("完成");
                    llBottom.setVisibility(View.GONE);
                    rlBottomDelete.setVisibility(View.VISIBLE);
                    ctDeleteAll.setChecked(false);

                } else {
                    //完成
                    for (int i = 0; i < shopCarList.size(); i++) {
                        // Leaving edit mode checks every line again, expired ones included. It
                        // then sums only active lines (policyStatus empty or "0"), using their
                        // stored num and totalMoney.
                        shopCarList.get(i).setCheck(true);
                    }
                    carAdapter.setEdit(false);
                    mOperatorTv.setText("编辑");
                    llBottom.setVisibility(View.VISIBLE);
                    rlBottomDelete.setVisibility(View.GONE);

                    check = 0;
                    float moneyTotal = 0.0f;
                    for (int i = 0; i < shopCarList.size(); i++) {
                        if ((TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus())
                                || (!TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")))) {
                            check += shopCarList.get(i).getNum();
                            moneyTotal += parseFloat(shopCarList.get(i).getTotalMoney());
                        }
                    }
                    String sGou = "";
                    // DecimalFormat("#.00") drops the leading zero, so 0.5 would show as ".50".
                    // The "0" prefix makes it ¥0.50, while 12.3 needs no prefix and gives ¥12.30.
                    if (moneyTotal < 1.0f) {
                        sGou = "0";
                    }
                    tvGoodsAmount.setText("" + check);
                    tvTotalMoney.setText("\u00a5" + sGou + new DecimalFormat("#.00").format(moneyTotal));// 按照两位小数格式化money类
                    ctCheckAll.setChecked(true);
                    mTabWidget.setIndicateDisplay(mActivity, 3, true, "" + check);
                }
                break;
            case R.id.ct_checkAll:
                changeState();
                break;
            case R.id.ll_payment:
                canUseItegralAndCouponShowSign = false;
                // First pass over the checked lines. A price of 未设置 stops checkout, as does a
                // limited-time line above its remaining allowance, and the coupon flag is seeded
                // from the cart-level signs.
                for (int i = 0; i < shopCarList.size(); i++) {
                    if (shopCarList.get(i).isCheck()) {
                        if (!TextUtils.isEmpty(shopCarList.get(i).getPrice())) {
                            if ("未设置".equals(shopCarList.get(i).getPrice())) {
                                Toast.makeText(getActivity(), "价格未设置不能购买", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (shopCarList.get(i).getTypeSign() == 1) {
                            String userLeaveNum = shopCarList.get(i).getUserLeaveNum();
                            // userLeaveNum goes through string2int, so "2.00" allows 2. A num of 3
                            // then shows a message ending in "2" and stops checkout.
                            if (shopCarList.get(i).getNum() > string2int(userLeaveNum)) {
                                ToastUtil.showShortToast(shopCarList.get(i).getGoodsName() + "超过最大可抢购购数量" + removeZero(userLeaveNum));
                                return;
                            }
                            String itegralAndCouponShowSign = shopCarBean.getItegralAndCouponShowSign();
                            if (!TextUtils.isEmpty(itegralAndCouponShowSign) && (itegralAndCouponShowSign.equals("1"))) {
                                canUseItegralAndCouponShowSign = true;
                            }
                        } else {
                            String cannotUseCouponsSign = shopCarBean.getCannotUseCouponsSign();
                            if (TextUtils.isEmpty(cannotUseCouponsSign) || !cannotUseCouponsSign.equals("1")) {
                                canUseItegralAndCouponShowSign = true;
                            }
                        }
                    }

                }
                // Second pass: the flag is rebuilt from cannotUseCouponsSign of each checked
                // item in shopCarList, where empty or "0" allows coupons.
                // Limited-time items count only when itegralAndCouponShowSign is "1". The result
                // is passed to the order screen.
                if (canUseItegralAndCouponShowSign) {
                    // The flag is reset before this pass so only the rule above decides it, and
                    // num counts the checked lines.
                    canUseItegralAndCouponShowSign = false;
                    int num = 0;
                    for (int i = 0; i < shopCarList.size(); i++) {
                        if (shopCarList.get(i).isCheck()) {
                            num++;
                            String itegralAndCouponShowSign = shopCarBean.getItegralAndCouponShowSign();
                            if (!TextUtils.isEmpty(itegralAndCouponShowSign) && (itegralAndCouponShowSign.equals("1"))) {
                                if (!TextUtils.isEmpty(shopCarList.get(i).getCannotUseCouponsSign())) {
                                    if (shopCarList.get(i).getCannotUseCouponsSign().equals("0")) {
                                        canUseItegralAndCouponShowSign = true;
                                    }
                                } else {
                                    canUseItegralAndCouponShowSign = true;
                                }
                            } else {
                                if (shopCarList.get(i).getTypeSign() != 1) {
                                    if (!TextUtils.isEmpty(shopCarList.get(i).getCannotUseCouponsSign())) {
                                        if (shopCarList.get(i).getCannotUseCouponsSign().equals("0")) {
                                            canUseItegralAndCouponShowSign = true;
                                        }
                                    } else {
                                        canUseItegralAndCouponShowSign = true;
                                    }
                                }

                            }
                        }
                    }
                    if (num > 0) {
                        getUserCan();
                    } else {
                        ZCUtils.showMsg(mActivity, "请先选择商品");
                    }
                } else {
                    // With the flag false, the coupon pass is skipped and only the count of
                    // checked lines decides whether validation starts.
                    check = 0;
                    for (int i = 0; i < shopCarList.size(); i++) {
                        if (shopCarList.get(i).isCheck()) {
                            check++;
                        }
                    }
                    if (check > 0) {
                        getUserCan();
                    } else {
                        ZCUtils.showMsg(mActivity, "请先选择商品");
                    }
                }

                break;
            case R.id.ct_checkAll2:
                //另一个模式的全选（checkbox状态）
                if (ctDeleteAll.isChecked()) {
                    //全不选
                    for (int i = 0; i < shopCarList.size(); i++) {
                        shopCarList.get(i).setCheck(false);
                    }

                } else {
                    //全选
                    for (int i = 0; i < shopCarList.size(); i++) {
                        shopCarList.get(i).setCheck(true);
                    }
                }
                // The toggle comes after the loop, so the box ends opposite to the state it was
                // read in.
                ctDeleteAll.toggle();
                carAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                //删除，必须要选中了才能显示对话框
                check = 0;
                // check only needs to become nonzero. With nothing checked, the click does
                // nothing.
                for (int i = 0; i < shopCarList.size(); i++) {
                    if (shopCarList.get(i).isCheck()) {
                        check = 1;
                    }

                }
                if (check == 0) {
                    return;
                }

                // btn_alert_ok matches the prompt text set here with contains, so the two strings
                // must stay identical. Both buttons route back to this onClick.
                showAlertDialog();
                mTextViewMsg.setText("是否删除选中的商品？");
                mButtonOK.setOnClickListener(this);
                mButtonNO.setOnClickListener(this);

                break;
            case R.id.btn_alert_ok:
                //显示对话框选中“确定”后
                alertDialog.dismiss();
                // The action is picked by the text in mTextViewMsg. The stock-shortage text only
                // closes the dialog, the preorder text starts validation again, and the delete
                // prompt sends the delete.
                if (mTextViewMsg.getText().toString().contains("库存不足,不允许下单!")) {

                } else if (mTextViewMsg.getText().toString().contains("为预定商品,是否继续?")) {
                    getUserCan();
                } else if (mTextViewMsg.getText().toString().contains("是否删除选中的商品？")) {
                    //判断网络
                    judgeNetWork();
                    // judgeNetWork refreshes isConnected just before it is read. Offline, the
                    // dialog closes and nothing is sent.
                    if (isConnected) {
                        condition = DELETEGOODS;
                        //删除商品
                        for (int i = 0; i < shopCarList.size(); i++) {
                            if (shopCarList.get(i).isCheck()) {
                                // Ids are joined with a trailing comma, so ids "a" and "b" give
                                // "a,b,".
                                checkedGoodsIds += shopCarList.get(i).getId() + ",";
                            }
                        }
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("id", checkedGoodsIds);
                        params.addBodyParameter("tokenId", tokenId);
                        myProgressDialog.show();
                        netUtil.getNetGetRequest(deleteGoods_url, params);
                    }
                }
                break;
            case R.id.btn_alert_no:

                alertDialog.dismiss();

                break;
            case R.id.ib_baseactivity_back:
                //返回键
                getActivity().finish();
                break;
            case R.id.ib_subtractAmount:
                //-
                if (string2int(etAlertNum.getText().toString()) <= 1) {
                    // The minus button in the number dialog stops at 1. At 1 or below it only
                    // disables itself, and a step from 2 to 1 disables it too.
                    ibSub.setClickable(false);
                } else {
                    etAlertNum.setText("" + (string2int(etAlertNum.getText().toString()) - 1));
                    etAlertNum.setSelection(etAlertNum.getText().length());
                    if (string2int(etAlertNum.getText().toString()) == 1) {
                        ibSub.setClickable(false);
                    }
                }
                break;
            case R.id.ib_addAmount:
                //+
                etAlertNum.setText("" + (string2int(etAlertNum.getText().toString()) + 1));
                // string2int turns blank or unparsable text into 0, so + from an empty field gives
                // 1. The cursor moves to the end after each change.
                etAlertNum.setSelection(etAlertNum.getText().length());
                // Reaching 2 or more makes minus usable again.
                if (string2int(etAlertNum.getText().toString()) >= 2) {
                    ibSub.setClickable(true);
                }
                break;
            case R.id.alert_btnCancle:
                editNumDialog.dismiss();
                break;
            case R.id.bt_to_shop:
                // With the bottom tabs showing, the goods screen simply opens on top. Otherwise
                // the activity that MyActivityManager lists last is popped first.
                if (mTabWidget.getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(mActivity, ClientAddGoodsActivity.class));
                } else {
                    MyActivityManager instance = MyActivityManager.getInstance();
                    instance.popOneActivity(instance.getLastActivity());
                    startActivity(new Intent(mActivity, ClientAddGoodsActivity.class));
                }
                break;
            case R.id.bt_to_collect:
                Intent intent = new Intent(mActivity, MyCollectActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                break;
        }
    }

    String getUserCanBuyUrl;//判断用户能否购买的url
    /**
     * Completes the request codes declared at the top of the class.
     */
    private final int POSTCANBUY = 4;
    int canBuyNum = 0;//接口返回成功的次数

    private void getUserCan() {
        // condition is set before the guards, so even when nothing is sent, the next reply is read
        // as a validation reply.
        condition = POSTCANBUY;
        //调用获取用户是否能买的接口
        if (shopCarBean == null) {
            // shopCarBean stays null until the first cart reply parses, so checkout does nothing
            // before that.
            return;
        }
        // Each passing reply adds one to this count, and any failing reply sets it back to 0.
        canBuyNum = 0;
        // sList holds the checked items of the cart. Its size is the number of passing replies
        // needed before checkout opens.
        sList.clear();
        for (ShopCarBean.ShopCar car : shopCarList) {
            if (car.isCheck()) {
                sList.add(car);
            }
        }
        // An empty selection sends nothing and leaves canBuyNum at 0.
        if (sList == null || sList.size() <= 0) {
            return;
        }
        // This sends one validation request per checked cart item, and the replies are counted
        // under POSTCANBUY.
        for (int i = 0; i < sList.size(); i++) {
            // Requests go out back to back without waiting for each other. Only the number of
            // passing replies is used, not their order.
            getNum(i);
        }
    }

    /**
     * Builds one validation request for line i of sList, with the goods id inside two of the keys.
     * For example, goods "42" from store "7" with num 3 sends comId_42=7, goods_id=42 and
     * num_42=3.
     */
    private void getNum(int i) {

        ShopCarBean.ShopCar cartLine = sList.get(i);

        RequestParams params = new RequestParams();
        //类型+商城id+"_"+goodsid+"_"+数量 传递所有商品的
        params.addBodyParameter("comId_" + cartLine.getGoodsId(), cartLine.getComId());
        params.addBodyParameter("goods_id", cartLine.getGoodsId());
        params.addBodyParameter("num_" + cartLine.getGoodsId(), cartLine.getNum() + "");

        params.addBodyParameter("tokenId", tokenId);
        netUtil.getNetGetRequest(getUserCanBuyUrl, params);

    }

    /**
     * Sends the quantity typed in the number dialog for the line at updatePosition. addSign 0
     * tells add() to take alertGoodNum as the new count once the reply succeeds.
     */
    private void alertNum() {
        addSign = 0;
        RequestParams params = new RequestParams();
        params.addBodyParameter("num", alertGoodNum + "");
        params.addBodyParameter("id", shopCarList.get(updatePosition).getId());
        // The policy id goes along only when the line carries one; addNum and subtractNum follow
        // the same rule.
        if (!TextUtils.isEmpty(shopCarList.get(updatePosition).getClientSalesPolicyGoodsNewId())) {
            params.addBodyParameter("clientSalesPolicyGoodsNewId", shopCarList.get(updatePosition).getClientSalesPolicyGoodsNewId());
        }
        params.addBodyParameter("tokenId", tokenId);
        condition = ADDSUBGOODSNUM;
        myProgressDialog.show();
        netUtil.getNetGetRequest(alertGoodsNum_url, params);
    }

    /**
     * 请求会员策略
     */
    private void getCompageSalesPolicyCar() {
        // Sends every checked line as comId_goodsId_num_price with a trailing comma: store 7,
        // goods 42, num 3 and price 9.90 give "7_42_3_9.90,". With nothing checked the value is
        // empty. Callers set refreshChcek first, because showGoodsList reads it when the reply
        // arrives.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < shopCarList.size(); i++) {
            if (shopCarList.get(i).isCheck()) {
                sb.append(shopCarList.get(i).getComId() + "_" + shopCarList.get(i).getGoodsId() + "_" + shopCarList.get(i).getNum() + "_" + shopCarList.get(i).getPrice() + ",");
            }
        }
        params.addBodyParameter("goodsId", sb.toString());
        condition = GETCOMPAGESALESPOLICYCAR;
        myProgressDialog.show();
        // The reply is handled by the GETCOMPAGESALESPOLICYCAR branch and drawn by showGoodsList.
        netUtil.getNetGetRequest(base_url + "/MobilePhoneAction.do?method=getCompageSalesPolicyCar", params);
    }

    /**
     * 改变底部全选按钮状态以及总价钱,（全不选状态）
     */
    private void changeState() {
        // check and moneyTotal stay 0 when clearing, so the footer then reads 0 and, through the
        // "0" prefix, ¥0.00.
        int check = 0;
        float moneyTotal = 0.0f;
        // Reads the box before it is toggled at the end. Checked means uncheck everything;
        // unchecked means check every active line.
        if (ctCheckAll.isChecked()) {
            //全不选
            for (int i = 0; i < shopCarList.size(); i++) {
                shopCarList.get(i).setCheck(false);
            }
        } else {
            //全选
            for (int i = 0; i < shopCarList.size(); i++) {
                // Expired lines are skipped, so they stay unchecked and out of the footer. Each
                // line's stored totalMoney is what gets summed.
                if ((TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus())
                        || (!TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")))) {
                    check += shopCarList.get(i).getNum();
                    moneyTotal += parseFloat(shopCarList.get(i).getTotalMoney());
                    shopCarList.get(i).setCheck(true);
                }
            }
            // Only in browse mode does select-all also refresh member policies, and refreshChcek
            // false keeps this selection through the reply.
            if (mOperatorTv.getText().toString().equals("编辑")) {
                refreshChcek = false;
                getCompageSalesPolicyCar();
            }
        }
        carAdapter.notifyDataSetChanged();

        ctCheckAll.toggle();
        tvGoodsAmount.setText("" + check);
        String sGou = "";
        if (moneyTotal < 1.0f) {
            sGou = "0";
        }
        tvTotalMoney.setText("\u00a5" + sGou + new DecimalFormat("#.00").format(moneyTotal));// 按照两位小数格式化money类
    }

    /**
     * 解决数量是1.00这样
     *
     * @param str
     * @return
     */
    public int string2int(String str) {
        // Accepts decimal text by stripping trailing zeros first. "3.00" becomes "3" and gives 3,
        // while "2.5" stays "2.5", Integer.valueOf throws, and the result is 0, as it is for null
        // or empty text.
        try {
            if (TextUtils.isEmpty(str)) {
                return 0;
            } else {
                return Integer.valueOf(removeZero(str));
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 解决数量是1.00这样，去掉无用的0
     *
     * @param str
     * @return
     */
    public String removeZero(String str) {
        try {
            BigDecimal bd = new BigDecimal(str);
            // toPlainString avoids exponent form after stripping, so "10.00" gives "10" rather
            // than "1E+1". Text that BigDecimal cannot parse, null included, is returned
            // unchanged.
            str = bd.stripTrailingZeros().toPlainString();//去掉无用的0
        } catch (Exception e) {
        }

        return str;
    }

    /**
     * Applies a member-policy reply to the cart, then redraws the list, footer, badge, select-all
     * box and countdowns. A state other than "1" leaves everything as it was.
     */
    private void showGoodsList(String result) {
        Log.i("购物车json：", result);
        ShopCarPolicyBean shopCarPolicyBean = ParseUtils.parseJson(result, ShopCarPolicyBean.class);
        if (shopCarPolicyBean.getState().equals("1")) {
            //先处理页面中的数据
            final List<ShopCarPolicyBean.CompageSalesCarBean> compageSalesCar = shopCarPolicyBean.getCompageSalesCar();
            int size = compageSalesCar.size();
            if (size > 0) {
                // Policy fields are blanked on every line first, so a line that no longer falls
                // under any policy loses its old message. numGift and numMessage are not blanked
                // here.
                for (int i = 0; i < shopCarList.size(); i++) {
                    shopCarList.get(i).setCompagePolicyId("");
                    shopCarList.get(i).setPolicyMessage1("");
                    shopCarList.get(i).setGoodsNames(null);
                    shopCarList.get(i).setFavourableOnePolicy("");
                }
                //按照商城id分类
                Map<String, List<ShopCarBean.ShopCar>> group;
                // groupingBy collects into a HashMap, so store groups do not keep their earlier
                // order. Within a store, lines matched by a policy come first in policy order, and
                // the rest follow in their earlier order.
                group = shopCarList.stream().collect(
                        Collectors.groupingBy(ShopCarBean.ShopCar::getComId));
                // The groups hold their own references, so the list can be emptied here and
                // rebuilt from them inside forEach.
                shopCarList.clear();
                group.forEach((comId, list) -> {
                    for (int i = 0; i < compageSalesCar.size(); i++) {
                        //购物车里有所有的activityId
                        final ShopCarPolicyBean.CompageSalesCarBean compageSalesCarBean = compageSalesCar.get(i);
                        List<ShopCarPolicyBean.CompageSalesCarBean.DetailGoodsBean> detailGoods = compageSalesCarBean.getDetailGoods();
                        if (detailGoods != null) {
                            for (int j = 0; j < detailGoods.size(); j++) {
                                //购物车里所有策略中的商品
                                for (int k = 0; k < list.size(); k++) {
                                    // A line matches a policy goods entry when both comId and
                                    // goodsId are equal. It then takes the policy's id, message,
                                    // gift names, count and count message, plus that entry's
                                    // favourableOne.
                                    if (list.get(k).getComId().equals(detailGoods.get(j).getComId()) && list.get(k).getGoodsId().equals(detailGoods.get(j).getGoodsId())) {
                                        list.get(k).setCompagePolicyId(compageSalesCar.get(i).getCompagePolicyId());//会员策略id
                                        list.get(k).setPolicyMessage1(compageSalesCar.get(i).getPolicyMessage1());
                                        list.get(k).setGoodsNames(compageSalesCar.get(i).getGoodsNames());
                                        list.get(k).setNumGift(compageSalesCar.get(i).getNum());
                                        list.get(k).setNumMessage(compageSalesCar.get(i).getNumMessage());
                                        list.get(k).setFavourableOnePolicy(detailGoods.get(j).getFavourableOne());
                                        shopCarList.add(list.get(k));
                                    }
                                }
                            }
                        }
                    }
                    // Lines of this store that were not already added are appended after the
                    // matched ones.
                    for (int j = 0; j < list.size(); j++) {
                        if (!shopCarList.contains(list.get(j))) {
                            shopCarList.add(list.get(j));
                        }
                    }
                });
            }
            // Expired lines are relabeled under one heading carrying their count, so two lines
            // give 失效商品(2). Their store id, stock state, estimated price, favourableOne and
            // discount are blanked, and the empty comId keeps them in one group on later
            // regroupings.
            for (int i = 0; i < shopCarOutdateList.size(); i++) {
                ShopCarBean.ShopCar shopCar = shopCarOutdateList.get(i);
                shopCar.setComId("");
                shopCar.setComName("失效商品(" + shopCarOutdateList.size() + ")");
                shopCar.setStoreState("");
                shopCar.setEstimatedPrice("");
                shopCar.setFavourableOne("");
                shopCar.setDiscount("");
            }
            // Expired lines are appended only after a fresh fetch; on later refreshes they are
            // already in the list.
            if (refreshChcek) {
                shopCarList.addAll(shopCarOutdateList);
            }
            // The lookup maps are rebuilt from the final list so addNum, subtractNum, editNum and
            // goodsClick read current stock and nums.
            goodsMap.clear();
            goodsMap1.clear();
            for (int i = 0; i < shopCarList.size(); i++) {
                goodsMap.put(shopCarList.get(i).getGoodsName() + shopCarList.get(i).getId(), shopCarList.get(i).getGoodsNum());
                goodsMap1.put(shopCarList.get(i).getGoodsName() + shopCarList.get(i).getId(), shopCarList.get(i).getNum());
            }
            if (shopCarList.size() > 0) {
                llTiShi.setVisibility(View.GONE);
                for (int i = 0; i < shopCarList.size(); i++) {
                    // After a fresh fetch, every non-expired line is checked again; on other
                    // refreshes the current checks stand.
                    if (refreshChcek && !shopCarOutdateList.contains(shopCarList.get(i))) {
                        shopCarList.get(i).setCheck(true);
                    }

                    if (shopCarList.get(i).isCheck()) {
                        int t = shopCarList.get(i).getNum();
                        float price;
                        try {
                            // Each checked line's totalMoney becomes num × price with commas
                            // removed, so num 3 and price "1,200.50" give "3601.5". The fragment's
                            // parseFloat gives 0 for bad text, so the catch only fires for a null
                            // price, and that line keeps its old total.
                            price = parseFloat(shopCarList.get(i).getPrice().replace(",", ""));
                        } catch (Exception e) {
                            continue;
                        }
                        shopCarList.get(i).setTotalMoney("" + t * price);
                    }
                }
                //列表编辑完成的是选中状态
                mOperatorTv.setVisibility(View.VISIBLE);
                mOperatorTv.setText("编辑");
                lvGoods.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                rlBottomDelete.setVisibility(View.GONE);
                carAdapter.notifyDataSetChanged();

                int totalNum = 0;
                // Totals cover checked active lines only. isAllCheck ignores unchecked expired
                // lines, so select-all can show as checked while expired lines stay unchecked.
                boolean isAllCheck = true;
                float totalMoney = 0f;
                for (int i = 0; i < shopCarList.size(); i++) {
                    if (shopCarList.get(i).isCheck()) {
                        if ((TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus())
                                || (!TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")))) {
                            totalNum += shopCarList.get(i).getNum();
                            totalMoney += parseFloat(shopCarList.get(i).getTotalMoney());
                        }
                    } else {
                        if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) || shopCarList.get(i).getPolicyStatus().equals("0")) {
                            isAllCheck = false;
                        }
                    }
                }

                tvGoodsAmount.setText("" + totalNum);

                // The badge shows the summed quantity, not the number of lines: two lines of 2 and
                // 3 show 5.
                mTabWidget.setIndicateDisplay(mActivity, 3, true, "" + totalNum);

                String sGou = "";
                if (totalMoney < 1.0f) {
                    sGou = "0";
                }
                tvTotalMoney.setText("\u00a5" + sGou + new DecimalFormat("#.00").format(totalMoney));// 按照两位小数格式化money类
                if (isAllCheck) {
                    ctCheckAll.setChecked(true);
                } else {
                    ctCheckAll.setChecked(false);
                }
            } else {
                mTabWidget.setIndicateDisplay(mActivity, 3, false, "");
                llTiShi.setVisibility(View.VISIBLE);
                //没有商品，操作按钮消失
                mOperatorTv.setVisibility(View.GONE);
                lvGoods.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                rlBottomDelete.setVisibility(View.GONE);
            }


            // Countdown setup for active limited-time lines. The reference time is
            // ClientHomeActivity.nowData when set, otherwise the device calendar. All times are
            // compared as strings, so they must share one format that sorts by time.
            if (shopCarList.size() != 0) {
                if (((ClientHomeActivity) mActivity).nowData == null) {
                    mNowDate = DateUtil.getTimeByCalendar();
                } else {
                    mNowDate = ((ClientHomeActivity) mActivity).nowData;
                }
                for (int i = 0; i < shopCarList.size(); i++) {
                    if (shopCarList.get(i).getTypeSign() == 1) {
                        if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus())
                                || (!TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0"))) {
                            mStartDate = shopCarList.get(i).getStartDate();
                            mStopDate = shopCarList.get(i).getStopDate();
                            // Before the start, the line counts down to the start (即将开抢). From
                            // start through stop, it counts down to the stop (抢购中). After the
                            // stop, it is 0 (抢购结束).
                            if (mNowDate.compareTo(mStartDate) >= 0) {
                                if (mStopDate.compareTo(mNowDate) >= 0) {
                                    mTime = DateUtil.differentDaySecond(
                                            mNowDate, mStopDate);
                                } else {
                                    mTime = 0;
                                }
                            } else {//即将开抢
                                mTime = DateUtil.differentDaySecond(
                                        mNowDate, mStartDate);
                            }
                            // One second is taken off at once, so 120 seconds left is stored as
                            // 119. The shared mTime ends holding the last line's value, and that
                            // is the value each tick hands to the adapter.
                            if (mTime >= 1) {
                                mTime--;
                            } else {
                                mTime = 0;
                            }
                            if (mNowDate.compareTo(mStartDate) >= 0) {
                                if (mStopDate.compareTo(mNowDate) >= 0) {
                                    shopCarList.get(i).setmState("抢购中");
                                } else {
                                    shopCarList.get(i).setmState("抢购结束");
                                }
                            } else {//即将开抢
                                shopCarList.get(i).setmState("即将开抢");
                            }
                            shopCarList.get(i).setmTime(mTime);
                        }
                    }

                }
                // setDate does nothing if the timer is already running.
                if (mStartDate != null && mStopDate != null) {
                    setDate();
                }
            }

            carAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Draws the list when a fresh fetch leaves only expired lines, so no policy request is made.
     * It repeats the display half of showGoodsList without any regrouping.
     */
    private void showGoodsList2() {

        for (int i = 0; i < shopCarOutdateList.size(); i++) {
            ShopCarBean.ShopCar shopCar = shopCarOutdateList.get(i);
            shopCar.setComId("");
            shopCar.setComName("失效商品(" + shopCarOutdateList.size() + ")");
            shopCar.setStoreState("");
            shopCar.setEstimatedPrice("");
            shopCar.setFavourableOne("");
            shopCar.setDiscount("");
        }

        // The expired lines are appended without the refreshChcek check used in showGoodsList,
        // since the caller has just emptied the active list with removeAll.
        shopCarList.addAll(shopCarOutdateList);
        goodsMap.clear();
        goodsMap1.clear();
        for (int i = 0; i < shopCarList.size(); i++) {
            goodsMap.put(shopCarList.get(i).getGoodsName() + shopCarList.get(i).getId(), shopCarList.get(i).getGoodsNum());
            goodsMap1.put(shopCarList.get(i).getGoodsName() + shopCarList.get(i).getId(), shopCarList.get(i).getNum());
        }
        // The same totals, badge and select-all rules as in showGoodsList follow; an empty list
        // hides the list, footers and edit action and shows the empty-cart hint.
        if (shopCarList.size() > 0) {
            llTiShi.setVisibility(View.GONE);
            for (int i = 0; i < shopCarList.size(); i++) {
                if (refreshChcek && !shopCarOutdateList.contains(shopCarList.get(i))) {
                    shopCarList.get(i).setCheck(true);
                }

                if (shopCarList.get(i).isCheck()) {
                    int t = shopCarList.get(i).getNum();
                    float price;
                    try {
                        price = parseFloat(shopCarList.get(i).getPrice().replace(",", ""));
                    } catch (Exception e) {
                        continue;
                    }
                    shopCarList.get(i).setTotalMoney("" + t * price);
                }
            }
            //列表编辑完成的是选中状态
            mOperatorTv.setVisibility(View.VISIBLE);
            mOperatorTv.setText("编辑");
            lvGoods.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            rlBottomDelete.setVisibility(View.GONE);
            carAdapter.notifyDataSetChanged();

            int totalNum = 0;
            boolean isAllCheck = true;
            float totalMoney = 0f;
            for (int i = 0; i < shopCarList.size(); i++) {
                if (shopCarList.get(i).isCheck()) {
                    if ((TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus())
                            || (!TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")))) {
                        totalNum += shopCarList.get(i).getNum();
                        totalMoney += parseFloat(shopCarList.get(i).getTotalMoney());
                    }
                } else {
                    if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) || shopCarList.get(i).getPolicyStatus().equals("0")) {
                        isAllCheck = false;
                    }
                }
            }

            tvGoodsAmount.setText("" + totalNum);

            mTabWidget.setIndicateDisplay(mActivity, 3, true, "" + totalNum);

            String sGou = "";
            if (totalMoney < 1.0f) {
                sGou = "0";
            }
            tvTotalMoney.setText("\u00a5" + sGou + new DecimalFormat("#.00").format(totalMoney));// 按照两位小数格式化money类
            if (isAllCheck) {
                ctCheckAll.setChecked(true);
            } else {
                ctCheckAll.setChecked(false);
            }
        } else {
            mTabWidget.setIndicateDisplay(mActivity, 3, false, "");
            llTiShi.setVisibility(View.VISIBLE);
            //没有商品，操作按钮消失
            mOperatorTv.setVisibility(View.GONE);
            lvGoods.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            rlBottomDelete.setVisibility(View.GONE);
        }


        // This countdown setup matches showGoodsList. It only times lines whose policyStatus is
        // empty or "0".
        if (shopCarList.size() != 0) {
            if (((ClientHomeActivity) mActivity).nowData == null) {
                mNowDate = DateUtil.getTimeByCalendar();
            } else {
                mNowDate = ((ClientHomeActivity) mActivity).nowData;
            }
            for (int i = 0; i < shopCarList.size(); i++) {
                if (shopCarList.get(i).getTypeSign() == 1) {
                    if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus())
                            || (!TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0"))) {
                        mStartDate = shopCarList.get(i).getStartDate();
                        mStopDate = shopCarList.get(i).getStopDate();
                        if (mNowDate.compareTo(mStartDate) >= 0) {
                            if (mStopDate.compareTo(mNowDate) >= 0) {
                                mTime = DateUtil.differentDaySecond(
                                        mNowDate, mStopDate);
                            } else {
                                mTime = 0;
                            }
                        } else {//即将开抢
                            mTime = DateUtil.differentDaySecond(
                                    mNowDate, mStartDate);
                        }
                        if (mTime >= 1) {
                            mTime--;
                        } else {
                            mTime = 0;
                        }
                        if (mNowDate.compareTo(mStartDate) >= 0) {
                            if (mStopDate.compareTo(mNowDate) >= 0) {
                                shopCarList.get(i).setmState("抢购中");
                            } else {
                                shopCarList.get(i).setmState("抢购结束");
                            }
                        } else {//即将开抢
                            shopCarList.get(i).setmState("即将开抢");
                        }
                        shopCarList.get(i).setmTime(mTime);
                    }
                }

            }
            if (mStartDate != null && mStopDate != null) {
                setDate();
            }
        }

        carAdapter.notifyDataSetChanged();
    }

    /**
     * One receiver for every netUtil reply of this fragment. It dispatches on condition at the
     * moment the reply arrives, and any exception while parsing or drawing closes the progress
     * dialog and shows a generic retry message.
     */
    class MyResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String mark) {
            // Replies arriving once the host activity is finishing are dropped.
            if (getActivity() != null && getActivity().isFinishing()) {
                return;
            }
            try {
                switch (condition) {
                    case POSTCANBUY:
                        myProgressDialog.dismiss();
                        // Parsed with Gson directly, while the other branches use ParseUtils.
                        UserCanByBean userCanByBean = new Gson().fromJson(result, UserCanByBean.class);
                        if (userCanByBean != null) {
                            // A reply passes only with state "1" and an empty message. With three
                            // checked lines, the order screen opens on the third passing reply.
                            // Any reply that does not pass shows its message and sets the count
                            // back to 0.
                            if (userCanByBean.getState().equals("1")) {
                                if (TextUtils.isEmpty(userCanByBean.getMessage())) {
                                    canBuyNum++;
                                    if (canBuyNum == sList.size()) {
                                        //跳转
                                        Intent intent = new Intent(mActivity, ShopOrderActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("goods", shopCarBean);
                                        // The limit extra is 3 when the checked lines mix
                                        // limited-time and ordinary goods, 1 for limited-time
                                        // only, and 0 for ordinary only.
                                        int hasLimited = 0;
                                        int hasOrdinary = 0;
                                        for (int i = 0; i < shopCarList.size(); i++) {
                                            if (shopCarList.get(i).isCheck()) {
                                                if (shopCarList.get(i).getTypeSign() == 1) {
                                                    hasLimited = 1;
                                                } else {
                                                    hasOrdinary = 1;
                                                }
                                            }
                                        }

                                        if (hasLimited != 0 && hasOrdinary != 0) {
                                            intent.putExtra("limit", 3);
                                        } else {
                                            intent.putExtra("limit", hasLimited != 0 ? 1 : 0);
                                        }

                                        intent.putExtra("types", "1");
                                        // types goes out as "1", together with the coupon flag
                                        // worked out at checkout.
                                        intent.putExtra("canUseItegralAndCouponShowSign", canUseItegralAndCouponShowSign);
                                        intent.putExtras(bundle);
                                        // Started through the host activity with REQUESTCODE, so
                                        // the result is delivered to that activity and not to this
                                        // fragment.
                                        mActivity.startActivityForResult(intent, REQUESTCODE);
                                    }

                                } else {
                                    Toast.makeText(getActivity().getApplicationContext(), "" + userCanByBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    canBuyNum = 0;
                                }

                            } else {
                                Toast.makeText(getActivity().getApplicationContext(), "" + userCanByBean.getMessage(), Toast.LENGTH_SHORT).show();
                                canBuyNum = 0;
                            }
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "未知原因，请稍候再试", Toast.LENGTH_SHORT).show();
                            canBuyNum = 0;
                        }
                        break;
                    case GETSHOPCARLIST:
                        // Zeroing requestTime makes onHiddenChanged fetch again the next time the
                        // fragment is shown.
                        requestTime = 0;
                        //请求数据
                        Log.e("hel", "获取购物车数据: "+result);
                        shopCarBean = ParseUtils.parseJson(result, ShopCarBean.class);
                        // With state 1 and lines present, every line is checked on arrival.
                        // Limited-time lines whose policyStatus is set and not "0" are unchecked
                        // and moved to shopCarOutdateList.
                        if (shopCarBean.getState() == 1) {
                            if (shopCarBean.getResult().size() > 0) {
                                shopCarList.clear();
                                shopCarOutdateList.clear();
                                shopCarList.addAll(shopCarBean.getResult());
                                //判断商品是否过期
                                for (int i = 0; i < shopCarList.size(); i++) {
                                    shopCarList.get(i).setCheck(true);
                                    if (shopCarList.get(i).getTypeSign() == 1) {
                                        if (!TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && !shopCarList.get(i).getPolicyStatus().equals("0")) {
                                            shopCarList.get(i).setCheck(false);
                                            shopCarOutdateList.add(shopCarList.get(i));
                                        }
                                    }
                                }
                                // Removing them leaves only active lines for the policy request.
                                shopCarList.removeAll(shopCarOutdateList);
                                // With active lines left, the policy request follows with the
                                // progress dialog still up, and its reply draws the list. With
                                // only expired lines, showGoodsList2 draws them at once.
                                if (shopCarList.size() > 0) {
                                    refreshChcek = true;
                                    getCompageSalesPolicyCar();
                                } else {
                                    myProgressDialog.dismiss();
                                    showGoodsList2();
                                }
                            } else {
                                // An empty cart shows the hint and hides the list, both footers
                                // and the edit action.
                                mTabWidget.setIndicateDisplay(mActivity, 3, false, "");
                                llTiShi.setVisibility(View.VISIBLE);
                                //没有商品，操作按钮消失
                                mOperatorTv.setVisibility(View.GONE);
                                lvGoods.setVisibility(View.GONE);
                                llBottom.setVisibility(View.GONE);
                                rlBottomDelete.setVisibility(View.GONE);
                                carAdapter.notifyDataSetChanged();
                                myProgressDialog.dismiss();
                            }

                        } else {
                            // Any other state closes the dialog and shows the server message.
                            myProgressDialog.dismiss();
                            ZCUtils.showMsg(mActivity, shopCarBean.getMessage());
                        }
                        break;
                    case ADDSUBGOODSNUM:
                        Log.i("zxc", result + "-----result");
                        ShopCarNumChangeBackBean shopCarNumChangeBackBean = ParseUtils.parseJson(result,
                                ShopCarNumChangeBackBean.class);
                        // Success hands over to add(), which leaves the progress dialog up through
                        // the estimated-price and policy requests. Failure sets goodsMap1 back to
                        // the line's confirmed num, which addNum or the dialog had already
                        // advanced, and clears alertGoodNum.
                        if (shopCarNumChangeBackBean.getState() == 1) {
                            add(shopCarNumChangeBackBean);


                        } else {
                            myProgressDialog.dismiss();
                            alertGoodNum = 0;
                            goodsMap1.put(shopCarList.get(updatePosition).getGoodsName() + shopCarList.get(updatePosition).getId(), shopCarList.get(updatePosition).getNum());
                            ZCUtils.showMsg(mActivity, shopCarNumChangeBackBean.getMessage());
                        }
                        break;
                    case DELETEGOODS:
                        //删除商品后的判断数据，//成功后要出现提示语删除后要加载
                        BaseBean deleteGoodsBean = ParseUtils.parseJson(result, BaseBean.class);
                        if (deleteGoodsBean.getState() == 1) {
                            //让数据局等于之前添加的数据
                            for (int i = shopCarList.size() - 1; i >= 0; i--) {
                                // Walking from the end keeps the remaining indexes valid while
                                // checked lines are removed. The trimmed list is then written back
                                // into shopCarBean.
                                if (shopCarList.get(i).isCheck()) {
                                    shopCarList.remove(i);
                                }

                            }
                            shopCarBean.setResult(shopCarList);
                            carAdapter.notifyDataSetChanged();
                            if (shopCarList.size() == 0) {
                                llTiShi.setVisibility(View.VISIBLE);
                                rlBottomDelete.setVisibility(View.GONE);
                                mOperatorTv.setVisibility(View.GONE);
                                mTabWidget.setIndicateDisplay(mActivity, 3, false, 0 + "");
                            } else {
                                // The badge shows the summed quantity of what is left, expired
                                // lines included.
                                int zongshu = 0;
                                for (int i = 0; i < shopCarList.size(); i++) {
                                    zongshu += shopCarList.get(i).getNum();
                                }
                                mTabWidget.setIndicateDisplay(mActivity, 3, true, "" + zongshu);
                            }

                            // A non-empty list triggers a policy refresh that keeps the current
                            // checks, and the server message is shown either way.
                            if (shopCarList.size() > 0) {
                                refreshChcek = false;
                                getCompageSalesPolicyCar();
                            } else {
                                myProgressDialog.dismiss();
                            }
                        } else {
                            myProgressDialog.dismiss();
                        }

                        ZCUtils.showMsg(mActivity, deleteGoodsBean.getMessage());
                        break;
                    case DELETEGOODS2:
                        // Deletes of expired lines come from clearOutdate. On success, every line
                        // in shopCarOutdateList is removed from the shown list and the badge is
                        // recomputed as for a normal delete.
                        myProgressDialog.dismiss();
                        BaseBean deleteGoodsBean2 = ParseUtils.parseJson(result, BaseBean.class);
                        if (deleteGoodsBean2.getState() == 1) {
                            //让数据局等于之前添加的数据
                            shopCarList.removeAll(shopCarOutdateList);
                            shopCarBean.setResult(shopCarList);
                            carAdapter.notifyDataSetChanged();
                            if (shopCarList.size() == 0) {
                                llTiShi.setVisibility(View.VISIBLE);
                                rlBottomDelete.setVisibility(View.GONE);
                                mOperatorTv.setVisibility(View.GONE);
                                mTabWidget.setIndicateDisplay(mActivity, 3, false, 0 + "");
                            } else {
                                int zongshu = 0;
                                for (int i = 0; i < shopCarList.size(); i++) {
                                    zongshu += shopCarList.get(i).getNum();
                                }
                                mTabWidget.setIndicateDisplay(mActivity, 3, true, "" + zongshu);
                            }
                        }

                        ZCUtils.showMsg(mActivity, deleteGoodsBean2.getMessage());
                        break;
                    case GETCOMPAGESALESPOLICYCAR:
                        // The policy reply is drawn by showGoodsList, which reads refreshChcek as
                        // the caller left it.
                        myProgressDialog.dismiss();
                        Log.i("购物车组合促销", result);
                        showGoodsList(result);
                        break;
                }
            } catch (Exception e) {
                myProgressDialog.dismiss();
                e.printStackTrace();
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
            }
        }


        @Override
        public void onResponseFailure(String errorMsg, String mark) {
            // Request failures for every condition land here, and the progress dialog closes
            // first.
            myProgressDialog.dismiss();
            // For a failed quantity change, the stock map entry is set back to the line's
            // confirmed num, once updatePosition is checked to be inside the list.
            if (condition == ADDSUBGOODSNUM && updatePosition < shopCarList.size()) {
                alertGoodNum = 0;
                goodsMap1.put(shopCarList.get(updatePosition).getGoodsName() + shopCarList.get(updatePosition).getId(), shopCarList.get(updatePosition).getNum());
            }
            // The message is sorted by its text: a timeout, a refused connection, or anything else
            // shown as it came.
            if (errorMsg.contains("timed out") || errorMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (errorMsg.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, errorMsg);
            }
        }
    }

    //    +-1和编辑之后进入到这里
    private void add(ShopCarNumChangeBackBean shopCarNumChangeBackBean) {
        // Runs after a successful quantity reply, on the line at updatePosition.
        ShopCarBean.ShopCar shopCar = shopCarList.get(updatePosition);
        // Ordinary lines take the server's policy ids, gift data and price, with commas removed,
        // before totals are worked out. Limited-time lines keep theirs.
        if (shopCar.getTypeSign() != 1) {
            shopCar.setClientSalesPolicyGoodsNewId(shopCarNumChangeBackBean.getClientSalesPolicyGoodsNewId());
            shopCar.setClientSalesPolicyNewDetailId(shopCarNumChangeBackBean.getClientSalesPolicyGoodsDetailId());
            shopCar.setGiftId(shopCarNumChangeBackBean.getGiftId());
            shopCar.setGiftName(shopCarNumChangeBackBean.getGiftName());
            shopCar.setGiftNum(shopCarNumChangeBackBean.getGiftNum());
            if (!TextUtils.isEmpty(shopCarNumChangeBackBean.getPrice())) {
                shopCar.setPrice(shopCarNumChangeBackBean.getPrice().replace(",", ""));
            }
        }
        int num = shopCar.getNum();
        // totalPrice starts from the old num × price. For example, num 2 at 9.5 gives 19.0; a +
        // step makes num 3 and 28.5, and a − step makes num 1 and 9.5. An edit (addSign 0)
        // recomputes from alertGoodNum and then clears it.
        float totalPrice = parseFloat("" + num * parseFloat(StringUtils.null2Length0(shopCar.getPrice()).replace(",", "")));
        if (addSign == 1) {
            num = num + 1;
            totalPrice += parseFloat(shopCar.getPrice().replaceAll(",", ""));
        } else if (addSign == -1) {
            num = num - 1;
            totalPrice -= parseFloat(shopCar.getPrice().replaceAll(",", ""));
        } else if (addSign == 0) {
            num = alertGoodNum;
            totalPrice = parseFloat("" + num * parseFloat(StringUtils.null2Length0(shopCar.getPrice()).replace(",", "")));
            alertGoodNum = 0;
        }
        shopCar.setNum(num);
        // Sends the estimated-price request with the new count, and its reply chains into the
        // policy refresh.
        getEstimatedPrice(num);
        shopCar.setTotalMoney("" + totalPrice);
        // Only browse mode updates the footer, and the changed line becomes checked. With a single
        // line and select-all unchecked, changeState checks and sums it, refreshes policies and
        // returns early.
        if (mOperatorTv.getText().toString().equals("编辑")) {
            if (shopCarList.size() == 1 && !ctCheckAll.isChecked()) {
                changeState();
                return;
            }
            if (!shopCar.isCheck()) {
                shopCar.setCheck(true);
            }

            int totalNum = 0;
            float totalMoney = 0f;

            // These totals take every checked line, expired or not, from its stored totalMoney.
            for (int i = 0; i < shopCarList.size(); i++) {
                if (shopCarList.get(i).isCheck()) {
                    totalNum += shopCarList.get(i).getNum();
                    totalMoney += parseFloat(shopCarList.get(i).getTotalMoney());
                }
            }

            tvGoodsAmount.setText("" + totalNum);

            String sGou = "";
            if (totalMoney < 1.0f) {
                sGou = "0";
            }
            tvTotalMoney.setText("\u00a5" + sGou + new DecimalFormat("#.00").format(totalMoney));// 按照两位小数格式化money类
            mTabWidget.setIndicateDisplay(mActivity, 3, true, "" + totalNum);
        }
        carAdapter.notifyDataSetChanged();

        //只看第一个未选中的商品
        boolean isAllCheck = true;
        // Only the first unchecked line decides. If it is active, select-all is cleared; if it is
        // expired, the loop still stops and both boxes are set. With no unchecked line, both are
        // set.
        for (int i = 0; i < shopCarList.size(); i++) {
            if (!shopCarList.get(i).isCheck()) {
                if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) || shopCarList.get(i).getPolicyStatus().equals("0")) {
                    isAllCheck = false;
                }
                break;
            }
        }

        if (isAllCheck) {
            ctCheckAll.setChecked(true);
            ctDeleteAll.setChecked(true);
        } else {
            ctCheckAll.setChecked(false);
            ctDeleteAll.setChecked(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Time of the last accepted initDatas call, used for its one-second debounce.
     */
    long lastTime = 0;

    @Override
    public void onStart() {
        super.onStart();
        // Each start tries a fetch and stamps requestTime, which onHiddenChanged reads.
        initDatas();
        Log.e("hel", "onStart: ");
        requestTime = System.currentTimeMillis();
    }

    private long requestTime;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible matters; hiding does nothing.
        if (!hidden) {
            // requestTime is set in onStart and reset to 0 when the cart list reply arrives. While
            // it is nonzero and under a second old, showing the fragment again returns here
            // without fetching.
            if (requestTime > 0) {//返回时不刷新
                if ((System.currentTimeMillis() - requestTime < 1000)) {

                    return;
                }
            }
            initDatas();
            Log.e("hel", "onHiddenChanged: ");
        }
    }

    @Override
    public void onDestroyView() {
        numClickListener = null;
        mOnResponseNetFinish = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and clearing mTimerTask lets a later setDate build a new one.
        // Removing the handler's callbacks and messages keeps queued ticks from reaching the
        // adapter after destroy.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTimerTask = null;
        }
        handler.removeCallbacksAndMessages(null);

    }

    public ShopCarFragment() {

    }

    /**
     * Receives a tab index; the setter below stores the listener.
     */
    public interface ShopTableSelectListener {
        void tableSelect(int index);
    }

    public ShopTableSelectListener getShopTableSelectListener() {
        return shopTableSelectListener;
    }

    public void setShopTableSelectListener(
            ShopTableSelectListener shopTableSelectListener) {
        this.shopTableSelectListener = shopTableSelectListener;
    }

    /**
     * Request code for the order screen launched from the POSTCANBUY branch.
     */
    public static final int REQUESTCODE = 1;
    /**
     * Rebuilt by getUserCan at each checkout from the checked lines. getNum indexes it, and the
     * POSTCANBUY branch compares canBuyNum to its size.
     */
    List<ShopCarBean.ShopCar> sList = new ArrayList<ShopCarBean.ShopCar>();

    public float parseFloat(String s) {
        // Never throws: null, empty or unparsable text gives 0. "1,200.50" gives 0 because of the
        // comma, which is why callers strip commas first.
        try {
            if (TextUtils.isEmpty(s)) {
                return 0;
            } else {
                return Float.parseFloat(s);
            }

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 预估到手价 调接口
     */
    private void getEstimatedPrice(int num) {
        // The line is read from updatePosition at call time and again when the reply arrives.
        ShopCarBean.ShopCar shopCar = shopCarList.get(updatePosition);
        // Posted through OkHttpUtils rather than netUtil, so condition is untouched and
        // MyResponseNetFinish never sees this reply. Null fields go out as empty strings through
        // null2Length0.
        OkHttpUtils.post().url(base_url + "/MobilePhoneOrderAction.do?method=getEstimatedPrice")
                .addParams("tokenId", tokenId)
                .addParams("goodsId", shopCar.getGoodsId())
                .addParams("price", StringUtils.null2Length0(shopCar.getPrice()))
                .addParams("comId", StringUtils.null2Length0(shopCar.getComId()))
                .addParams("num", num + "")
                .addParams("favourableOne", StringUtils.null2Length0(shopCar.getFavourableOne()))
                .addParams("discount", StringUtils.null2Length0(shopCar.getDiscount()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error, only the progress dialog closes, and not even that once the
                        // host is finishing.
                        if (getActivity() != null && getActivity().isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On state "1", the line's estimatedPrice is stored and a policy
                            // refresh runs with the current checks. Any other state shows the
                            // server message, and a parse failure only closes the dialog.
                            if (jsonObject.getString("state").equals("1")) {
                                String estimatedPrice = jsonObject.getString("estimatedPrice");
                                Log.e("hel", "预估到手价onResponse: "+estimatedPrice );
                                shopCarList.get(updatePosition).setEstimatedPrice(estimatedPrice);
                                refreshChcek = false;
                                getCompageSalesPolicyCar();
                            } else {
                                myProgressDialog.dismiss();
                                ToastUtil.showShortToast(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            myProgressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    //替换原有添加数量的实现，主要时判断库存的实现
    class NumClickListenerImpl implements CarAdapter.NumClickListener {

        @Override
        public void addNum(final int position) {
            // judgeNetWork refreshes isConnected before anything below reads it.
            judgeNetWork();
            if (shopCarList.get(position).getTypeSign() != 1) {
                // For ordinary lines, the next count is goodsMap1's value plus one.
                if (goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) != null) {
                    changeNum = goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId());
                }
                changeNum = changeNum + 1;
                ShopCarBean.ShopCar shopCar = shopCarList.get(position);
                // With OverNumSp at "0", the count may not pass the stock in goodsMap: stock 5
                // with 5 already in the cart refuses the step.
                if (OverNumSp.getOverNum(getActivity().getApplicationContext()).equals("0")) {
                    //不允许超卖
                    Log.e("hel", "addNum: " + changeNum + "," + goodsMap.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()));
                    if (goodsMap.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) < changeNum) {
                        Toast.makeText(getActivity().getApplicationContext(), "您购买的商品数量大于商品库存数量", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // goodsMap1 is advanced before the reply, so quick repeated taps build on the
                // pending count. A failed reply sets it back to the line's num.
                if (isConnected && goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) != null) {
                    goodsMap1.put(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId(), changeNum);
                }
            } else {
                // Limited-time lines are capped by maxNum, with empty meaning 0: maxNum 2 with num
                // 2 refuses the step.
                int maxNum = TextUtils.isEmpty(shopCarList.get(position).getMaxNum()) ? 0 : Integer.valueOf(shopCarList.get(position).getMaxNum());
                if (maxNum < shopCarList.get(position).getNum() + 1) {
                    ToastUtil.showShortToast("抢购不能超过最大限购数量" + maxNum);
                    return;
                }
            }
            // Offline, the list and edit action are hidden and the no-network layout is shown
            // instead of sending.
            if (isConnected) {
                updatePosition = position;
                addSign = 1;

                mOperatorTv.setVisibility(View.VISIBLE);
                lvGoods.setVisibility(View.VISIBLE);
                llTiShi.setVisibility(View.GONE);
                llNoNetWork.setVisibility(View.GONE);
                condition = ADDSUBGOODSNUM;
                myProgressDialog.show();

                ShopCarBean.ShopCar shopCar = shopCarList.get(position);
                String id = shopCar.getId();
                RequestParams params = new RequestParams();
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("addSign", "1");//1表示加
                if (!TextUtils.isEmpty(shopCar.getClientSalesPolicyGoodsNewId())) {
                    params.addBodyParameter("clientSalesPolicyGoodsNewId", shopCar.getClientSalesPolicyGoodsNewId());
                }
                params.addBodyParameter("id", id);
                netUtil.getNetGetRequest(addSubGoodsNum_url, params);
            } else {
                mOperatorTv.setVisibility(View.GONE);
                lvGoods.setVisibility(View.GONE);
                llTiShi.setVisibility(View.GONE);
                llNoNetWork.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void subtractNum(int position) {
            ShopCarBean.ShopCar shopCar = shopCarList.get(position);
            int goodsNum = shopCar.getNum();
            // Limited-time lines stop at minNum, with empty meaning 1; ordinary lines stop at 1.
            int minNum = TextUtils.isEmpty(shopCarList.get(position).getMinNum()) ? 1 : Integer.valueOf(shopCarList.get(position).getMinNum());
            if (shopCar.getTypeSign() == 1) {
                if (goodsNum <= minNum) {
                    return;
                }
            } else {
                if (goodsNum == 1) {
                    return;
                }
            }
            // goodsMap1 is stepped down before the request, as in addNum, and restored on failure.
            if (goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) != null) {
                changeNum = goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId());
            }
            changeNum = changeNum - 1;
            judgeNetWork();
            if (isConnected && goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) != null) {
                goodsMap1.put(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId(), changeNum);
            }

            if (isConnected) {
                updatePosition = position;
                addSign = -1;

                mOperatorTv.setVisibility(View.VISIBLE);
                lvGoods.setVisibility(View.VISIBLE);
                llTiShi.setVisibility(View.GONE);
                llNoNetWork.setVisibility(View.GONE);
                condition = ADDSUBGOODSNUM;
                myProgressDialog.show();
                String id = shopCar.getId();
                RequestParams params = new RequestParams();
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("addSign", "-1");//-1表示减
                if (!TextUtils.isEmpty(shopCar.getClientSalesPolicyGoodsNewId())) {
                    params.addBodyParameter("clientSalesPolicyGoodsNewId", shopCar.getClientSalesPolicyGoodsNewId());
                }
                params.addBodyParameter("id", id);
                netUtil.getNetGetRequest(addSubGoodsNum_url, params);
            } else {
                mOperatorTv.setVisibility(View.GONE);
                lvGoods.setVisibility(View.GONE);
                llTiShi.setVisibility(View.GONE);
                llNoNetWork.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void checked(int position) {
            // Flips the check of one line; the footer and select-all state are then rebuilt from
            // the whole list.
            ShopCarBean.ShopCar shopCar = shopCarList.get(position);
            if (shopCar.isCheck()) {
                //点击选中的
                shopCar.setCheck(false);
            } else {
                //点击没选中的
                shopCar.setCheck(true);
            }


            carAdapter.notifyDataSetChanged();

            String sGou;
            //寻找被选中的商品总价
            if (mOperatorTv.getText().toString().equals("编辑")) {
                // In browse mode, the footer is worked out from num × price of the checked lines,
                // with an empty or 未设置 price counted as 0. For example, 2 at 1,000.00 and 1 at 未设置
                // give 3 items and ¥2000.00.
                float selectTotal = 0.0f;
                int sum = 0;
                for (int i = 0; i < shopCarList.size(); i++) {
                    if (shopCarList.get(i).isCheck()) {
                        float price = 0;
                        sum += shopCarList.get(i).getNum();
                        if (!TextUtils.isEmpty(shopCarList.get(i).getPrice()) && !"未设置".equals(shopCarList.get(i).getPrice())) {
                            price = parseFloat(shopCarList.get(i).getPrice().replace(",", ""));
                        }
                        selectTotal += shopCarList.get(i).getNum() * price;
                    }
                }
                sGou = "";
                if (selectTotal < 1.0f) {
                    sGou = "0";
                }
                tvGoodsAmount.setText("" + sum);
                tvTotalMoney.setText("\u00a5" + sGou + new DecimalFormat("#.00").format(selectTotal));// 按照两位小数格式化money类
            }

            // Select-all reflects only active lines, and isChecked notes whether any line is
            // checked at all.
            boolean isAllCheck = true;
            boolean isChecked = false;
            for (int i = 0; i < shopCarList.size(); i++) {
                if (!shopCarList.get(i).isCheck()) {
                    if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) || shopCarList.get(i).getPolicyStatus().equals("0")) {
                        isAllCheck = false;
                    }
                } else {
                    isChecked = true;
                }
            }

            if (isAllCheck) {
                ctCheckAll.setChecked(true);
                ctDeleteAll.setChecked(true);
            } else {
                ctCheckAll.setChecked(false);
                ctDeleteAll.setChecked(false);
            }
            // A policy refresh runs only in browse mode with at least one line checked, and it
            // keeps the current checks.
            if (mOperatorTv.getText().toString().equals("编辑") && isChecked) {
                refreshChcek = false;
                getCompageSalesPolicyCar();
            }
        }

        @Override
        public void editNum(final int position) {

            // The dialog is built fresh each time. Its + and − buttons and cancel reach the
            // fragment's onClick through the fields set here, while confirm is handled below.
            updatePosition = position;
            View view = LayoutInflater.from(mActivity).inflate(
                    R.layout.view_alert_editnum, null);

            etAlertNum = (EditText) view.findViewById(R.id.alert_etgoodsNum);
            mButtonCancle = (Button) view.findViewById(R.id.alert_btnCancle);
            mButtonAffirm = (Button) view.findViewById(R.id.alert_btnAffirm);
            ibAdd = (ImageButton) view.findViewById(R.id.ib_addAmount);
            ibSub = (ImageButton) view.findViewById(R.id.ib_subtractAmount);
            ibSub.setOnClickListener(ShopCarFragment.this);
            ibAdd.setOnClickListener(ShopCarFragment.this);
            mButtonAffirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // alertGoodNum goes through string2int, so "3.00" counts as 3, while "abc" or
                    // "2.5" give 0 and are refused.
                    alertGoodNum = string2int(etAlertNum.getText()
                            .toString());
                    if (TextUtils.isEmpty(etAlertNum.getText().toString())
                            || alertGoodNum < 1) {
                        ZCUtils.showMsg(mActivity, "商品数量不能小于1");
                        return;
                    } else {//要判断库存
                        // Limited-time lines are capped by maxNum. Ordinary lines are capped by
                        // the stock in goodsMap when OverNumSp is "0", as in addNum.
                        if (shopCarList.get(position).getTypeSign() == 1) {
                            int maxNum = TextUtils.isEmpty(shopCarList.get(position).getMaxNum()) ? 0 : string2int(shopCarList.get(position).getMaxNum());
                            if (maxNum < string2int(etAlertNum.getText().toString())) {
                                ToastUtil.showShortToast("抢购不能超过最大限购数量" + maxNum);
                                return;
                            }
                        } else {
                            if (OverNumSp.getOverNum(getActivity().getApplicationContext()).equals("0")) {
                                //不允许超卖
                                if (goodsMap.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) < string2int(etAlertNum.getText().toString())) {
                                    Toast.makeText(getActivity().getApplicationContext(), "您购买的商品数量大于商品库存数量", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        // Offline, the dialog still closes and nothing is sent.
                        if (isConnected) {
                            if (goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) != null) {
                                goodsMap1.put(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId(), string2int(etAlertNum.getText().toString()));
                            }
                            alertNum();
                        }
                        editNumDialog.dismiss();
                    }


                }
            });
            mButtonCancle.setOnClickListener(ShopCarFragment.this);
            ShopCarBean.ShopCar shopCar = shopCarList.get(position);
            // The field starts at the line's current num.
            etAlertNum.setText("" + shopCar.getNum());

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setCancelable(true);
            builder.setView(view);
            editNumDialog = builder.show();

        }

        @Override
        public void clearOutdate(int position) {
            // The dialog buttons get their own listeners here, replacing the fragment-wide ones
            // that the delete prompt sets.
            showAlertDialog();
            mTextViewMsg.setText("是否清空失效商品？");
            mButtonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    judgeNetWork();
                    alertDialog.dismiss();
                    if (isConnected) {
                        condition = DELETEGOODS2;

                        String checkedGoodsIds = "";
                        // Every expired line's id is sent, comma-joined with a trailing comma,
                        // under DELETEGOODS2.
                        for (int i = 0; i < shopCarOutdateList.size(); i++) {
                            checkedGoodsIds += shopCarOutdateList.get(i).getId() + ",";
                        }
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("id", checkedGoodsIds);
                        params.addBodyParameter("tokenId", tokenId);
                        myProgressDialog.show();
                        netUtil.getNetGetRequest(deleteGoods_url, params);
                    }
                }
            });
            mButtonNO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

        }
    }

    class GoodsClickListenerImpl implements CarAdapter.GoodsClickListener {
        @Override
        public void goodsClick(int position) {
            ShopCarBean.ShopCar shopCar = shopCarList.get(position);
            // Expired lines open nothing.
            if (!TextUtils.isEmpty(shopCar.getPolicyStatus()) && !shopCar.getPolicyStatus().equals("0")) {
                return;
            }
            Intent intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
            // The detail screen gets a small goods entity with store, goods and warehouse ids,
            // plus one detail row whose price and real price are both the cart price.
            GoodsBean.GoodBean entity = new GoodsBean.GoodBean();
            entity.setComId(shopCar.getComId());
            entity.setGoodsId(shopCar.getGoodsId());
            entity.setMoveoutComeWarehouseId(shopCar.getMoveoutComeWarehouseId());
            entity.setMoveoutComeWarehouseName(shopCar.getMoveoutComeWarehouseName());
            intent.putExtra("from", "shopCar");
            intent.putExtra("source", "购物车");
            intent.putExtra("goodsBatchSort", shopCar.getGoodsBatchSort());

            // num is the line's stock as held in goodsMap.
            intent.putExtra("num", String.valueOf(goodsMap.get(shopCar.getGoodsName() + shopCar.getId())));
            intent.putExtra("promotionId", shopCar.getClientSalesPolicyGoodsNewId());
            // Limited-time lines also carry min and max, the current num, and limit 1, the same
            // value checkout uses for limited-time only.
            if (shopCarList.get(position).getTypeSign() == 1) {

                intent.putExtra("maxNum", TextUtils.isEmpty(shopCarList.get(position).getMaxNum()) ? 0 : Integer.valueOf(shopCarList.get(position).getMaxNum()));
                intent.putExtra("minNum", TextUtils.isEmpty(shopCarList.get(position).getMinNum()) ? 0 : Integer.valueOf(shopCarList.get(position).getMinNum()));
                // promotionTime is this item's own remaining time.
                intent.putExtra("promotionTime", shopCarList.get(position).getmTime());
                intent.putExtra("falsePrice", false);
                intent.putExtra("showStore", true);
                intent.putExtra("isShow", true);
                intent.putExtra("buyNum", shopCarList.get(position).getNum());
                intent.putExtra("limit", 1);
            }

            DetailsDetailBean detailsDetailBean = new DetailsDetailBean();
            List<DetailsDetailBean> list = new ArrayList<>();
            detailsDetailBean.setClientSalesPolicyGoodsNewId(shopCar.getClientSalesPolicyGoodsNewId());
            detailsDetailBean.setGoodsId(shopCar.getGoodsId());
            detailsDetailBean.setGoodsName(shopCar.getGoodsName());
            detailsDetailBean.setGoodsBatchSort(shopCar.getGoodsBatchSort());
            detailsDetailBean.setPrice(shopCar.getPrice());
            detailsDetailBean.setRealPrice(shopCar.getPrice());
            list.add(detailsDetailBean);
            entity.setDetailsDetail(list);
            intent.putExtra("goodsEntity", entity);
            mActivity.startActivity(intent);
        }
    }
}
