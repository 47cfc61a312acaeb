/*
 * Lets the user review one customer order and then accept or reject it. onCreate requests the
 * order by id through netUtil; the shared listener parses the reply, keeps the raw JSON and calls
 * show, which flattens the detail rows from every title into details and sums quantity and
 * amounts. Tapping a row picks a storage shelf (request 1), tapping a pick field opens a shared
 * selector (request PICK plus index), and the attachment label opens the file list (request
 * FILES); results come back through onActivityResult. Confirming in the dialog requires a shelf on
 * every row, then operate posts phoneBuild; the same listener tells the two replies apart by URL
 * suffix and finishes with result 2 on success.
 */
package com.solrinix.app.orderaccept;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.supportsale.OrderFileListActivity;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单受理详情：显示一张订单及其明细，为每行明细选暂存架后受理，或拒绝该订单；处理后返回 2
 */
public class OrderAcceptDetailActivity extends BaseActivity {
    /**
     * Action path; the server method name is appended to form each request URL.
     */
    private static final String URL = "/MobilePhoneClientInStoreOrderAction.do?method=";
    /** 用共用选择界面改的各项：点哪个框、选择界面的标题、提交时的参数名；请求码为下标 + PICK */
    private static final int[] PICK_VIEWS = {R.id.tv_area, R.id.tv_dep, R.id.tv_person, R.id.tv_invoice_type,
            R.id.tv_js_style, R.id.tv_outstore_style, R.id.tv_wl_com, R.id.tv_clientPersonnelName};
    private static final String[] PICK_TITLES = {"区域", "部门", "职员", "发票类型", "结算方式", "送货方式", "物流公司", "联系人"};
    private static final String[] PICK_PARAMS = {"areaId", "depId", "personId", "invoiceTypeId", "jsStyleId",
            "outstoreStyleId", "wlComId", "clientPersonnelId"};
    /**
     * Request code 1 is the shelf picker, so picks start at 3; the eight pick entries use 3 to 10.
     * PICK_VIEWS, PICK_TITLES and PICK_PARAMS must stay the same length and order, since one index
     * selects from all three.
     */
    private static final int PICK = 3;
    /**
     * 3 + 8 = 11, the first code after the pick range.
     */
    private static final int FILES = PICK + PICK_VIEWS.length;

    /**
     * These views are bound by ButterKnife.bind in onCreate, after setContentView; they are null
     * before that.
     */
    @BindView(R.id.ib_back) ImageButton ibBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_com_name) TextView tv_com_name;
    @BindView(R.id.tv_date) TextView tv_date;
    @BindView(R.id.tv_number) TextView tv_number;
    @BindView(R.id.tv_client) TextView tv_client;
    @BindView(R.id.tv_from) TextView tv_from;
    @BindView(R.id.tv_payStyle) TextView tv_payStyle;
    @BindView(R.id.ll_getTime) LinearLayout ll_getTime;
    @BindView(R.id.tv_getTime) TextView tv_getTime;
    @BindView(R.id.tv_outDate) TextView tv_outDate;
    @BindView(R.id.tv_area) TextView tv_area;
    @BindView(R.id.tv_dep) TextView tv_dep;
    @BindView(R.id.tv_person) TextView tv_person;
    @BindView(R.id.rb_price_1) RadioButton rb_price_1;
    @BindView(R.id.rb_price_2) RadioButton rb_price_2;
    @BindView(R.id.cb_generate) CheckBox cb_generate;
    @BindView(R.id.tv_detail) TextView tv_detail;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.et_remark) EditText et_remark;
    @BindView(R.id.tv_return_date) TextView tv_return_date;
    @BindView(R.id.tv_invoice_type) TextView tv_invoice_type;
    @BindView(R.id.tv_js_style) TextView tv_js_style;
    @BindView(R.id.tv_outstore_style) TextView tv_outstore_style;
    @BindView(R.id.tv_wl_com) TextView tv_wl_com;
    @BindView(R.id.tv_sumNum) TextView tv_sumNum;
    @BindView(R.id.tv_sumMoney) TextView tv_sumMoney;
    @BindView(R.id.tv_sumDivMoney) TextView tv_sumDivMoney;
    @BindView(R.id.tv_sumJsMoney) TextView tv_sumJsMoney;
    @BindView(R.id.tv_operate) TextView tv_operate;
    @BindView(R.id.ll_date_area) LinearLayout ll_date_area;
    @BindView(R.id.ll_dep_person) LinearLayout ll_dep_person;
    @BindView(R.id.ll_return_date) LinearLayout ll_return_date;
    @BindView(R.id.view_return_date) View view_return_date;
    @BindView(R.id.ll_address) LinearLayout ll_address;
    @BindView(R.id.rb_address_1) RadioButton rb_address_1;
    @BindView(R.id.rb_address_2) RadioButton rb_address_2;
    @BindView(R.id.et_tradePlace) EditText et_tradePlace;
    @BindView(R.id.tv_clientPersonnelName) TextView tv_clientPersonnelName;
    @BindView(R.id.et_clientTel) EditText et_clientTel;
    @BindView(R.id.et_clientMobile) EditText et_clientMobile;
    @BindView(R.id.et_clientAddress) EditText et_clientAddress;
    @BindView(R.id.iv_arrow_1) ImageView iv_arrow_1;
    @BindView(R.id.iv_arrow_2) ImageView iv_arrow_2;
    @BindView(R.id.iv_arrow_3) ImageView iv_arrow_3;
    @BindView(R.id.iv_arrow_4) ImageView iv_arrow_4;
    @BindView(R.id.iv_arrow_5) ImageView iv_arrow_5;
    @BindView(R.id.iv_arrow_6) ImageView iv_arrow_6;
    @BindView(R.id.tv_file) TextView tv_file;

    /**
     * Order id from the launching intent, sent with both requests and to the file list.
     */
    private String id;
    /**
     * comId and clientId are set only in show, so they are null until the detail has loaded.
     */
    private String comId;
    private String clientId;
    /** 选中的各项 id，未改的为 null（不改原值） */
    private final String[] pickedIds = new String[PICK_VIEWS.length];
    /**
     * Replaced by the file list's result; its image ids are joined into imgId when the order is
     * processed.
     */
    private ArrayList<ImageBean> imgList = new ArrayList<>();
    /** 详情原文：明细页拿到的是重新解析的副本，汇总改写不影响本页 */
    private String detailJson;
    /**
     * The adapter holds this same list instance, so show clears and refills it rather than
     * assigning a new one.
     */
    private final List<OrderAcceptDetailBean.DetailsBean> details = new ArrayList<>();
    private OrderAcceptMintxiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_accept_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // An already accepted order hides the operate button; the row click checks that
        // visibility, so shelf picking is blocked as well.
        if ("1".equals(getIntent().getStringExtra("endSign"))) {
            tv_operate.setVisibility(View.GONE);
        }
        adapter = new OrderAcceptMintxiAdapter(details);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                if (tv_operate.getVisibility() != View.VISIBLE) {
                    return;
                }
                OrderAcceptDetailBean.DetailsBean d = details.get(position);
                Intent intent = new Intent(OrderAcceptDetailActivity.this, SelectStorageActivity.class);
                intent.putExtra("comWarehouseId", d.getComWarehouseId());
                intent.putExtra("comId", comId);
                intent.putExtra("goodsId", d.getGoodsId());
                intent.putExtra("goodsBatchSort", d.getGoodsBatchSort());
                // The row index goes out and comes back in the result, telling onActivityResult
                // which row receives the shelf.
                intent.putExtra("currentPosition", position);
                startActivityForResult(intent, 1);
            }
        });
        // One listener serves both the load and the phoneBuild replies.
        netUtil.setmOnResponseNetFinishListener(listener);
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + URL + "phoneGetOne4Build", params);
    }

    private void show(OrderAcceptDetailBean bean) {
        // Rows are collected into a local list first, so a bad number aborts before any view or
        // details is changed.
        List<OrderAcceptDetailBean.DetailsBean> rows = new ArrayList<>();
        int num = 0;
        BigDecimal money = BigDecimal.ZERO, div = BigDecimal.ZERO, total = BigDecimal.ZERO;
        for (OrderAcceptDetailTitleBean title : bean.getTitles()) {
            for (OrderAcceptDetailBean.DetailsBean d : title.getDetails()) {
                rows.add(d);
                // remainNum must be an integer string; "x" throws NumberFormatException, which the
                // listener reports as a format error.
                num += Integer.parseInt(d.getRemainNum());
                // BigDecimal keeps sums exact: money "10.50" plus "2.5" gives 13.00, shown as
                // "13.00". A null value throws NullPointerException and ends in the generic error
                // message.
                money = money.add(new BigDecimal(d.getMoney().trim()));
                div = div.add(new BigDecimal(d.getFavourable().trim()));
                total = total.add(new BigDecimal(d.getTotal().trim()));
            }
        }
        comId = bean.getComId();
        clientId = bean.getClientId();
        tv_com_name.setText(bean.getComName());
        tv_date.setText(bean.getDates());
        tv_number.setText(bean.getNumber());
        tv_client.setText(bean.getClientName());
        // orderType "1" means a shop order; any other value shows as a salesperson order.
        tv_from.setText("1".equals(bean.getOrderType()) ? "商城下单" : "业务员下单");
        tv_payStyle.setText(bean.getPayStyle());
        tv_getTime.setText(bean.getGetTime());
        tv_outDate.setText(bean.getOutDate());
        tv_area.setText(bean.getAreaName());
        tv_dep.setText(bean.getDepName());
        tv_person.setText(bean.getPersonName());
        tv_return_date.setText(bean.getReturnDate());
        tv_invoice_type.setText(bean.getInvoiceType());
        tv_js_style.setText(bean.getJsStyle());
        tv_outstore_style.setText(bean.getOutstoreStyle());
        tv_wl_com.setText(bean.getWlComName());
        et_remark.setText(bean.getRemark());
        et_tradePlace.setText(bean.getTradePlace());
        tv_clientPersonnelName.setText(bean.getClientPersonnelName());
        et_clientTel.setText(bean.getClientTel());
        et_clientMobile.setText(bean.getClientMobile());
        et_clientAddress.setText(bean.getClientAddress());
        // Runs only after all sums succeed, so details and the totals always describe the same
        // rows.
        details.clear();
        details.addAll(rows);
        tv_sumNum.setText(String.valueOf(num));
        tv_sumMoney.setText(money.toPlainString());
        tv_sumDivMoney.setText(div.toPlainString());
        tv_sumJsMoney.setText(total.toPlainString());
        adapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_outDate:
                // The picked date is written straight into the text view, which operate later
                // reads back as outDate or returnDate.
                new DateTimePickDialogUtil(this, tv_outDate.getText().toString()).dateTimePicKDialog(tv_outDate, null);
                break;
            case R.id.tv_return_date:
                new DateTimePickDialogUtil(this, tv_return_date.getText().toString()).dateTimePicKDialog(tv_return_date, null);
                break;
            case R.id.tv_detail:
                // Does nothing until a successful load has stored the JSON.
                if (detailJson != null) {
                    Intent intent = new Intent(this, OrderAcceptMingxiActivity.class);
                    intent.putExtra("retailStoreList", new ArrayList<>(ParseUtils.parseJson(detailJson, OrderAcceptDetailBean.class).getTitles()));
                    startActivity(intent);
                }
                break;
            case R.id.tv_file:
                Intent files = new Intent(this, OrderFileListActivity.class);
                files.putExtra("id", id);
                files.putExtra("type", 2);
                files.putExtra("imgList", imgList);
                startActivityForResult(files, FILES);
                break;
            case R.id.tv_operate:
                // The user's answer arrives in onClick.
                showAlertDialog();
                mTextViewMsg.setText("受理或拒绝该订单？");
                mButtonOK.setText("受理");
                mButtonNO.setText("拒绝");
                break;
            default:
                // Finds the tapped field's index, e.g. tv_dep at index 1 opens the selector titled
                // 部门 with request code 4.
                for (int i = 0; i < PICK_VIEWS.length; i++) {
                    if (PICK_VIEWS[i] == view.getId()) {
                        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                        intent.putExtra("QUERYACTIVITY", true);
                        intent.putExtra("QUERYTITLE", PICK_TITLES[i]);
                        intent.putExtra("comId", comId);
                        intent.putExtra("clientId", clientId);
                        startActivityForResult(intent, PICK + i);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Builds "detailId_storageId," for every row: rows 5 and 6 with shelves s1 and s2 give
        // "5_s1,6_s2,". One row without a shelf stops everything with a toast and sends nothing,
        // though the dialog is already closed.
        if (v.getId() == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            StringBuilder storages = new StringBuilder();
            for (OrderAcceptDetailBean.DetailsBean d : details) {
                if (TextUtils.isEmpty(d.getComStorageId())) {
                    ToastUtil.showShortToast("请为每行明细选择暂存架");
                    return;
                }
                storages.append(d.getId()).append('_').append(d.getComStorageId()).append(',');
            }
            operate("1", storages.toString());
        } else if (v.getId() == R.id.btn_alert_no) {
            alertDialog.dismiss();
            // Rejection sends an empty storages value.
            operate("0", "");
        }
    }

    /** accept "1" 受理（带每行的暂存架），"0" 拒绝 */
    private void operate(String accept, String storages) {
        // Accept and reject send the same set of fields; only accept and storages differ.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        params.addBodyParameter("accept", accept);
        params.addBodyParameter("storages", storages);
        params.addBodyParameter("remark", et_remark.getText().toString());
        params.addBodyParameter("outDate", tv_outDate.getText().toString());
        params.addBodyParameter("returnDate", tv_return_date.getText().toString());
        // rb_price_2 checked sends 2; any other state sends 1.
        params.addBodyParameter("priceType", rb_price_2.isChecked() ? "2" : "1");
        params.addBodyParameter("generateSign", cb_generate.isChecked() ? "1" : "0");
        // A field never picked sends an empty string for its parameter.
        for (int i = 0; i < PICK_PARAMS.length; i++) {
            params.addBodyParameter(PICK_PARAMS[i], pickedIds[i] == null ? "" : pickedIds[i]);
        }
        params.addBodyParameter("tradePlace", et_tradePlace.getText().toString());
        params.addBodyParameter("clientTel", et_clientTel.getText().toString());
        params.addBodyParameter("clientMobile", et_clientMobile.getText().toString());
        params.addBodyParameter("clientAddress", et_clientAddress.getText().toString());
        StringBuilder imgIds = new StringBuilder();
        for (ImageBean img : imgList) {
            // Comma only between ids: a and b give "a,b"; no attachments give "".
            imgIds.append(imgIds.length() == 0 ? "" : ",").append(img.getImgId());
        }
        params.addBodyParameter("imgId", imgIds.toString());
        // Its reply is recognised in the listener because this URL ends with phoneBuild.
        netUtil.getNetGetRequest(base_url + URL + "phoneBuild", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 marks a completed choice; a cancelled picker leaves the row unchanged.
        if (requestCode == 1 && resultCode == 2) {
            OrderAcceptDetailBean.DetailsBean d = details.get(data.getIntExtra("currentPosition", 0));
            d.setComStorageId(data.getStringExtra("id"));
            d.setComStorageName(data.getStringExtra("name"));
            adapter.notifyDataSetChanged();
        } else if (requestCode >= PICK && requestCode < FILES && resultCode == 2) {
            ((TextView) findViewById(PICK_VIEWS[requestCode - PICK])).setText(data.getStringExtra("Name"));
            // The same index maps the request code back to its field: code 10 gives index 7, the
            // contact-person view and clientPersonnelId, which is stored here and sent by operate.
            pickedIds[requestCode - PICK] = data.getStringExtra("Id");
        } else if (requestCode == FILES && resultCode == 2) {
            // The returned list replaces the current one, and the label shows its size.
            imgList = (ArrayList<ImageBean>) data.getSerializableExtra("imgList");
            tv_file.setText("附件(" + imgList.size() + ")");
        }
    }

    /**
     * Parses both network replies on completion and always dismisses the progress dialog first.
     */
    private final NetUtil.OnResponseNetFinishListener listener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String url) {
            myProgressDialog.dismiss();
            try {
                // The load method name ends in 4Build, not phoneBuild, so only the accept/reject
                // reply matches here.
                if (url.endsWith("phoneBuild")) {
                    OrderAcceptBean back = ParseUtils.parseJson(json, OrderAcceptBean.class);
                    ZCUtils.showMsg(OrderAcceptDetailActivity.this, back.getMessage());
                    if ("1".equals(back.getState())) {
                        // Result 2 tells the caller the order was handled; on failure the screen
                        // stays open after the message.
                        setResult(2);
                        finish();
                    }
                    return;
                }
                OrderAcceptDetailBean bean = ParseUtils.parseJson(json, OrderAcceptDetailBean.class);
                if ("1".equals(bean.getState())) {
                    // The raw JSON is stored before show runs, so it is kept even if show then
                    // fails on a bad number.
                    detailJson = json;
                    show(bean);
                } else {
                    ZCUtils.showMsg(OrderAcceptDetailActivity.this, bean.getMessage());
                }
            } catch (NumberFormatException e) {
                // Bad numbers in remainNum, money, favourable or total reach this branch; it must
                // come before the general catch, which would otherwise take it.
                ZCUtils.showMsg(OrderAcceptDetailActivity.this, "明细数据格式错误");
            } catch (Exception e) {
                // Every other failure, such as unparseable JSON or a missing field, is reported as
                // a login timeout.
                ZCUtils.showMsg(OrderAcceptDetailActivity.this, "登录超时请重新登录");
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            myProgressDialog.dismiss();
            // A refused connection becomes a hint to check the server; any other error text is
            // shown as received.
            ZCUtils.showMsg(OrderAcceptDetailActivity.this, error.contains("refused") ? "检查服务器是否开启" : error);
        }
    };
}
