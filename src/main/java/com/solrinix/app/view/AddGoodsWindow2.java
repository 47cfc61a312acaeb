/*
 * Shows a full-screen, dialog-style screen for editing one order line's quantity and price, and
 * hands the edited item back to the caller. The item arrives as a serializable intent extra and
 * its fields fill the views. The plus and minus buttons first pull in whatever count the user
 * typed, then adjust the item's stored amount. Confirming checks the typed count against stock,
 * unless stored settings allow more, writes count and price back into the item and returns it.
 * Touching outside the content area, or pressing cancel, closes the screen without a result.
 */
package com.solrinix.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.OrdersInfo2;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 商品详情购买件数及进价
 */
public class AddGoodsWindow2 extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_cancle)
    private ImageView mImageViewCancle;// 取消按钮
    @ViewInject(R.id.rl_title)
    private RelativeLayout rlTitle;// 标题背景
    @ViewInject(R.id.tv_shopping_car_goodsstatus)
    private TextView mTextViewGoodsStatus;// 商品状态
    @ViewInject(R.id.tv_shopping_car_goodsname)
    private TextView mTextViewGoodsName;// 商品名
    @ViewInject(R.id.et_buy_amount)
    private EditText mEditViewCount;// 商品数量
    @ViewInject(R.id.iv_subtract_amount)
    private ImageView mImageViewSubCount;// 减少商品按钮
    @ViewInject(R.id.iv_add_amount)
    private ImageView mImageViewAddCount;// 增加商品按钮
    @ViewInject(R.id.tv_affirm)
    private TextView mTextViewAffirm;// 确认按钮
    /**
     * The only model state here: every click handler reads and changes it, and it is the object
     * returned on confirm, so initData must set it before any click arrives.
     */
    private OrdersInfo2 goodsEntity1;// 商品信息实体
    @ViewInject(R.id.pop_layout)
    private LinearLayout layout;

    @ViewInject(R.id.et_editPrice)
    private EditText etPrice;
    @ViewInject(R.id.txt_biaozhunPrice)
    private TextView txt_biaozhunPrice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_alert_dialog2);

        // Injection must follow setContentView because the annotated fields are looked up in the
        // inflated layout; initData comes after so the views are no longer null.
        ViewUtils.inject(this);
        initData();
    }

    private void initData() {
        // The caller must supply the item under the key "goodsEntity1"; the lines below
        // dereference it with no null check.
        goodsEntity1 = (OrdersInfo2) getIntent().getSerializableExtra("goodsEntity1");

        mTextViewGoodsName.setText(goodsEntity1.getGoodsName());

        mTextViewGoodsStatus.setText(goodsEntity1.getPici());

        mEditViewCount.setText(goodsEntity1.getGoodsAmount()+ "");

        // The price field starts with the item's current price, and on confirm an empty field
        // falls back to that same value.
        etPrice.setText(goodsEntity1.getGoodsPrice());

        txt_biaozhunPrice.setText(goodsEntity1.getBiaozhunPrice());
        Log.e("--------价格", "init111: "+goodsEntity1.getGoodsPrice() );

        //设定全屏显示
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 点击弹窗内容区域时不关闭
        layout.setOnClickListener(new View.OnClickListener() {
            // Setting a listener makes the layout clickable, so touches inside it are consumed
            // there and never fall through to onTouchEvent below.
            @Override
            public void onClick(View v) {

            }
        });

        mEditViewCount.requestFocus();

        mEditViewCount.setOnClickListener(this);
        mImageViewCancle.setOnClickListener(this);
        mImageViewSubCount.setOnClickListener(this);
        mImageViewAddCount.setOnClickListener(this);
        mTextViewAffirm.setOnClickListener(this);
        // Puts the cursor after the prefilled count, e.g. after "12" at position 2, so new digits
        // append.
        mEditViewCount.setSelection(mEditViewCount.getText().length());

        // Two stored settings choose the styling. A customer or multi-customer login with
        // mall_sgin 1 gets the orange title, clear icon and confirm button. With mall_sgin 0 the
        // title is blue and the price is locked. Every other case only gets the blue title.
        // mall_sgin defaults to 1 and correlation_type defaults to empty, which matches neither
        // customer value.
        String correlation_type = SpUtils.getInstance(AddGoodsWindow2.this).getString("correlation_type", "");
        int mall_sgin = SpUtils.getInstance(AddGoodsWindow2.this).getInt("mall_sgin", 1);

        if ((correlation_type.equals("客户") || correlation_type.equals("多客户")) && mall_sgin == 1) {
            mImageViewCancle.setBackgroundResource(0);
            mImageViewCancle.setBackgroundDrawable(getResources().getDrawable(R.drawable.iv_client_clear));
            rlTitle.setBackgroundResource(0);
            rlTitle.setBackgroundResource(R.color.home_orange);
            mTextViewAffirm.setBackgroundResource(0);
            mTextViewAffirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.client_base_query_button_bg));
        } else if ((correlation_type.equals("客户") || correlation_type.equals("多客户")) && mall_sgin == 0) {
            rlTitle.setBackgroundResource(R.color.wathet_blue);
            etPrice.setEnabled(false);
        } else {
            rlTitle.setBackgroundResource(R.color.wathet_blue);
        }


        mEditViewCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString();
                // Only text that is exactly "0" is cleared, so a count cannot begin with a zero
                // typed first; longer text such as "10" is left alone.
                if (s.toString().length() == 1) {
                    if (amount.equals("0")) {
                        s.clear();
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //当用户点弹窗以外的区域时，弹窗消失
        finish();
        // Returning true marks the touch as handled; it only reaches here when no child view
        // consumed it.
        return true;
    }


    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_cancle:// 取消按钮
                finish();
                break;
            case R.id.iv_subtract_amount:// 减少商品数量
                // The buttons step from the typed count when one is present. If the user typed 5,
                // pressing plus shows 6. Minus stops at 1.
                syncTypedAmount();
                if (goodsEntity1.getGoodsAmount() == 1) {
                    return;
                }
                goodsEntity1.setGoodsAmount(goodsEntity1.getGoodsAmount() - 1);
                mEditViewCount.setText(goodsEntity1.getGoodsAmount() + "");
                mEditViewCount.setSelection(mEditViewCount.getText().length());
                break;
            case R.id.iv_add_amount:// 增加商品数量
                syncTypedAmount();
                goodsEntity1.setGoodsAmount(goodsEntity1.getGoodsAmount() + 1);
                // Shows the minus button once the count reaches 2; this class never hides it
                // again.
                if (goodsEntity1.getGoodsAmount() == 2) {
                    mImageViewSubCount.setVisibility(View.VISIBLE);
                }

                // Setting the text fires the TextWatcher above, which leaves any value other than
                // a lone "0" untouched.
                mEditViewCount.setText(goodsEntity1.getGoodsAmount() + "");
                mEditViewCount.setSelection(mEditViewCount.getText().length());

                break;
            case R.id.tv_affirm://确认按钮
                // Validation reads the text field, not goodsEntity1, so a typed value that no
                // button synced is the one checked and saved.
                String amount = "" + mEditViewCount.getText().toString();

                // Order matters: the "0" and empty checks short-circuit before Integer.valueOf,
                // which would throw on "".
                if (amount.equals("0") || "".equals(amount) || Integer.valueOf(amount) < 0) {
                    ZCUtils.showMsg(this, "请您输入有效下单数量...");
                    return;
                }

                // The stock limit is skipped entirely when special_save_sign is "1"; otherwise it
                // applies only while OverNumSp reports "0". Example: with stock "8.0", a typed 10
                // shows the message and keeps the screen open, while 8 passes because 8 > 8.0 is
                // false.
                if (!"1".equals(SpUtils.getInstance(AddGoodsWindow2.this).getString("special_save_sign", ""))) {
                    if (Integer.parseInt(amount) > Float.valueOf(goodsEntity1.getStockNumber())
                            && OverNumSp.getOverNum(AddGoodsWindow2.this).equals("0")) {
                        ZCUtils.showMsg(this, "可购买数量不能超过剩余库存" + goodsEntity1.getStockNumber());
                        return;
                    }
                }

                goodsEntity1.setGoodsAmount(Integer.valueOf(amount));
                // A blank price keeps the item's existing price; any other text is stored trimmed,
                // with no numeric check.
                goodsEntity1.setGoodsPrice(  TextUtils.isEmpty(etPrice.getText().toString().trim()) ? goodsEntity1.getGoodsPrice() :  etPrice.getText().toString().trim() );

                Intent intent = new Intent();
                intent.putExtra("goodsInfo", goodsEntity1);
                // The calling screen must look for result code 1 and the extra key "goodsInfo".
                setResult(1, intent);

                ZCUtils.showMsg(this, "加入成功！");
                finish();
                break;
        }
    }

    /**
     * Copies a parseable typed count into goodsEntity1. Blank or unparseable text, such as a value
     * too large for an int, leaves the stored amount as it was.
     */
    private void syncTypedAmount() {
        String typed = mEditViewCount.getText().toString().trim();
        if (!TextUtils.isEmpty(typed)) {
            try {
                goodsEntity1.setGoodsAmount(Integer.parseInt(typed));
            } catch (NumberFormatException ignored) {
                // keep the stored amount
            }
        }
    }

}
