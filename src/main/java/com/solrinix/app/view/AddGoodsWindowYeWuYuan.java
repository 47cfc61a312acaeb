/*
 * Shows a full-screen add-to-cart form for one goods row passed in the launching Intent. It
 * fetches that goods' price and sales-policy tiers from the server, keeps the unit price and gift
 * text in step with the chosen count and batch, and hands the edited OrdersInfo back with result
 * code 1. onCreate runs init, which reads the extras and applies the price-edit and styling
 * settings, and then getData, whose callback fills bean and picks a pricing mode from its
 * manyPolicy flag: "1" goes to multipleSelection, which combines the applicable policies through
 * countPrice; otherwise tiers are matched against the selected batch chip through singleSelection
 * and count watchers. Pricing results live in shared fields (policy ids, gift strings,
 * dataDetails, mSalesPolicyList) that saveGoods copies onto the entity. Confirming sends the price
 * to the server through judgePrice, and the listener's EDITPRICE case either saves or opens a
 * dialog whose OK button is routed back through onClick.
 */
package com.solrinix.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.AddGoodsWindowBean;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.OrdersInfo;
import com.solrinix.app.bean.SalesPolicyBean;
import com.solrinix.app.client.bean.AddShopCarBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.supportsale.SalesPolicyActivity;
import com.solrinix.app.utils.AutoFlowLayout;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//加入购物车对话框
public class AddGoodsWindowYeWuYuan extends BaseActivity {
    /**
     * Root of the form. init gives it an empty click listener so that touches on the form are
     * consumed there and don't fall through to the activity's onTouchEvent, which closes the
     * window.
     */
    @ViewInject(R.id.pop_layout)
    private LinearLayout layout;
    @ViewInject(R.id.tv_shopping_car_goodsname)
    private TextView mTextViewGoodsName;//商品名称
    @ViewInject(R.id.tv_shopping_car_goodsstatus)
    private TextView mTextViewGoodsStatus;//商品状态
    @ViewInject(R.id.iv_cancle)
    private ImageView mImageViewCancle; //点击退出对话框
    @ViewInject(R.id.iv_subtract_amount)
    private ImageView mImageViewSubCount;
    @ViewInject(R.id.iv_add_amount)
    private ImageView mImageViewAddCount;
    @ViewInject(R.id.et_buy_amount)
    private EditText mEditViewCount;
    /**
     * Unit price box. Every pricing path writes its result here, and saveGoods and judgePrice read
     * its text as the price to store or validate.
     */
    @ViewInject(R.id.et_editPrice)
    private EditText etPrice;
    @ViewInject(R.id.tv_affirm)
    private TextView mTextViewAffirm;
    @ViewInject(R.id.ll_editPrice)
    private LinearLayout llEditPrice;

    @ViewInject(R.id.tvWarehouse)
    private TextView mTvWarehouse;
    @ViewInject(R.id.ivWarehouseClear)
    private ImageView mIvWarehouseClear;
    /**
     * The id comes from the picture library's R class, so pop_alert_dialogywy must contain a view
     * with that id for ViewUtils.inject to fill this field; init recolours it by user type.
     */
    @ViewInject(com.luck.picture.lib.R.id.rl_title)
    private RelativeLayout rlTitle;

    /**
     * Filled from the last outbound date and price in the getData response, before any pricing
     * mode is chosen.
     */
    @ViewInject(R.id.tv_lastOutStoreDates)
    private TextView tv_lastOutStoreDates;
    @ViewInject(R.id.tv_lastOutStorePrice)
    private TextView tv_lastOutStorePrice;
    /**
     * Gift text and its row. The row is shown or hidden by singleSelection, showGift and the count
     * watchers, depending on whether a matching tier carries a gift.
     */
    @ViewInject(R.id.txt_gift)
    private TextView txt_gift;
    @ViewInject(R.id.ll_gift)
    private LinearLayout ll_gift;
    /**
     * The goods row from the goodsEntity1 extra. saveGoods writes the edited price, count,
     * warehouse and policy data back into it and returns it as the goodsInfo result. getData's
     * callback and several click branches dereference it without a null check, so the launching
     * Intent has to supply it.
     */
    private OrdersInfo goodsEntity1;

    /**
     * Stored in the inherited condition field before a netUtil request, so that
     * onResponseSucceed's switch can tell which request a response answers; judgePrice sets
     * EDITPRICE.
     */
    private final int CLIENTADDCAR = 0x01;
    private final int EDITPRICE = 0x02;
    private String comId;
    private String goodsId;//商品Id
    private String clientId;//客户Id
    /**
     * Stock from the num extra, 0 when absent. The confirm click refuses larger counts only when
     * OverNumSp.getOverNum returns "0".
     */
    private int mStockNum;//库存数量
    /**
     * Count that saveGoods stores. It is refreshed from the edit box by the plus, minus, box and
     * confirm clicks and by the single-policy count watcher, so it starts at 1 whatever
     * goodsEntity1's amount shows.
     */
    private int amount = 1;
    @ViewInject(R.id.afl_cotent)
    private AutoFlowLayout mFlowLayout;
    /**
     * Batch labels shown as chips, in the same order as the chip views, so a chip position indexes
     * this list. The list stays empty on the many-policy path, which is why the plus and minus
     * clicks skip singleSelection there.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * Selected batch filter. Empty means no chip is selected, and singleSelection and the count
     * watchers then match only entries whose batch sort equals the empty string. It must stay
     * non-null because equals is called on it.
     */
    private String attribute = "";
    /**
     * Parsed getPrice response. It stays null until getData's callback parses it, so pricing and
     * saving code can only run after that.
     */
    private AddGoodsWindowBean bean;
    /**
     * On the single-policy path these hold one id each. countPrice instead builds dd21dd-joined
     * lists, and saveGoods stores whichever form was written last.
     */
    private String clientSalesPolicyGoodsNewId;
    private String clientSalesPolicyNewDetailId;
    /**
     * When countPrice fills them, the gift fields are dd21dd-joined in the same entry order as the
     * policy ids, and showGift splits them back by position, so segment i of each string describes
     * the same entry.
     */
    private String giftGoodsId;//赠品Id
    private String giftNum;//数量
    private String giftName;//名字
    private String giftUnit = "";//单位
    /**
     * Last tier visited by getData's initial loop. The watcher created in that loop declares its
     * own local variable of the same name.
     */
    private AddGoodsWindowBean.DataBean.DetailData detailData;

    @ViewInject(R.id.llBatch)
    private LinearLayout mLlBatch;
    @ViewInject(R.id.tvSales)
    private TextView mTvSales;//查看优惠政策

    /**
     * Empty means no warehouse is chosen. It is set from the picker result in onActivityResult and
     * cleared by the clear icon; saveGoods stores it on the entity.
     */
    private String mWarehouseId = "";
    /**
     * Detail rows that saveGoods appends to the entity's detail list. singleSelection,
     * multiplePromotion and getData's loop each clear it before refilling it, so it reflects only
     * the latest pricing pass.
     */
    private List<OrdersInfo.DetailData> dataDetails = new ArrayList<>();
    /**
     * Filled by countPrice with matched policy entries and sent to SalesPolicyActivity by the
     * tvSales click. The many-policy count watcher clears it before recounting, because countPrice
     * only appends.
     */
    private ArrayList<SalesPolicyBean> mSalesPolicyList = new ArrayList<>();//一个dataDetails就是一个销售政策集合


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ViewUtils.inject resolves the @ViewInject fields, and
        // init needs those fields as well as setting goodsId, comId and clientId, which getData
        // sends.
        setContentView(R.layout.pop_alert_dialogywy);

        ViewUtils.inject(this);

        init();


        // Any exception thrown while building or sending the price request is caught here, and the
        // form keeps the values that init put in.
        try {
            getData();

        } catch (Exception e) {

        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 belongs to the warehouse picker started by the tvWarehouse click, which
        // answers with result code 2 and Id and Name extras; showing the clear icon lets the user
        // undo the choice.
        if (requestCode == 2 && resultCode == 2) {
            mWarehouseId = data.getStringExtra("Id");
            String warehouseName = data.getStringExtra("Name");
            mTvWarehouse.setText(warehouseName);
            mIvWarehouseClear.setVisibility(View.VISIBLE);
        }

    }


    private void init() {
        // Stretching the window to match its parent means touches outside the form still reach
        // this activity, where onTouchEvent turns them into a close.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty listener makes the form clickable, so touches on it are consumed rather than
        // reaching onTouchEvent and finishing the activity.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        mEditViewCount.requestFocus();
        // Each of these views routes to this activity's onClick, which dispatches on the view id.
        mEditViewCount.setOnClickListener(this);
        mImageViewCancle.setOnClickListener(this);
        mImageViewSubCount.setOnClickListener(this);
        mImageViewAddCount.setOnClickListener(this);
        mTextViewAffirm.setOnClickListener(this);
        mTvWarehouse.setOnClickListener(this);
        mIvWarehouseClear.setOnClickListener(this);
        mTvSales.setOnClickListener(this);


        Intent intent = getIntent();

        clientId = getIntent().getStringExtra("clientId");
        comId = getIntent().getStringExtra("comId");
        // Responses to netUtil requests, such as judgePrice's validation call, arrive in
        // mOnResponseNetFinishListener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        llEditPrice.setVisibility(View.VISIBLE);

        goodsEntity1 = (OrdersInfo) intent.getSerializableExtra("goodsEntity1");
        mStockNum = intent.getIntExtra("num", 0);


        if (goodsEntity1 != null) {
            goodsId = goodsEntity1.getGoodsId();
            mTextViewGoodsName.setText(goodsEntity1.getGoodsName());
            mTextViewGoodsStatus.setText(goodsEntity1.getGoodState());
            mEditViewCount.setText(goodsEntity1.getGoodsAmount() + "");
            // The goods price is the initial unit price, and a non-empty low price overrides it.
            // getData overwrites the box again once server pricing arrives.
            etPrice.setText(goodsEntity1.getGoodsPrice());

            if (!TextUtils.isEmpty(goodsEntity1.getLowPrice())) {
                etPrice.setText(goodsEntity1.getLowPrice());
            }
        }
        // 设置Edit文本光标在最后位置
        mEditViewCount.setSelection(mEditViewCount.getText().length());


        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");

        int mallSGin = SpUtils.getInstance(this).getInt("mall_sgin", 1);

        // A value of "0" from OverNumSp blocks price editing. All three flags are set so the box
        // neither edits nor takes focus; the else branch restores all three.
        String canModifyPrice = OverNumSp.getCanModifyPrice(this);
        if ("0".equals(canModifyPrice)) {
            //不能修改
            etPrice.setEnabled(false);
            etPrice.setFocusable(false);
            etPrice.setFocusableInTouchMode(false);

        } else {
            //能修改
            etPrice.setEnabled(true);
            etPrice.setFocusable(true);
            etPrice.setFocusableInTouchMode(true);

        }


        // Client-type users get orange styling when mall_sgin is 1, its default. With 0 the price
        // box is also disabled whatever canModifyPrice allowed above. Other values, and non-client
        // users, keep the blue title.
        if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
            if (mallSGin == 1) {
                mImageViewCancle.setBackgroundResource(0);
                mImageViewCancle.setBackgroundDrawable(getResources().getDrawable(R.drawable.iv_client_clear));
                rlTitle.setBackgroundResource(0);
                rlTitle.setBackgroundResource(R.color.home_orange);
                mTextViewAffirm.setBackgroundResource(0);
                mTextViewAffirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.client_base_query_button_bg));

            } else if (mallSGin == 0) {
                rlTitle.setBackgroundResource(R.color.wathet_blue);
                etPrice.setEnabled(false);
                //客户验证，不能修改价格
            } else {
                rlTitle.setBackgroundResource(R.color.wathet_blue);
            }

        } else {
            rlTitle.setBackgroundResource(R.color.wathet_blue);
        }


        // Added before getData can register any pricing watcher, so this zero-clearing watcher is
        // the first one attached to the count box.
        addEtTextWatcher();

    }

    //单选
    private void singleSelection() {
        // Each entry's batch sort is compared with attribute. Matching entries set the price and
        // gift from the tier that covers the current count. Non-matching entries write the base
        // price only while no entry has matched.
        String countText = mEditViewCount.getText().toString().trim();
        // An empty count returns without touching the price or gift, since the tier check needs a
        // number to compare.
        if (TextUtils.isEmpty(countText)) {
            return;
        }
        // Once a matching entry is seen, later non-matching entries no longer reset the price to
        // base. Non-matching entries before the first match still write the base price, but the
        // match then overwrites it.
        boolean matched = false;
        // Cleared so that addDetailData collects only the tiers that cover the current count for
        // the selected batch.
        dataDetails.clear();
        for (int i = 0; i < bean.getData().size(); i++) {
            //查询匹配，动态价格和优惠政策

            if (attribute.equals(bean.getData().get(i).getGoodsBatchSort())) {
                matched = true;
                //套餐Id
                clientSalesPolicyGoodsNewId = bean.getData().get(i).getClientSalesPolicyGoodsNewId();

                //说明没有优惠政策也就没有套餐
                if (bean.getData().get(i).getDetailData() == null) {
                    //动态价格
                    etPrice.setText(bean.getData().get(i).getRealPrice());
                    ll_gift.setVisibility(View.GONE);
                } else {
                    // Every covering tier is applied in turn, so with overlapping tiers the last
                    // one wins for price, ids and gift. For example, count 10 with tiers 1-10 and
                    // 10-20 applies both, and the second tier's values remain.
                    for (int j = 0; j < bean.getData().get(i).getDetailData().size(); j++) {
                        //列表 里面每个Data中 装着上下线  计算包装和数量的价格
                        AddGoodsWindowBean.DataBean.DetailData detailData = bean.getData().get(i).getDetailData().get(j);
                        //优惠
                        if (inTier(detailData, Integer.valueOf(countText))) {
                            //动态价格
                            etPrice.setText(detailData.getRealPrice() + "");
                            //编辑动态价格之后上传给后台的价格
                            clientSalesPolicyNewDetailId = detailData.getClientSalesPolicyNewDetailId() == null ? "" : detailData.getClientSalesPolicyNewDetailId();
                            giftGoodsId = detailData.getGiftGoodsId() == null ? "" : detailData.getGiftGoodsId();
                            giftNum = detailData.getGiftNum() == null ? "" : detailData.getGiftNum();
                            giftName = detailData.getGiftGoodsName() == null ? "" : detailData.getGiftGoodsName();
                            //将优惠政策详情放到集合中
                            addDetailData(detailData);

                            // The gift row is shown only when both the gift name and the count are
                            // non-null; an empty name still shows the row.
                            if (detailData.getGiftGoodsName() != null && detailData.getGiftNum() != null) {
                                ll_gift.setVisibility(View.VISIBLE);
                                txt_gift.setText(detailData.getGiftGoodsName() + "       x " + detailData.getGiftNum());
                            } else {
                                ll_gift.setVisibility(View.GONE);
                            }


                        }
                    }
                }

            } else if (!matched) {
                //不在这里面 就说明动态价格就是标准价格
                etPrice.setText(bean.getBasePrice());
            }
        }

    }

    // An empty limit means the tier has no bound on that side, as in countPrice.
    private boolean inTier(AddGoodsWindowBean.DataBean.DetailData d, int count) {
        // Both bounds are inclusive and parsed with Integer.valueOf, so a non-numeric limit throws
        // NumberFormatException. For example, lower "5" with an empty upper covers 5 and above,
        // and lower "5" with upper "9" covers 5 through 9.
        return (TextUtils.isEmpty(d.getLowerLimit()) || Integer.valueOf(d.getLowerLimit()) <= count)
                && (TextUtils.isEmpty(d.getUpperLimit()) || count <= Integer.valueOf(d.getUpperLimit()));
    }

    //将集合放到列表中
    private void addDetailData(AddGoodsWindowBean.DataBean.DetailData detailData) {
        // Copies one tier into an OrdersInfo.DetailData and appends it to dataDetails. Unlike
        // multiplePromotion, it copies no price type and no gdj, yfj or zkj values; only ids, gift
        // fields, limits and realPrice are copied.
        OrdersInfo.DetailData detailData1 = new OrdersInfo.DetailData();
        detailData1.setClientSalesPolicyNewDetailId(detailData.getClientSalesPolicyNewDetailId());
        detailData1.setClientSalesPolicyGoodsNewId(detailData.getClientSalesPolicyGoodsNewId());
        detailData1.setGiftGoodsId(detailData.getGiftGoodsId());
        detailData1.setGiftGoodsName(detailData.getGiftGoodsName());
        detailData1.setGiftGoodsUnit(detailData.getGiftGoodsUnit());
        detailData1.setGiftNum(detailData.getGiftNum());
        detailData1.setLowerLimit(detailData.getLowerLimit());
        detailData1.setUpperLimit(detailData.getUpperLimit());
        detailData1.setRealPrice(detailData.getRealPrice());
        dataDetails.add(detailData1);
    }

    //多选
    private void multipleSelection() {

        // The sales-policy link appears once any policy entry exists. The gift row is hidden here
        // and then set again by showGift below.
        if (bean.getData() != null && bean.getData().size() != 0) {
            mTvSales.setVisibility(View.VISIBLE);
            ll_gift.setVisibility(View.GONE);
        }

        if (bean.getGoodsBatchSorts().size() == 0) {
            mLlBatch.setVisibility(View.GONE);
        } else {
            mLlBatch.setVisibility(View.VISIBLE);
        }
        // multiplePromotion fills dataDetails for saving. countPrice then writes the price, and
        // the joined gift strings it builds are what showGift reads, so these three calls must
        // stay in this order.
        multiplePromotion();
        etPrice.setText(countPrice());

        showGift();
        // Each non-empty count edit recomputes the price and gift. The policy list is cleared
        // first because countPrice only appends to it.
        mEditViewCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped because countPrice parses the box text with
                // Integer.valueOf for each tier.
                if (!TextUtils.isEmpty(s)) {
                    mSalesPolicyList.clear();
                    etPrice.setText(countPrice());
                    showGift();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //多选政策
    private void multiplePromotion() {
        // Unlike countPrice, this records every tier of every policy whatever the current count,
        // plus one row for each policy without tiers. It runs once from multipleSelection, so
        // later count edits do not rebuild it.
        dataDetails.clear();


        if (bean.getData() == null || bean.getData().size() == 0) {
            return;
        }
        for (int i = 0; i < bean.getData().size(); i++) {
            AddGoodsWindowBean.DataBean dataBean = bean.getData().get(i);
            // A policy without tiers adds a single row carrying its own price type and its gdj,
            // yfj and zkj values.
            if (dataBean.getDetailData() == null || dataBean.getDetailData().size() == 0) {

                OrdersInfo.DetailData detailData = new OrdersInfo.DetailData();
                detailData.setClientSalesPolicyGoodsNewId(dataBean.getClientSalesPolicyGoodsNewId());
                detailData.setPriceType(dataBean.getPriceType());
                detailData.setGdj(dataBean.getGdj());
                detailData.setYfj(dataBean.getYfj());
                detailData.setZkj(dataBean.getZkj());
                dataDetails.add(detailData);

                continue;
            }
            for (AddGoodsWindowBean.DataBean.DetailData detailData : dataBean.getDetailData()) {

                OrdersInfo.DetailData detailData1 = new OrdersInfo.DetailData();
                // Tier rows take the goods-new id from the parent policy entry, not from the tier.
                detailData1.setClientSalesPolicyGoodsNewId(dataBean.getClientSalesPolicyGoodsNewId());
                detailData1.setClientSalesPolicyNewDetailId(detailData.getClientSalesPolicyNewDetailId());
                detailData1.setGiftGoodsId(detailData.getGiftGoodsId());
                detailData1.setGiftGoodsName(detailData.getGiftGoodsName());
                detailData1.setGiftGoodsUnit(detailData.getGiftGoodsUnit());
                detailData1.setGiftNum(detailData.getGiftNum());
                detailData1.setLowerLimit(detailData.getLowerLimit());
                detailData1.setUpperLimit(detailData.getUpperLimit());
                detailData1.setRealPrice(detailData.getRealPrice());
                detailData1.setPriceType(detailData.getPriceType());
                detailData1.setGdj(detailData.getGdj());
                detailData1.setYfj(detailData.getYfj());
                detailData1.setZkj(detailData.getZkj());
                dataDetails.add(detailData1);
            }
        }

    }

    //显示赠品
    private void showGift() {
        // countPrice joins the four strings in the same order, so index i across the arrays
        // describes one policy entry. The -1 limit keeps trailing empty segments so that positions
        // line up when the last entries are blank. id is split without the limit, but its trailing
        // empty segments would be skipped anyway.
        String[] id = giftGoodsId.split("dd21dd");
        String[] num = giftNum.split("dd21dd", -1);
        String[] goods = giftName.split("dd21dd", -1);
        String[] unit = giftUnit.split("dd21dd", -1);
        // Only the first entry with a non-empty gift id is displayed; later gifts set nothing.
        boolean flag = false;
        if (id.length != 0) {
            for (int i = 0; i < id.length; i++) {
                if (!TextUtils.isEmpty(id[i])) {
                    if (!flag) {
                        String giftStr = goods[i] + "       x ";
                        giftStr = giftStr + num[i] + " ";
                        // A blank unit falls back to 条. For example, name Pen, count 3 and an
                        // empty unit build "Pen       x 3 条", which is shown in full because the
                        // cap below is one past its length.
                        if (TextUtils.isEmpty(unit[i])) {
                            giftStr = giftStr + "条";
                        } else {
                            giftStr = giftStr + unit[i];
                        }

                        // Concatenating null fields in countPrice leaves the literal text null,
                        // which is stripped before display. The shown text is then capped at the
                        // built length minus the unit length plus one.
                        String shown = giftStr.replaceAll("null", "");
                        txt_gift.setText(shown.substring(0, Math.min(shown.length(), giftStr.length() - unit[i].length() + 1)));
                        flag = true;
                    }
                }
            }

        }
        if (flag) {
            ll_gift.setVisibility(View.VISIBLE);
        } else {
            ll_gift.setVisibility(View.GONE);
        }
    }

    //算账
    private String countPrice() {
        //多选 会有多个套餐
        //算价 使用四则运算
        //乘法 各个政策 明折之后的总和

        //折扣
        String zkjTotal = "0";
        //优惠
        String yfjTotal = "0";

        // The id and gift fields are rebuilt from empty on each call, so values left by
        // singleSelection or by an earlier count are discarded.
        clientSalesPolicyGoodsNewId = "";
        clientSalesPolicyNewDetailId = "";
        giftGoodsId = "";
        giftNum = "";
        giftName = "";
        // gdj stays "0" unless a fixed-price entry with a non-empty value is met. Only the first
        // such entry counts; later fixed-price entries hit continue, so they add no ids, gifts or
        // policy-list entry.
        String gdj = "0";
        boolean flag = true;//单价是否打开过
        if (bean.getData() != null && bean.getData().size() != 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                SalesPolicyBean spb = new SalesPolicyBean();
                // Policies with tiers apply only through the tiers that cover the count. Policies
                // without tiers apply whatever the count and add empty detail and gift slots, so
                // each joined list keeps one segment per applied entry.
                if (!(bean.getData().get(i).getDetailData() == null) && (bean.getData().get(i).getDetailData().size() != 0)) {
                    for (int j = 0; j < bean.getData().get(i).getDetailData().size(); j++) {
                        // -1 marks a missing bound. A missing lower bound passes the lower test
                        // for any positive count, and a missing upper bound is handled by the
                        // second clause, which checks only the lower bound. The count is reread
                        // from the box for each tier, so the box must hold digits here.
                        int mMinNum = -1;
                        int mMaxNum = -1;
                        if (!TextUtils.isEmpty(bean.getData().get(i).getDetailData().get(j).getLowerLimit())) {
                            mMinNum = Integer.valueOf(bean.getData().get(i).getDetailData().get(j).getLowerLimit());
                        }
                        if (!TextUtils.isEmpty(bean.getData().get(i).getDetailData().get(j).getUpperLimit())) {
                            mMaxNum = Integer.valueOf(bean.getData().get(i).getDetailData().get(j).getUpperLimit());
                        }
                        //优惠
                        if ((mMinNum <= Integer.valueOf(mEditViewCount.getText().toString()) && mMaxNum >= Integer.valueOf(mEditViewCount.getText().toString())) || (mMinNum <= Integer.valueOf(mEditViewCount.getText().toString()) && mMaxNum == -1)) {
                            //动态价格
                            //定价
                            if ("固定价格".equals(bean.getData().get(i).getDetailData().get(j).getPriceType())) {
                                spb.setGdj(bean.getData().get(i).getDetailData().get(j).getGdj());
                                //乘法 不为空&&只有第一次有效，否则跳过该政策
                                if (TextUtils.isEmpty(bean.getData().get(i).getDetailData().get(j).getGdj()) || !flag) {
                                    continue;
                                }
                                gdj = bean.getData().get(i).getDetailData().get(j).getGdj();
                                flag = false;
                            }
                            //优惠额，加法
                            else if ("固定优惠额".equals(bean.getData().get(i).getDetailData().get(j).getPriceType())) {
                                spb.setYfj(bean.getData().get(i).getDetailData().get(j).getYfj());
                                if (!TextUtils.isEmpty(bean.getData().get(i).getDetailData().get(j).getYfj())) {
                                    // yfj amounts from all matching entries are summed and
                                    // subtracted at the end, after the discount.
                                    yfjTotal = "" + ComputeUtil.add(yfjTotal, bean.getData().get(i).getDetailData().get(j).getYfj());
                                }
                            }
                            //折扣
                            else if ("指定折扣".equals(bean.getData().get(i).getDetailData().get(j).getPriceType())) {
                                spb.setZkj(bean.getData().get(i).getDetailData().get(j).getZkj());
                                if (!TextUtils.isEmpty(bean.getData().get(i).getDetailData().get(j).getZkj())) {
                                    // zkj values are summed as percentage points. For example, 5
                                    // and 3 give 8, which later becomes a multiplier of 92/100.
                                    zkjTotal = "" + ComputeUtil.add(zkjTotal, bean.getData().get(i).getDetailData().get(j).getZkj());
                                }
                            }
                            spb.setId(bean.getData().get(i).getClientSalesPolicyGoodsNewId());
                            spb.setName(bean.getData().get(i).getClientSalesPolicyName());
                            spb.setPriceType(bean.getData().get(i).getDetailData().get(j).getPriceType());
                            spb.setUpperLimit(bean.getData().get(i).getDetailData().get(j).getUpperLimit());
                            spb.setLowerLimit(bean.getData().get(i).getDetailData().get(j).getLowerLimit());
                            spb.setGiftGoodsId(bean.getData().get(i).getDetailData().get(j).getGiftGoodsId());
                            spb.setGiftGoodsName(bean.getData().get(i).getDetailData().get(j).getGiftGoodsName());
                            spb.setGiftNum(bean.getData().get(i).getDetailData().get(j).getGiftNum());
                            spb.setGiftGoodsUnit(bean.getData().get(i).getDetailData().get(j).getGiftGoodsUnit());

                            spb.setDetailId(bean.getData().get(i).getDetailData().get(j).getClientSalesPolicyNewDetailId());

                            // Each value is prepended with the dd21dd separator, so the lists run
                            // from the last matched entry to the first and end with one extra
                            // separator. For example, ids A then B give Bdd21ddAdd21dd, which is
                            // trimmed below to Bdd21ddA.
                            clientSalesPolicyGoodsNewId = bean.getData().get(i).getClientSalesPolicyGoodsNewId() + "dd21dd" + clientSalesPolicyGoodsNewId;
                            clientSalesPolicyNewDetailId = bean.getData().get(i).getDetailData().get(j).getClientSalesPolicyNewDetailId() + "dd21dd" + clientSalesPolicyNewDetailId;
                            giftGoodsId = bean.getData().get(i).getDetailData().get(j).getGiftGoodsId() + "dd21dd" + giftGoodsId;
                            // A gift count that is empty or 0 still takes an empty slot, so
                            // positions stay aligned with the other joined fields.
                            if (!TextUtils.isEmpty(bean.getData().get(i).getDetailData().get(j).getGiftNum()) && Integer.valueOf(bean.getData().get(i).getDetailData().get(j).getGiftNum()) != 0) {
                                giftNum = bean.getData().get(i).getDetailData().get(j).getGiftNum() + "dd21dd" + giftNum;
                            } else {
                                giftNum = "dd21dd" + giftNum;
                            }

                            // A null name or unit is joined as the text null, which showGift
                            // removes before display.
                            giftName = bean.getData().get(i).getDetailData().get(j).getGiftGoodsName() + "dd21dd" + giftName;
                            giftUnit = bean.getData().get(i).getDetailData().get(j).getGiftGoodsUnit() + "dd21dd" + giftUnit;


                            mSalesPolicyList.add(spb);
                        }
                    }

                } else {
                    //说明没有优惠政策也就没有套餐
                    if ("固定价格".equals(bean.getData().get(i).getPriceType())) {
                        spb.setGdj(bean.getData().get(i).getGdj());
                        //乘法 不为空&&只有第一次有效，否则跳过该政策
                        if (TextUtils.isEmpty(bean.getData().get(i).getGdj()) || !flag) {
                            continue;
                        }
                        gdj = bean.getData().get(i).getGdj();
                        flag = false;
                    }
                    //优惠额，加法
                    else if ("固定优惠额".equals(bean.getData().get(i).getPriceType())) {
                        spb.setYfj(bean.getData().get(i).getYfj());
                        if (!TextUtils.isEmpty(bean.getData().get(i).getYfj())) {
                            yfjTotal = "" + ComputeUtil.add(yfjTotal, bean.getData().get(i).getYfj());
                        }
                    }
                    //折扣
                    else if ("指定折扣".equals(bean.getData().get(i).getPriceType())) {
                        spb.setZkj(bean.getData().get(i).getZkj());
                        if (!TextUtils.isEmpty(bean.getData().get(i).getZkj())) {
                            zkjTotal = "" + ComputeUtil.add(zkjTotal, bean.getData().get(i).getZkj());
                        }
                    }

                    spb.setId(bean.getData().get(i).getClientSalesPolicyGoodsNewId());
                    spb.setName(bean.getData().get(i).getClientSalesPolicyName());
                    spb.setPriceType(bean.getData().get(i).getPriceType());

                    clientSalesPolicyGoodsNewId = bean.getData().get(i).getClientSalesPolicyGoodsNewId() + "dd21dd" + clientSalesPolicyGoodsNewId;
                    clientSalesPolicyNewDetailId = "dd21dd" + clientSalesPolicyNewDetailId;
                    giftGoodsId = "dd21dd" + giftGoodsId;
                    giftNum = "dd21dd" + giftNum;
                    giftName = "dd21dd" + giftName;
                    giftUnit = "dd21dd" + giftUnit;
                    mSalesPolicyList.add(spb);

                }

            }

        }
        // Each non-empty list ends with the six-character separator, which is cut off here.
        // giftUnit is not trimmed; showGift's -1 split turns its leftover separator into an extra
        // empty last segment.
        if (!TextUtils.isEmpty(clientSalesPolicyGoodsNewId)) {
            clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId.substring(0, clientSalesPolicyGoodsNewId.length() - 6);
        }
        if (!TextUtils.isEmpty(clientSalesPolicyNewDetailId)) {
            clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId.substring(0, clientSalesPolicyNewDetailId.length() - 6);
        }
        if (!TextUtils.isEmpty(giftGoodsId)) {
            giftGoodsId = giftGoodsId.substring(0, giftGoodsId.length() - 6);
        }
        if (!TextUtils.isEmpty(giftNum)) {
            giftNum = giftNum.substring(0, giftNum.length() - 6);
        }
        if (!TextUtils.isEmpty(giftName)) {
            giftName = giftName.substring(0, giftName.length() - 6);
        }


        //1000，降8%，优惠200  价格=1000*0.92-200=720

        String multiply = "";
        // Without a fixed price the base price is discounted. For example, base 50 with a zkj
        // total of 8 gives 50 × 92 / 100 = 46, and a yfj total of 6 then gives 40. If the base
        // price is empty, the else branch multiplies the gdj of "0".
        if (Double.valueOf(gdj) == 0 && !TextUtils.isEmpty(bean.getBasePrice())) {//没有固定价格 就用基础价
            zkjTotal = "" + ComputeUtil.sub("100", zkjTotal);
            multiply = "" + ComputeUtil.mul(bean.getBasePrice(), zkjTotal);

            multiply = "" + ComputeUtil.div(multiply, "100", 2);

        } else {
            // With a fixed price the same discount is applied to gdj instead of the base price;
            // ComputeUtil.div gets 100 and the argument 2 in both branches.
            zkjTotal = "" + ComputeUtil.sub("100", zkjTotal);
            multiply = "" + ComputeUtil.mul(gdj, zkjTotal);
            multiply = "" + ComputeUtil.div(multiply, "100", 2);
        }


        //减去优惠额
        String subtract = "" + ComputeUtil.sub(multiply, yfjTotal);

        // Returned as text; both callers write it straight into etPrice.
        return subtract;
    }

    //三个按钮最终对话框的出现，要走保存信息的数据传递
    private void saveGoods() {

        // Copies the form state into goodsEntity1: the etPrice text goes into the low price,
        // amount into the goods amount, and the warehouse id and name shown on screen.
        if (goodsEntity1 != null) {
            goodsEntity1.setLowPrice(etPrice.getText().toString());
            goodsEntity1.setGoodsAmount(amount);
            goodsEntity1.setWarehouseId(mWarehouseId);
            goodsEntity1.setWarehouseName(mTvWarehouse.getText().toString() + "");
            //标准价
            goodsEntity1.setYuanJIa(bean.getBasePrice());
            goodsEntity1.setTagId(bean.getTagId());
            //可售价格
            goodsEntity1.setGoodsPrice(goodsEntity1.getGoodsPrice());
            goodsEntity1.setClientSalesPolicyGoodsNewId(clientSalesPolicyGoodsNewId);
            goodsEntity1.setClientSalesPolicyNewDetailId(clientSalesPolicyNewDetailId);
            goodsEntity1.setGiftGoodsId(giftGoodsId);
            goodsEntity1.setGiftNum(giftNum);
            goodsEntity1.setGiftName(giftName);
            // dataDetails is appended to the entity's existing detail list, so getDetailData must
            // return a non-null list.
            goodsEntity1.getDetailData().addAll(dataDetails);

            Log.e("------", "onResponseSucceed: " + clientSalesPolicyGoodsNewId);
        }

        Intent intent = new Intent();
        intent.putExtra("goodsInfo", goodsEntity1);
        // Result code 1 with the goodsInfo extra tells the caller that the goods was added. The
        // close paths finish without setting a result.
        setResult(1, intent);

        ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, "加入成功！");
        finish();


    }

    @Override
    public void showAlertDialog() {
        // Builds a new dialog on each call and rebinds the inherited message and button views to
        // it, so callers set their texts after calling it. onClick's OK branch tells the cases
        // apart by comparing the message text, so the texts callers set must match those literals
        // exactly.
        View view = View.inflate(this, R.layout.view_alertdialog, null);
        mTextViewAlertTitle = (TextView) view.findViewById(R.id.textView1);
        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);

        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        alertDialog.show();

        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener
            = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String jsonStr, String tag) {
            // Responses that arrive after the activity began finishing are dropped, so no dialog
            // or toast is opened on a closing window.
            if (isFinishing())
                return;


            try {
                // condition holds whatever the last request set; judgePrice sets EDITPRICE just
                // before sending.
                switch (condition) {
                    case CLIENTADDCAR://加入进购物车
                        AddShopCarBean clientGoodsEntity =
                                ParseUtils.parseJson(jsonStr, AddShopCarBean.class);
                        if (clientGoodsEntity.getState() == 1) {//表示插入购物车成功
                            finish();
                        } else {//参看相应的提示信息
                            ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this,
                                    clientGoodsEntity.getMessage());
                        }
                        break;

                    case EDITPRICE://修改价格
                        BaseBean baseBean =
                                ParseUtils.parseJson(jsonStr, BaseBean.class);
                        // State 1 means the server accepted the price check. A non-empty message
                        // opens a confirmation whose OK goes through onClick's last branch, and an
                        // empty message saves at once unless the price is zero.
                        if (baseBean.getState() == 1) {
                            //加入购物车
                            if (baseBean.getMessage().length() > 0) {
                                //超过限定价格
                                showAlertDialog();
                                mButtonOK.setText("保存");
                                mButtonNO.setVisibility(View.VISIBLE);
                                mButtonNO.setText("取消");
                                mTextViewMsg.setText(baseBean.getMessage());

                            } else {
                                // Only the exact text "0" triggers the zero-price confirmation;
                                // any other text goes straight to saveGoods.
                                if ("0".equals(etPrice.getText().toString())) {
                                    showAlertDialog();
                                    mButtonOK.setText("保存");
                                    mButtonNO.setVisibility(View.VISIBLE);
                                    mButtonNO.setText("取消");
                                    mTextViewMsg.setText("商品价格为0,是否继续保存？");
                                } else {
                                    saveGoods();
                                }
                            }

                        } else {
                            ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this,
                                    baseBean.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any parse or null error in either case ends in the same generic error toast.
                ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, "数据错误,解析异常!");
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (isFinishing())
                return;

            // The failure text is matched by substring to pick a friendlier message; anything
            // unmatched is shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, error);
            }
        }
    };


    private boolean judgeNumber(String number) {
        // Only empty text and the exact string "0" are rejected. The watcher from addEtTextWatcher
        // also clears a lone 0 as it is typed.
        if (TextUtils.isEmpty(number)) {
            ZCUtils.showMsg(this, "请您输入下单数量...");
            return false;
        }
        if (number.equals("0")) {
            ZCUtils.showMsg(this, "请您输入有效下单数量...");
            return false;
        }
        return true;
    }

    private void judgePrice(String comId, String goodsId) {
        // Sends the current price text for server-side validation through netUtil, and the reply
        // is handled in the EDITPRICE case. The callers pass comId and goodsId from goodsEntity1,
        // not the fields of the same names that init reads.
        condition = EDITPRICE;
        String url = base_url + "/ClientInStoreOrderDetailAction.do?method=validateBeforeSave";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("price", etPrice.getText().toString());
        netUtil.getNetGetRequest(url, params);
    }

    private void getData() {
        // Posts the token, company, client and goods ids. The callback sets bean and then shows
        // the base price, hands off to multipleSelection, or runs the single-policy setup and
        // builds the batch chips.
        OkHttpUtils
                .post()
                .url(base_url + "/MobilePhoneOrderAction.do?method=getGoodsPrice")
                .addParams("tokenId", tokenId)
                .addParams("comId", comId)
                .addParams("clientId", clientId)
                .addParams("goodsId", goodsId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a toast is shown, and bean keeps its previous
                        // value.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            Gson gson = new Gson();
                            // Parse errors, or errors while filling the last outbound date and
                            // price, stop processing here after a toast.
                            bean = gson.fromJson(response, AddGoodsWindowBean.class);
                            tv_lastOutStoreDates.setText(bean.getLastOutStoreDates());
                            tv_lastOutStorePrice.setText(bean.getLastOutStorePrice());
                        } catch (Exception e) {
                            ToastUtil.showShortToast("数据错误,解析异常!");
                            return;
                        }


                        // Without policy data the base price is used and the batch chips are
                        // hidden.
                        if (bean.getData() == null) {
                            etPrice.setText(bean.getBasePrice());
                            mFlowLayout.setVisibility(View.GONE);
                        } else if (bean.getData().size() <= 0) {
                            etPrice.setText(bean.getBasePrice());
                            mFlowLayout.setVisibility(View.GONE);
                        } else if (bean.getData().size() > 0) {
                            // The many-policy flag is copied onto the goods entity before
                            // branching on it.
                            goodsEntity1.setmMultiSgin(bean.getManyPolicy());

                            if (bean.getGoodsBatchSorts().size() > 0) {
                            }

                            // "1" selects the many-policy path. The return skips the chip listener
                            // and the batch-row code below, since multipleSelection sets mLlBatch
                            // itself.
                            if ("1".equals(bean.getManyPolicy())) {
                                multipleSelection();
                                return;
                            } else {
                                mFlowLayout.setVisibility(View.VISIBLE);
                                //初始化就得赋值，否则会空指针
                                attribute = "";
                                boolean matched = false;
                                // Cleared so that the loop's addDetailData calls start from an
                                // empty list.
                                dataDetails.clear();
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    //查询匹配，动态价格和优惠政策
                                    // At first no batch is selected, so only entries with an empty
                                    // batch sort are priced here; the base price is written only
                                    // while none of them has been met.
                                    if (TextUtils.isEmpty(bean.getData().get(i).getGoodsBatchSort())) {
                                        matched = true;
                                        //套餐Id
                                        clientSalesPolicyGoodsNewId = bean.getData().get(i).getClientSalesPolicyGoodsNewId();
                                        //说明没有优惠政策也就没有套餐
                                        if (bean.getData().get(i).getDetailData() == null) {
                                            //动态价格
                                            etPrice.setText(bean.getData().get(i).getRealPrice());
                                            ll_gift.setVisibility(View.GONE);
                                        } else {
                                            // For each tier of a matching entry: the tier is
                                            // recorded with addDetailData whether or not it covers
                                            // the count, applied to price, ids and gift when it
                                            // does, and a new count watcher is registered. An
                                            // entry with three tiers therefore adds three watchers
                                            // that run the same recomputation.
                                            for (int j = 0; j < bean.getData().get(i).getDetailData().size(); j++) {
                                                //列表 里面每个Data中 装着上下线  计算包装和数量的价格
                                                detailData = bean.getData().get(i).getDetailData().get(j);
                                                //优惠
                                                addDetailData(detailData);
                                                // The count comes from the text init wrote into the
                                                // box, so it has to be numeric here.
                                                if (inTier(detailData, Integer.valueOf(mEditViewCount.getText().toString().trim()))) {
                                                    //动态价格
                                                    etPrice.setText(detailData.getRealPrice() + "");
                                                    //编辑动态价格之后上传给后台的价格
                                                    clientSalesPolicyNewDetailId = detailData.getClientSalesPolicyNewDetailId() == null ? "" : detailData.getClientSalesPolicyNewDetailId();
                                                    giftGoodsId = detailData.getGiftGoodsId() == null ? "" : detailData.getGiftGoodsId();
                                                    giftNum = detailData.getGiftNum() == null ? "" : detailData.getGiftNum();
                                                    giftName = detailData.getGiftGoodsName() == null ? "" : detailData.getGiftGoodsName();
                                                    if (detailData.getGiftGoodsName() != null && detailData.getGiftNum() != null) {
                                                        ll_gift.setVisibility(View.VISIBLE);
                                                        txt_gift.setText(detailData.getGiftGoodsName() + "       x " + detailData.getGiftNum());
                                                    } else {
                                                        ll_gift.setVisibility(View.GONE);
                                                    }
                                                }
                                                mEditViewCount.addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        if (!TextUtils.isEmpty(s)) {
                                                            Boolean isPrice = false;
                                                            Boolean isGift = false;
                                                            // Each watcher stores the typed count as amount and
                                                            // reprices for the batch selected at that moment,
                                                            // because attribute is read when the text changes.
                                                            amount = Integer.valueOf(s.toString());
                                                            for (int i = 0; i < bean.getData().size(); i++) {
                                                                if (attribute.equals(bean.getData().get(i).getGoodsBatchSort())) {
                                                                    AddGoodsWindowBean.DataBean data = bean.getData().get(i);
                                                                    //说明没有优惠政策也就没有套餐
                                                                    if (data.getDetailData() == null) {
                                                                        //动态价格
                                                                        etPrice.setText(data.getRealPrice());
                                                                        ll_gift.setVisibility(View.GONE);
                                                                    } else {
                                                                        for (int j = 0; j < data.getDetailData().size(); j++) {
                                                                            //列表 里面每个Data中 装着上下线  计算包装和数量的价格
                                                                            AddGoodsWindowBean.DataBean.DetailData detailData = data.getDetailData().get(j);
                                                                            //优惠
                                                                            if (inTier(detailData, amount)) {
                                                                                //动态价格只取第一个匹配的
                                                                                if (!isPrice) {
                                                                                    // The first covering tier sets the price, and later
                                                                                    // covering tiers leave it alone.
                                                                                    isPrice = true;
                                                                                    etPrice.setText(detailData.getRealPrice() + "");
                                                                                }


                                                                                // Unlike the price, the gift row follows each
                                                                                // covering tier in turn: a covering tier without a
                                                                                // gift hides the row even after an earlier one
                                                                                // showed it, while a non-covering tier hides it only
                                                                                // when no gift has been seen.
                                                                                if (!TextUtils.isEmpty(detailData.getGiftGoodsName()) && detailData.getGiftNum() != null) {
                                                                                    if (!isGift) {
                                                                                        isGift = true;
                                                                                    }
                                                                                    ll_gift.setVisibility(View.VISIBLE);
                                                                                    txt_gift.setText(detailData.getGiftGoodsName() + "       x " + detailData.getGiftNum());
                                                                                } else {
                                                                                    ll_gift.setVisibility(View.GONE);
                                                                                }

                                                                            } else {
                                                                                // A non-covering tier writes the entry's realPrice
                                                                                // only until a covering tier sets the price. For
                                                                                // example, with tiers 1-5 and 6- and count 7, the
                                                                                // first writes realPrice and the second overwrites
                                                                                // it with its own.
                                                                                if (!isPrice) {
                                                                                    etPrice.setText(data.getRealPrice());
                                                                                }

                                                                                if (!isGift) {
                                                                                    ll_gift.setVisibility(View.GONE);
                                                                                }
                                                                            }

                                                                        }
                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {

                                                    }
                                                });
                                            }
                                        }
                                    } else if (!matched) {
                                        //不在这里面 就说明动态价格就是标准价格
                                        etPrice.setText(bean.getBasePrice());
                                    }
                                }

                                //清空集合
                                mData.clear();

                                // Chips are added in mData order, so a chip's position equals its
                                // label's index, which onItemClick relies on.
                                mData.addAll(bean.getGoodsBatchSorts());
                                for (int i = 0; i < mData.size(); i++) {
                                    final View view = LayoutInflater.from(AddGoodsWindowYeWuYuan.this).inflate(R.layout.attribute_item, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_attr_tag);
                                    textView.setText(mData.get(i));
                                    //往流式布局中添加view对象
                                    mFlowLayout.addView(view);
                                }
                            }

                        }

                        //流式布局监听
                        mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, View view) {
                                // The chip's selected state decides the filter: its label when
                                // selected, empty when not. In both cases singleSelection then
                                // reprices.
                                if (mFlowLayout.getChildAt(position).isSelected()) {
                                    attribute = mData.get(position);
                                    Log.e("------", "onItemClick: " + attribute);
                                } else {
                                    attribute = "";
                                }
                                //具体场景处理
                                singleSelection();
                            }
                        });


                        // The batch row shows only when batch labels exist; a null list hides it.
                        if (bean.getGoodsBatchSorts() != null && bean.getGoodsBatchSorts().size() != 0) {
                            mLlBatch.setVisibility(View.VISIBLE);
                        } else {
                            mLlBatch.setVisibility(View.GONE);
                        }


                    }
                });
    }

    private void addEtTextWatcher() {
        mEditViewCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String enterText = s.toString();
                // A lone 0 is cleared as it is typed, so the count can't start with zero; "10"
                // stays because its length is 2.
                if (s.toString().length() == 1 && enterText.equals("0")) {
                    s.clear();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumed, such as those outside the form on the full-screen window,
        // close the activity without setting a result.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are ignored for every id handled here, including the dialog buttons.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_cancle://关闭按钮，图片按钮右上角的按钮
                finish();
                break;
            case R.id.iv_subtract_amount://数量减少
                // Minus clamps at 1: empty or negative text is first replaced by 1. For example, 3
                // becomes 2, and 1 stays 1.
                if (TextUtils.isEmpty(mEditViewCount.getText())) {
                    mEditViewCount.setText("1");
                }
                if (Integer.parseInt(mEditViewCount.getText().toString()) < 0) {
                    mEditViewCount.setText("1");
                }
                amount = Integer.parseInt(mEditViewCount.getText().toString());
                amount--;
                if (amount < 1) {
                    amount = 1;
                }
                mEditViewCount.setText("" + amount);
                mEditViewCount.setSelection(mEditViewCount.getText().length()); //将光标移至文字末尾
                // Repricing here runs only when batch chips exist. Otherwise the count watchers
                // registered by getData, if any, reprice when setText changes the box.
                if (mData.size() > 0) {
                    singleSelection();
                }

                break;
            case R.id.iv_add_amount://数量增加
                if (TextUtils.isEmpty(mEditViewCount.getText()) || Integer.parseInt(mEditViewCount.getText().toString()) < 0) {
                    mEditViewCount.setText("1");
                }
                amount = Integer.parseInt(mEditViewCount.getText().toString());
                amount++;
                // The minus icon is made visible once the count reaches 2.
                if (amount == 2) {
                    mImageViewSubCount.setVisibility(View.VISIBLE);
                }
                mEditViewCount.setText("" + amount);
                mEditViewCount.setSelection(mEditViewCount.getText().length()); //将光标移至文字末尾
                if (mData.size() > 0) {
                    singleSelection();
                }

                break;
            case R.id.et_buy_amount:
                //输入数量
                if (!judgeNumber(mEditViewCount.getText().toString())) {
                    return;
                }
                // Clicking the count box stores its value as amount when the value passes
                // judgeNumber.
                amount = Integer.parseInt(mEditViewCount.getText().toString());
                break;
            case R.id.tv_affirm://确定
                if (!judgeNumber(mEditViewCount.getText().toString())) {
                    return;
                }
                // Counts above stock are refused only when the over-stock setting is "0"; other
                // values let the order go on.
                if (Integer.parseInt(mEditViewCount.getText().toString()) > mStockNum && OverNumSp.getOverNum(this).equals("0")) {
                    //不允许超过库存销售
                    ZCUtils.showMsg(this, "可购买数量不能超过剩余库存" + mStockNum);
                    return;
                }
                amount = Integer.parseInt(mEditViewCount.getText().toString());
                // Both branches send a non-empty price to the server for validation. They differ
                // only when the box is empty: goods priced 未设置 can't be bought, and others are
                // saved as they are.
                if (goodsEntity1.getGoodsPrice().equals("未设置")) {
                    if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                        judgePrice(goodsEntity1.getComId(), goodsEntity1.getGoodsId());
                    } else {
                        Toast.makeText(AddGoodsWindowYeWuYuan.this, "价格未设置不能购买", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!TextUtils.isEmpty(etPrice.getText().toString())) {//编辑框不为空判断价格修改是否合理
                        judgePrice(goodsEntity1.getComId(), goodsEntity1.getGoodsId());
                    } else {//编辑框为空按原来的价格加入购物车
                        saveGoods();
                    }
                }
                break;

            case R.id.ivWarehouseClear:
                //清除仓库
                mTvWarehouse.setText("");
                mWarehouseId = "";
                mIvWarehouseClear.setVisibility(View.GONE);
                break;
            case R.id.tvWarehouse:
                //选择仓库
                Intent intent = new Intent (this, ClientInfoQueryActivity.class);
                // The picker gets the goods and company ids plus the flags and title it reads. Its
                // result comes back in onActivityResult with request code 2.
                intent.putExtra("comId", goodsEntity1.getComId());
                intent.putExtra("goodsId", goodsEntity1.getGoodsId());
                intent.putExtra("ISNESTORE", true);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "仓库");

                startActivityForResult(intent, 2);
                break;

            case R.id.btn_alert_ok://点击了提示确定按钮
                alertDialog.dismiss();
                // The dialog message tells which confirmation was accepted. The stock text reruns
                // the confirm flow, the zero-price text saves directly, and any other message,
                // such as a server price warning, still asks again for a zero price before saving.
                if (mTextViewMsg.getText().equals("购买数量已超过剩余库存，是否继续？")) {
                    if (!judgeNumber(mEditViewCount.getText().toString())) {
                        return;
                    }
                    amount = Integer.parseInt(mEditViewCount.getText().toString());
                    if (goodsEntity1.getGoodsPrice().equals("未设置")) {
                        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                            judgePrice(goodsEntity1.getComId(), goodsEntity1.getGoodsId());
                        } else {
                            Toast.makeText(AddGoodsWindowYeWuYuan.this, "价格未设置不能购买", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!TextUtils.isEmpty(etPrice.getText().toString())) {//编辑框不为空判断价格修改是否合理
                            judgePrice(goodsEntity1.getComId(), goodsEntity1.getGoodsId());
                        } else {//编辑框为空按原来的价格加入购物车
                            // This empty-price path builds the result itself instead of calling
                            // saveGoods, so no low price, policy ids, gifts or detail rows are
                            // copied onto the entity.
                            if (goodsEntity1 != null) {
                                goodsEntity1.setYuanJIa(bean.getBasePrice());
                                goodsEntity1.setGoodsAmount(amount);
                                goodsEntity1.setWarehouseId(mWarehouseId);
                                goodsEntity1.setWarehouseName(mTvWarehouse.getText().toString() + "");
                                Intent intent1 = new Intent();
                                intent1.putExtra("goodsInfo", goodsEntity1);
                                setResult(1, intent1);
                            }
                            ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, "加入成功！");
                            finish();
                        }
                    }
                } else if (mTextViewMsg.getText().equals("商品价格为0,是否继续保存？")) {
                    saveGoods();
                } else {
                    if ("0".equals(etPrice.getText().toString())) {
                        showAlertDialog();
                        mButtonOK.setText("保存");
                        mButtonNO.setVisibility(View.VISIBLE);
                        mButtonNO.setText("取消");
                        mTextViewMsg.setText("商品价格为0,是否继续保存？");
                    } else {
                        saveGoods();
                    }
                }
                break;
            case R.id.btn_alert_no://点击了提示取消按钮
                alertDialog.dismiss();
                break;
            // 查看销售政策
            case R.id.tvSales:
                Intent intent1 = new Intent(this, SalesPolicyActivity.class);
                // The list holds the entries that countPrice added, and it is passed as a
                // Parcelable list for SalesPolicyActivity to display.
                intent1.putParcelableArrayListExtra("list", mSalesPolicyList);
                startActivity(intent1);


                break;

            default:
                break;
        }
    }
}
