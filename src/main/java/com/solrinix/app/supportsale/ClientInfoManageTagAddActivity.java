/*
 * Lets the user enter new manage-tag rows for a client and save them in one request. The screen
 * shows today's date and starts with five blank rows. Tapping the name, type or standard cell of a
 * row opens ClientInfoQueryActivity as a picker, and onActivityResult writes the picked value into
 * that row. The add view appends a blank row. Save sends every row that has a num and, on success,
 * finishes with result 2, which the list screen uses to reload.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ManageTagsAddAdapter;
import com.solrinix.app.bean.ClientInfoManageTagBean;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClientInfoManageTagAddActivity extends BaseActivity {

    @BindView(R.id.tv_dates)
    TextView tv_dates;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * The adapter is built on this same list, so the pickers and the adapter edit the same row
     * objects in place.
     */
    private List<ClientInfoManageTagBean.ResultBean.DetailsBean> listDatas = new ArrayList<>();
    private ManageTagsAddAdapter mAdapter;
    /**
     * The row of the last child tap, set before a picker starts and read when its result comes
     * back.
     */
    private int currentPosition;
    private String clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientinfo_managetag_add);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        clientId = getIntent().getStringExtra("clientId");

        //显示时间
        tv_dates.setText(DateUtil.getCurrentDate());
        mAdapter = new ManageTagsAddAdapter(listDatas);

        // The five blank rows are added before setAdapter, so they show on first layout without a
        // notify call.
        for (int i = 0; i < 5; i++) {
            ClientInfoManageTagBean.ResultBean.DetailsBean item = new ClientInfoManageTagBean.ResultBean.DetailsBean();
            listDatas.add(item);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                currentPosition = position;
                // Each cell uses its own request code (1 name, 2 type, 3 standard); type and
                // standard send the same addBttag value and differ only in title and request code.
                if (view.getId() == R.id.tv_manageTagName){
                    Intent intent = new Intent(ClientInfoManageTagAddActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("addBttag", "2");
                    intent.putExtra("QUERYTITLE", "品牌2");
                    startActivityForResult(intent, 1);
                }else if (view.getId() == R.id.tv_type){
                    Intent intent = new Intent(ClientInfoManageTagAddActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("addBttag", "3");
                    intent.putExtra("QUERYTITLE", "类型");
                    startActivityForResult(intent, 2);
                }else if (view.getId() == R.id.tv_standard){
                    Intent intent = new Intent(ClientInfoManageTagAddActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("addBttag", "3");
                    intent.putExtra("QUERYTITLE", "规格");
                    startActivityForResult(intent, 3);
                }
            }
        });
    }

    /**
     * Builds the request from the date text and the rows and sends it only if at least one row has
     * a num.
     */
    public void save(){
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("dates", tv_dates.getText().toString());
        int size = 0;
        // Rows with an empty num are skipped, but each sent row keeps its list index in the
        // parameter names. Example: with nums only in rows 0 and 3, the request has manageTagId_0
        // through num_0, manageTagId_3 through num_3, and size 2.
        for (int i = 0; i < listDatas.size(); i++) {
            if (!TextUtils.isEmpty(listDatas.get(i).getNum())){
                size++;
                params.addBodyParameter("manageTagId_"+i, listDatas.get(i).getManageTagId());
                params.addBodyParameter("type_"+i, listDatas.get(i).getType());
                params.addBodyParameter("standard_"+i, listDatas.get(i).getStandard());
                params.addBodyParameter("num_"+i, listDatas.get(i).getNum());
            }
        }
        // With no filled row, a toast is shown and no request or progress dialog starts.
        if (size == 0){
            ToastUtil.showShortToast("至少填写一条明细");
            return;
        }
        // size counts the rows sent, not the length of the list.
        params.addBodyParameter("size", ""+size);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url +"/MobilePhoneClientAction.do?method=saveClientManageTagSell", params);

    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String resutl, String resultType) {
            myProgressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(resutl);
                String state = jsonObject.getString("state");
                // On success the server's message is shown if present, otherwise a default text;
                // then the screen returns result 2 and closes.
                if (state.equals("1")) {
                    //1：代表成功

                    if (jsonObject.has("message")) {
                        ToastUtil.showShortToast(jsonObject.getString("message"));
                    } else {
                        ToastUtil.showShortToast("保存成功");
                    }
                    // Result 2 is the code the list screen checks in order to reload from page 1.
                    setResult(2);
                    finish();
                } else {//失败
                    // On failure the screen stays open with the user's rows, so they can be edited
                    // and saved again; a toast appears only when the server sent a message.
                    myProgressDialog.dismiss();
                    if (jsonObject.has("message")) {
                        ToastUtil.showShortToast(jsonObject.getString("message"));
                    }
                }
            } catch (Exception ex) {
                // An unparseable body or a missing state field lands here and shows the one-time
                // dialog whose OK button closes every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String resultType) {
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            // Matches the failure text on substrings, as the list screen does: fixed messages for
            // a timeout or a refused connection, the raw text otherwise.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientInfoManageTagAddActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ClientInfoManageTagAddActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientInfoManageTagAddActivity.this, result);
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }


    @OnClick({R.id.ib_back, R.id.tv_add, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_add:
                // The new blank row goes at the end, and the whole list is redrawn.
                ClientInfoManageTagBean.ResultBean.DetailsBean item = new ClientInfoManageTagBean.ResultBean.DetailsBean();
                listDatas.add(item);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker returns its own result code (11 name, 10 type, 2 standard); any other
        // pairing leaves the row unchanged. Only the name picker's Id is stored, while type and
        // standard keep just the name.
        if (requestCode == 1 && resultCode == 11) {
            String pickedName = data.getStringExtra("Name");
            String pickedId = data.getStringExtra("Id");
            mAdapter.getItem(currentPosition).setManageTagId(pickedId);
            mAdapter.getItem(currentPosition).setManageTagName(pickedName);
        } else if (requestCode == 2 && resultCode == 10) {
            String pickedName = data.getStringExtra("Name");
            mAdapter.getItem(currentPosition).setType(pickedName);
        }else if (requestCode == 3 && resultCode == 2) {
            String pickedName = data.getStringExtra("Name");
            mAdapter.getItem(currentPosition).setStandard(pickedName);
        }
        // Runs for every result, including a cancelled pick, so the row at currentPosition is
        // always redrawn.
        mAdapter.notifyItemChanged(currentPosition);
    }
}
