/*
 * Edits the invoice choice for an order. The passed bean, or a new one, fills the radio buttons
 * and fields; saving validates the input, writes it back into the same bean and returns it with
 * result code 13. typeTag 0 or 1 selects no invoice or invoice, type 电子 selects electronic over
 * paper, and titleSign 0 or 1 selects a personal or company title.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.InvoiceBean;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 下单页的发票：不开/开发票，纸质或电子，个人或单位抬头，收票手机和邮箱。
 * 确定后以 TO_INVOIC_SHOPORDER 返回（extra bean）。
 */
public class InvoicActivity extends BaseActivity {
    public static final int TO_INVOIC_SHOPORDER = 13;

    private InvoiceBean bean;
    private RadioButton rbNone, rbPaper, rbPersonal;
    private EditText etTitle, etPhone, etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_invoic);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("发票信息");
        bean = getIntent().getParcelableExtra("invoiceBean");
        if (bean == null) {
            bean = new InvoiceBean();
        }
        rbNone = (RadioButton) findViewById(R.id.rb_none);
        rbPaper = (RadioButton) findViewById(R.id.rb_paper);
        rbPersonal = (RadioButton) findViewById(R.id.rb_personal);
        etTitle = (EditText) findViewById(R.id.et_title);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etEmail = (EditText) findViewById(R.id.et_email);
        rbNone.setChecked(bean.getTypeTag() == 0);
        ((RadioButton) findViewById(R.id.rb_need)).setChecked(bean.getTypeTag() == 1);
        // Any type other than 电子, including none, starts on paper.
        rbPaper.setChecked(!"电子".equals(bean.getType()));
        ((RadioButton) findViewById(R.id.rb_electronic)).setChecked("电子".equals(bean.getType()));
        rbPersonal.setChecked(bean.getTitleSign() == 0);
        ((RadioButton) findViewById(R.id.rb_company)).setChecked(bean.getTitleSign() == 1);
        etTitle.setText(bean.getTitle());
        etPhone.setText(bean.getPhone());
        etEmail.setText(bean.getEmail());
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_save:
                String title = etTitle.getText().toString().trim();
                boolean need = !rbNone.isChecked();
                // A company title is required only when an invoice is wanted and the personal
                // option is off.
                if (need && !rbPersonal.isChecked() && TextUtils.isEmpty(title)) {
                    ZCUtils.showMsg(this, "请填写单位发票抬头");
                    return;
                }
                // An email is required only for an electronic invoice; a paper invoice accepts an
                // empty one.
                if (need && !rbPaper.isChecked() && TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                    ZCUtils.showMsg(this, "电子发票请填写邮箱");
                    return;
                }
                bean.setTypeTag(need ? 1 : 0);
                // The type text follows the selections: an invoice on paper gives 纸质, electronic
                // gives 电子, and no invoice gives 不开发票.
                bean.setType(need ? (rbPaper.isChecked() ? "纸质" : "电子") : "不开发票");
                bean.setTitleSign(rbPersonal.isChecked() ? 0 : 1);
                // titleStr is blanked when no invoice is wanted, while title keeps 个人 or the typed
                // company title either way.
                bean.setTitleStr(need ? (rbPersonal.isChecked() ? "个人" : title) : "");
                bean.setTitle(rbPersonal.isChecked() ? "个人" : title);
                bean.setInvoiceContent("商品明细");
                bean.setPhone(etPhone.getText().toString().trim());
                bean.setEmail(etEmail.getText().toString().trim());
                setResult(TO_INVOIC_SHOPORDER, new Intent().putExtra("bean", bean));
                finish();
                break;
        }
    }
}
