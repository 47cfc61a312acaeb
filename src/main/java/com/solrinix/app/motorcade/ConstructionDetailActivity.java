/*
 * Shows one work order read-only. On start it posts getModel for the id extra and fills the text
 * views and the service and new-tyre lists from the reply. The operate button is shown only for an
 * order that is finished but not checked, and tapping it posts checkModel, then on success returns
 * result 2 and closes. condition records which request is pending, so the shared listener knows
 * whether to fill the view or treat the reply as the result of the check.
 */
package com.solrinix.app.motorcade;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import ysn.com.view.flowlayout2.FlowLayout2;

/**
 * 施工单详情（已完结）：车辆、客户、司机、里程、服务项目和新胎；未审核的单可审核（extra id、finishSign、checkSign、
 * affirmSign、driverAffirmSign、from），审核后返回 setResult(2)
 */
public class ConstructionDetailActivity extends BaseActivity {
    /**
     * GET and CHECK are the values that post stores in condition.
     */
    private static final int GET = 1;
    private static final int CHECK = 2;
    /**
     * ButterKnife fills these in onCreate after setContentView; each id must exist in the layout,
     * or the bind call fails.
     */
    @BindView(R.id.ib_back) ImageButton ibBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_number) TextView tvNumber;
    @BindView(R.id.tv_this_number) TextView tvThisNumber;
    @BindView(R.id.tv_cartag) TextView tvCartag;
    @BindView(R.id.tv_client) TextView tvClient;
    @BindView(R.id.tv_company) TextView tvCompany;
    @BindView(R.id.tv_install) TextView tv_install;
    @BindView(R.id.tv_driver) TextView tvDriver;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.tv_last_distance) TextView tvLastDistance;
    @BindView(R.id.tv_current_distance) TextView tvCurrentDistance;
    @BindView(R.id.tv_remark) TextView tvRemark;
    @BindView(R.id.rv_service) RecyclerView rvService;
    @BindView(R.id.tv_baofei) TextView tv_baofei;
    @BindView(R.id.grid_upload_pictures) HeaderGridView uploadGridView;
    @BindView(R.id.rv_new) RecyclerView rvNew;
    @BindView(R.id.ll_baofei) LinearLayout ll_baofei;
    @BindView(R.id.tv_operate) TextView tv_operate;
    @BindView(R.id.img_driver_aff) ImageView img_driver_aff;
    @BindView(R.id.ll_driver_aff) LinearLayout ll_driver_aff;
    @BindView(R.id.tv_cancel) TextView tv_cancel;
    @BindView(R.id.tv_lunwei) TextView tvLunwei;
    @BindView(R.id.tv_goodname) TextView tvGoodname;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.et_barCode) EditText etBarCode;
    @BindView(R.id.et_tyreNum) EditText etTyreNum;
    @BindView(R.id.tv_workServiceDates) TextView tvWorkServiceDates;
    @BindView(R.id.et_currPatternDepth) EditText etCurrPatternDepth;
    @BindView(R.id.et_pressure) EditText etPressure;
    @BindView(R.id.tv_nextFacadeCheckDate) TextView tvNextFacadeCheckDate;
    @BindView(R.id.tv_nextSetupDate) TextView tvNextSetupDate;
    @BindView(R.id.grid_upload_service_pictures) HeaderGridView gridUploadServicePictures;
    @BindView(R.id.ll_service) LinearLayout llService;
    @BindView(R.id.img_scan) ImageView img_scan;
    @BindView(R.id.img_arrow1) ImageView img_arrow1;
    @BindView(R.id.img_arrow2) ImageView img_arrow2;
    @BindView(R.id.img_arrow3) ImageView img_arrow3;
    @BindView(R.id.img_arrow4) ImageView img_arrow4;
    @BindView(R.id.ll_sign_affire) LinearLayout ll_sign_affire;
    @BindView(R.id.ll_newtire) LinearLayout ll_newtire;
    @BindView(R.id.flowlayout_service) FlowLayout2 flowlayout_service;
    @BindView(R.id.flowlayout_ask) FlowLayout2 flowlayoutAsk;
    @BindView(R.id.ll_goods) LinearLayout ll_goods;

    /**
     * Backing lists for the two RecyclerView adapters; show clears and refills them, then notifies
     * the adapters.
     */
    private final List<String> services = new ArrayList<>();
    private final List<String> newTyres = new ArrayList<>();
    /**
     * Read from extras in onCreate and sent with every request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        rvService.setLayoutManager(new LinearLayoutManager(this));
        rvService.setAdapter(new TextAdapter(services));
        rvNew.setLayoutManager(new LinearLayoutManager(this));
        rvNew.setAdapter(new TextAdapter(newTyres));
        // The order can be checked only when finishSign is "1" and checkSign is not "1", e.g. "1"
        // and "0" show the button, while a missing finishSign hides it; "1".equals keeps null
        // extras from throwing.
        boolean canCheck = "1".equals(getIntent().getStringExtra("finishSign")) && !"1".equals(getIntent().getStringExtra("checkSign"));
        tv_operate.setVisibility(canCheck ? View.VISIBLE : View.GONE);
        netUtil.setmOnResponseNetFinishListener(listener);
        post(GET, "getModel");
    }

    /**
     * Both requests send the same tokenId and id; only the method name differs.
     */
    private void post(int what, String method) {
        condition = what;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=" + method, params);
    }

    private final NetUtil.OnResponseNetFinishListener listener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String path) {
            myProgressDialog.dismiss();
            try {
                JsonObject o = JsonParser.parseString(result).getAsJsonObject();
                // Any state other than "1" shows the server message and keeps the activity open.
                if (!"1".equals(o.get("state").getAsString())) {
                    ToastUtil.showShortToast(o.get("message").getAsString());
                } else if (condition == CHECK) {
                    ToastUtil.showShortToast("审核成功");
                    setResult(2);
                    finish();
                } else {
                    // Any reply that is not for CHECK is treated as the order data.
                    show(o);
                }
            } catch (Exception e) {
                ToastUtil.showShortToast("数据错误!");
            }
        }

        @Override
        public void onResponseFailure(String error, String path) {
            myProgressDialog.dismiss();
            ToastUtil.showShortToast("无法连接服务器");
        }
    };

    private static String text(JsonObject o, String key) {
        // Returns "" for an absent key or a JSON null, e.g. {"remark":null} gives "", and the
        // stored string otherwise.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private void show(JsonObject o) {
        tvDate.setText(text(o, "dates"));
        tvNumber.setText(text(o, "number"));
        tvThisNumber.setText(text(o, "carNum"));
        tvCartag.setText(text(o, "registrationMark"));
        tvClient.setText(text(o, "clientName"));
        tvCompany.setText(text(o, "managementComName"));
        tv_install.setText(text(o, "comPersonnelName"));
        tvDriver.setText(text(o, "driverName"));
        tvPhone.setText(text(o, "driverPhone"));
        tvLastDistance.setText(text(o, "lastDistance"));
        tvCurrentDistance.setText(text(o, "currentDistance"));
        tvRemark.setText(text(o, "remark"));
        services.clear();
        // Gson returns null for an absent array key, so a missing "services" throws here and the
        // reply lands in the catch, with the text fields above already set.
        for (JsonElement e : o.getAsJsonArray("services")) {
            services.add(e.getAsString());
        }
        newTyres.clear();
        for (JsonElement e : o.getAsJsonArray("newTyres")) {
            // Each tyre shows as goods name × count, e.g. goodsName "X" and num 4 give "X × 4";
            // missing fields show as empty text.
            newTyres.add(text(e.getAsJsonObject(), "goodsName") + " × " + text(e.getAsJsonObject(), "num"));
        }
        // The new-tyre section is hidden when the order has no new tyres.
        ll_newtire.setVisibility(newTyres.isEmpty() ? View.GONE : View.VISIBLE);
        rvService.getAdapter().notifyDataSetChanged();
        rvNew.getAdapter().notifyDataSetChanged();
    }

    /**
     * Back closes the screen; the operate view posts checkModel for the current id.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        } else if (view.getId() == R.id.tv_operate) {
            post(CHECK, "checkModel");
        }
    }

    /**
     * Empty, so any view that reports its clicks to this activity as its OnClickListener has no
     * effect here.
     */
    @Override
    public void onClick(View v) {
    }

    /** One text per row. */
    private static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * BaseQuickAdapter keeps the list it is given as its data, so changes that show makes to
         * services or newTyres appear after notifyDataSetChanged.
         */
        TextAdapter(List<String> data) {
            super(R.layout.item_filter_textview, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_item_filter, item);
        }
    }
}
