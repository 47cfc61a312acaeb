/*
 * Lists the balances a payment can be offset against, lets the user pick rows and amounts, and
 * returns that selection to the caller. onCreate binds the views, copies the starting filters from
 * the intent extras and requests the list straight away. The department and brand pickers, the two
 * checkboxes and the search button change the filters for the next request. Server responses
 * arrive in mOnResponseNetFinishListener, which appends rows to retailStoreList, the same list the
 * adapter displays. Save totals the amounts of the checked rows and finishes with result code 2
 * and three string extras. When opened with from set to "detail", the screen is read-only: the
 * filter header and save button are hidden and the request carries viewSign.
 */
package com.solrinix.app.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.receivemoney.UseBalanceAdapter;
import com.solrinix.app.receivemoney.UseBalanceBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PayUseBalanceActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_depIds)
    TextView tv_depIds;
    @BindView(R.id.iv_clear_depIds)
    ImageView iv_clear_depIds;
    @BindView(R.id.tv_tagId)
    TextView tv_tagId;
    @BindView(R.id.iv_clear_tagId)
    ImageView iv_clear_tagId;
    @BindView(R.id.cb_sellBalanceSign)
    CheckBox cb_sellBalanceSign;
    @BindView(R.id.cb_oldBalanceSign)
    CheckBox cb_oldBalanceSign;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.rl_header1)
    RelativeLayout rl_header1;

    /**
     * Shared by the adapter and the activity: responses append to it, search clears it, and row
     * taps and save read each row's check state and input, so every change must be followed by a
     * notify call on listAdapter.
     */
    private List<UseBalanceBean.BalancesBean> retailStoreList = new ArrayList<>();
    private UseBalanceAdapter listAdapter;
    /**
     * These are the filter and context values sent with each request. initData overwrites most of
     * them with intent extras, which may be null, so they pass through null2string before they are
     * sent; comDepartmentId is set only by the department picker.
     */
    private String comId = "";
    private String comDepartmentId = "";
    private String tagId = "";
    private String id = "";
    private String manufacturerId = "";
    private String paymentModeProperty = "";
    private String orderDepartmentId = "";
    private String orderDepartmentName = "";
    private String balanceIdsMoney = "";
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_use_balance);
        // Views must be bound before initData writes to them. initData must run before
        // getDataList, which reads the checkboxes and the extras that initData stores.
        ButterKnife.bind(this);

        initData();
        getDataList();
    }

    private void initData() {
        Intent intent = getIntent();
        comId = intent.getStringExtra("comId");
        manufacturerId = intent.getStringExtra("manufacturerId");
        id = intent.getStringExtra("id");
        paymentModeProperty = intent.getStringExtra("paymentModeProperty");
        orderDepartmentId = intent.getStringExtra("orderDepartmentId");
        orderDepartmentName = intent.getStringExtra("orderDepartmentName");
        tagId = intent.getStringExtra("tagId");

        balanceIdsMoney = intent.getStringExtra("balanceIdsMoney");
        from = intent.getStringExtra("from");

        // Only the label and the clear icon come from the caller here; comDepartmentId, which the
        // request sends, changes only when the department picker returns a value.
        if (!TextUtils.isEmpty(orderDepartmentName)) {
            tv_depIds.setText(orderDepartmentName);
            iv_clear_depIds.setVisibility(View.VISIBLE);
        }

        listAdapter = new UseBalanceAdapter(retailStoreList);
        // getDataList repeats the same "detail" test to add viewSign, so both checks must change
        // together.
        if (!TextUtils.isEmpty(from) && from.equals("detail")) {
            rl_header1.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            listAdapter.setDetail(true);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // The callback is registered before the first request in onCreate, so the initial response
        // reaches the listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips the row's check flag in the shared list and redraws only that row;
                // the checked rows are what save collects.
                retailStoreList.get(position).setCheck(!retailStoreList.get(position).isCheck());
                listAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 可使用的项目冲账数据请求
     */
    public void getDataList() {
        //显示进度对话框
        myProgressDialog.show();
        // Each checkbox is sent as "1" when checked and "0" otherwise, and missing text values are
        // sent as "" rather than left out.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("manufacturerId", null2string(manufacturerId));
        params.addBodyParameter("comId", null2string(comId));
        params.addBodyParameter("comDepartmentId", null2string(comDepartmentId));
        params.addBodyParameter("tagId", null2string(tagId));
        params.addBodyParameter("sellBalanceSign", cb_sellBalanceSign.isChecked()?"1":"0");
        params.addBodyParameter("oldBalanceSign", cb_oldBalanceSign.isChecked()?"1":"0");
        params.addBodyParameter("id", null2string(id));
        params.addBodyParameter("balanceIdsMoney", null2string(balanceIdsMoney));
        if (!TextUtils.isEmpty(from) && from.equals("detail")) {
            params.addBodyParameter("viewSign", "1");
        }
        // The call returns without waiting for the reply; the progress dialog shown above is
        // dismissed in the listener's success or failure callback.
        netUtil.getNetGetRequest(base_url+"/PhonePayNewAction.do?method=getAllUseBalance", params);
    }

    @OnClick({R.id.ib_back, R.id.iv_clear_depIds, R.id.iv_clear_tagId, R.id.btn_search, R.id.tv_depIds, R.id.tv_tagId, R.id.btnSave})
    public void onViewClicked(View view) {
        // The pickers are opened with request code 3 (department, scoped by comId) and 4 (brand),
        // and onActivityResult matches on these codes.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_depIds://部门
                Intent intent4 = new Intent(this, ClientInfoQueryActivity.class);
                intent4.putExtra("QUERYTITLE", "部门");
                intent4.putExtra("QUERYACTIVITY", true);
                intent4.putExtra("comId", comId);
                startActivityForResult(intent4, 3);
                break;
            case R.id.iv_clear_depIds:
                // Clearing resets only the stored filter and its label; no new request is sent
                // until search is pressed.
                comDepartmentId = "";
                tv_depIds.setText("");
                iv_clear_depIds.setVisibility(View.GONE);
                break;
            case R.id.tv_tagId://品牌
                Intent intent3 = new Intent(this, ClientInfoQueryActivity.class);
                intent3.putExtra("QUERYTITLE", "品牌");
                intent3.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent3, 4);
                break;
            case R.id.iv_clear_tagId:
                tagId = "";
                tv_tagId.setText("");
                iv_clear_tagId.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                // The list is cleared before requesting because the success callback appends rows
                // instead of replacing them; without this step a second search would show the old
                // and new rows together.
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.btnSave:
                Intent intent1 = new Intent();
                BigDecimal moneys = BigDecimal.ZERO;
                StringBuilder sb1 = new StringBuilder();
                StringBuilder sb2 = new StringBuilder();
                // Save stops at the first checked row with an empty or non-numeric amount and sets
                // no result.
                // With nothing checked it returns "0" and empty strings.
                for (int i=0; i<retailStoreList.size(); i++) {
                    if (retailStoreList.get(i).isCheck()) {
                        String input = retailStoreList.get(i).getInput();
                        if (TextUtils.isEmpty(input)) {
                            ToastUtil.showShortToast("请输入本次冲账");
                            return;
                        }

                        try {
                            // Each amount is parsed as a double and added as a BigDecimal; for
                            // example, inputs "100" and "50.5" total 150.5, and inputs "100" and
                            // "50" total 150.0.
                            moneys = moneys.add(BigDecimal.valueOf(string2double(input)));
                        } catch (NumberFormatException e) {
                            ToastUtil.showShortToast("请输入本次冲账");
                            return;
                        }
                        // Each checked row adds its source, id and input, each followed by
                        // "dd21dd", and then a comma. For example, source "A", id "7" and input
                        // "50" give "Add21dd7dd21dd50dd21dd,".
                        sb1.append(retailStoreList.get(i).getSource())
                                .append("dd21dd")
                                .append(retailStoreList.get(i).getId())
                                .append("dd21dd")
                                .append(retailStoreList.get(i).getInput()).append("dd21dd").append(",");
                        // Remarks are joined in the same way, each followed by a comma, so both
                        // strings end with a trailing comma whenever any row is checked.
                        sb2.append(retailStoreList.get(i).getRemark()+",");
                    }
                }

                // 去掉整数金额末尾的 ".0"
                String moneysText = moneys.doubleValue()+"";
                // A total of 150.0 prints as "150.0" and is trimmed to "150", while 150.5 stays
                // "150.5".
                if (moneysText.endsWith(".0")) {
                    moneysText = moneysText.substring(0, moneysText.length() - 2);
                }
                intent1.putExtra("moneys", moneysText);
                intent1.putExtra("balanceIdsMoneys", sb1.toString());
                intent1.putExtra("remark", sb2.toString());

                // The caller receives result code 2 with the extras moneys, balanceIdsMoneys and
                // remark. Leaving through ib_back finishes without setting a result.
                setResult(2, intent1);
                finish();
                break;
        }
    }

    /**
     * Empty input yields 0. Otherwise Double.valueOf throws NumberFormatException for text that is
     * not a number, and the save loop catches it.
     */
    private double string2double(String value) {
        return TextUtils.isEmpty(value) ? 0 : Double.valueOf(value);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from a picker is applied, so cancelling a picker keeps the current
        // filter. The picker's "Id" and "Name" extras take effect on the next search.
        if (requestCode == 3 && resultCode == 2) {
            //部门
            comDepartmentId = data.getStringExtra("Id");
            tv_depIds.setText(data.getStringExtra("Name"));
            iv_clear_depIds.setVisibility(View.VISIBLE);
        } else if (requestCode == 4 && resultCode == 2) {
            //品牌
            tagId = data.getStringExtra("Id");
            tv_tagId.setText(data.getStringExtra("Name"));
            iv_clear_tagId.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps both null and "" to "", so no request parameter built with it is ever null.
     */
    public String null2string(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
    // 联网回调监听
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        // 网络请求成功的回调
        @Override
        public void onResponseSucceed(String json, String tag)
        {
            // A response that arrives after the screen has started finishing is dropped without
            // touching its views or dialog.
            if (isFinishing())
            {
                return;
            }
            //隐藏进度对话框
            myProgressDialog.dismiss();
            try {
                // 解析服务器返回的文本
                UseBalanceBean balanceBean = ParseUtils.parseJson(json, UseBalanceBean.class);
                // Rows are added to whatever the list already holds; only search clears it first.
                if (balanceBean.getState().equals("1")) {
                    List<UseBalanceBean.BalancesBean> balances = balanceBean.getBalances();
                    retailStoreList.addAll(balances);
                    // The loop walks the whole list. Any row whose useBalance is non-empty comes
                    // back checked, with that value as its input, so an earlier selection
                    // reappears and is included on save.
                    for (int i=0; i<retailStoreList.size(); i++) {
                        if (!TextUtils.isEmpty(retailStoreList.get(i).getUseBalance())) {
                            retailStoreList.get(i).setCheck(true);
                            retailStoreList.get(i).setInput(retailStoreList.get(i).getUseBalance());
                        }
                    }
                    // An empty result still refreshes the adapter below.
                    if (balances.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(PayUseBalanceActivity.this, balanceBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the response, including a null state, is
                // shown as an expired login. The dialog is built only when alertDialog is still
                // null.
                if (alertDialog == null) {
                    showAlertDialog();
                    //隐藏NO按钮
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    // The OK button closes every activity through activityManager.
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //关闭所有Activity
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        // 网络请求失败的回调
        @Override
        public void onResponseFailure(String error, String tag)
        {
            if (isFinishing())
            {
                return;
            }
            //隐藏进度对话框
            if (myProgressDialog != null)
            {
                myProgressDialog.dismiss();
            }

            // The error text is matched by substring in order: timeouts first, then refused
            // connections, and any other error is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(PayUseBalanceActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(PayUseBalanceActivity.this, "检查服务器是否开启");
            } else {
                // 提示错误
                ZCUtils.showMsg(PayUseBalanceActivity.this, error);
            }
        }
    };
}
