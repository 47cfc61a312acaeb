/*
 * Shows the tyre numbers recorded against one outbound sales detail line and lets the user search,
 * scan or delete them. onCreate fills the header from the launching intent, builds the list,
 * registers one network listener and then fetches the list. Search, scan and delete all go back
 * through the same two request methods. Each request first sets the inherited condition field, and
 * the shared response listener reads it to decide whether a reply is a list or a delete result. A
 * successful delete sets isRefresh, which changes the result code handed back to the caller on
 * exit.
 */
package com.solrinix.app.qianzhicang.tirescan;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Dialog;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class QzcSaleOutTyreDetaileActivity extends BaseActivity {


    @BindView(com.luck.picture.lib.R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.goodsNameTv)
    TextView goodsNameTv;
    @BindView(R.id.warehouseTv)
    TextView warehouseTv;
    @BindView(R.id.cargoLocationTv)
    TextView cargoLocationTv;
    @BindView(R.id.batchTv)
    TextView batchTv;
    @BindView(R.id.numberTv)
    TextView numberTv;
    @BindView(R.id.scannedNumberTv)
    TextView scannedNumberTv;
    @BindView(R.id.notScannedNumberTv)
    TextView notScannedNumberTv;
    @BindView(R.id.queryEt)
    EditText queryEt;
    @BindView(R.id.cleanIv)
    ImageView cleanIv;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.queryTv)
    TextView queryTv;
    @BindView(R.id.tv_list_title)
    TextView tv_list_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.TssaveTv)
    TextView TssaveTv;

    /**
     * Backing list given to the adapter at construction; it is cleared and refilled in place, so
     * the adapter always sees the same instance.
     */
    private List<QzcTyreDetailBackBean.ResultBean> retailStoreList = new ArrayList<>();
    private QzcSaleOutDetailAdapter listAdapter;
    private Vibrator mVibrator;
    /**
     * Read from the intent extra "id" and sent as sendGoodsDetailId on every list request.
     */
    private String mId;

    /**
     * Stored in condition for list requests; DELETE_TYRE marks delete requests.
     */
    private static final int SCANONEOUTSTOREDETAILANDTYRENUMLIST = 1;
    /**
     * Once a delete succeeds this stays true for the life of the activity and selects result code
     * 2 instead of 1 on exit.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_out_tyre_detaile_qzc);
        // Must follow setContentView so the binder can find the views, and precede any use of the
        // bound fields such as tvTitle.
        ButterKnife.bind(this);
        // Used only for the buzz on a failed scan in onActivityResult.
        mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        String menuTiltestr = getIntent().getStringExtra("menuTitle");
        // Without this extra the title keeps the text from the layout.
        if (!TextUtils.isEmpty(menuTiltestr)) {
            tvTitle.setText(menuTiltestr);
        }
        // The empty default keeps the equals calls below from running on null when the preference
        // is absent.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        // For either of these two stored correlation types the title bar switches to dark text and
        // icon on a white background, and the query button takes the inherited changeColor.
        if (correlationType.equals("客户")||correlationType.equals("多客户")){
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            queryTv.setBackgroundColor(changeColor);
        }
        // initData must run before getDataList because it sets mId, the adapter and the response
        // listener that the request and its reply depend on.
        initData();
        getDataList();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mId = getIntent().getStringExtra("id");

        // Header values are shown exactly as the caller passed them; the scanned and not-scanned
        // counts are not recomputed when the list changes.
        goodsNameTv.setText(getIntent().getStringExtra("goodsName"));
        warehouseTv.setText(getIntent().getStringExtra("warehouse"));
        cargoLocationTv.setText(getIntent().getStringExtra("cargoLocation"));
        batchTv.setText(getIntent().getStringExtra("batch"));
        numberTv.setText(getIntent().getStringExtra("number"));
        scannedNumberTv.setText(getIntent().getStringExtra("scannedNumber"));
        notScannedNumberTv.setText(getIntent().getStringExtra("notScannedNumber"));

        // The list header gets one text only when diy_id equals the single value checked below,
        // and the other text in every other case, including an absent preference.
        String diy_id = SpUtils.getInstance(this).getString("diy_id", "");
        if (!TextUtils.isEmpty(diy_id)){
            if (diy_id.equals("2020080001")){
                tv_list_title.setText("胎号/消费码");
            }else{
                tv_list_title.setText("胎号");
            }
        }else{
            tv_list_title.setText("胎号");

        }

        listAdapter = new QzcSaleOutDetailAdapter(retailStoreList);
        // A child click on a row asks for confirmation first; position is captured at click time,
        // and the tyre id is read from the list again only when the user confirms.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                Dialog.show(QzcSaleOutTyreDetaileActivity.this, "提示", "是否删除胎号:" + retailStoreList.get(position).getTyreNum(), true, new Dialog.onOk() {
                    @Override
                    public void ok() {
                        deleteTyre(retailStoreList.get(position).getTyreNumId());
                    }
                });

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // One listener receives replies for both list and delete requests and tells them apart by
        // condition.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        queryEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is only made visible here; it is hidden again only by the cleanIv
                // branch of onViewClicked.
                if (!TextUtils.isEmpty(s)) {
                    cleanIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取列表
     */
    public void getDataList() {
        // Set before sending so the response listener parses the reply as a list.
        condition = SCANONEOUTSTOREDETAILANDTYRENUMLIST;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("sendGoodsDetailId", mId);
        // The current search text is sent as tyreNum; an empty box sends an empty string.
        params.addBodyParameter("tyreNum", queryEt.getText().toString());
        String url = base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=getSendGoodsTyreNum";
        // The reply arrives later in mOnResponseNetFinishListener, which also dismisses the
        // progress dialog.
        netUtil.getNetGetRequest(url, params);
    }

    private static final int DELETE_TYRE = 2;

    /**
     * 删除胎号
     */
    public void deleteTyre(String tyreId) {
        // Marks the pending reply as a delete result; no progress dialog is shown for this
        // request.
        condition = DELETE_TYRE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // tyreId is the row's tyre-number id, taken from retailStoreList when the user confirmed
        // the dialog.
        params.addBodyParameter("id", tyreId);
        String url = base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=delete";
        netUtil.getNetGetRequest(url, params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String url) {
            // Dismissed before parsing so the dialog closes even if the parsing below throws.
            myProgressDialog.dismiss();
            try {
                // condition is read when the reply arrives, so it reflects whichever request was
                // sent most recently.
                if (condition == SCANONEOUTSTOREDETAILANDTYRENUMLIST) {
                    QzcTyreDetailBackBean backBean = ParseUtils.parseJson(response, QzcTyreDetailBackBean.class);
                    // The list reply's state is compared as the string "1", while the delete reply
                    // below compares a numeric state.
                    if (backBean.getState().equals("1")) {
                        List<QzcTyreDetailBackBean.ResultBean> retailStores = backBean.getResult();
                        // Cleared and refilled rather than replaced, because the adapter was built
                        // on this very list.
                        retailStoreList.clear();
                        retailStoreList.addAll(retailStores);
                        if (retailStoreList.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // On failure the server message goes to the status line, or a fallback
                        // text when it is empty; the rows already shown stay in the list.
                        TssaveTv.setText(TextUtils.isEmpty(backBean.getMessage()) ? "查询失败，请稍后再试" : backBean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                    }
                } else if (condition == DELETE_TYRE) {
                    BaseBean baseBean = ParseUtils.parseJson(response, BaseBean.class);
                    if (baseBean.getState() == 1) {
                        // Records the change for the caller, then reloads the list with the
                        // current search text so the deleted row disappears.
                        isRefresh = true;
                        ZCUtils.showMsg(QzcSaleOutTyreDetaileActivity.this, "删除成功");
                        getDataList();
                    } else {
                        TssaveTv.setText(TextUtils.isEmpty(baseBean.getMessage()) ? "删除失败，请稍后再试" : baseBean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                // Any exception while parsing or handling a reply opens a re-login alert with the
                // NO button hidden; the null check keeps a second alert from opening.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String response, String url) {
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Failure text is matched by substring: timeouts first, then refused connections; any
            // other failure text is shown to the user unchanged.
            if (response.contains("timed out") || response.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcSaleOutTyreDetaileActivity.this, "连接超时，请稍候重试！");
            } else if (response.contains("refused")) {
                ZCUtils.showMsg(QzcSaleOutTyreDetaileActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcSaleOutTyreDetaileActivity.this, response);
            }

        }
    };

    @Override
    public void onBackPressed() {
        // Result 2 tells the caller at least one tyre was deleted, and 1 that nothing changed; the
        // ib_back branch of onViewClicked returns the same codes.
        if (isRefresh) {
            setResult(2);
        } else {
            setResult(1);
        }
        finish();
    }

    /**
     * Left empty: clicks on the bound views arrive through onViewClicked instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * The generated binder forwards clicks on these four ids to this method, which branches on the
     * clicked view's id.
     */
    @OnClick({R.id.ib_back, R.id.cleanIv, R.id.img_scan, R.id.queryTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cleanIv:
                // Only clears the text; the list is not reloaded until the next query or scan.
                queryEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.ib_back:
                if (isRefresh) {
                    setResult(2);
                } else {
                    setResult(1);
                }
                finish();
                break;
            case R.id.img_scan:
                Intent openCameraIntent = new Intent(QzcSaleOutTyreDetaileActivity.this, CaptureActivity.class);
                // Request code 110 is what onActivityResult matches to read the scan result.
                startActivityForResult(openCameraIntent, 110);
                break;
            case R.id.queryTv:
                // Hides any earlier error line before querying again with the typed text.
                TssaveTv.setVisibility(View.GONE);
                getDataList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 110:
                // A scan that returns no data intent, for example when it is cancelled, is ignored
                // without any message.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Missing extras count as a failed scan: the error line is shown and the
                    // device buzzes once.
                    if (bundle == null) {
                        TssaveTv.setText("扫描失败，请重试或手动输入");
                        TssaveTv.setVisibility(View.VISIBLE);
                        // The pattern waits 1 ms and then vibrates for 1000 ms; the repeat index
                        // -1 means it plays once.
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        return;
                    }
                    // result_type 1 carries the decoded text, which becomes the search text and
                    // triggers a list query; type 2 is a failed scan; any other type does nothing.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        queryEt.setText(result);
                        TssaveTv.setVisibility(View.GONE);
                        Log.e("hel", "onActivityResult: " + result);
                        getDataList();
                    } else if (bundle.getInt("result_type") == 2) {
                        TssaveTv.setText("扫描失败，请重试或手动输入");
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        TssaveTv.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
    }

}
