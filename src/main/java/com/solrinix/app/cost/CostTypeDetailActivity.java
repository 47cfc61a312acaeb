/*
 * Lets the user choose the auxiliary accounting items for a cost entry and returns the chosen ids
 * and names to the calling screen. The "title" extra selects one of three modes: a debit mode with
 * rows 1 to 7, a credit mode with rows 1 to 4, and a general mode with rows 1 to 10. onCreate
 * shows the rows whose flag extras equal "1" and seeds their ids and names from the launching
 * intent. Tapping a row's content opens ClientInfoQueryActivity with a request code of 4 to 13.
 * onActivityResult writes the picked id and name back into that row. Confirming checks that every
 * visible row has an id, then sets result code 2 with all ids and names and finishes.
 */
package com.solrinix.app.cost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;

/**
 * Shared state flows through the id fields. onCreate seeds them, onActivityResult overwrites them,
 * and the tv_ok case both validates and returns them.
 */
public class CostTypeDetailActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Each row N is made of three views: ll_itemN is shown or left as laid out, tv_titleN labels
     * it, and tv_contentN displays the chosen name and is tapped to pick a new one. This file only
     * ever sets rows to VISIBLE, so their starting visibility comes from the layout.
     */
    @BindView(R.id.ll_item1)
    LinearLayout ll_item1;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_content1)
    TextView tv_content1;
    @BindView(R.id.ll_item2)
    LinearLayout ll_item2;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_content2)
    TextView tv_content2;
    @BindView(R.id.ll_item3)
    LinearLayout ll_item3;
    @BindView(R.id.tv_title3)
    TextView tv_title3;
    @BindView(R.id.tv_content3)
    TextView tv_content3;
    @BindView(R.id.ll_item4)
    LinearLayout ll_item4;
    @BindView(R.id.tv_title4)
    TextView tv_title4;
    @BindView(R.id.tv_content4)
    TextView tv_content4;
    @BindView(R.id.ll_item5)
    LinearLayout ll_item5;
    @BindView(R.id.tv_title5)
    TextView tv_title5;
    @BindView(R.id.tv_content5)
    TextView tv_content5;
    @BindView(R.id.ll_item6)
    LinearLayout ll_item6;
    @BindView(R.id.tv_title6)
    TextView tv_title6;
    @BindView(R.id.tv_content6)
    TextView tv_content6;
    @BindView(R.id.ll_item7)
    LinearLayout ll_item7;
    @BindView(R.id.tv_title7)
    TextView tv_title7;
    @BindView(R.id.tv_content7)
    TextView tv_content7;
    @BindView(R.id.ll_item8)
    LinearLayout ll_item8;
    @BindView(R.id.tv_title8)
    TextView tv_title8;
    @BindView(R.id.tv_content8)
    TextView tv_content8;
    @BindView(R.id.ll_item9)
    LinearLayout ll_item9;
    @BindView(R.id.tv_title9)
    TextView tv_title9;
    @BindView(R.id.tv_content9)
    TextView tv_content9;
    @BindView(R.id.ll_item10)
    LinearLayout ll_item10;
    @BindView(R.id.tv_title10)
    TextView tv_title10;
    @BindView(R.id.tv_content10)
    TextView tv_content10;
    /**
     * Selects the mode in onCreate and again in the tv_ok case. Only the three literal titles
     * compared there lead to any row setup or to a result.
     */
    private String title;//标题
    /**
     * The credit-mode flags are read only when the title selects that branch. Only the exact value
     * "1" shows the matching row.
     */
    private String lenderAssistantClientSign;//贷方辅助核算勾选项目-客户
    private String lenderAssistantManufacturerSign;//贷方辅助核算勾选项目-厂商
    private String lenderAssistantStatSign;//贷方辅助核算勾选项目-统计
    private String lenderAssistantItemSign;//贷方辅助核算勾选项目-项目

    /**
     * The id fields start from the intent and are replaced by picker results. The tv_ok case
     * checks a row's id only when that row is visible, and it returns the ids whether the rows are
     * visible or not.
     */
    private String clientId;//客户Id
    private String factoryId;//厂商Id
    private String tongjiId;//统计Id
    private String productId;//项目id
    /**
     * Passed on to every picker, under either the "comId" key or the "comId4eqOrIsNull" key.
     */
    private String comId;//公司ID
    private String comDepartmentId;//部门id
    private String comPersonnelId;//职员Id
    private String assistantComDepartmentSign;//辅助核算勾选项目-部门
    private String assistantComPersonnelSign;//辅助核算勾选项目-职员
    private String tagId;//品牌Id
    private String typeId;//类型Id
    /**
     * Holds the id for row 6, set from the "stardId" extra or from request code 9.
     */
    private String stardId;
    /**
     * Holds the id for row 7, set from the "patterId" extra or from request code 10.
     */
    private String patterId;
    /**
     * These flags are shared by the debit and general branches. The general branch also reads the
     * tag flag for row 10.
     */
    private String assistantClientSign;
    private String assistantManufacturerSign;
    private String assistantStatSign;
    private String assistantItemSign;
    private String assistantGoodsTypeSign;
    private String assistantGoodsStandardSign;
    private String assistantGoodsPatternSign;
    private String assistantGoodsTagSign;

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_type_detail);
        // Binding must follow setContentView, because the lookups search the view tree that call
        // has just installed. Every view access below relies on it.
        ButterKnife.bind(this);
        // 获取标题
        String menuTitle = getIntent().getStringExtra("menuTitle");
        // The menu title is shown only when present. A recognised title below replaces it with the
        // mode name.
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        Intent intent = getIntent();

        // All three branches call equals on title, so the launching intent has to carry a "title"
        // extra.
        title = intent.getStringExtra("title");
        comId = intent.getStringExtra("comId");
        // Debit mode reads seven flags and can show rows 1 to 7. Rows 8, 9 and 10 are never shown
        // in this branch.
        if (title.equals("借方辅助核算")) {
            tvTitle.setText(title);
            assistantClientSign = intent.getStringExtra("assistantClientSign");//辅助核算-客户
            assistantManufacturerSign = intent.getStringExtra("assistantManufacturerSign");//辅助核算-厂商
            assistantStatSign = intent.getStringExtra("assistantStatSign");//辅助核算-统计
            assistantItemSign = intent.getStringExtra("assistantItemSign");//辅助核算-项目
            assistantGoodsTypeSign = intent.getStringExtra("assistantGoodsTypeSign");//辅助核算-类型
            assistantGoodsStandardSign = intent.getStringExtra("assistantGoodsStandardSign");//辅助核算-规格
            assistantGoodsPatternSign = intent.getStringExtra("assistantGoodsPatternSign");//辅助核算-花纹
            // A row opens only for the exact flag "1". For example, a flag of "1" shows row 1,
            // stores the clientId extra and displays the clientName extra, while a null, empty or
            // "0" flag leaves row 1 as laid out and clientId null.
            if (!TextUtils.isEmpty(assistantClientSign) && assistantClientSign.equals("1")) {
                ll_item1.setVisibility(View.VISIBLE);
                clientId = intent.getStringExtra("clientId");
                tv_content1.setText(intent.getStringExtra("clientName"));
            }
            if (!TextUtils.isEmpty(assistantManufacturerSign) && assistantManufacturerSign.equals("1")) {
                ll_item2.setVisibility(View.VISIBLE);
                factoryId = intent.getStringExtra("factoryId");
                tv_content2.setText(intent.getStringExtra("factoryName"));
            }
            if (!TextUtils.isEmpty(assistantStatSign) && assistantStatSign.equals("1")) {
                ll_item3.setVisibility(View.VISIBLE);
                tongjiId = intent.getStringExtra("tongjiId");
                tv_content3.setText(intent.getStringExtra("tongjiName"));
            }
            if (!TextUtils.isEmpty(assistantItemSign) && assistantItemSign.equals("1")) {
                ll_item4.setVisibility(View.VISIBLE);
                productId = intent.getStringExtra("productId");
                tv_content4.setText(intent.getStringExtra("productName"));
            }
            if (!TextUtils.isEmpty(assistantGoodsTypeSign) && assistantGoodsTypeSign.equals("1")) {
                ll_item5.setVisibility(View.VISIBLE);
                typeId = intent.getStringExtra("typeId");
                tv_content5.setText(intent.getStringExtra("typeName"));
            }
            if (!TextUtils.isEmpty(assistantGoodsStandardSign) && assistantGoodsStandardSign.equals("1")) {
                ll_item6.setVisibility(View.VISIBLE);
                stardId = intent.getStringExtra("stardId");
                tv_content6.setText(intent.getStringExtra("stardName"));
            }
            if (!TextUtils.isEmpty(assistantGoodsPatternSign) && assistantGoodsPatternSign.equals("1")) {
                ll_item7.setVisibility(View.VISIBLE);
                patterId = intent.getStringExtra("patterId");
                tv_content7.setText(intent.getStringExtra("patterName"));
            }
        } else if (title.equals("贷方辅助核算")) {
            // Credit mode uses its own lender-prefixed flag keys but fills the same rows 1 to 4
            // and the same id fields as the debit mode.
            tvTitle.setText(title);
        lenderAssistantClientSign = intent.getStringExtra("lenderAssistantClientSign");
        lenderAssistantManufacturerSign = intent.getStringExtra("lenderAssistantManufacturerSign");
        lenderAssistantStatSign = intent.getStringExtra("lenderAssistantStatSign");
        lenderAssistantItemSign = intent.getStringExtra("lenderAssistantItemSign");
        if (!TextUtils.isEmpty(lenderAssistantClientSign) && lenderAssistantClientSign.equals("1")) {
            ll_item1.setVisibility(View.VISIBLE);
            clientId = intent.getStringExtra("clientId");
            tv_content1.setText(intent.getStringExtra("clientName"));
        }
        if (!TextUtils.isEmpty(lenderAssistantManufacturerSign) && lenderAssistantManufacturerSign.equals("1")) {
            ll_item2.setVisibility(View.VISIBLE);
            factoryId = intent.getStringExtra("factoryId");
            tv_content2.setText(intent.getStringExtra("factoryName"));
        }
        if (!TextUtils.isEmpty(lenderAssistantStatSign) && lenderAssistantStatSign.equals("1")) {
            ll_item3.setVisibility(View.VISIBLE);
            tongjiId = intent.getStringExtra("tongjiId");
            tv_content3.setText(intent.getStringExtra("tongjiName"));
        }
        if (!TextUtils.isEmpty(lenderAssistantItemSign) && lenderAssistantItemSign.equals("1")) {
            ll_item4.setVisibility(View.VISIBLE);
            productId = intent.getStringExtra("productId");
            tv_content4.setText(intent.getStringExtra("productName"));
        }
    } else if(title.equals("辅助核算")){
        // General mode reads ten flags and can show all ten rows, including department (row 8),
        // staff (row 9) and tag (row 10).
        tvTitle.setText(title);
        assistantComDepartmentSign = intent.getStringExtra("assistantComDepartmentSign");
        assistantComPersonnelSign = intent.getStringExtra("assistantComPersonnelSign");
        assistantClientSign = intent.getStringExtra("assistantClientSign");
        assistantManufacturerSign = intent.getStringExtra("assistantManufacturerSign");
        assistantStatSign = intent.getStringExtra("assistantStatSign");
        assistantItemSign = intent.getStringExtra("assistantItemSign");
        assistantGoodsTypeSign = intent.getStringExtra("assistantGoodsTypeSign");
        assistantGoodsTagSign = intent.getStringExtra("assistantGoodsTagSign");
        assistantGoodsStandardSign = intent.getStringExtra("assistantGoodsStandardSign");
        assistantGoodsPatternSign = intent.getStringExtra("assistantGoodsPatternSign");

        // The department and staff rows are checked first. Each row's check is independent, so any
        // combination of rows can be shown.
        if (!TextUtils.isEmpty(assistantComDepartmentSign) && assistantComDepartmentSign.equals("1")) {
            ll_item8.setVisibility(View.VISIBLE);
            comDepartmentId = intent.getStringExtra("comDepartmentId");
            tv_content8.setText(intent.getStringExtra("comDepartmentName"));
        }
        if (!TextUtils.isEmpty(assistantComPersonnelSign) && assistantComPersonnelSign.equals("1")) {
            ll_item9.setVisibility(View.VISIBLE);
            comPersonnelId = intent.getStringExtra("comPersonnelId");
            tv_content9.setText(intent.getStringExtra("comPersonnelName"));
        }
        if (!TextUtils.isEmpty(assistantClientSign) && assistantClientSign.equals("1")) {
            ll_item1.setVisibility(View.VISIBLE);
            clientId = intent.getStringExtra("clientId");
            tv_content1.setText(intent.getStringExtra("clientName"));
        }
        if (!TextUtils.isEmpty(assistantManufacturerSign) && assistantManufacturerSign.equals("1")) {
            ll_item2.setVisibility(View.VISIBLE);
            factoryId = intent.getStringExtra("factoryId");
            tv_content2.setText(intent.getStringExtra("factoryName"));
        }
        if (!TextUtils.isEmpty(assistantStatSign) && assistantStatSign.equals("1")) {
            ll_item3.setVisibility(View.VISIBLE);
            tongjiId = intent.getStringExtra("tongjiId");
            tv_content3.setText(intent.getStringExtra("tongjiName"));
        }
        if (!TextUtils.isEmpty(assistantItemSign) && assistantItemSign.equals("1")) {
            ll_item4.setVisibility(View.VISIBLE);
            productId = intent.getStringExtra("productId");
            tv_content4.setText(intent.getStringExtra("productName"));
        }
        if (!TextUtils.isEmpty(assistantGoodsTypeSign) && assistantGoodsTypeSign.equals("1")) {
            ll_item5.setVisibility(View.VISIBLE);
            typeId = intent.getStringExtra("typeId");
            tv_content5.setText(intent.getStringExtra("typeName"));
        }
        // The tag flag fills row 10, which no other mode uses.
        if (!TextUtils.isEmpty(assistantGoodsTagSign) && assistantGoodsTagSign.equals("1")) {
            ll_item10.setVisibility(View.VISIBLE);
            tagId = intent.getStringExtra("tagId");
            tv_content10.setText(intent.getStringExtra("tagName"));
        }
        if (!TextUtils.isEmpty(assistantGoodsStandardSign) && assistantGoodsStandardSign.equals("1")) {
            ll_item6.setVisibility(View.VISIBLE);
            stardId = intent.getStringExtra("stardId");
            tv_content6.setText(intent.getStringExtra("stardName"));
        }
        if (!TextUtils.isEmpty(assistantGoodsPatternSign) && assistantGoodsPatternSign.equals("1")) {
            ll_item7.setVisibility(View.VISIBLE);
            patterId = intent.getStringExtra("patterId");
            tv_content7.setText(intent.getStringExtra("patterName"));
        }

        // Every id is re-read from the intent here, whatever its flag. Visible rows get the same
        // value they already have, and hidden rows still carry their id into the result returned
        // on confirm.
        comDepartmentId = intent.getStringExtra("comDepartmentId");
        comPersonnelId = intent.getStringExtra("comPersonnelId");
       clientId = intent.getStringExtra("clientId");
        factoryId = intent.getStringExtra("factoryId");
        tongjiId = intent.getStringExtra("tongjiId");
        productId = intent.getStringExtra("productId");
        typeId = intent.getStringExtra("typeId");
        tagId = intent.getStringExtra("tagId");
        stardId = intent.getStringExtra("stardId");
        patterId = intent.getStringExtra("patterId");
    }
    }

    /**
     * This single handler receives every bound click; the listeners installed by the binder call
     * it with the clicked view.
     */
    @OnClick({R.id.ib_back, R.id.tv_ok, R.id.tv_content1, R.id.tv_content2, R.id.tv_content3, R.id.tv_content4
            , R.id.tv_content5, R.id.tv_content6, R.id.tv_content7, R.id.tv_content8, R.id.tv_content9,R.id.tv_content10})
    public void onViewClicked(View view) {
        // The view id picks the action: back, confirm, or opening one row's picker.
        switch (view.getId()) {
            case R.id.ib_back:
                // Finishing without setResult leaves the caller with the default canceled result
                // and no data.
                finish();
                break;
            // Validation runs in the order written, and the first visible row without an id shows
            // a toast and returns. The activity then stays open and no result is set.
            case R.id.tv_ok:        //确定
                if (title.equals("借方辅助核算")) {
                    // Example: if row 1 is visible and clientId is null or empty, the toast asks
                    // for a client and nothing is returned, even when the other rows are complete.
                    if (ll_item1.getVisibility() == View.VISIBLE && TextUtils.isEmpty(clientId)) {
                        ToastUtil.showShortToast("请选择客户");
                        return;
                    }
                    if (ll_item2.getVisibility() == View.VISIBLE && TextUtils.isEmpty(factoryId)) {
                        ToastUtil.showShortToast("请选择厂商");
                        return;
                    }
                    if (ll_item3.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tongjiId)) {
                        ToastUtil.showShortToast("请选择统计");
                        return;
                    }
                    if (ll_item4.getVisibility() == View.VISIBLE && TextUtils.isEmpty(productId)) {
                        ToastUtil.showShortToast("请选择项目");
                        return;
                    }
                    if (ll_item5.getVisibility() == View.VISIBLE && TextUtils.isEmpty(typeId)) {
                        ToastUtil.showShortToast("请选择类型");
                        return;
                    }
                    if (ll_item6.getVisibility() == View.VISIBLE && TextUtils.isEmpty(stardId)) {
                        ToastUtil.showShortToast("请选择规格");
                        return;
                    }
                    if (ll_item7.getVisibility() == View.VISIBLE && TextUtils.isEmpty(patterId)) {
                        ToastUtil.showShortToast("请选择花纹");
                        return;
                    }
                    // Ids come from the fields and names from the text views, so a row that was
                    // never shown still adds an extra, usually a null id and whatever text the
                    // layout gave it.
                    Intent intent = new Intent();
                    intent.putExtra("clientId", clientId);
                    intent.putExtra("factoryId", factoryId);
                    intent.putExtra("tongjiId", tongjiId);
                    intent.putExtra("productId", productId);
                    intent.putExtra("typeId", typeId);
                    intent.putExtra("stardId", stardId);
                    intent.putExtra("patterId", patterId);
                    intent.putExtra("clientName", tv_content1.getText().toString());
                    intent.putExtra("factoryName", tv_content2.getText().toString());
                    intent.putExtra("tongjiName", tv_content3.getText().toString());
                    intent.putExtra("productName", tv_content4.getText().toString());
                    intent.putExtra("typeName", tv_content5.getText().toString());
                    intent.putExtra("stardName", tv_content6.getText().toString());
                    intent.putExtra("patterName", tv_content7.getText().toString());
                    // Result code 2 is the value the caller receives whenever the confirm
                    // succeeds, in all three modes.
                    setResult(2, intent);
                    finish();
                } else if(title.equals("贷方辅助核算")){
                    if (ll_item1.getVisibility() == View.VISIBLE && TextUtils.isEmpty(clientId)) {
                        ToastUtil.showShortToast("请选择客户");
                        return;
                    }
                    if (ll_item2.getVisibility() == View.VISIBLE && TextUtils.isEmpty(factoryId)) {
                        ToastUtil.showShortToast("请选择厂商");
                        return;
                    }
                    if (ll_item3.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tongjiId)) {
                        ToastUtil.showShortToast("请选择统计");
                        return;
                    }
                    if (ll_item4.getVisibility() == View.VISIBLE && TextUtils.isEmpty(productId)) {
                        ToastUtil.showShortToast("请选择项目");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("clientId", clientId);
                    intent.putExtra("factoryId", factoryId);
                    intent.putExtra("tongjiId", tongjiId);
                    intent.putExtra("productId", productId);
                    intent.putExtra("clientName", tv_content1.getText().toString());
                    intent.putExtra("factoryName", tv_content2.getText().toString());
                    intent.putExtra("tongjiName", tv_content3.getText().toString());
                    intent.putExtra("productName", tv_content4.getText().toString());
                    setResult(2, intent);
                    finish();
                }else if(title.equals("辅助核算")){
                    // General mode checks department and staff before the other rows, then row 10
                    // (tag) between rows 5 and 6, following the order of its onCreate branch.
                    if (ll_item8.getVisibility() == View.VISIBLE && TextUtils.isEmpty(comDepartmentId)) {
                        ToastUtil.showShortToast("请选择部门");
                        return;
                    }
                    if (ll_item9.getVisibility() == View.VISIBLE && TextUtils.isEmpty(comPersonnelId)) {
                        ToastUtil.showShortToast("请选择职员");
                        return;
                    }if (ll_item1.getVisibility() == View.VISIBLE && TextUtils.isEmpty(clientId)) {
                        ToastUtil.showShortToast("请选择客户");
                        return;
                    }
                    if (ll_item2.getVisibility() == View.VISIBLE && TextUtils.isEmpty(factoryId)) {
                        ToastUtil.showShortToast("请选择厂商");
                        return;
                    }
                    if (ll_item3.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tongjiId)) {
                        ToastUtil.showShortToast("请选择统计");
                        return;
                    }
                    if (ll_item4.getVisibility() == View.VISIBLE && TextUtils.isEmpty(productId)) {
                        ToastUtil.showShortToast("请选择项目");
                        return;
                    }
                    if (ll_item5.getVisibility() == View.VISIBLE && TextUtils.isEmpty(typeId)) {
                        ToastUtil.showShortToast("请选择类型");
                        return;
                    }
                    if (ll_item10.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tagId)) {
                        ToastUtil.showShortToast("请选择品牌");
                        return;
                    }
                    if (ll_item6.getVisibility() == View.VISIBLE && TextUtils.isEmpty(stardId)) {
                        ToastUtil.showShortToast("请选择规格");
                        return;
                    }
                    if (ll_item7.getVisibility() == View.VISIBLE && TextUtils.isEmpty(patterId)) {
                        ToastUtil.showShortToast("请选择花纹");
                        return;
                    }
                    // The general result includes the department, staff and tag extras that the
                    // other two modes leave out.
                    Intent intent = new Intent();
                    intent.putExtra("comDepartmentId", comDepartmentId);
                    intent.putExtra("comPersonnelId", comPersonnelId);
                    intent.putExtra("tagId", tagId);
                    intent.putExtra("clientId", clientId);
                    intent.putExtra("factoryId", factoryId);
                    intent.putExtra("tongjiId", tongjiId);
                    intent.putExtra("productId", productId);
                    intent.putExtra("typeId", typeId);
                    intent.putExtra("stardId", stardId);
                    intent.putExtra("patterId", patterId);
                    intent.putExtra("comDepartmentName",tv_content8.getText().toString());
                    intent.putExtra("comPersonnelName", tv_content9.getText().toString());
                    intent.putExtra("tagName", tv_content10.getText().toString());
                    intent.putExtra("clientName", tv_content1.getText().toString());
                    intent.putExtra("factoryName", tv_content2.getText().toString());
                    intent.putExtra("tongjiName", tv_content3.getText().toString());
                    intent.putExtra("productName", tv_content4.getText().toString());
                    intent.putExtra("typeName", tv_content5.getText().toString());
                    intent.putExtra("stardName", tv_content6.getText().toString());
                    intent.putExtra("patterName", tv_content7.getText().toString());
                    setResult(2, intent);
                    finish();
                }
                break;
            // Each content view opens the same query screen with a different title and request
            // code. Codes 4 to 13 correspond to rows 1 to 10 and are matched in onActivityResult.
            case R.id.tv_content1:
                Intent clientIntent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                clientIntent.putExtra("QUERYTITLE", "收款客户");
                clientIntent.putExtra("QUERYACTIVITY", true);
                // The client, department and staff pickers receive the company id under "comId",
                // while the others receive it under "comId4eqOrIsNull".
                clientIntent.putExtra("comId", comId);
                startActivityForResult(clientIntent, 4);
                break;
            case R.id.tv_content2:
                Intent factoryIntent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                factoryIntent.putExtra("QUERYTITLE", "厂商");
                factoryIntent.putExtra("QUERYACTIVITY", true);
                factoryIntent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(factoryIntent, 5);
                break;
            case R.id.tv_content3:
                Intent tongjiIntent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                tongjiIntent.putExtra("QUERYTITLE", "统计");
                tongjiIntent.putExtra("QUERYACTIVITY", true);
                tongjiIntent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(tongjiIntent, 6);
                break;
            case R.id.tv_content4:
                Intent productIntent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                productIntent.putExtra("QUERYTITLE", "项目");
                productIntent.putExtra("QUERYACTIVITY", true);
                productIntent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(productIntent, 7);
                break;
            case R.id.tv_content5:
                Intent typeIntent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                typeIntent.putExtra("QUERYACTIVITY", true);
                // The type picker is the only one that also receives "addBttag" set to "2".
                typeIntent.putExtra("addBttag", "2");
                typeIntent.putExtra("QUERYTITLE", "类型");
                typeIntent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(typeIntent, 8);
                break;
            case R.id.tv_content6:
                Intent stardIntent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                stardIntent.putExtra("QUERYACTIVITY", true);
                stardIntent.putExtra("QUERYTITLE", "规格");
                stardIntent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(stardIntent, 9);
                break;
            case R.id.tv_content7:
                Intent patterIntent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                patterIntent.putExtra("QUERYACTIVITY", true);
                patterIntent.putExtra("QUERYTITLE", "花纹");
                patterIntent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(patterIntent, 10);
                break;
            case R.id.tv_content8:    //部门
                Intent bumenIntent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                bumenIntent.putExtra("QUERYACTIVITY", true);
                bumenIntent.putExtra("QUERYTITLE", "部门");
                bumenIntent.putExtra("comId", comId);
                startActivityForResult(bumenIntent, 11);
                break;
            case R.id.tv_content9:
                Intent personIntent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                personIntent.putExtra("QUERYACTIVITY", true);
                personIntent.putExtra("QUERYTITLE", "职员");
                personIntent.putExtra("comId", comId);
                startActivityForResult(personIntent, 12);
                break;
            case R.id.tv_content10:    //品牌
                Intent pinpaiIntent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                pinpaiIntent.putExtra("QUERYACTIVITY", true);
                pinpaiIntent.putExtra("QUERYTITLE", "品牌");
                pinpaiIntent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(pinpaiIntent, 13);
                break;
            default:
                break;
        }
    }
    /**
     * Each branch pairs a request code with an expected result code. Any other pair, including the
     * user backing out of the picker, leaves the row unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: request 4 with result 2 stores the returned "Id" as clientId and shows the
        // returned "Name" in row 1.
        if (requestCode == 4 && resultCode == 2) {
            clientId = data.getStringExtra("Id");
            tv_content1.setText(data.getStringExtra("Name"));
        } else if (requestCode == 5 && resultCode == 2) {
            factoryId = data.getStringExtra("Id");
            tv_content2.setText(data.getStringExtra("Name"));
        } else if (requestCode == 6 && resultCode == 2) {
            tongjiId = data.getStringExtra("Id");
            tv_content3.setText(data.getStringExtra("Name"));
        } else if (requestCode == 7 && resultCode == 2) {
            productId = data.getStringExtra("Id");
            tv_content4.setText(data.getStringExtra("Name"));
        } else if (requestCode == 8 && resultCode == 10) {//类型
            typeId = data.getStringExtra("Id");
            tv_content5.setText(data.getStringExtra("Name"));
        } else if (requestCode == 9 && resultCode == 2) {
            stardId = data.getStringExtra("Id");
            tv_content6.setText(data.getStringExtra("Name"));
        } else if (requestCode == 10 && resultCode == 2) {
            patterId = data.getStringExtra("Id");
            tv_content7.setText(data.getStringExtra("Name"));
        } else if (requestCode == 11 && resultCode == 2) {//部门
            comDepartmentId = data.getStringExtra("Id");
            tv_content8.setText(data.getStringExtra("Name"));
        }else if (requestCode == 12 && resultCode == 2) {//职员
            comPersonnelId = data.getStringExtra("Id");
            tv_content9.setText(data.getStringExtra("Name"));
        }else if (requestCode == 13 && resultCode == 2) {//  品牌
            // Request 13 fills row 10, the tag row, using the same "Id" and "Name" keys as every
            // other picker.
            tagId = data.getStringExtra("Id");
            tv_content10.setText(data.getStringExtra("Name"));
        }
    }
}
