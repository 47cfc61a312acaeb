/*
 * Builds an invoice from source documents. The client and invoice type come from query screens,
 * and the documents come from InvoiceAddDetailActivity2. Their goods lines are then fetched and
 * held in lines, where the user checks whole documents, steps quantities or edits a line in
 * InvoiceAddWindowActivity. After every change setTotal recomputes the gross and net totals over
 * checked lines. A client must be chosen before documents can be picked or the invoice saved, and
 * changing the client discards documents and lines. One network listener serves both the detail
 * fetch and the save, told apart by URL.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.InvoiceDetailAddAdapter2;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 开票单：选客户、发票类型，选单（InvoiceAddDetailActivity2，结果 3）后列出所选单据的货品；勾选单据、增减数量，
 * 点一行在开票窗口（InvoiceAddWindowActivity，结果 1）里改数量、单价、金额、税率；保存后回到开票列表（结果 1）
 */
public class InvoiceAddActivity2 extends BaseActivity {

    /**
     * Request codes for the four child screens. The results accepted are code 2 for client and
     * invoice type, 3 for documents and 1 for an edited line.
     */
    private static final int PICK_CLIENT = 1;
    private static final int PICK_INVOICE_TYPE = 2;
    private static final int PICK_DOCUMENTS = 3;
    private static final int EDIT_LINE = 4;

    private TextView tvClient, tvInvoiceType, tvSumMoney, tvSumSingleMoney;
    /**
     * An empty string means no client is chosen yet; both save and the document picker refuse to
     * go on while it is empty.
     */
    private String clientId = "";
    /**
     * The invoice type is not checked before saving and is sent as it stands, possibly empty.
     */
    private String invoiceTypeId = "";
    /** 选中的单据，再次选单时带回 */
    private List<InvoiceAddBean2.DataBean> documents = new ArrayList<>();
    /** 所选单据的货品，同一单据的行相邻；数量、金额与单据数量同号 */
    private final List<InvoiceAddBean2.DataBean> lines = new ArrayList<>();
    private InvoiceDetailAddAdapter2 adapter;
    /**
     * The tapped row index, kept because the edit window returns only the line and not its
     * position.
     */
    private int editPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_invoice_add2);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("开票单");
        mTextViewOperate.setText("保存");
        tvClient = (TextView) findViewById(R.id.tv_choice_cus);
        tvInvoiceType = (TextView) findViewById(R.id.tv_invoiceType);
        tvSumMoney = (TextView) findViewById(R.id.tv_sumMoney);
        tvSumSingleMoney = (TextView) findViewById(R.id.tv_sumSingleMoney);
        tvClient.setOnClickListener(this);
        tvInvoiceType.setOnClickListener(this);
        findViewById(R.id.btn_select).setOnClickListener(this);

        // The adapter shares the lines list, so every change below is followed by
        // notifyDataSetChanged.
        adapter = new InvoiceDetailAddAdapter2(lines, tvSumMoney, tvSumSingleMoney);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                editPosition = position;
                startActivityForResult(new Intent(InvoiceAddActivity2.this, InvoiceAddWindowActivity.class)
                        .putExtra("invoiceDetail", lines.get(position)), EDIT_LINE);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                InvoiceAddBean2.DataBean line = lines.get(position);
                if (view.getId() == R.id.item_check) {
                    // 勾选或取消整张单据
                    boolean check = !line.isCheck();
                    // A document is identified by the pair sourceId and sourceType. Every line
                    // with that pair takes the tapped line's flipped state, e.g. lines A1 and A2
                    // of document A both checked: tapping A2's box unchecks both.
                    for (InvoiceAddBean2.DataBean l : lines) {
                        if (l.getSourceId().equals(line.getSourceId()) && l.getSourceType().equals(line.getSourceType())) {
                            l.setCheck(check);
                        }
                    }
                } else if (view.getId() == R.id.tv_subtractAmount || view.getId() == R.id.tv_addAmount) {
                    // Quantity is stepped on absolute values. For a return line with num "-5" and
                    // inputNum "-3", the plus button gives 4.
                    int num = Math.abs(Mutils.string2int(line.getInputNum())) + (view.getId() == R.id.tv_addAmount ? 1 : -1);
                    // A step below 0 or above the line's absolute num leaves the line unchanged
                    // and skips the refresh.
                    if (num < 0 || num > Math.abs(Mutils.string2int(line.getNum()))) {
                        return;
                    }
                    // The line's sign is put back, so the example stores "-4" and return lines
                    // stay negative.
                    line.setInputNum("" + sign(line) * num);
                    // The amount follows the signed quantity: price 2.5 with inputNum -4 gives
                    // -10.0.
                    line.setMoney("" + Arith.mul(line.getPrice(), line.getInputNum()));
                }
                // The refresh runs after both a check toggle and a quantity step, since setTotal
                // reads both the check flags and the amounts.
                adapter.notifyDataSetChanged();
                setTotal();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String url) {
                myProgressDialog.dismiss();
                // A save reply ends the screen on state 1 with result 1, which
                // InvoicesListActivity takes as the signal to reload its list.
                if (url.contains("method=save")) {
                    BaseBean bean = ParseUtils.parseJson(result, BaseBean.class);
                    ZCUtils.showMsg(InvoiceAddActivity2.this, bean.getMessage());
                    if (bean.getState() == 1) {
                        setResult(1);
                        finish();
                    }
                    return;
                }
                // Any other reply is the goods detail for the picked documents.
                InvoiceAddBean2 bean = ParseUtils.parseJson(result, InvoiceAddBean2.class);
                if ("1".equals(bean.getState())) {
                    for (InvoiceAddBean2.DataBean line : bean.getData()) {
                        // Each fetched line starts with its full quantity and checked, so all
                        // goods are included until the user changes them.
                        line.setInputNum(line.getNum());
                        line.setCheck(true);
                        // Lines are appended; onActivityResult clears lines before sending this
                        // request, so each new document selection starts from an empty list.
                        lines.add(line);
                    }
                    adapter.notifyDataSetChanged();
                    setTotal();
                } else {
                    ZCUtils.showMsg(InvoiceAddActivity2.this, bean.getMessage());
                }
            }

            @Override
            public void onResponseFailure(String result, String url) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(InvoiceAddActivity2.this, result);
            }
        });
    }

    /** 退货单的行为负 */
    private static int sign(InvoiceAddBean2.DataBean line) {
        // Zero counts as positive.
        return Mutils.string2int(line.getNum()) < 0 ? -1 : 1;
    }

    /** 勾选单据的金额合计及不含税合计 */
    private void setTotal() {
        // Only checked lines count. Each line's net amount is its amount divided by (100 +
        // outCess) / 100.
        double sumMoney = 0;
        double sumSingleMoney = 0;
        for (InvoiceAddBean2.DataBean line : lines) {
            if (line.isCheck()) {
                sumMoney = Arith.add(sumMoney + "", line.getMoney());
                // With outCess "13" the rate is 113 / 100 = 1.13, so an amount of 113 adds 100 to
                // the net total.
                double rate = Arith.div(Arith.add("100", line.getOutCess()) + "", "100", 2);
                sumSingleMoney = Arith.add(sumSingleMoney + "", Arith.div(line.getMoney(), rate + "", 2) + "");
            }
        }
        tvSumMoney.setText(Mutils.removeZero(sumMoney + ""));
        tvSumSingleMoney.setText(Mutils.removeZero(sumSingleMoney + ""));
    }

    private void save() {
        if (TextUtils.isEmpty(clientId)) {
            ZCUtils.showMsg(this, "请选择客户");
            return;
        }
        RequestParams params = new RequestParams();
        int size = 0;
        for (InvoiceAddBean2.DataBean line : lines) {
            if (line.isCheck()) {
                params.addBodyParameter("sourceId_" + size, line.getSourceId());
                params.addBodyParameter("sourceType_" + size, line.getSourceType());
                params.addBodyParameter("goodsName_" + size, line.getGoodsName());
                params.addBodyParameter("num_" + size, line.getInputNum());
                params.addBodyParameter("price_" + size, line.getPrice());
                params.addBodyParameter("money_" + size, line.getMoney());
                params.addBodyParameter("outCess_" + size, line.getOutCess());
                size++;
            }
        }
        // If nothing is checked, no request is sent.
        if (size == 0) {
            ZCUtils.showMsg(this, "请选择开票明细");
            return;
        }
        params.addBodyParameter("size", size + "");
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("invoiceTypeId", invoiceTypeId);
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/MobilePhoneBuildInvoiceAction.do?method=save", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_baseactivity_operate:
                save();
                break;
            case R.id.tv_choice_cus:
                // The client query is limited to the stored company_id.
                startActivityForResult(new Intent(this, ClientInfoQueryActivity.class).putExtra("QUERYACTIVITY", true)
                        .putExtra("QUERYTITLE", "客户").putExtra("comId", SpUtils.getInstance(this).getString("company_id", "")), PICK_CLIENT);
                break;
            case R.id.tv_invoiceType:
                startActivityForResult(new Intent(this, ClientInfoQueryActivity.class).putExtra("QUERYACTIVITY", true)
                        .putExtra("QUERYTITLE", "发票类型"), PICK_INVOICE_TYPE);
                break;
            case R.id.btn_select:
                // The document picker needs a client, because clientId is passed to it.
                if (TextUtils.isEmpty(clientId)) {
                    ZCUtils.showMsg(this, "请先选择客户");
                    return;
                }
                SpUtils sp = SpUtils.getInstance(this);
                startActivityForResult(new Intent(this, InvoiceAddDetailActivity2.class)
                        .putExtra("hasSelectDatas", (Serializable) documents)
                        .putExtra("comId", sp.getString("company_id", ""))
                        .putExtra("depId", sp.getString("department_id", ""))
                        .putExtra("clientId", clientId)
                        .putExtra("parentId", ""), PICK_DOCUMENTS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns no data intent, for any request code, leaves all state unchanged.
        if (data == null) {
            return;
        }
        // Picking the same client again changes nothing, so the current documents and lines are
        // kept.
        if (requestCode == PICK_CLIENT && resultCode == 2 && !clientId.equals(data.getStringExtra("Id"))) {
            // 换了客户，已选的单据作废
            clientId = data.getStringExtra("Id");
            tvClient.setText(data.getStringExtra("Name"));
            documents = new ArrayList<>();
            lines.clear();
            adapter.notifyDataSetChanged();
            setTotal();
        } else if (requestCode == PICK_INVOICE_TYPE && resultCode == 2) {
            invoiceTypeId = data.getStringExtra("Id");
            tvInvoiceType.setText(data.getStringExtra("Name"));
        } else if (requestCode == PICK_DOCUMENTS && resultCode == 3) {
            // The new selection replaces the old. lines is cleared before the fetch because the
            // reply is appended to it.
            documents = (List<InvoiceAddBean2.DataBean>) data.getSerializableExtra("selectDatas");
            lines.clear();
            adapter.notifyDataSetChanged();
            setTotal();
            // An empty selection leaves no lines and zero totals, and no request is sent.
            if (documents.isEmpty()) {
                return;
            }
            // 所选单据的货品
            StringBuilder ids = new StringBuilder();
            StringBuilder types = new StringBuilder();
            for (InvoiceAddBean2.DataBean document : documents) {
                // Ids and types are joined in the same order, so position n in each string belongs
                // to the same document, e.g. ids 12 and 15 give "12,15".
                ids.append(ids.length() == 0 ? "" : ",").append(document.getSourceId());
                types.append(types.length() == 0 ? "" : ",").append(document.getSourceType());
            }
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("sourceId", ids.toString());
            params.addBodyParameter("sourceType", types.toString());
            myProgressDialog.show();
            netUtil.getNetGetRequest(base_url + "/MobilePhoneBuildInvoiceAction.do?method=getSourceDetail", params);
        } else if (requestCode == EDIT_LINE && resultCode == 1) {
            // 窗口里的数量、金额不带符号
            InvoiceAddBean2.DataBean line = (InvoiceAddBean2.DataBean) data.getSerializableExtra("invoiceDetail");
            // The sign comes from the line's num. With num -5, a window result of quantity 3 and
            // amount 7.5 becomes -3 and -7.5.
            line.setInputNum("" + sign(line) * Math.abs(Mutils.string2int(line.getInputNum())));
            line.setMoney("" + sign(line) * Math.abs(Mutils.string2double(line.getMoney())));
            // The edited line replaces the one at the stored tap index.
            lines.set(editPosition, line);
            adapter.notifyDataSetChanged();
            setTotal();
        }
    }
}
