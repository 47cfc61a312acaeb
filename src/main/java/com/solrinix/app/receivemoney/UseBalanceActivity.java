/*
 * Loads a customer's balance rows from the server, lets the user tick rows and enter amounts, and
 * returns the selection to the caller. Intent extras set up the filters in initData, and
 * getDataList posts them. The shared response listener then appends the parsed rows to
 * retailStoreList, which the adapter displays and whose check and input state row taps change.
 * Department and tag filters come back from ClientInfoQueryActivity through onActivityResult, and
 * the search button clears the list and reloads with them. Save sums the ticked amounts and sends
 * back a total and an encoded row list with result code 2.
 */
package com.solrinix.app.receivemoney;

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
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UseBalanceActivity extends BaseActivity {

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
    CheckBox cb_sellBalanceSign;    //销售结余
    @BindView(R.id.cb_oldBalanceSign)
    CheckBox cb_oldBalanceSign;    //原直结余
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.rl_header1)
    RelativeLayout rl_header1;

    private UseBalanceAdapter listAdapter;

    /**
     * Passed to the adapter at construction and changed in place; each change is followed by a
     * notify call so the rows redraw.
     */
    private List<UseBalanceBean.BalancesBean> retailStoreList = new ArrayList<>();
    /**
     * Filter ids start empty rather than null; depIds and tagId change only through the picker
     * results and the clear icons.
     */
    private String comIds = "";
    private String depIds = "";
    private String tagId = "";

    /**
     * Filled from the launching intent; getStringExtra returns null for a missing extra, and
     * null2string turns that into an empty parameter before sending.
     */
    private String incomeId = "";
    private String clientId = "";   //客户Id
    private String paymentModeProperty = "";  //结算方式ID
    private String orderDepartmentId = "";   // 部门ID
    private String orderDepartmentName = "";   // 部门Name
    private String orderTagId = "";
    private String balanceIdsMoney = "";

    /**
     * The value "detail" makes the screen read-only: the filter header and save button are hidden,
     * the adapter is told, and viewSign is sent.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_balance);
        // Binding must come before initData, which touches the bound views.
        ButterKnife.bind(this);

        initData();

        // Loads once on open with the filters initData set; the list starts empty, so the appended
        // rows are the whole result.
        getDataList();
    }

    private void initData() {
        Intent intent = getIntent();
        comIds = intent.getStringExtra("comIds");
        clientId = intent.getStringExtra("clientId");
        incomeId = intent.getStringExtra("incomeId");
        paymentModeProperty = intent.getStringExtra("paymentModeProperty");
        orderDepartmentId = intent.getStringExtra("orderDepartmentId");
        orderDepartmentName = intent.getStringExtra("orderDepartmentName");
        orderTagId = intent.getStringExtra("orderTagId");
        balanceIdsMoney = intent.getStringExtra("balanceIdsMoney");
        from = intent.getStringExtra("from");//为detail时要隐藏搜索条件
        // Shows the order's department in the label only; depIds stays empty until a pick, so the
        // first request filters by orderDepartmentId alone.
        if (!TextUtils.isEmpty(orderDepartmentName)) {
            tv_depIds.setText(orderDepartmentName);
            iv_clear_depIds.setVisibility(View.VISIBLE);
        }

        // The adapter is created before the detail check because setDetail is called on it there.
        listAdapter = new UseBalanceAdapter(retailStoreList);

        // 判断是否为查看详情，进行隐藏处理
        if (!TextUtils.isEmpty(from) && from.equals("detail")) {
            rl_header1.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);

            listAdapter.setDetail(true);
        }

        // When the global department setting is "1", the department can be neither cleared nor
        // re-picked; this runs after binding because setting a click listener makes a view
        // clickable again.
        if (!TextUtils.isEmpty(Constant.deptSetting) && Constant.deptSetting.equals("1")) {
            iv_clear_depIds.setVisibility(View.GONE);
            tv_depIds.setClickable(false);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // The single listener handles the response of every request made through netUtil here; the
        // tag is not checked because getDataList is the only request.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any child view of a row toggles that row's check state and leaves its
                // input value as it is; only rows checked at save time are counted.
                retailStoreList.get(position).setCheck(!retailStoreList.get(position).isCheck());
                listAdapter.notifyItemChanged(position);
            }
        });
    }

    public void getDataList() {
        // The dialog is dismissed in both the success and the failure callback.
        myProgressDialog.show();
        // 添加参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);

        params.addBodyParameter("comDepartmentId", null2string(depIds));
        params.addBodyParameter("clientId", null2string(clientId));
        params.addBodyParameter("tagId", null2string(tagId));
        params.addBodyParameter("paymentModeProperty", null2string(paymentModeProperty));
        // Each check box is sent as "1" when ticked and "0" otherwise.
        params.addBodyParameter("sellBalanceSign", cb_sellBalanceSign.isChecked() ? "1" : "0");
        params.addBodyParameter("oldBalanceSign", cb_oldBalanceSign.isChecked() ? "1" : "0");

        params.addBodyParameter("orderDepartmentId", null2string(orderDepartmentId));
        params.addBodyParameter("orderTagId", null2string(orderTagId));

        params.addBodyParameter("incomeId", null2string(incomeId));
        params.addBodyParameter("balanceIdsMoney", null2string(balanceIdsMoney));

        // viewSign is added only in detail mode and is absent otherwise.
        if (!TextUtils.isEmpty(from) && from.equals("detail")) {
            params.addBodyParameter("viewSign", "1");
        }

        // 获取数据列表
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=getAllUseBalance", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            myProgressDialog.dismiss();
            // 返回解析
            try {
                UseBalanceBean bean = ParseUtils.parseJson(result, UseBalanceBean.class);
                if (bean.getState().equals("1")) {
                    List<UseBalanceBean.BalancesBean> list = bean.getBalances();
                    // Rows are appended, not replaced; the search button clears the list before
                    // reloading, so repeated searches do not duplicate rows.
                    retailStoreList.addAll(list);

                    // Rows returned with a useBalance value are pre-ticked and prefilled, for
                    // example a row with useBalance "50" starts checked with input "50".
                    for (int i = 0; i < retailStoreList.size(); i++) {
                        if (!TextUtils.isEmpty(retailStoreList.get(i).getUseBalance())) {
                            retailStoreList.get(i).setCheck(true);
                            retailStoreList.get(i).setInput(retailStoreList.get(i).getUseBalance());
                        }
                    }

                    // An empty result still notifies the adapter, so the list redraws empty after
                    // the toast.
                    if (list.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }

                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(UseBalanceActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any parse failure, including a null bean or state, is treated as an expired
                // login; the null check keeps the dialog from being built twice, and its only
                // visible button finishes every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (myProgressDialog != null) myProgressDialog.dismiss();
            // The error text is matched by substring in order: a timeout first, then a refused
            // connection, otherwise the raw message is shown.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(UseBalanceActivity.this, "连接超时，请稍候重试！");
            } else {
                if (error.contains("refused")) {
                    ZCUtils.showMsg(UseBalanceActivity.this, "检查服务器是否开启");
                } else {
                    ZCUtils.showMsg(UseBalanceActivity.this, error);
                }
            }
        }
    };

    @OnClick({R.id.ib_back, R.id.tv_depIds, R.id.iv_clear_depIds, R.id.tv_tagId, R.id.iv_clear_tagId
            , R.id.btn_search, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                Intent intent = new Intent();

                // Each addition goes through BigDecimal, using the decimal form of each double, so
                // for example 0.1 plus 0.2 gives 0.3 rather than 0.30000000000000004.
                double moneys = 0.00;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < retailStoreList.size(); i++) {
                    // Only checked rows count; the first checked row with an empty or non-numeric
                    // amount stops the save with a toast, and nothing is returned.
                    if (retailStoreList.get(i).isCheck()) {
                        String inputValue = retailStoreList.get(i).getInput();
                        if (TextUtils.isEmpty(inputValue)) {
                            ToastUtil.showShortToast("请输入本次冲账");
                            return;
                        }

                        try {
                            moneys = BigDecimal.valueOf(moneys).add(BigDecimal.valueOf(string2double(inputValue))).doubleValue();
                        } catch (NumberFormatException e) {
                            ToastUtil.showShortToast("请输入本次冲账");
                            return;
                        }

                        // Each selected row becomes its source, id and amount, each followed by
                        // dd21dd, and then a comma, so two rows give
                        // "s1dd21dd7dd21dd10dd21dd,s2dd21dd9dd21dd5.5dd21dd," with the trailing
                        // comma included.
                        sb.append(retailStoreList.get(i).getSource()).append("dd21dd").append(retailStoreList.get(i).getId())
                                .append("dd21dd").append(retailStoreList.get(i).getInput()).append("dd21dd").append(",");
                    }
                }

                // 去掉整数金额末尾的 ".0"
                String moneysText = "" + moneys;
                // For 10 plus 5 the text is "15.0", which is trimmed to "15"; 15.5 stays as it is;
                // with no checked rows the result is "0" with an empty row list.
                if (moneysText.endsWith(".0")) {
                    moneysText = moneysText.substring(0, moneysText.length() - 2);
                }
                intent.putExtra("moneys", moneysText);
                intent.putExtra("balanceIdsMoneys", sb.toString());
                // Result code 2 is also the code this screen accepts from its own pickers in
                // onActivityResult.
                setResult(2, intent);

                finish();
                break;
            case R.id.btn_search:
                // The list is cleared and redrawn before reloading, so stale rows disappear while
                // waiting and the response's addAll starts from empty.
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_clear_depIds:
                // Clearing changes only the next search; rows already shown stay until then.
                depIds = "";
                tv_depIds.setText("");
                iv_clear_depIds.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_tagId:
                tagId = "";
                tv_tagId.setText("");
                iv_clear_tagId.setVisibility(View.GONE);
                break;
            case R.id.tv_depIds:
                Intent intentDeptInfo = new Intent(this, ClientInfoQueryActivity.class);
                intentDeptInfo.putExtra("QUERYTITLE", "部门");
                intentDeptInfo.putExtra("QUERYACTIVITY", true);
                intentDeptInfo.putExtra("comId", comIds);
                // Request codes 3 and 4 tell the two pickers apart in onActivityResult; only the
                // department picker is scoped by comIds.
                startActivityForResult(intentDeptInfo, 3);
                break;
            case R.id.tv_tagId:
                Intent intentTagInfo = new Intent(this, ClientInfoQueryActivity.class);
                intentTagInfo.putExtra("QUERYTITLE", "品牌");
                intentTagInfo.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intentTagInfo, 4);
                break;
        }
    }

    /**
     * Empty or null counts as zero; any other non-numeric text throws NumberFormatException, which
     * the save loop catches.
     */
    private double string2double(String x) {
        if (TextUtils.isEmpty(x)) {
            return 0.00;
        }
        return Double.valueOf(x);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 is accepted, so a picker closed without a choice leaves the filter
        // unchanged.
        if (requestCode == 3 && resultCode == 2) {
            depIds = data.getStringExtra("Id");
            tv_depIds.setText(data.getStringExtra("Name"));
            iv_clear_depIds.setVisibility(View.VISIBLE);
        } else if (requestCode == 4 && resultCode == 2) {
            tagId = data.getStringExtra("Id");
            tv_tagId.setText(data.getStringExtra("Name"));
            iv_clear_tagId.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both null and empty become "", so no request parameter is ever null.
     */
    public String null2string(String x) {
        if (TextUtils.isEmpty(x)) {
            return "";
        }

        return x;
    }

    /**
     * Left empty: every click this screen handles goes through onViewClicked.
     */
    @Override
    public void onClick(View view) {
    }
}
