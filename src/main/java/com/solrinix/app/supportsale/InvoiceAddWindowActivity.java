/*
 * An activity, filled to the whole screen, that edits one invoice detail line passed in under the
 * intent extra "invoiceDetail": its quantity, unit price, amount and tax rate. Changing the
 * quantity or the price recomputes amount = price × quantity. Editing the amount recomputes price
 * = amount ÷ quantity. The price and amount watchers are attached only while their own field has
 * focus, so when code sets one field's text it does not start the other field's watcher and cause
 * a loop. Confirming checks the fields, writes them back into the same bean and returns it with
 * result code 1; a touch that no view consumes closes the window.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * Its four buttons are registered with setOnClickListener(this) and handled in onClick below.
 */
public class InvoiceAddWindowActivity extends BaseActivity {

    @ViewInject(R.id.ivCancle)
    private ImageView mIvCancle;
    @ViewInject(R.id.llLayout)
    private LinearLayout mLlLayout;
    @ViewInject(R.id.tv_fu)
    private TextView tv_fu;
    /**
     * Deserialized from the intent in initData, changed in place on confirm and sent back; the
     * sign of getNum marks a negative order, and its absolute value caps the quantity.
     */
    private InvoiceAddBean2.DataBean mDetailsEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add_window);
        // Must run after setContentView and before initData, because every @ViewInject field is
        // null until the views are injected.
        ViewUtils.inject(this);
        initData();
        setListener();
    }


    @ViewInject(R.id.tv_shopping_car_goodsname)
    private TextView mTvGoodsName;
    @ViewInject(R.id.iv_subtract_amount)
    private ImageView mImageViewSubCount;
    @ViewInject(R.id.et_buy_amount)
    private EditText mEditViewCount;
    @ViewInject(R.id.iv_add_amount)
    private ImageView mImageViewAddCount;
    @ViewInject(R.id.tv_affirm)
    private TextView mTextViewAffirm;

    @ViewInject(R.id.et_editPrice)
    private EditText mEtPrice;
    @ViewInject(R.id.etMoney)
    private EditText mEtMoney;
    @ViewInject(R.id.etTax)
    private EditText mEtTax;

    private void initData() {


        // Filling the screen makes touches outside the content area fall to onTouchEvent, which
        // closes the window.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // 拦截内容区域的点击，避免触发 onTouchEvent 关闭窗口
        mLlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Callers must supply this extra; the following lines dereference the bean directly.
        mDetailsEntity = (InvoiceAddBean2.DataBean) getIntent().getSerializableExtra("invoiceDetail");
        mTvGoodsName.setText(mDetailsEntity.getGoodsName());
        mEtPrice.setText(mDetailsEntity.getPrice());
        // The sign is dropped for display, so a stored amount of -12.5 shows as 12.5.
        mEtMoney.setText(Mutils.removeZero("" + Math.abs(Mutils.string2double(mDetailsEntity.getMoney()))));//开票金额取绝对值
        mEtTax.setText(mDetailsEntity.getOutCess());
        //开票数量
        mEditViewCount.setText("" + Math.abs(Mutils.string2int(mDetailsEntity.getInputNum())));//开票数量取绝对值
        //负单
        if (Mutils.string2int(mDetailsEntity.getNum()) < 0) {
            // Only the marker shows the order is negative; the price, amount and quantity fields
            // still display positive values.
            tv_fu.setVisibility(View.VISIBLE);
        }
    }


    private void setListener() {
        // Starting with focus on quantity means neither the price nor the amount watcher is
        // attached until the user moves into those fields.
        mEditViewCount.requestFocus();
        mEditViewCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty quantity counts as 1 for this calculation only and the field stays
                // empty; with price 3.5 the amount becomes 3.5.
                String count = TextUtils.isEmpty(editable) ? "1" : editable.toString();


                if (!TextUtils.isEmpty(mEtPrice.getText().toString())) {
                    // Commas are stripped from the price first, so price "1,200" and quantity "2"
                    // give amount 2400.0.
                    Double money = ComputeUtil.mul(mEtPrice.getText().toString().replace(",", ""), count);
                    mEtMoney.setText("" + money);
                }
            }
        });

        mIvCancle.setOnClickListener(this);
        mImageViewSubCount.setOnClickListener(this);
        mImageViewAddCount.setOnClickListener(this);
        mTextViewAffirm.setOnClickListener(this);
        mEtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Attaching on focus and detaching on blur means only text the user types here
                // starts the amount update.
                if (b)
                    mEtPrice.addTextChangedListener(mPriceTextWatcher);
                else
                    mEtPrice.removeTextChangedListener(mPriceTextWatcher);

            }
        });
        mEtMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    mEtMoney.addTextChangedListener(mMoneyTextWatcher);
                else
                    mEtMoney.removeTextChangedListener(mMoneyTextWatcher);
            }
        });
    }


    /**
     * Recomputes the amount whenever the focused price field changes; an empty price clears the
     * amount.
     */
    private TextWatcher mPriceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            //单价变化， 金额 = 单价*数量
            if (TextUtils.isEmpty(editable)) {
                mEtMoney.setText("");
            } else {

                // Resetting the quantity to "1" also starts the always-attached quantity watcher,
                // which writes the amount before this watcher writes it again.
                if (TextUtils.isEmpty(mEditViewCount.getText()))
                    mEditViewCount.setText("1");
                if (Mutils.string2int(mEditViewCount.getText().toString()) < 0) {
                    mEditViewCount.setText("1");
                }
                // For example, price "2.5" with quantity "4" sets the amount to 10.0.
                double money = ComputeUtil.mul(editable.toString(), mEditViewCount.getText().toString());
                mEtMoney.setText("" + money);
            }
        }
    };
    /**
     * Recomputes the unit price whenever the focused amount field changes; an empty amount clears
     * the price.
     */
    private TextWatcher mMoneyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {


            //金额变化， 单价 = 金额/数量
            if (TextUtils.isEmpty(editable)) {
                mEtPrice.setText("");
            } else {
                if (TextUtils.isEmpty(mEditViewCount.getText()))
                    mEditViewCount.setText("1");
                if (Mutils.string2int(mEditViewCount.getText().toString()) < 0) {
                    mEditViewCount.setText("1");
                }
                // Passes 2 as the third argument; for example, amount 10 with quantity 4 gives
                // price 2.5.
                double price = ComputeUtil.div(editable.toString(), mEditViewCount.getText().toString(), 2);
                mEtPrice.setText("" + price);

            }

        }
    };


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches no view consumed, and mLlLayout consumes
        // clicks, so only touches outside the content close the window; returning true consumes
        // the event.
        finish();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCancle:
                finish();
                break;
            case R.id.iv_subtract_amount:
                // Uses this class's string2int, so empty or unparsable text counts as 0.
                String str = mEditViewCount.getText().toString();
                int coutn = string2int(str);
                // Stops at 0, so the button never makes the quantity negative; 1 becomes 0, and 0
                // stays 0.
                if (coutn <= 0)
                    return;
                coutn = coutn - 1;
                mEditViewCount.setText("" + coutn);
                // Moves the cursor to the end so the next keystroke appends to the new number.
                mEditViewCount.setSelection(mEditViewCount.getText().length());
                if (!TextUtils.isEmpty(mEtPrice.getText().toString()))
                    mEtMoney.setText("" + ComputeUtil.mul(mEtPrice.getText().toString().replace(",", ""), mEditViewCount.getText().toString()));
                break;
            case R.id.iv_add_amount:
                int count = Mutils.string2int(mEditViewCount.getText().toString());
                // A stored num of -5 still allows up to 5; pressing add at 5 shows a toast
                // instead.
                Integer maxCount = Math.abs(Mutils.string2int(mDetailsEntity.getNum()));//无论正负，取正后的最大可开票数
                if (count >= maxCount) {
                    ToastUtil.showShortToast("不能超过可开票数量" + maxCount);
                    return;
                }
                count = count + 1;
                mEditViewCount.setText("" + count);
                mEditViewCount.setSelection(mEditViewCount.getText().length());
                if (!TextUtils.isEmpty(mEtPrice.getText().toString()))
                    mEtMoney.setText("" + ComputeUtil.mul(mEtPrice.getText().toString().replace(",", ""), mEditViewCount.getText().toString()));
                break;
            case R.id.tv_affirm:
                //开票数量
                int num = Mutils.string2int(mEditViewCount.getText().toString());
                // The quantity is stored before any check, so a later failed check leaves the new
                // quantity on this bean but returns nothing.
                mDetailsEntity.setInputNum(num + "");
                //单价
                if (TextUtils.isEmpty(mEtPrice.getText().toString())) {
                    ZCUtils.showMsg(this, "开票单价不能为空");
                    return;
                }
                mDetailsEntity.setPrice(mEtPrice.getText().toString());
                //金额
                if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
                    ZCUtils.showMsg(this, "开票金额不能为空");
                    return;
                }
                mDetailsEntity.setMoney(mEtMoney.getText().toString());
                //税率
                if (TextUtils.isEmpty(mEtTax.getText().toString())) {
                    ZCUtils.showMsg(this, "开票税率不能为空");
                    return;
                }
                mDetailsEntity.setOutCess(mEtTax.getText().toString());

                String noRedPrice = "" + ComputeUtil.div("" + ComputeUtil.add(mEtTax.getText().toString(), "100.00"), "100.00");

                //返回到开票明细中
                Intent intent = new Intent();
                intent.putExtra("invoiceDetail", mDetailsEntity);
                // The caller reads the edited bean back under the same "invoiceDetail" key, with
                // result code 1.
                setResult(1, intent);
                ZCUtils.showMsg(this, "修改成功！");
                finish();
                break;
        }
    }


    //解析整数，为空或解析失败时返回0
    public int string2int(String text) {
        // Integer.valueOf throws on any text that is not a plain integer after removeZero, and the
        // catch turns that into the 0 returned below.
        try {
            if (TextUtils.isEmpty(text)) {
                return 0;
            } else {
                return Integer.valueOf(Mutils.removeZero(text));
            }
        } catch (Exception e) {
        }

        return 0;
    }


}
