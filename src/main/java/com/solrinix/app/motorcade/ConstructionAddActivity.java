/*
 * Form for creating or editing a work order. On start it loads the client cars into a spinner, and
 * when an id extra is present it then loads that order and fills the form. New tyres come back
 * from SelectNewTireActivity and are kept in tyres, and save checks the car and the distance,
 * posts saveModel and returns result 2. All replies go to one listener, which branches on the
 * inherited condition field set by post, so only one request should be in flight at a time.
 */
package com.solrinix.app.motorcade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.motorcade.bean.SelectNewTireBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增或修改施工单：车辆、司机、本次里程、服务项目、新胎（SelectNewTireActivity）、是否完结（extras id、finishSign、
 * checkSign 为修改）；保存后返回 setResult(2)
 */
public class ConstructionAddActivity extends BaseActivity {
    /**
     * CARS, GET and SAVE are the values post stores in condition; NEW_TIRE is the request code for
     * the tyre picker.
     */
    private static final int CARS = 1;
    private static final int GET = 2;
    private static final int SAVE = 3;
    private static final int NEW_TIRE = 4;
    /**
     * Parallel to carNames: index 0 holds null next to the "请选择车辆" prompt, so a spinner position
     * indexes cars directly.
     */
    private final List<JsonObject> cars = new ArrayList<>();
    private final List<String> carNames = new ArrayList<>();
    /**
     * Replaced in full each time the tyre picker returns a result.
     */
    private final List<SelectNewTireBean.DataBean> tyres = new ArrayList<>();
    private ArrayAdapter<String> carAdapter;
    private Spinner spCar;
    private EditText etDriver, etDistance, etServices, etRemark;
    private TextView tvNewTires;
    private CheckBox cbFinish;
    /**
     * Null or empty means a new order; it is sent as "" when null.
     */
    private String id;
    private String carId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_construction_add);
        id = getIntent().getStringExtra("id");
        // The title depends only on whether an id extra was given.
        mTextViewTitle.setText(TextUtils.isEmpty(id) ? "新增施工单" : "修改施工单");
        mTextViewOperate.setText("保存");
        mTextViewOperate.setVisibility(View.VISIBLE);
        spCar = findViewById(R.id.sp_car);
        etDriver = findViewById(R.id.et_driver);
        etDistance = findViewById(R.id.et_current_distance);
        etServices = findViewById(R.id.et_services);
        etRemark = findViewById(R.id.et_remark);
        tvNewTires = findViewById(R.id.tv_new_tires);
        cbFinish = findViewById(R.id.cb_finish);
        findViewById(R.id.tv_new_tire).setOnClickListener(this);
        // The spinner adapter wraps carNames itself, so adding names and then calling
        // notifyDataSetChanged updates the spinner.
        carAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, carNames);
        spCar.setAdapter(carAdapter);
        // Points the inherited NetUtil at this activity's own listener instead of the base one.
        netUtil.setmOnResponseNetFinishListener(listener);
        RequestParams params = new RequestParams();
        // Only page 1 of the car list is requested, so only cars on that page can be chosen.
        params.addBodyParameter("pageNo", "1");
        post(CARS, "listClientCar", params);
    }

    private void post(int what, String method, RequestParams params) {
        // condition is set before sending and read when the reply arrives, so a second post before
        // the first reply changes how that first reply is read.
        condition = what;
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=" + method, params);
    }

    private final NetUtil.OnResponseNetFinishListener listener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String path) {
            myProgressDialog.dismiss();
            try {
                JsonObject o = JsonParser.parseString(result).getAsJsonObject();
                // Any state other than "1" shows the server message and leaves the form unchanged.
                if (!"1".equals(o.get("state").getAsString())) {
                    ToastUtil.showShortToast(o.get("message").getAsString());
                } else if (condition == CARS) {
                    // The prompt and its null entry are added first; each car then shows as its
                    // registration mark, two spaces and its client name.
                    carNames.add("请选择车辆");
                    cars.add(null);
                    for (JsonElement e : o.getAsJsonArray("result")) {
                        cars.add(e.getAsJsonObject());
                        carNames.add(e.getAsJsonObject().get("registrationMark").getAsString() + "  " + e.getAsJsonObject().get("clientName").getAsString());
                    }
                    carAdapter.notifyDataSetChanged();
                    // The order is loaded only after the cars, so its carId can be matched against
                    // the spinner entries.
                    if (!TextUtils.isEmpty(id)) {
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("id", id);
                        post(GET, "getModel", params);
                    }
                } else if (condition == GET) {
                    // Starts at 1 to skip the null prompt; if several cars match, the last one
                    // wins, and with no match the prompt stays selected.
                    for (int i = 1; i < cars.size(); i++) {
                        if (cars.get(i).get("id").getAsString().equals(o.get("carId").getAsString())) {
                            spCar.setSelection(i);
                        }
                    }
                    etDriver.setText(o.get("driverName").getAsString());
                    etDistance.setText(o.get("currentDistance").getAsString());
                    List<String> services = new ArrayList<>();
                    // Joined with commas, e.g. ["wash","align"] becomes "wash,align", the same
                    // text that save sends back as services.
                    o.getAsJsonArray("services").forEach(e -> services.add(e.getAsString()));
                    etServices.setText(TextUtils.join(",", services));
                    etRemark.setText(o.get("remark").getAsString());
                } else {
                    ToastUtil.showShortToast("保存成功");
                    setResult(2);
                    finish();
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

    private JsonObject car() {
        // Returns null for the prompt row and before cars load; the isEmpty check covers the -1
        // position of an empty spinner.
        return cars.isEmpty() ? null : cars.get(spCar.getSelectedItemPosition());
    }

    private void save() {
        JsonObject car = car();
        if (car == null) {
            ToastUtil.showShortToast("请选择车辆");
            return;
        }
        if (TextUtils.isEmpty(etDistance.getText().toString().trim())) {
            ToastUtil.showShortToast("请输入本次里程");
            return;
        }
        // Builds "goodsId:num" pairs joined by commas, e.g. goods 12 ×2 and goods 30 ×4 give
        // "12:2,30:4"; with no tyres the string is empty.
        StringBuilder newTyres = new StringBuilder();
        for (SelectNewTireBean.DataBean t : tyres) {
            newTyres.append(newTyres.length() > 0 ? "," : "").append(t.getGoodsId()).append(":").append(t.getInputNum());
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id == null ? "" : id);
        params.addBodyParameter("carId", car.get("id").getAsString());
        params.addBodyParameter("driverName", etDriver.getText().toString().trim());
        params.addBodyParameter("currentDistance", etDistance.getText().toString().trim());
        params.addBodyParameter("services", etServices.getText().toString().trim());
        params.addBodyParameter("remark", etRemark.getText().toString().trim());
        params.addBodyParameter("newTyres", newTyres.toString());
        // "1" when the checkbox is ticked and "0" otherwise.
        params.addBodyParameter("finishSign", cbFinish.isChecked() ? "1" : "0");
        post(SAVE, "saveModel", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with data replaces the tyres; any other result keeps the earlier
        // choice.
        if (requestCode == NEW_TIRE && resultCode == 2 && data != null) {
            ArrayList<SelectNewTireBean.DataBean> chosen = data.getParcelableArrayListExtra("newtireList");
            tyres.clear();
            StringBuilder text = new StringBuilder();
            for (SelectNewTireBean.DataBean t : chosen) {
                tyres.add(t);
                // One line per tyre, e.g. name × 4; trim drops the last newline.
                text.append(t.getGoodsName()).append(" × ").append(t.getInputNum()).append("\n");
            }
            tvNewTires.setText(text.toString().trim());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        } else if (v.getId() == R.id.tv_baseactivity_operate) {
            save();
        } else if (v.getId() == R.id.tv_new_tire) {
            // The picker needs the clientId of the selected car, so a car must be chosen first.
            if (car() == null) {
                ToastUtil.showShortToast("请选择车辆");
                return;
            }
            Intent intent = new Intent(this, SelectNewTireActivity.class);
            intent.putExtra("clientId", car().get("clientId").getAsString());
            startActivityForResult(intent, NEW_TIRE);
        } else {
            // Any other view is passed to the inherited startActivity(View).
            startActivity(v);
        }
    }
}
