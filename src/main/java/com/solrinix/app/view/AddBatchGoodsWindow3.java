/*
 * Runs a full-screen popup Activity where the user picks a batch-mix code, an order quantity and,
 * when Constant.SHOWCOMEWAREHOUSE is "1", how that quantity is split between local and out-of-area
 * warehouses, then hands the choices back through setResult. onCreate binds views, initData reads
 * the caller's extras and starts the warehouse request and the first promotional-price request,
 * and setListener wires every control. The warehouse response, handled by MyOnResponseListener,
 * splits warehouses into localDatas and outDatas and seeds the counts. Any change to the order
 * count or purchase field requests a new promotional price, which rewrites the shown price and the
 * policy fields returned to the caller. The flags localSelect and canEditLocal, the total
 * localNum, moveoutComeWarehouseId and each out warehouse's input count are shared by the click
 * handlers, the quantity dialog and the response handler, and must stay consistent.
 */
package com.solrinix.app.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.PromotionPriceBean;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.client.adapter.StoreLocalAdapter;
import com.solrinix.app.client.adapter.StoreOutAdapter;
import com.solrinix.app.client.bean.DetailsDetailBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.AutoFlowLayout;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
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

public class AddBatchGoodsWindow3 extends BaseActivity {
    /**
     * Filled from the "price" extra unless mType is 4; initData uses it only to decide whether the
     * struck-through old price is worth showing.
     */
    private String mPrice = "";
    private String mOldPrice = "";

    private LinearLayout layout;
    private ImageView mIvCancle;// 取消
    private ImageView mIvIcon;//商品图片
    private TextView mTvGoodsName;//商品名称
    private TextView mTvAffirm;//确定
    private TextView mTvAddShopCar;//加入购物车
    private TextView mTvBuyNow;//立即购买
    private TextView mTvGoodsPrice; //商品价格。
    private TextView mTvGoodsOldPrice; //商品原价格

    private LinearLayout mLlSelect;
    private AutoFlowLayout mFlowLayout;

    private EditText et_buy_amount;

    /**
     * The getOutOfComWarehouse request is the only one sent through netUtil here, so every success
     * callback is parsed as warehouse data.
     */
    private MyOnResponseListener mOnResponseNetFinish = null;

    private RelativeLayout rl_loading;

    private LinearLayout ll_batch;// 批混码。

    /**
     * Currently selected batch-mix code; empty or null means none. getPromotionalPrice sends "-1"
     * in that case, and the confirm buttons then fall back to the caller's promotionId.
     */
    private String goodsBatchSort;
    private GoodsBean.GoodBean goodsEntity;

    /**
     * Written by getPrice, by each successful promotional-price response, and reset to the
     * caller's "promotionId" extra on confirm when no batch code is chosen.
     */
    private String clientPolicyId;// 促销政策Id，随批混码和优惠价格的获取而变化。

    /**
     * favourableOne and discount come from getPrice or the latest promotional-price response and
     * are passed back to the caller as they are.
     */
    private String favourableOne;
    private String discount;
    private String priceType;
    private String priceTypeInfo;
    /**
     * Set only by the promotional-price response, where a blank value becomes "0"; "1" is the one
     * value that lets the old price show.
     */
    private String limitTimeAndNumFlag;
    /**
     * Built in onResponseSucceed as comma-joined "name:state" entries, with the stock count
     * appended for warehouses whose showNumSign is "1".
     */
    private String storeStatus;//库存信息

    // 修改数量的弹框控件。
    private AlertDialog editNumDialog;
    private TextView mButtonCancle;
    private TextView mButtonAffirm;
    private EditText etAlertNum;
    private ImageButton ibAdd;
    private ImageButton ibSub;
    private TextView tv_tip;

    private LinearLayout ll_local_left;// 本地仓的最左侧
    private ImageView iv_local_check;// 本地仓选择按钮

    private LinearLayout ll_order_num;// 下单数量。

    private LinearLayout ll_new_store_local;// 本地仓 主布局
    private LinearLayout ll_new_store_out;// 外地仓主布局

    private TextView tv_subtractAmount_new;// 减一
    private TextView tv_goodsNum_new;// 现在选中本地仓的数量
    private TextView tv_addAmount_new;// 加一

    private RecyclerView rv_more_local;// 本地仓数量大于1的显示。
    private LinearLayout ll_one_local_store;
    private TextView tv_one_local_store;
    private TextView tv_one_local_store_num_title;//"库存状态"
    private TextView tv_one_local_store_num;

    private RecyclerView rv_out_store;//外地仓的RV
    private TextView tv_order_num;// 立即购买中的下单数量

    /**
     * The text after the last "_" in this id marks a local ("1") or out-of-area ("0") warehouse.
     * In warehouse mode the confirm buttons refuse to continue while it is empty.
     */
    private String moveoutComeWarehouseId;// 传递到下一个界面的仓库Id
    private StoreOutAdapter storeOutAdapter;// 外地仓的Adapter
    private StoreLocalAdapter storeLocalAdapter;// 本地仓的Adapter
    /**
     * Index into localDatas of the chosen local warehouse; the handlers that switch back to local
     * read the id at this index, so localDatas must not be empty there.
     */
    private int localSelectPosition;// 当前选中的本地仓位置

    /**
     * houseDatas holds the raw list from the last warehouse response; localDatas and outDatas are
     * its split by id suffix. The adapters hold these same list objects, so they are cleared and
     * refilled in place.
     */
    private final List<ComWarehouseBean.ResultBean> houseDatas = new ArrayList<>();//存放数据
    private List<ComWarehouseBean.ResultBean> localDatas = new ArrayList<>();//存放的本地仓数据
    private List<ComWarehouseBean.ResultBean> outDatas = new ArrayList<>();//存放的外地仓数据

    private LinearLayout ll_buy_num;
    private ImageView iv_subtract_amount;
    private ImageView iv_add_amount;

    /**
     * Guards the local plus, minus and count taps and the local grid clicks; it becomes false once
     * an out-of-area warehouse carries part of the order and true again when that part drops to
     * zero.
     */
    private boolean canEditLocal = true;// 可否编辑本地仓的数量，默认上来是可以编辑的。
    /**
     * Sum of the local warehouses' stock, with negative counts read as 0 by string2int2; for
     * stocks "5", "-2" and "3" it is 8. Reset to 0 when the batch code changes.
     */
    private int localNum;// 本地仓的总库存数量。
    /**
     * Quantity the caller passed in; only read when hasDefault restores the caller's warehouse
     * split, and zeroed when the batch code changes.
     */
    private int inputNum;// 上一个界面录入的数量。
    /**
     * True when the caller passed a warehouse id, which makes onResponseSucceed restore that
     * warehouse and inputNum instead of the default count.
     */
    private boolean hasDefault = false;// 是否有默认选中的值

    /**
     * Values tested here: 3 shows the add-to-cart and buy-now bar, 4 is a points exchange with no
     * price checks, and 1 and 3 require a warehouse on confirm. The confirm button also returns it
     * as the result code.
     */
    private int mType;// 是否点击“加入购物车” 还是 单独购买
    /**
     * Set true after the user deselects a batch chip; while true, a non-list warehouse reload does
     * not auto-press the local plus button when the order count is 0.
     */
    private boolean resetBatch = false;
    /**
     * Whether the local warehouse checkbox is ticked; the out-of-area handlers offer to switch
     * back to local only while this is false.
     */
    private boolean localSelect = true;// 是否选中了本地仓。 默认选择了本地仓。

    /**
     * Clicks go through mOnClickListener, which setListener attaches to each control; this
     * override does nothing.
     */
    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView fills every view field that initData uses. setListener runs
        // last, so the setText calls in initData do not fire the text watchers, and initData
        // requests the first price itself.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_add_batch_goods3);

        initView();//初始化控件及数据
        initData();
        setListener();//设置监听器
    }

    /**
     * Only looks up views; initData and setListener dereference all of these fields, so each id
     * must exist in pop_add_batch_goods3.
     */
    private void initView() {
        layout = (LinearLayout) findViewById(R.id.pop_layout);
        mIvCancle = (ImageView) findViewById(R.id.iv_cancle);
        mFlowLayout = (AutoFlowLayout) findViewById(R.id.afl_cotent);
        mIvIcon = (ImageView) findViewById(R.id.ivIcon);
        mTvAffirm = (TextView) findViewById(R.id.tv_affirm);

        mTvAddShopCar = (TextView) findViewById(R.id.tvAddShopCar);
        mTvBuyNow = (TextView) findViewById(R.id.tvBuyNow);

        mTvGoodsPrice = (TextView) findViewById(R.id.tvGoodsPrice);
        mTvGoodsOldPrice = (TextView) findViewById(R.id.tvGoodsOldPrice);
        mLlSelect = (LinearLayout) findViewById(R.id.llSelect);
        mTvGoodsName = (TextView) findViewById(R.id.tvGoodsName);

        ll_new_store_local = (LinearLayout) findViewById(R.id.ll_new_store_local);
        ll_new_store_out = (LinearLayout) findViewById(R.id.ll_new_store_out);

        ll_one_local_store = (LinearLayout) findViewById(R.id.ll_one_local_store);
        tv_one_local_store = (TextView) findViewById(R.id.tv_one_local_store);
        tv_one_local_store_num_title = (TextView) findViewById(R.id.tv_one_local_store_num_title);//"库存状态"
        tv_one_local_store_num = (TextView) findViewById(R.id.tv_one_local_store_num);

        tv_subtractAmount_new = (TextView) findViewById(R.id.tv_subtractAmount_new);
        tv_goodsNum_new = (TextView) findViewById(R.id.tv_goodsNum_new);
        tv_addAmount_new = (TextView) findViewById(R.id.tv_addAmount_new);

        rv_more_local = (RecyclerView) findViewById(R.id.rv_more_local);
        rv_out_store = (RecyclerView) findViewById(R.id.rv_out_store);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);

        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        ll_batch = (LinearLayout) findViewById(R.id.ll_batch);
        ll_local_left = (LinearLayout) findViewById(R.id.ll_local_left);
        iv_local_check = (ImageView) findViewById(R.id.iv_local_check);

        ll_order_num = (LinearLayout) findViewById(R.id.ll_order_num);

        ll_buy_num = (LinearLayout) findViewById(R.id.ll_buy_num);
        iv_subtract_amount = (ImageView) findViewById(R.id.iv_subtract_amount);
        et_buy_amount = (EditText) findViewById(R.id.et_buy_amount);
        iv_add_amount = (ImageView) findViewById(R.id.iv_add_amount);
    }

    /**
     * Reads the caller's extras, sets up the out-of-area list and its click handling, builds one
     * chip per batch-mix code, and then starts the warehouse request (warehouse mode only) and the
     * first promotional-price request.
     */
    private void initData() {
        // ORs in the strike-through flag so the old price's other paint flags are kept.
        mTvGoodsOldPrice.getPaint().setFlags(mTvGoodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The caller must pass "goodsEntity"; nearly every method here dereferences it without a
        // null check.
        goodsEntity = (GoodsBean.GoodBean) getIntent().getSerializableExtra("goodsEntity");
        priceType = getIntent().getStringExtra("priceType");
        priceTypeInfo = getIntent().getStringExtra("priceTypeInfo");

        // The batch section and the caller's preselected code are used only when the goods has at
        // least one batch-mix code.
        if (goodsEntity.getGoodsBatchSorts() != null && goodsEntity.getGoodsBatchSorts().size() > 0) {
            ll_batch.setVisibility(View.VISIBLE);// 判断是否显示 批混码 赠品
            if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsBatchSorts"))) {
                goodsBatchSort = getIntent().getStringExtra("goodsBatchSorts");// 从上一个界面传过来的值。
            }
        }

        // inputNum and localSelect from the caller matter only when hasDefault restores a previous
        // warehouse split; only the false case changes the checkbox icon here.
        inputNum = getIntent().getIntExtra("inputNum", 0);
        localSelect = getIntent().getBooleanExtra("localSelect", true);
        if (!localSelect) {
            iv_local_check.setBackgroundResource(R.drawable.checkbox_normal_yellow);
        }

        moveoutComeWarehouseId = getIntent().getStringExtra("moveoutComeWarehouseId");
        // A non-empty incoming id tells onResponseSucceed to restore the caller's split rather
        // than default to one unit.
        if (!TextUtils.isEmpty(moveoutComeWarehouseId)) {
            hasDefault = true;
        }

        mType = getIntent().getIntExtra("type", 0);// 确定是 直接购买还是添加到购物车。

        mTvGoodsName.setText(goodsEntity.getGoodsName());
        // An empty or missing "num" extra becomes "1". It seeds both the warehouse-mode order
        // count and the plain purchase field, so whichever mode is active starts from it.
        String num = "1";
        if (TextUtils.isEmpty(getIntent().getStringExtra("num"))) {
            num = "1";
        } else {
            num = getIntent().getStringExtra("num");
        }

        tv_order_num.setText(num);
        et_buy_amount.setText(num);// 购买数量
        // 初始化外地仓的Adapter
        rv_out_store.setNestedScrollingEnabled(false);
        // The adapter is bound to the outDatas list itself, so the response handler refills that
        // list and the click handlers edit its items' input counts directly.
        rv_out_store.setHasFixedSize(true);
        rv_out_store.setLayoutManager(new LinearLayoutManager(this));
        storeOutAdapter = new StoreOutAdapter(outDatas);
        rv_out_store.setAdapter(storeOutAdapter);
        storeOutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes outDatas. tv_add, tv_sub and tv_input change one out
                // warehouse's input count, and ll_left ticks or unticks that warehouse.
                switch (view.getId()) {// 增加 减少 点击 输入  点击。
                    case R.id.tv_add:// 点击加号，外地仓里面的数字一直加一。
                        // 如果选中的外地仓数量和总数相同的话，不让其再加。 说明外地仓已经加不了了。
                        if (string2int(outDatas.get(position).getInputNum()) == string2int(outDatas.get(position).getGoodsNum())) {
                            ToastUtil.showShortToast("库存不足");
                            return;
                        }
                        String inputNum = outDatas.get(position).getInputNum();
                        // Adds directly when local is already ticked or when local stock cannot
                        // cover the new count; otherwise offers local instead. For example, with
                        // localNum 5 and local unticked, raising 2 to 3 opens the dialog because 3
                        // fits locally.
                        if (localSelect || string2int(inputNum) + 1 > localNum) {// 本地仓已选中，或本地仓不能满足。
                            canEditLocal = false;// 只要改变了本地仓的数量，则本地仓就不能被编辑了。
                            outDatas.get(position).setInputNum((string2int(inputNum) + 1) + "");// 录入数量加一。
                            storeOutAdapter.notifyItemChanged(position);// 刷新界面。
                            // 数量个数加一
                            tv_order_num.setText((string2int(tv_goodsNum_new.getText().toString()) + (string2int(inputNum) + 1)) + "");
                            moveoutComeWarehouseId = outDatas.get(position).getId();// 当外地仓发生变化的时候，需要传递变化以后的id 到下一个页面。
                        } else {// 本地仓未选中且本地仓可满足的情况下，弹出提示框。
                            showAlertDialog();
                            mTextViewMsg.setText("本地仓可满足购买数量" + (string2int(inputNum) + 1) + "，是否选择本地仓？");
                            mButtonNO.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();// 直接关掉这个弹框。
                                }
                            });
                            mButtonOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // On OK the whole new count moves to local: the tick is set,
                                    // the selected out warehouse's input is cleared and
                                    // unselected, the out section hides, and the id and order
                                    // count follow the local warehouse.
                                    alertDialog.dismiss();
                                    // 将本地仓选中，外地仓勾选都取消。本地仓的数字在此基础上加一。
                                    localSelect = true;
                                    canEditLocal = true;
                                    iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                                    tv_goodsNum_new.setText((string2int(inputNum) + 1) + "");
                                    if (storeOutAdapter.getCurrentSelect() != -1) {
                                        outDatas.get(storeOutAdapter.getCurrentSelect()).setInputNum("");
                                    }
                                    storeOutAdapter.setCurrentSelect(-1);// 这里取消默认选中。
                                    ll_new_store_out.setVisibility(View.GONE);
                                    moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();
                                    tv_order_num.setText(tv_goodsNum_new.getText().toString());
                                }
                            });
                        }
                        break;
                    case R.id.tv_input:
                        editNum(position);
                        break;
                    // Minus on an out warehouse: offers local when local is unticked and can hold
                    // the reduced count, otherwise just decrements.
                    case R.id.tv_sub: // 点击减号。 外地仓的数字一直减一。
                        if (string2int(outDatas.get(position).getInputNum()) <= 0) {// 小于0弹出提示。
                            ToastUtil.showShortToast("不能再减少了");
                            return;
                        }
                        // 获取当前录入的数量。

                        String subInputNum = outDatas.get(position).getInputNum();// 规定 减到0的时候，显示本地仓选择。
                        // With localNum 5, local unticked and input 4, the reduced count 3 fits
                        // locally, so the dialog appears instead of a decrement.
                        if (!localSelect && string2int(subInputNum) - 1 <= localNum) {// 本地仓未选中。 并且，本地仓满足的了。
                            showAlertDialog();
                            mTextViewMsg.setText("本地仓可满足购买数量" + (string2int(subInputNum) - 1) + "，是否选择本地仓？");
                            mButtonNO.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();// 直接关掉这个弹框。
                                }
                            });
                            mButtonOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    // 将本地仓选中，外地仓勾选都取消。本地仓的数字在此基础上减一。
                                    localSelect = true;
                                    canEditLocal = true;
                                    iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                                    tv_goodsNum_new.setText((string2int(subInputNum) - 1) + "");
                                    if (storeOutAdapter.getCurrentSelect() != -1) {
                                        outDatas.get(storeOutAdapter.getCurrentSelect()).setInputNum("");
                                    }
                                    storeOutAdapter.setCurrentSelect(-1);// 这里取消默认选中。
                                    ll_new_store_out.setVisibility(View.GONE);
                                    moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();
                                    tv_order_num.setText(tv_goodsNum_new.getText().toString());
                                }
                            });
                        } else {// 其余情况直接减少外地仓的录入数量。
                            outDatas.get(position).setInputNum((string2int(subInputNum) - 1) + "");// 录入数量减一。
                            // At 0 no out stock is used, so local becomes editable again and the
                            // id falls back to the selected local warehouse, or "" when there is
                            // none.
                            if (string2int(outDatas.get(position).getInputNum()) == 0) {// 当外地仓减到0的时候。
                                canEditLocal = true;
                                moveoutComeWarehouseId = localDatas.isEmpty() ? "" : localDatas.get(localSelectPosition).getId();
                            } else {
                                moveoutComeWarehouseId = outDatas.get(position).getId();// 减到外地仓所在的Id。
                            }

                            storeOutAdapter.notifyItemChanged(position);// 刷新界面。
                            // 数量个数减一

                            tv_order_num.setText((string2int(tv_goodsNum_new.getText().toString()) + (string2int(subInputNum) - 1)) + "");

                        }
                        break;
                    // Both branches zero this warehouse's input and set the order count to the
                    // local count; they differ only in whether the warehouse stays selected.
                    case R.id.ll_left:// 外地仓的勾选按钮。
                        // Tapping the already-selected warehouse unselects it (-1) and makes local
                        // editable again.
                        if (storeOutAdapter.getCurrentSelect() == position) {// 再次点击已勾选的外地仓，取消勾选，本地仓数量恢复可编辑。
                            storeOutAdapter.setCurrentSelect(-1);// 当前未选中的字样是-1.
                            outDatas.get(position).setInputNum("0");// 取消选中的时候，数字变为零。
                            tv_order_num.setText(string2int(tv_goodsNum_new.getText().toString()) + "");// 外地仓数字赋值为0 了，这个时候。在输入框显示本地仓的值。
                            storeOutAdapter.notifyDataSetChanged();
                            // 将本地仓选中
                            canEditLocal = true;
                            moveoutComeWarehouseId = localDatas.isEmpty() ? "" : localDatas.get(localSelectPosition).getId();// 当外地仓不选中的时候，取消掉外地仓的数据。
                        } else {// 外地仓勾选选中。
                            // Selecting a warehouse starts it at 0, so the order is still served
                            // locally until its count is raised.
                            storeOutAdapter.setCurrentSelect(position);// 将position 赋值为当前选中的position
                            outDatas.get(position).setInputNum("0");
                            moveoutComeWarehouseId = localDatas.isEmpty() ? "" : localDatas.get(localSelectPosition).getId();// 当前选中的外地仓是选中，本地仓也是选中。数字以本地仓为准。
                            tv_order_num.setText(string2int(tv_goodsNum_new.getText().toString()) + "");// 外地仓数字赋值为0 了，这个时候。仅显示本地仓的值。
                            storeOutAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

        // 判断是否有批混码。
        List<GoodsBean.GoodsBatchSortsBean> arrayList = goodsEntity.getGoodsBatchSorts();
        // A null list becomes empty so the chip loop below builds nothing.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }

        // For points exchange the price extras are not read, so mOldPrice stays "" and the
        // old-price block is skipped.
        if (mType == 4) {// 是兑换商品。
            mTvGoodsPrice.setText("消耗积分: " + goodsEntity.getPoints());
        } else {
            mPrice = getIntent().getStringExtra("price");
            mOldPrice = getIntent().getStringExtra("oldPrice");
        }

        if (!TextUtils.isEmpty(mOldPrice)) {
            mTvGoodsOldPrice.setVisibility(View.VISIBLE);
            if (!"未设置".equals(mOldPrice)) {
                mTvGoodsOldPrice.setText("\u00A5" + mOldPrice);
            } else {
                mTvGoodsOldPrice.setText(mOldPrice + "");
            }

            if (Mutils.string2double(mPrice) == Mutils.string2double(mOldPrice)) {
                mTvGoodsOldPrice.setVisibility(View.GONE);
            } else {
                mTvGoodsOldPrice.setVisibility(View.VISIBLE);
            }
        }

        String imgUrl = getIntent().getStringExtra("url");
        GlideLoader.getInstance().loadImage(mIvIcon, imgUrl, R.drawable.loading_big);// 加载图片。

        // mType 3 shows the two-button bar; every other type shows the single confirm button.
        if (mType == 3) {// 购物车。
            mLlSelect.setVisibility(View.VISIBLE);
        } else {
            mTvAffirm.setVisibility(View.VISIBLE);// 直接下单。
        }

        TextView tv;
        // Chip i in mFlowLayout matches entry i of the batch list, which the flow-layout click
        // handler relies on when it indexes by position.
        for (int i = 0; i < arrayList.size(); i++) {
            tv = new TextView(this);
            tv.setText(arrayList.get(i).getGoodsBatchSort());
            tv.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
            tv.setBackgroundResource(R.drawable.bg_shape_fillet);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            lp.setMargins(0, 10, 10, 0);
            tv.setLayoutParams(lp);
            mFlowLayout.addView(tv);
            String sortBatch = "";
            // The preselected value is the caller's code when given, otherwise the goods' own
            // default code.
            if (TextUtils.isEmpty(this.goodsBatchSort)) {// 用户没有选择批混码。 后台有默认值的时候
                sortBatch = goodsEntity.getGoodsBatchSort();
            } else {
                sortBatch = this.goodsBatchSort;// 界面回退的时候，保留上一页传过来的值
            }
            // 如果和后台的值相同，那么默认选中该值。界面处理。
            if (!TextUtils.isEmpty(sortBatch) && sortBatch.equals(arrayList.get(i).getGoodsBatchSort())) {
                tv.setBackgroundResource(R.drawable.bg_shape_fillet_red_graypink);
                tv.setTextColor(getResources().getColor(R.color.red2));
                tv.setSelected(true);
                goodsBatchSort = sortBatch;
                clientPolicyId = getIntent().getStringExtra("promotionId");// 从上一个界面传过来的值。
            }
        }

        // 设置处理窗口的宽度与高度占父容器(也就是整个布局)的宽度与高度
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Combined with onTouchEvent, which closes the Activity, this empty listener stops taps on
        // the content from reaching the Activity and closing it.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 拦截内容区域的点击，避免触发外层的关闭。
            }
        });
        // 初始化网络请求相关，实例化对象
        netUtil = new NetUtil();
        // The listener is registered before getOutOfComWarehouse sends anything, so the response
        // has a handler.
        mOnResponseNetFinish = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);

        // 存在外地仓，则显示库存相关， 无外地仓。正常购买。
        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
            // This flag decides the quantity source everywhere: tv_order_num in warehouse mode,
            // et_buy_amount otherwise. The price request that follows this block uses whichever
            // one is active.
            ll_new_store_local.setVisibility(View.VISIBLE);// 本仓信息 整个RV的数据。
            ll_order_num.setVisibility(View.VISIBLE);
            ll_buy_num.setVisibility(View.GONE);
            getOutOfComWarehouse();// 获取当前商品的本地仓外地仓。

        } else {
            ll_new_store_local.setVisibility(View.GONE);// 本仓信息 整个RV的数据隐藏。
            ll_order_num.setVisibility(View.GONE);// 订购数量隐藏。
            ll_buy_num.setVisibility(View.VISIBLE);// 购买数量显示。
        }

        // 判断是否有优惠，优惠价格。
        getPromotionalPrice();// 获取当前的优惠政策。
    }

    /**
     * 获取本地仓 外地仓的值。
     */
    private void getOutOfComWarehouse() {
        // The loading overlay is hidden again by both the success and the failure callback.
        rl_loading.setVisibility(View.VISIBLE);
        String url = base_url + "/MobilePhoneAction.do?method=getOutOfComWarehouse";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("goodsId", goodsEntity.getGoodsId());
        params.addBodyParameter("comId", goodsEntity.getComId());
        // A null batch code is sent as an empty string.
        params.addBodyParameter("goodsBatchSort", StringUtils.null2Length0(goodsBatchSort));
        netUtil.getNetGetRequest(url, params);// 请求得到返回数据
    }

    /**
     * 商品号批混码计算的方法
     *
     * @return 所选批混码对应的价格。
     */
    public String getPrice(String sortBatch) {
        // Scans detailsDetail for the entry whose code equals sortBatch and takes its
        // favourableOne, discount, policy id and price, preferring realPrice. When realPrice is
        // present the new-style policy id is used, otherwise the old one. The loop does not break,
        // so the last match wins.
        String price = "";
        List<DetailsDetailBean> detailsDetail;
        boolean isSelect = false;//是否匹配到所选批混码
        boolean defaultIsSelect = false;//是否存在默认批混码
        detailsDetail = goodsEntity.getDetailsDetail();
        if (detailsDetail != null && detailsDetail.size() > 0) {
            //价格要根据混批码来确定
            for (int i = 0; i < detailsDetail.size(); i++) {
                String batchSort = detailsDetail.get(i).getGoodsBatchSort();
                // Entries with an empty code only mark that a default exists; they never match,
                // even when sortBatch is "", which is how getPrice("") falls back to the
                // goods-level values.
                if (batchSort.equals("")) {// 外层有一个默认的批混码，当最后没有匹配到的时候，需要将优惠取消掉。默认的Id 和tips 应该在最外层取
                    defaultIsSelect = true;// 有默认批混码
                } else {
                    if (sortBatch.equals(batchSort)) {// 匹配到所选批混码，直接读取该批混码的属性。
                        isSelect = true;
                        favourableOne = detailsDetail.get(i).getFavourableOne();
                        discount = detailsDetail.get(i).getDiscount();
                        if (TextUtils.isEmpty(detailsDetail.get(i).getRealPrice())) {
                            clientPolicyId = detailsDetail.get(i).getClientSalesPolicyNewId();// 用户选中的批混码。默认价格是旧版的值。
                        } else {
                            clientPolicyId = detailsDetail.get(i).getClientSalesPolicyGoodsNewId();// 用户选中的批混码默认是新版的值。
                        }
                        if (!TextUtils.isEmpty(detailsDetail.get(i).getRealPrice())) {
                            price = detailsDetail.get(i).getRealPrice();// 价格优先读取的属性价格。
                        } else {
                            price = detailsDetail.get(i).getPrice();
                        }
                    }
                }
            }

            // 未匹配到所选批混码时，使用外层的优惠信息。
            if (!isSelect) {
                // With no match: if a default entry exists the caller's promotionId is kept,
                // otherwise clientPolicyId becomes ""; favourableOne and discount come from the
                // goods in both cases.
                if (defaultIsSelect) {// 如果是默认批混码和填写数量获取的优惠。
                    clientPolicyId = getIntent().getStringExtra("promotionId");
                    favourableOne = goodsEntity.getFavourableOne();
                    discount = goodsEntity.getDiscount();
                } else {// 如果是获取的不是默认值。
                    clientPolicyId = "";
                    favourableOne = goodsEntity.getFavourableOne();
                    discount = goodsEntity.getDiscount();
                }
            }
        } else {
            // Goods with no detail rows use the caller's promotionId and the goods-level
            // favourableOne and discount.
            clientPolicyId = getIntent().getStringExtra("promotionId");
            favourableOne = goodsEntity.getFavourableOne();
            discount = goodsEntity.getDiscount();
        }
        return price;
    }

    /**
     * Most buttons share mOnClickListener. The text watchers added here make each later change to
     * the order count or purchase field request a new price.
     */
    private void setListener() {
        mIvCancle.setOnClickListener(mOnClickListener);
        mTvAffirm.setOnClickListener(mOnClickListener);
        mTvAddShopCar.setOnClickListener(mOnClickListener);
        mTvBuyNow.setOnClickListener(mOnClickListener);

        tv_subtractAmount_new.setOnClickListener(mOnClickListener);
        tv_goodsNum_new.setOnClickListener(mOnClickListener);
        tv_addAmount_new.setOnClickListener(mOnClickListener);
        ll_local_left.setOnClickListener(mOnClickListener);
        iv_subtract_amount.setOnClickListener(mOnClickListener);
        iv_add_amount.setOnClickListener(mOnClickListener);

        tv_order_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every setText of the order count, including those in the warehouse
                // response and in all plus, minus and dialog paths; raising 2 to 3 sends num=3.
                getPromotionalPrice();// 下单数量变化的时候，需要调用。
            }
        });

        et_buy_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty purchase field sends no request, so clearing the field before typing
                // does not send an empty num.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                getPromotionalPrice();
            }
        });
        // 设置流式布局item的点击事件
        mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            // Clears every other chip, then uses the clicked chip's own isSelected state to tell a
            // select from a deselect, updates the batch state and reloads stock or price for it.
            @Override
            public void onItemClick(int position, View view) {
                // 获取总共有多少列的适配器集合
                List<GoodsBean.GoodsBatchSortsBean> arrayList = goodsEntity.getGoodsBatchSorts();
                // 遍历所有混批码FlowLayout,将其他项置为未选中
                for (int i = 0; i < mFlowLayout.getChildCount(); i++) {
                    // Each child is cast to TextView, so the flow layout must hold only the chips
                    // that initData adds.
                    TextView textTemp = (TextView) mFlowLayout.getChildAt(i);
                    if (i != position) {
                        textTemp.setSelected(false);
                        textTemp.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                        textTemp.setBackgroundResource(R.drawable.bg_shape_fillet);
                    }
                }
                // 计算批混码价格，有混批码的时候,如果当前不选中混批码，手动计算优惠。
                getPrice(arrayList.get(position).getGoodsBatchSort());

                // getPrice has just refreshed clientPolicyId, favourableOne and discount; for
                // points exchange only the points label is redrawn, and warehouses and price are
                // not reloaded.
                if (mType == 4) {// 选择积分兑换的时候
                    mTvGoodsPrice.setText("消耗积分: " + goodsEntity.getPoints());
                } else {
                    if (mFlowLayout.getChildAt(position).isSelected()) {
                        TextView tv = (TextView) view;
                        tv.setTextColor(getResources().getColor(R.color.red2));// 手动设置被点击的那个item的文字颜色
                        tv.setBackgroundResource(R.drawable.bg_shape_fillet_red_graypink);// 手动设置被点击的那个item的背景
                        // A selected chip becomes the batch code sent to the price request and
                        // returned to the caller.
                        goodsBatchSort = arrayList.get(position).getGoodsBatchSort();// 手动选中了一个区间段，则将批混码的区间段传给下个页面。
                        resetBatch = false;
                    } else {// 取消选中
                        // Deselecting clears the code and calls getPrice("") so the goods-level or
                        // default promotion applies again; resetBatch stops the auto plus click on
                        // the next warehouse reload.
                        goodsBatchSort = "";
                        resetBatch = true;// 标识是否是编辑状态。
                        getPrice("");// 取消默认价格。
                        TextView tv = (TextView) view;
                        tv.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));// 手动设置未选中状态下的文字颜色
                        tv.setBackgroundResource(R.drawable.bg_shape_fillet);// 手动设置未选中状态下的背景
                    }

                    // 重置外地仓相关编辑内容。
                    moveoutComeWarehouseId = "";
                    // Stock depends on the batch code, so all warehouse choices are dropped before
                    // reloading. The warehouse response then sets the order count, which fires the
                    // price request through the watcher; without warehouses the price is requested
                    // directly.
                    inputNum = 0;
                    hasDefault = false;
                    canEditLocal = true;
                    localNum = 0;// 当前按照本地仓的去操作。
                    if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                        getOutOfComWarehouse();
                    } else {// 不存在外地仓的时候，就正常获取第一个混批码的价格。
                        getPromotionalPrice();// 一定得有。否则修改混批码的时候获取不到优惠
                    }
                }

            }
        });
    }

    /**
     * 点击事件监听
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        // One listener for every button, told apart by view id; each confirm path checks the price
        // and warehouse, builds a result Intent and finishes.
        @Override
        public void onClick(View v) {
            // 在一段时间内，只能点击一次
            if (ZCUtils.isFastClick()) {
                // ZCUtils.isFastClick throttles repeated taps, so a fast double tap cannot return
                // two results.
                return;
            }

            int id = v.getId();
            if (id == R.id.iv_cancle) {
                finish();
            } else if (id == R.id.tvAddShopCar) {
                // The price label is compared against the same literal that initData tests for the
                // old price; a matching label blocks adding to the cart.
                if ("未设置".equals(mTvGoodsPrice.getText().toString())) {
                    ZCUtils.showMsg(AddBatchGoodsWindow3.this, "商品未设置价格不允许加入购物车");
                    return;
                }

                //判断是否查看两个仓
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1") && TextUtils.isEmpty(moveoutComeWarehouseId)) {
                    // In warehouse mode a warehouse id is required before returning.
                    ZCUtils.showMsg(AddBatchGoodsWindow3.this, "请选择仓库");
                    return;
                }
                // 将选择后的 各规格，批混码等相关元素传回。
                Intent intent = new Intent();
                // With no batch code, any policy id from a promotional-price response is replaced
                // by the caller's original promotionId.
                if (TextUtils.isEmpty(goodsBatchSort)) {
                    clientPolicyId = getIntent().getStringExtra("promotionId");
                }
                intent.putExtra("promotionId", clientPolicyId);
                intent.putExtra("favourableOne", favourableOne);
                intent.putExtra("priceType", priceType);
                intent.putExtra("priceTypeInfo", priceTypeInfo);
                intent.putExtra("limitTimeAndNumFlag", limitTimeAndNumFlag);
                intent.putExtra("discount", discount);
                intent.putExtra("price", mTvGoodsPrice.getText().toString().replace("\u00A5", ""));// 价格去除符号传出去。
                intent.putExtra("goodsBatchSort", goodsBatchSort);

                intent.putExtra("storeStatus", storeStatus);

                // When no warehouse is chosen both extras are left out, so the caller sees them as
                // absent rather than empty.
                if (!TextUtils.isEmpty(moveoutComeWarehouseId)) {// 如果仓库Id不为空才会往下传递 库存的Id。
                    intent.putExtra("moveoutComeWarehouseId", moveoutComeWarehouseId);// 改变后的仓库Id。
                    intent.putExtra("localSelect", localSelect);// 是否选中本地仓。
                }

                String num;
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    // An empty count is returned as "1".
                    num = TextUtils.isEmpty(tv_order_num.getText().toString()) ? 1 + "" : tv_order_num.getText().toString();
                } else {
                    num = TextUtils.isEmpty(et_buy_amount.getText().toString()) ? 1 + "" : et_buy_amount.getText().toString();
                }

                intent.putExtra("num", num);// 下单的数量传回。

                // Result code 1 is add to cart; the buy-now branch below returns 2 with the same
                // extras.
                setResult(1, intent);
                finish();
            } else if (id == R.id.tvBuyNow) {
                // Same checks and extras as the add-to-cart branch, with the buy-now message.
                if ("未设置".equals(mTvGoodsPrice.getText().toString())) {
                    ZCUtils.showMsg(AddBatchGoodsWindow3.this, "商品未设置价格不允许购买");
                    return;
                }
                //判断是否查看两个仓
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1") && TextUtils.isEmpty(moveoutComeWarehouseId)) {
                    ZCUtils.showMsg(AddBatchGoodsWindow3.this, "请选择仓库");
                    return;
                }

                // 将选择后的 各规格，批混码等相关元素传回。
                Intent intent = new Intent();
                if (TextUtils.isEmpty(goodsBatchSort)) {
                    clientPolicyId = getIntent().getStringExtra("promotionId");
                }
                intent.putExtra("promotionId", clientPolicyId);
                intent.putExtra("favourableOne", favourableOne);
                intent.putExtra("priceType", priceType);
                intent.putExtra("priceTypeInfo", priceTypeInfo);
                intent.putExtra("limitTimeAndNumFlag", limitTimeAndNumFlag);
                intent.putExtra("discount", discount);
                intent.putExtra("price", mTvGoodsPrice.getText().toString().replace("\u00A5", ""));// 价格去除符号传出去。
                intent.putExtra("goodsBatchSort", goodsBatchSort);
                intent.putExtra("storeStatus", storeStatus);

                if (!TextUtils.isEmpty(moveoutComeWarehouseId)) {
                    intent.putExtra("moveoutComeWarehouseId", moveoutComeWarehouseId);
                    intent.putExtra("localSelect", localSelect);// 是否选中本地仓。
                }

                String num;
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    num = TextUtils.isEmpty(tv_order_num.getText().toString()) ? 1 + "" : tv_order_num.getText().toString();
                } else {
                    num = TextUtils.isEmpty(et_buy_amount.getText().toString()) ? 1 + "" : et_buy_amount.getText().toString();
                }

                intent.putExtra("num", num);

                setResult(2, intent);
                finish();
            } else if (id == R.id.tv_affirm) {//确定

                // In warehouse mode the order count is taken as it is, so an empty or "0" count
                // parses to 0 and is rejected; in plain mode an empty field counts as "1".
                String checkNum = (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) ? tv_order_num.getText().toString() : (TextUtils.isEmpty(et_buy_amount.getText().toString()) ? "1" : et_buy_amount.getText().toString());
                if (string2int(checkNum) <= 0) {
                    ZCUtils.showMsg(AddBatchGoodsWindow3.this, "下单数量不能小于1");
                    return;
                }

                //判断是否查看两个仓
                if ((mType == 1 || mType == 3) && !TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1") && TextUtils.isEmpty(moveoutComeWarehouseId)) {
                    // The warehouse check applies only to types 1 and 3.
                    ZCUtils.showMsg(AddBatchGoodsWindow3.this, "请选择仓库");
                    return;
                }

                // Type 1 uses the cart wording, other priced types the purchase wording, and type
                // 4 skips the price check.
                if (mType == 1) {
                    if ("未设置".equals(mTvGoodsPrice.getText().toString())) {
                        ZCUtils.showMsg(AddBatchGoodsWindow3.this, "商品未设置价格不允许加入购物车");
                        return;
                    }
                } else if (mType != 4) {
                    if ("未设置".equals(mTvGoodsPrice.getText().toString())) {
                        ZCUtils.showMsg(AddBatchGoodsWindow3.this, "商品未设置价格不允许购买");
                        return;
                    }
                }
                Intent intent = new Intent();
                // A points exchange returns price "0" instead of the label text.
                if (mType == 4) {
                    intent.putExtra("price", "0");
                } else {
                    intent.putExtra("price", mTvGoodsPrice.getText().toString().replace("\u00A5", ""));// 价格去除符号传出去。
                }

                if (!TextUtils.isEmpty(moveoutComeWarehouseId)) {// 如果仓库Id不为空才会往下传递 库存的Id。
                    intent.putExtra("moveoutComeWarehouseId", moveoutComeWarehouseId);
                    intent.putExtra("localSelect", localSelect);// 是否选中本地仓。
                }

                intent.putExtra("goodsBatchSort", goodsBatchSort);

                if (TextUtils.isEmpty(goodsBatchSort)) {
                    clientPolicyId = getIntent().getStringExtra("promotionId");
                }
                intent.putExtra("promotionId", clientPolicyId);
                intent.putExtra("favourableOne", favourableOne);
                intent.putExtra("priceType", priceType);
                intent.putExtra("priceTypeInfo", priceTypeInfo);
                intent.putExtra("limitTimeAndNumFlag", limitTimeAndNumFlag);
                intent.putExtra("discount", discount);
                intent.putExtra("storeStatus", storeStatus);

                String num;
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    num = TextUtils.isEmpty(tv_order_num.getText().toString()) ? 1 + "" : tv_order_num.getText().toString();
                } else {
                    num = TextUtils.isEmpty(et_buy_amount.getText().toString()) ? 1 + "" : et_buy_amount.getText().toString();
                }

                intent.putExtra("num", num);
                // The result code is mType itself, so the caller tells apart the flows that share
                // this button.
                setResult(mType, intent);
                finish();
            } else if (id == R.id.tv_subtractAmount_new) {// 本地仓数量的减号。

                // While out-of-area stock is in use the local count is locked.
                if (!canEditLocal) {// 不能编辑本地仓。
                    return;// 不允许进行编辑
                }

                if (string2int(tv_goodsNum_new.getText().toString()) <= 0) {
                    ToastUtil.showShortToast("不能再减少了");
                    return;
                }
                // 当前外地仓隐藏。
                if (ll_new_store_out.getVisibility() == View.VISIBLE) {
                    // Decreasing local hides the out section and points the id at the first local
                    // warehouse, which needs localDatas to be non-empty.
                    ll_new_store_out.setVisibility(View.GONE);
                    moveoutComeWarehouseId = localDatas.get(0).getId();// 必须得有Id ，默认有Id 才能使点击变暗
                }
                // Order count = local count; no out quantity is added here.
                tv_goodsNum_new.setText((string2int(tv_goodsNum_new.getText().toString()) - 1) + "");
                // 下单数量同步为当前本地仓数量
                tv_order_num.setText(tv_goodsNum_new.getText().toString());

            } else if (id == R.id.tv_goodsNum_new) {// 点击本地仓数量，

                // Opens the quantity dialog for local; editNum(-1) selects the local branch.
                if (!canEditLocal) {// 不能编辑本地仓。
                    return;// 不允许进行编辑
                }

                // 弹出框。
                editNum(-1);// 输入的是本地仓的。 不用外地仓的值。

            } else if (id == R.id.tv_addAmount_new) {// 本地仓数量的加号，本地仓不足时可从外地仓补足。
                // Once the local count reaches localNum, plus offers to source from an out
                // warehouse instead of adding locally.
                if (!canEditLocal) {// 不能编辑本地仓。
                    return;// 不允许进行编辑
                }
                if (string2int(tv_goodsNum_new.getText().toString()) >= localNum) {// 当前选择的数量大于本地仓的数量

                    // 判断是否有外地仓数据。 如果本地仓不满足的时候，外地仓可能满足。
                    if (outDatas.size() > 0) {
                        // The dialog cannot be dismissed by tapping outside, so the user must
                        // answer it.
                        showAlertDialog();
                        alertDialog.setCancelable(false);// 设置为点击对话框外不消失。
                        mTextViewMsg.setText("本地仓库存不足，是否继续从外地仓下单？如继续从外地仓下单，需调拨至本地，可能无法及时送达。");
                        mButtonNO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                // Declining when opened from the list closes the whole popup.
                                String from = getIntent().getStringExtra("from");
                                if (!TextUtils.isEmpty(from) && from.equals("list")) {
                                    finish();// 如果是列表传过来的，直接销毁掉界面。
                                }
                            }
                        });
                        mButtonOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int tempNum = 0;
                                // On OK the first out warehouse with at least one unit is selected
                                // with input 1, and the order becomes localNum + 1. For example,
                                // with localNum 5 and out stocks "0" and "3", index 1 is chosen
                                // and the order is 6.
                                defaultSelect = -1;
                                for (int i = 0; i < outDatas.size(); i++) {
                                    String num = outDatas.get(i).getGoodsNum();
                                    if (1 > string2int(num)) {
                                        continue;
                                    }
                                    defaultSelect = i;
                                    outDatas.get(defaultSelect).setInputNum(1 + "");

                                    storeOutAdapter.setCurrentSelect(defaultSelect);// 将当前外地仓设置为选中状态
                                    canEditLocal = false;// 本地仓不可以进行编辑。

                                    moveoutComeWarehouseId = outDatas.get(defaultSelect).getId();
                                    tempNum = string2int(outDatas.get(defaultSelect).getInputNum()) + localNum;
                                    tv_order_num.setText(tempNum + "");
                                    break;
                                }
                                ll_new_store_out.setVisibility(View.VISIBLE);
                                storeOutAdapter.setCurrentSelect(defaultSelect);
                                storeOutAdapter.notifyDataSetChanged();
                                alertDialog.dismiss();
                                // If no out warehouse has stock, the out section is still shown
                                // with nothing selected and a toast reports it.
                                if (defaultSelect == -1) {
                                    ToastUtil.showShortToast("库存不足");
                                }

                            }
                        });
                    } else {// 外地仓无数量。
                        ToastUtil.showShortToast("库存不足");
                    }
                } else {
                    // Below localNum the local count grows by one and the order count follows it.
                    tv_goodsNum_new.setText((string2int(tv_goodsNum_new.getText().toString()) + 1) + "");
                    // 下单数量为当前本地仓加一
                    tv_order_num.setText(tv_goodsNum_new.getText().toString());
                }
            } else if (id == R.id.ll_local_left) {// 本地仓最左侧点击勾选、切换状态
                // With no active out selection the tick cannot be cleared; its only effect is
                // re-ticking an unticked local, which resets both counts to 0.
                if (ll_new_store_out.getVisibility() == View.GONE || outDatas.size() <= 0 || storeOutAdapter.getCurrentSelect() == -1) {// 当前无外地仓或者外地仓未选中的情况下，点击本地仓没反应。
                    if (storeOutAdapter.getCurrentSelect() == -1 && !localSelect) {// 特殊处理，当前没有选中外地仓，同时本地仓面前的checkbox是灰色的。
                        localSelect = true;
                        canEditLocal = true;
                        iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                        tv_goodsNum_new.setText("0");
                        tv_order_num.setText("0");
                        moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();// 把ID传到下个页面
                    }
                    return;
                }
                // The order count is the total being moved between local and out-of-area.
                String orderNum = tv_order_num.getText().toString();
                if (!localSelect) {// 未选中本地仓，点击以后选中本地仓。
                    // 直接勾选本地仓，并将外地仓减掉本地仓的数量。
                    localSelect = true;
                    // Ticking local moves as much of the order as local stock allows and leaves
                    // the rest on the selected out warehouse.
                    canEditLocal = true;
                    iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                    int localPart = Math.min(localNum, string2int(orderNum));
                    tv_goodsNum_new.setText(localPart + "");// 本地仓的数量
                    // The out-of-area count becomes the order minus the local count, which is the
                    // full local stock at most. For example, an order of 10 with localNum 6 leaves
                    // 4 on the out-of-area warehouse.
                    outDatas.get(storeOutAdapter.getCurrentSelect()).setInputNum((string2int(orderNum) - localPart) + "");// 外地仓录入数量为下单数量减去本地仓数量。
                    storeOutAdapter.notifyItemChanged(storeOutAdapter.getCurrentSelect());// 刷新当前变化的数据。
                    moveoutComeWarehouseId = outDatas.get(storeOutAdapter.getCurrentSelect()).getId();// 当外地仓发生变化的时候，需要传递变化以后的id 到下一个页面。
                } else {// 已选中本地仓，点击以后取消本地仓，正常选中外地仓。
                    // Unticking local moves the whole order to the selected out warehouse, which
                    // needs enough stock and a positive current input. For example, an order of 7
                    // with out stock 10 and input 2 becomes out 7 and local 0.
                    String goodNum = outDatas.get(storeOutAdapter.getCurrentSelect()).getGoodsNum();
                    String inputNum = outDatas.get(storeOutAdapter.getCurrentSelect()).getInputNum();// 当前录入的数量。不能比总数量多。而且要大于0
                    if (localSelect) {// 现在是选中状态。
                        if (string2int(goodNum) >= string2int(orderNum) && string2int(inputNum) > 0) {// 外地仓总数量 应该大于等于 当下的下单数量。
                            localSelect = false;
                            iv_local_check.setBackgroundResource(R.drawable.checkbox_normal_yellow);
                            tv_goodsNum_new.setText(0 + "");// 选中外地仓，本地仓数量为0.
                            outDatas.get(storeOutAdapter.getCurrentSelect()).setInputNum((string2int(orderNum)) + "");// 外地仓录入数量为全部下单数量。
                            canEditLocal = false;// 选中外地仓以后，本地仓不可点击。
                            storeOutAdapter.notifyItemChanged(storeOutAdapter.getCurrentSelect());// 刷新当前变化的数据。
                            moveoutComeWarehouseId = outDatas.get(storeOutAdapter.getCurrentSelect()).getId();// 当外地仓发生变化的时候，需要传递变化以后的id 到下一个页面。
                        } else {
                            ToastUtil.showShortToast("所选外地仓库存不足");
                        }
                    }
                }

            } else if (id == R.id.iv_subtract_amount) {// 新的购买的减号，同时增加控制
                // The plain purchase count stops at 1; plus has no upper bound here.
                if (string2int(et_buy_amount.getText().toString()) <= 1) {// 最少为1。
                    return;
                }
                et_buy_amount.setText((string2int(et_buy_amount.getText().toString()) - 1) + "");

            } else if (id == R.id.iv_add_amount) {// 新的购买的加号，同时增加控制
                // Each change fires the et_buy_amount watcher and a new price request.
                et_buy_amount.setText((string2int(et_buy_amount.getText().toString()) + 1) + "");
            }
        }
    };

    /**
     * Index of the out warehouse picked by the local plus dialog or editNum; editNum resets it,
     * and -1 means none.
     */
    int defaultSelect = -1; //默认选中的仓库：外地仓

    /**
     * 点击列表进行编辑。弹出框弹出。
     *
     * @param position 点击外层区分本地仓 外地仓。
     */
    public void editNum(final int position) {
        // editNum shows the quantity dialog; position -1 edits the local count, any other value
        // edits that out warehouse's input. Limits are checked only on confirm.
        defaultSelect = -1;// 初始化defaultSelect。
        View view = LayoutInflater.from(this).inflate(R.layout.view_alert_editnum2, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(view);
        editNumDialog = builder.show();

        Window window = editNumDialog.getWindow();
        window.setContentView(R.layout.view_alert_editnum2);

        // 去除dialog的默认的背景色；
        window.setBackgroundDrawable(null);
        // 设置弹窗内容的位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams alp = window.getAttributes();

        // The dialog is 300dp wide, converted to pixels by Mutils.dip2px.
        alp.width = Mutils.dip2px(this, 300);// 设置宽度
        window.setAttributes(alp);
        // 去除dialog的内边距；
        window.getDecorView().setPadding(0, 0, 0, 0);

        etAlertNum = (EditText) window.findViewById(R.id.alert_etgoodsNum);
        mButtonCancle = (Button) window.findViewById(R.id.alert_btnCancle);
        mButtonAffirm = (Button) window.findViewById(R.id.alert_btnAffirm);
        ibAdd = (ImageButton) window.findViewById(R.id.ib_addAmount);
        ibSub = (ImageButton) window.findViewById(R.id.ib_subtractAmount);
        tv_tip = (TextView) window.findViewById(R.id.tv_tip);

        // Prefilled from the current local count or the warehouse's input; minus stops at 0 and
        // plus is unbounded.
        if (position == -1) {
            etAlertNum.setText(tv_goodsNum_new.getText().toString());// 弹出框里面的内容显示
            // 给加、减按钮等赋值。
            ibSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (string2int(etAlertNum.getText().toString()) <= 0) {
                        ToastUtil.showShortToast("不能再减少了");
                        return;
                    }
                    etAlertNum.setText((string2int(etAlertNum.getText().toString()) - 1) + "");
                }
            });
            ibAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etAlertNum.setText((string2int(etAlertNum.getText().toString()) + 1) + "");
                }
            });

        } else {
            etAlertNum.setText(outDatas.get(position).getInputNum());// 弹出框里面的内容显示
            // 给加、减按钮等赋值。
            ibSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (string2int(etAlertNum.getText().toString()) <= 0) {
                        ToastUtil.showShortToast("不能再减少了");
                        return;
                    }
                    etAlertNum.setText((string2int(etAlertNum.getText().toString()) - 1) + "");
                }
            });
            ibAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etAlertNum.setText((string2int(etAlertNum.getText().toString()) + 1) + "");
                }
            });

        }
        // Confirm keeps the dialog open whenever a stock check fails, so the user can correct the
        // number.
        mButtonAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Local edit: within localNum it is applied directly; above it the shortfall must
                // fit in one out warehouse.
                if (position == -1) {// 当前修改的是本地仓数量。 其余不动。
                    int alertGoodNum = string2int(etAlertNum.getText().toString());
                    if (alertGoodNum > localNum) {// 当前弹出框的数字比本地仓大，需要弹框提示 继续下单。

                        if (outDatas.size() > 0) {

                            // The shortfall picks the first out warehouse whose stock covers it,
                            // and maxNum tracks the largest stock seen before that break. For
                            // example, with localNum 5 and 9 entered the shortfall is 4; with
                            // stocks 2 and 6, index 1 is chosen.
                            int chaNum = alertGoodNum - localNum;
                            int maxNum = 0;
                            for (int i = 0; i < outDatas.size(); i++) {
                                String num = outDatas.get(i).getGoodsNum();
                                if (string2int(num) > maxNum) {
                                    maxNum = string2int(num);
                                }

                                if (chaNum <= string2int(num)) {// 可以选中这个 外地仓。
                                    defaultSelect = i;// 默认选中。
                                    break;
                                }
                            }

                            // No single warehouse covers the shortfall: a tip is shown and the
                            // dialog stays open. For one stored diy_id value the tip states the
                            // maximum as localNum + maxNum.
                            if (defaultSelect == -1) {
                                // 当本地仓库存不足且外地仓没有能满足此次交易量的单个仓时
                                tv_tip.setVisibility(View.VISIBLE);
                                // 指定客户提示本次最高可下单数量(本地仓+外地仓其中一个的数量)
                                String diyId = SpUtils.getInstance(AddBatchGoodsWindow3.this).getString("diy_id", "");
                                if (!TextUtils.isEmpty(diyId) && diyId.equals("266807773")) {
                                    tv_tip.setText("本次最高可下单数量为" + (localNum + maxNum) + ",其中本地仓" + localNum + ",外地仓" + maxNum);
                                } else {
                                    tv_tip.setText("库存不足，请修改数量");
                                }
                                return;
                            }

                            // The edit dialog closes before the confirmation appears; declining
                            // leaves every count as it was.
                            editNumDialog.dismiss();
                            showAlertDialog();
                            alertDialog.setCancelable(false);// 设置为点击对话框外不消失。
                            mTextViewMsg.setText("本地仓库存不足，是否继续从外地仓下单？如继续从外地仓下单，需调拨至本地，可能无法及时送达。");
                            mButtonNO.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            mButtonOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // On OK, local is filled to localNum, the chosen warehouse
                                    // takes the shortfall, and the order becomes the entered
                                    // total, for example 5 + 4 = 9. Local is then locked.
                                    ll_new_store_out.setVisibility(View.VISIBLE);
                                    outDatas.get(defaultSelect).setInputNum(chaNum + "");// 当前外地仓的录入数量修改为 本地仓超出来的数量。

                                    storeOutAdapter.setCurrentSelect(defaultSelect);// 将当前外地仓设置为选中状态

                                    moveoutComeWarehouseId = outDatas.get(defaultSelect).getId();// 当前选中的外地仓不是本地仓的Id，由外地仓来选中。

                                    tv_goodsNum_new.setText(localNum + "");// 一定会将本地仓的库存至满。
                                    tv_order_num.setText(alertGoodNum + "");// 下单数量变更。

                                    storeOutAdapter.notifyDataSetChanged();

                                    alertDialog.dismiss();
                                    // 选择过外地仓，本地仓不可再编辑。
                                    canEditLocal = false;
                                }
                            });
                            // 隐藏 软键盘
                            KeyboardUtils.hideSoftInput(getWindow());
                        } else {// 当本地仓库存不足且没有外地仓时
                            // Local is short and there are no out warehouses: only a tip is shown,
                            // which for the same diy_id value states localNum as the maximum.
                            tv_tip.setVisibility(View.VISIBLE);
                            // 指定客户提示本次最高可下单数量
                            String diyId = SpUtils.getInstance(AddBatchGoodsWindow3.this).getString("diy_id", "");
                            if (!TextUtils.isEmpty(diyId) && diyId.equals("266807773")) {
                                tv_tip.setText("本次最高可下单数量为" + (localNum));
                            } else {
                                tv_tip.setText("库存不足，请修改数量");
                            }
                        }
                    } else {
                        // Within local stock, including 0, the entry becomes both the local count
                        // and the order count.
                        tv_goodsNum_new.setText(alertGoodNum + "");
                        tv_order_num.setText(tv_goodsNum_new.getText().toString());
                        editNumDialog.dismiss();
                        // 隐藏 软键盘
                        KeyboardUtils.hideSoftInput(AddBatchGoodsWindow3.this);
                    }
                } else {// 当前点击的是外地仓 是具体哪一个外地仓的  修改。
                    // Out edit: if local is unticked and could serve the entry, local is offered;
                    // otherwise the entry must not exceed this warehouse's stock.
                    int alertGoodNum = string2int(etAlertNum.getText().toString());
                    int comGoodNum = string2int(outDatas.get(position).getGoodsNum());

                    // On OK, local takes the entire entered amount and the out selection is
                    // cleared.
                    if (!localSelect && alertGoodNum <= localNum) {// 未选择本地仓，并且本地仓满足这次的交易，那么就走这个弹出框。
                        showAlertDialog();
                        mTextViewMsg.setText("本地仓可满足购买数量" + alertGoodNum + "，是否选择本地仓？");
                        mButtonNO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();// 直接关掉这个弹框。
                            }
                        });
                        mButtonOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();//关弹出框。
                                editNumDialog.dismiss();//修改数量提示框
                                // 将本地仓选中，外地仓勾选都取消。 本地仓的数字为当前输入框的值。
                                localSelect = true;// 选中本地仓
                                canEditLocal = true;// 本地仓可编辑
                                iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                                tv_goodsNum_new.setText(alertGoodNum + "");
                                if (storeOutAdapter.getCurrentSelect() != -1) {
                                    outDatas.get(storeOutAdapter.getCurrentSelect()).setInputNum("");// 录入数量
                                }
                                storeOutAdapter.setCurrentSelect(-1);// 这里取消默认选中。
                                ll_new_store_out.setVisibility(View.GONE);
                                moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();

                                // 下单数量改为本地仓的数量。
                                tv_order_num.setText(alertGoodNum + "");
                            }
                        });
                    } else if (alertGoodNum <= comGoodNum) {
                        // 外地仓数量修改，本地仓的数量不变，只需要更改总共的下单数量即可。
                        outDatas.get(position).setInputNum(alertGoodNum + "");
                        // 下单数量为本地仓的数量+外地仓输入的数量。
                        tv_order_num.setText((string2int(tv_goodsNum_new.getText().toString()) + alertGoodNum) + "");
                        // Within stock, order = local count + entry. An entry of 0 hands control
                        // back to local; any other value locks local and selects this warehouse's
                        // id.
                        if (alertGoodNum == 0) {// 当前修改外地仓为0 的时候。
                            canEditLocal = true; // 启用本地仓修改
                            moveoutComeWarehouseId = localDatas.isEmpty() ? "" : localDatas.get(localSelectPosition).getId();// 此时仅选中本地仓。
                        } else {
                            canEditLocal = false; // 不可用本地仓修改
                            moveoutComeWarehouseId = outDatas.get(position).getId();// 当前选中的外地仓不是本地仓的Id，由外地仓来选中。
                        }
                        storeOutAdapter.notifyItemChanged(position);// 刷新当前变化的数据。
                        editNumDialog.dismiss();//修改数量提示框
                    } else {
                        ToastUtil.showShortToast("库存不足");
                    }
                }
            }
        });

        // Cancel closes only the edit dialog; no count changes.
        mButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNumDialog.dismiss();
                // 隐藏 软键盘
                KeyboardUtils.hideSoftInput(AddBatchGoodsWindow3.this);
            }
        });

    }

    /**
     * 网络请求回调监听器
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        /**
         * Handles the warehouse response: splits warehouses, builds storeStatus, sets the default
         * or restored counts, and may auto-press the local plus button.
         */
        @Override
        public void onResponseSucceed(String json, String urlStr) {
            // A response that arrives after finish() is dropped.
            if (AddBatchGoodsWindow3.this.isFinishing()) {// 界面已关闭时不再处理
                return;
            }
            rl_loading.setVisibility(View.GONE);
            ComWarehouseBean bean = ParseUtils.parseJson(json, ComWarehouseBean.class);// 解析 Json

            // State "1" means success; any other state shows the server's message and changes
            // nothing.
            if (bean.getState().equals("1")) {
                List<ComWarehouseBean.ResultBean> resultBeans = bean.getResult();// 本地仓 外地仓数据。
                StringBuilder buffer = new StringBuilder();// 存放库存状态。
                // houseDatas is replaced on each response, so a batch-code reload does not keep
                // the previous batch's warehouses.
                houseDatas.clear();
                houseDatas.addAll(resultBeans);// 存放 正常的一次性网络请求获取的外地仓 本地仓的数据。

                // With no warehouses both sections hide and the method returns before the order
                // count is set.
                if (houseDatas.size() == 0) {// 无仓库数据时，隐藏仓库相关布局。
                    ll_new_store_local.setVisibility(View.GONE);
                    ll_new_store_out.setVisibility(View.GONE);
                    return;
                }
                // The out section starts hidden; it shows again only when a restored or chosen out
                // warehouse needs it.
                ll_new_store_out.setVisibility(View.GONE);
                localDatas.clear();
                outDatas.clear();
                localDatas.clear();
                outDatas.clear();
                localNum = 0;// 本地仓总的数量。

                // localCnt decides between the single-warehouse row and the two-column grid.
                int localCnt = 0;
                for (int i = 0; i < houseDatas.size(); i++) {
                    // 获取库存Id最后一个"_"之后的标识。如果是1、则是本地仓，如果是0则是外地仓。
                    String houseId = houseDatas.get(i).getId();
                    // Only the text after the last "_" is read: "12_1" is local and "12_0" is out;
                    // any other suffix joins neither list but still appears in storeStatus.
                    String subID = houseId.substring(houseId.lastIndexOf("_") + 1);
                    if (subID.equals("1")) {// 存放本地仓的数据。
                        // Negative stock is counted as 0 in localNum.
                        localNum += string2int2(houseDatas.get(i).getGoodsNum());
                        localCnt++;
                        localDatas.add(houseDatas.get(i));
                    } else if (subID.equals("0")) {// 存放外地仓数据。
                        outDatas.add(houseDatas.get(i));
                    }
                    // 构建提示库存的字符串。
                    if (!TextUtils.isEmpty(houseDatas.get(i).getShowNumSign()) && houseDatas.get(i).getShowNumSign().equals("1")) {
                        buffer.append(houseDatas.get(i).getName() + ":" + houseDatas.get(i).getStoreState() + " " + houseDatas.get(i).getGoodsNum());
                    } else {
                        buffer.append(houseDatas.get(i).getName() + ":" + houseDatas.get(i).getStoreState());
                    }
                    buffer.append(",");
                }

                // 库存信息，去除最后一个","。
                if (!TextUtils.isEmpty(buffer.toString()) && buffer.toString().endsWith(",")) {
                    // The trailing comma is cut: "A:x 3,B:y," becomes "A:x 3,B:y".
                    storeStatus = buffer.substring(0, buffer.length() - 1);
                } else {
                    storeStatus = buffer.toString();
                }

                // 默认情况，是选择本地仓。 显示的数量，也是本地仓的数量。 外地仓的数量显示为零。 下单的数量 和本地仓数量相同。
                String num = "";
                // One local warehouse: the count starts at 1 when it has stock, else 0, and the id
                // defaults to it unless one is already set.
                if (localCnt == 1) {// 当前 有且仅有 一个本地仓。
                    if (string2int(localDatas.get(0).getGoodsNum()) <= 0) {
                        tv_goodsNum_new.setText("0");// 本地仓默认 没有数量。
                        num = "0";
                    } else {
                        tv_goodsNum_new.setText("1");// 本地仓默认数量为1。
                        num = "1";
                    }

                    if (TextUtils.isEmpty(moveoutComeWarehouseId)) {
                        localSelectPosition = 0;
                        moveoutComeWarehouseId = localDatas.get(0).getId();
                    }

                    // 同时还需要 更改本地仓 外地仓的信息。
                    tv_one_local_store.setText(localDatas.get(0).getName());
                    tv_one_local_store.setTextColor(getResources().getColor(R.color.red2));
                    tv_one_local_store.setBackgroundResource(R.drawable.bg_shape_fillet_red_graypink);

                    // The goods-level showNumSign decides whether the stock number is shown;
                    // without it only the state text appears, and the title is hidden when that is
                    // empty.
                    if (!TextUtils.isEmpty(goodsEntity.getShowNumSign()) && goodsEntity.getShowNumSign().equals("1")) {// 库存可显示
                        if (TextUtils.isEmpty(localDatas.get(0).getStoreState())) {
                            tv_one_local_store_num.setText(localDatas.get(0).getGoodsNum());
                        } else {
                            tv_one_local_store_num.setText(localDatas.get(0).getStoreState() + " " + localDatas.get(0).getGoodsNum());
                        }
                    } else {
                        if (TextUtils.isEmpty(localDatas.get(0).getStoreState())) {
                            tv_one_local_store_num_title.setVisibility(View.GONE);
                        } else {
                            tv_one_local_store_num_title.setVisibility(View.VISIBLE);
                            tv_one_local_store_num.setText(localDatas.get(0).getStoreState());
                        }
                    }

                } else if (localCnt > 1) {
                    // Several local warehouses: the default count uses the summed localNum, and
                    // the grid replaces the single-warehouse row.
                    if (localNum <= 0) {
                        tv_goodsNum_new.setText("0");// 本地仓默认 没有数量。
                        num = "0";
                    } else {
                        tv_goodsNum_new.setText("1");// 本地仓默认数量为1。
                        num = "1";
                    }

                    // 显示本地仓的RV。
                    rv_more_local.setVisibility(View.VISIBLE);

                    //RV 相关的一系列初始化。
                    rv_more_local.setNestedScrollingEnabled(false);
                    rv_more_local.setHasFixedSize(true);
                    ll_one_local_store.setVisibility(View.INVISIBLE);// 不显示 一个仓的布局。设置为不可见。 本地仓数大于1时，显示RV
                    // The grid has two columns.
                    rv_more_local.setLayoutManager(new GridLayoutManager(AddBatchGoodsWindow3.this, 2));// 保证两列。
                    storeLocalAdapter = new StoreLocalAdapter(localDatas);
                    rv_more_local.setAdapter(storeLocalAdapter);
                    if (TextUtils.isEmpty(moveoutComeWarehouseId)) {
                        localSelectPosition = 0;
                        moveoutComeWarehouseId = localDatas.get(0).getId();
                    }

                    // Grid taps change the selected local warehouse only while local is editable.
                    storeLocalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (!canEditLocal) {// 从外地仓过来的不可编辑。
                                return;
                            }

                            localSelectPosition = position;// 当前点击的position
                            moveoutComeWarehouseId = localDatas.get(position).getId();// 把ID传到下个页面
                            storeLocalAdapter.setCurrentSelect(position);// 设置为当前选中的值。
                            storeLocalAdapter.notifyDataSetChanged();
                        }
                    });

                }

                // Restores the caller's split when a warehouse id was passed in; this overrides
                // the default count chosen above.
                if (hasDefault) {// 如果上个页面有默认库存点击过来的。直接走上个页面的值。

                    num = inputNum + "";
                    // hasDefault guarantees a non-empty id here; its suffix picks local or out.
                    String sub = moveoutComeWarehouseId.substring(moveoutComeWarehouseId.lastIndexOf("_") + 1);

                    // A local id gets inputNum as the local and order count, and selects the
                    // matching grid item when there are several.
                    if (sub.equals("1")) {// 传过来的是本地仓。
                        tv_goodsNum_new.setText(num);
                        if (localCnt > 1) {
                            for (int i = 0; i < localDatas.size(); i++) {
                                if (moveoutComeWarehouseId.equals(localDatas.get(i).getId())) {
                                    localSelectPosition = i;
                                    storeLocalAdapter.setCurrentSelect(localSelectPosition);
                                    storeLocalAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }

                        }
                        num = inputNum + "";

                    } else if (sub.equals("0")) {// 外地仓

                        // An out id puts inputNum on that warehouse; local is 0 if unticked,
                        // otherwise full at localNum. For example, with localNum 5 and inputNum 3
                        // the order is 8.
                        if (!localSelect) {
                            tv_goodsNum_new.setText("0");// 本地仓默认 没有数量。
                            num = inputNum + "";
                        } else {
                            tv_goodsNum_new.setText(localNum + "");
                            num = (localNum + inputNum) + "";
                        }

                        for (int i = 0; i < outDatas.size(); i++) {
                            if (moveoutComeWarehouseId.equals(outDatas.get(i).getId())) {// 当前选中的外地仓。
                                canEditLocal = false;// 外地仓选中了。 本地仓不可以进行编辑了。
                                ll_new_store_out.setVisibility(View.VISIBLE);
                                outDatas.get(i).setInputNum(inputNum + "");
                                storeOutAdapter.setCurrentSelect(i);// 将当前外地仓设置为选中状态
                                storeOutAdapter.notifyItemChanged(i);// 刷新当前变化的数据。
                                break;
                            }
                        }
                    }
                }

                // Setting the order count fires the watcher and so a price request for the new
                // quantity.
                tv_order_num.setText(num);


                // When opened from the list, a zero order auto-presses local plus, which offers
                // out-of-area stock when local has none.
                String from = getIntent().getStringExtra("from");
                if (!TextUtils.isEmpty(from) && from.equals("list")) {// 从列表进入且下单数量为0时，触发加号询问是否从外地仓下单。
                    if (string2int(tv_order_num.getText().toString()) == 0) {
                        tv_addAmount_new.performClick();
                    }
                } else {
                    // Otherwise the auto press happens unless the reload followed a batch-code
                    // deselect.
                    if (!resetBatch) {// 不是取消批混码后的刷新，首次展示的时候，手动触发加号操作。
                        if (string2int(tv_order_num.getText().toString()) == 0)
                            tv_addAmount_new.performClick();// 首次进入的时候，如果下单数量为0，那么就触发加号机制。

                    }
                }
            } else {
                ZCUtils.showMsg(AddBatchGoodsWindow3.this, bean.getMessage());
                return;
            }

        }

        @Override
        public void onResponseFailure(String error, String tag) {
            // A late failure after finish() is ignored.
            if (AddBatchGoodsWindow3.this.isFinishing()) {// 界面已关闭时不再处理
                return;
            }

            // Timeouts and refused connections get fixed messages; any other error text is shown
            // as it is.
            if (error.contains("timed out") || error.contains("TimeoutException"))
                ZCUtils.showMsg(AddBatchGoodsWindow3.this, "连接超时，请稍候重试！");
            else if (error.contains("refused"))
                ZCUtils.showMsg(AddBatchGoodsWindow3.this, "检查服务器是否开启");
            else {
                ZCUtils.showMsg(AddBatchGoodsWindow3.this, error);  // 显示错误代码
            }
            // The overlay is hidden after the message so the screen can be used again.
            rl_loading.setVisibility(View.GONE);
        }
    }


    /**
     * Posts the active quantity, the batch code ("-1" when none) and the current policy id. A
     * successful reply replaces the shown price and every promotion field that the confirm buttons
     * return.
     */
    private void getPromotionalPrice() {
        String num;
        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
            num = tv_order_num.getText().toString();
        } else {
            num = et_buy_amount.getText().toString();
        }

        // useNumAndGoodsBatchSort=1 asks the server to price by both quantity and batch code.
        OkHttpUtils.post().url(base_url + "/MobilePhoneOrderAction.do?method=getPromotionalPrice")
                .addParams("tokenId", tokenId)
                .addParams("goodsId", goodsEntity.getGoodsId())
                .addParams("comId", StringUtils.null2Length0(goodsEntity.getComId()))
                .addParams("num", StringUtils.null2Length0(num))
                .addParams("clientSalesPolicyGoodsNewId", StringUtils.null2Length0(clientPolicyId))
                .addParams("goodsBatchSorts", TextUtils.isEmpty(goodsBatchSort) ? "-1" : goodsBatchSort)
                .addParams("useNumAndGoodsBatchSort", "1")// 获取优惠相关的新增字段
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (AddBatchGoodsWindow3.this.isFinishing()) {// activity已经被销毁时不再处理
                    return;
                }
                myProgressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (AddBatchGoodsWindow3.this.isFinishing()) {// activity已经被销毁时不再处理
                        return;
                    }
                    myProgressDialog.dismiss();
                    PromotionPriceBean bean = ParseUtils.parseJson(response, PromotionPriceBean.class);
                    // State 1 means success; any other state only shows the server message and
                    // leaves the price as it was.
                    if (bean.getState() == 1) {
                        String price = bean.getPrice();
                        mTvGoodsPrice.setText("\u00A5" + price);
                        clientPolicyId = bean.getClientSalesPolicyGoodsNewId();
                        discount = bean.getDiscount();
                        favourableOne = bean.getFavourableOne();
                        priceType = bean.getPriceType();
                        priceTypeInfo = bean.getPriceTypeInfo();
                        // A blank flag is stored as "0", so the confirm buttons return "0" rather
                        // than an empty value.
                        limitTimeAndNumFlag = TextUtils.isEmpty(bean.getLimitTimeAndNumFlag()) ? "0" : bean.getLimitTimeAndNumFlag();
                        // The old price shows only for a flag of "1" and only when it differs from
                        // the new price after parsing both as doubles.
                        if (!TextUtils.isEmpty(limitTimeAndNumFlag) && limitTimeAndNumFlag.equals("1")) {// 是限量活动 才加这个属性。
                            String oldPriceTemp = bean.getOldPrice();
                            if (Mutils.string2double(price) == Mutils.string2double(oldPriceTemp)) {
                                mTvGoodsOldPrice.setVisibility(View.GONE);
                            } else {
                                mTvGoodsOldPrice.setVisibility(View.VISIBLE);
                                mTvGoodsOldPrice.setText(oldPriceTemp);
                            }
                        } else {// 标识不是限量活动
                            mTvGoodsOldPrice.setVisibility(View.GONE);// 不是限量活动时隐藏旧价格。
                        }
                    } else {
                        ToastUtil.showShortToast(bean.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Returns 0 for null, empty or non-integer text: "12" gives 12, "1.5" gives 0, and "-3" stays
     * -3.
     */
    public int string2int(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                return 0;
            }
            return Integer.valueOf(text);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * @param text
     * @return 将负数处理为0
     */
    public int string2int2(String text) {
        // Like string2int, but negative values become 0, so "-2" gives 0; used only for summing
        // local stock.
        try {
            if (TextUtils.isEmpty(text)) {
                return 0;
            }

            if (Integer.valueOf(text) < 0) {// 负数按0处理。
                return 0;
            }

            return Integer.valueOf(text);
        } catch (Exception e) {
            return 0;
        }
    }

    // 手触屏幕关闭对话框
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the Activity closes it, which is why the content layout consumes
        // its own clicks.
        finish();
        return true;
    }
}
