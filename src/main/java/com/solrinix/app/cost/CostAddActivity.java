/*
 * Edits one expense document. In add mode it starts from the stored company and today's date; in
 * edit mode it loads the document with getOne and fills the form from its first detail line.
 * Pickers, the car/trip form and the auxiliary-accounting form return through request codes that
 * select the field to update, and their values are kept in pickedIds, the car Bundle and the
 * client/product ids. Save and submit send the same save request, differing only in finishSign.
 * One listener gets every reply and tells the calls apart by the URL ending; a successful save
 * returns result 2 and closes.
 */
package com.solrinix.app.cost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 费用新增/修改：公司、日期、费用项目、金额、部门、职员、车辆与出差（CostTypeCarActivity 的车辆费用、业务员费用）、辅助核算
 * （CostTypeDetailActivity）、备注、附件（CostFileListActivity，已保存的单）；保存（未提交）或提交，成功返回 2
 */
public class CostAddActivity extends BaseActivity {
    /**
     * PICKS, TITLES and pickedIds are parallel by index (company, charge item, department,
     * personnel), and the index doubles as the request code, so the form codes 10 and 11 must stay
     * at or above PICKS.length.
     */
    private static final int[] PICKS = {R.id.tv_com, R.id.tv_chargeItem, R.id.tv_dep, R.id.tv_person};
    private static final String[] TITLES = {"公司", "费用项目", "部门", "职员"};
    private final String[] pickedIds = {"", "", "", ""};
    /** 车辆费用、业务员费用表单（CostTypeCarActivity）按结果 2 交回的各项，再次打开时原样带回；名称以外的随单提交 */
    private static final String[] CAR_KEYS = {"comCarId_inx", "comCarName", "motormanId_inx", "motormanName", "carRunWayId_inx",
            "carRunWayName", "beginKilometer_inx", "endKilometer_inx", "kilometre_inx", "startDate", "stopDate", "evectionDays"};
    /**
     * Holds the CAR_KEYS values shared by the car and trip forms; filled from the loaded document
     * or from form results, sent with save, and handed back whole to the form.
     */
    private final Bundle car = new Bundle();
    /**
     * id is empty in add mode and goes with every request; clientId and productId come from the
     * auxiliary-accounting form or the loaded document.
     */
    private String id = "", clientId = "", productId = "";
    private TextView tv_dates, tv_car, tv_trip, tv_assist;
    private EditText et_money, et_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_add);
        tv_dates = (TextView) findViewById(R.id.tv_dates);
        tv_car = (TextView) findViewById(R.id.tv_car);
        tv_trip = (TextView) findViewById(R.id.tv_trip);
        tv_assist = (TextView) findViewById(R.id.tv_assist);
        et_money = (EditText) findViewById(R.id.et_money);
        et_remark = (EditText) findViewById(R.id.et_remark);
        for (int v : new int[]{R.id.ib_back, R.id.tv_com, R.id.tv_chargeItem, R.id.tv_dep, R.id.tv_person, R.id.tv_dates,
                R.id.tv_car, R.id.tv_trip, R.id.tv_assist, R.id.tv_file, R.id.btn_save, R.id.btn_submit}) {
            findViewById(v).setOnClickListener(this);
        }
        // The listener field is initialised with the object, so it is ready before the first
        // request below.
        netUtil.setmOnResponseNetFinishListener(listener);
        // isAdd defaults to true, so an intent without it opens a new document.
        if (getIntent().getBooleanExtra("isAdd", true)) {
            SpUtils sp = SpUtils.getInstance(this);
            pickedIds[0] = sp.getString("company_id", "");
            text(R.id.tv_com, sp.getString("company_name", ""));
            tv_dates.setText(DateUtil.getCurrentDate());
        } else {
            text(R.id.tv_title, "费用修改");
            id = getIntent().getStringExtra("id");
            request("getOne", new RequestParams());
        }
    }

    private void text(int view, String text) {
        ((TextView) findViewById(view)).setText(text);
    }

    private void request(String method, RequestParams params) {
        myProgressDialog.show();
        // tokenId and id ride on every call; the method name ends the URL, which the listener
        // later checks with endsWith.
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/PhoneChargeAction.do?method=" + method, params);
    }

    @Override
    public void onClick(View v) {
        // Picker views are matched first; the match index i is both the TITLES entry and the
        // request code that onActivityResult maps back to pickedIds[i].
        for (int i = 0; i < PICKS.length; i++) {
            if (v.getId() == PICKS[i]) {
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", TITLES[i]);
                intent.putExtra("comId", pickedIds[0]);
                startActivityForResult(intent, i);
                return;
            }
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_dates:
                new DateTimePickDialogUtil(this, tv_dates.getText().toString()).dateTimePicKDialog(tv_dates, null);
                break;
            case R.id.tv_car:
            case R.id.tv_trip:
                intent = new Intent(this, CostTypeCarActivity.class);
                intent.putExtra("title", v.getId() == R.id.tv_car ? "车辆费用" : "业务员费用");
                // Both entries open the same form with all stored car and trip values; only the
                // title differs, and both return through request code 10.
                intent.putExtras(car);
                startActivityForResult(intent, 10);
                break;
            case R.id.tv_assist:
                intent = new Intent(this, CostTypeDetailActivity.class);
                intent.putExtra("title", "借方辅助核算");
                intent.putExtra("comId", pickedIds[0]);
                intent.putExtra("assistantClientSign", "1");
                intent.putExtra("assistantItemSign", "1");
                intent.putExtra("clientId", clientId);
                intent.putExtra("productId", productId);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_file:
                // Attachments belong to a saved document, so an empty id, as in add mode, blocks
                // the list.
                if (TextUtils.isEmpty(id)) {
                    ToastUtil.showShortToast("请先保存费用单");
                    return;
                }
                startActivity(new Intent(this, CostFileListActivity.class).putExtra("id", id));
                break;
            case R.id.btn_save:
                save("0");
                break;
            case R.id.btn_submit:
                save("1");
                break;
        }
    }

    private void save(String finishSign) {
        // Only the charge item and the money are required; company, department and personnel may
        // go out as empty strings.
        if (TextUtils.isEmpty(pickedIds[1])) {
            ToastUtil.showShortToast("请选择费用项目");
            return;
        }
        if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
            ToastUtil.showShortToast("请输入金额");
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId", pickedIds[0]);
        params.addBodyParameter("comChargeItemId", pickedIds[1]);
        params.addBodyParameter("comDepartmentId", pickedIds[2]);
        params.addBodyParameter("comPersonnelId", pickedIds[3]);
        params.addBodyParameter("dates", tv_dates.getText().toString());
        params.addBodyParameter("money", et_money.getText().toString().trim());
        // Of the 12 CAR_KEYS, the three ending in Name are display-only, so 9 values are sent;
        // getString with a default turns missing or null entries into empty strings.
        for (String key : CAR_KEYS) {
            if (!key.endsWith("Name")) {
                params.addBodyParameter(key, car.getString(key, ""));
            }
        }
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("productId", productId);
        params.addBodyParameter("remark", et_remark.getText().toString());
        // "0" comes from the save button and "1" from submit.
        params.addBodyParameter("finishSign", finishSign);
        request("save", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with data counts; a cancelled picker or form leaves the fields
        // unchanged.
        if (resultCode != 2 || data == null) {
            return;
        }
        // Codes 0-3 come from the pickers launched in onClick, e.g. code 2 updates the department
        // id and label.
        if (requestCode < PICKS.length) {
            pickedIds[requestCode] = data.getStringExtra("Id");
            text(PICKS[requestCode], data.getStringExtra("Name"));
        } else if (requestCode == 10) {
            // 每种表单只交回自己的各项，另一种的保持不变
            for (String key : CAR_KEYS) {
                if (data.hasExtra(key)) {
                    car.putString(key, data.getStringExtra(key));
                }
            }
            showCar();
        } else if (requestCode == 11) {
            clientId = data.getStringExtra("clientId");
            productId = data.getStringExtra("productId");
            tv_assist.setText(data.getStringExtra("clientName") + " " + data.getStringExtra("productName"));
        }
    }

    private void show(CostBean.DataBean bean) {
        // The form edits a single detail line, so only the first detail is read.
        CostBean.DataBean.DetailsBean d = bean.getDetails().get(0);
        String[] ids = {bean.getComId(), d.getComChargeItemId(), d.getComDepartmentId(), d.getComPersonnelId()};
        String[] names = {bean.getComName(), d.getComChargeItemName(), d.getComDepartmentName(), d.getComPersonnelName()};
        for (int i = 0; i < PICKS.length; i++) {
            // Null ids become empty strings, so save sends "" rather than null.
            pickedIds[i] = ids[i] == null ? "" : ids[i];
            text(PICKS[i], names[i]);
        }
        tv_dates.setText(bean.getDates());
        et_money.setText(d.getMoney());
        et_remark.setText(bean.getRemark());
        // Must follow the CAR_KEYS order exactly, since values are stored by matching index.
        String[] carValues = {bean.getComCarId_inx(), bean.getComCarName(), bean.getMotormanId_inx(), bean.getMotormanName(),
                bean.getCarRunWayId_inx(), bean.getCarRunWayName(), bean.getBeginKilometer_inx(), bean.getEndKilometer_inx(),
                bean.getKilometre_inx(), bean.getStartDate(), bean.getStopDate(), bean.getEvectionDays()};
        for (int i = 0; i < CAR_KEYS.length; i++) {
            car.putString(CAR_KEYS[i], carValues[i]);
        }
        showCar();
        clientId = bean.getClientId();
        productId = bean.getProductId();
        tv_assist.setText(bean.getClientName() + " " + bean.getProductName());
    }

    private void showCar() {
        tv_car.setText(car.getString("comCarName"));
        String start = car.getString("startDate");
        // The trip summary appears only once a start date exists, as start 至 stop，N天; otherwise
        // the line is blank.
        tv_trip.setText(TextUtils.isEmpty(start) ? "" : start + " 至 " + car.getString("stopDate") + "，" + car.getString("evectionDays") + "天");
    }

    private final NetUtil.OnResponseNetFinishListener listener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String url) {
            myProgressDialog.dismiss();
            CostBean bean;
            try {
                bean = ParseUtils.parseJson(json, CostBean.class);
            } catch (Exception e) {
                ZCUtils.showMsg(CostAddActivity.this, "登录超时请重新登录");
                return;
            }
            if (!"1".equals(bean.getState())) {
                ZCUtils.showMsg(CostAddActivity.this, bean.getMessage());
            } else if (url.endsWith("save")) {
                ToastUtil.showShortToast(bean.getMessage());
                setResult(2);
                finish();
            } else {
                show(bean.getData().get(0));
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            myProgressDialog.dismiss();
            ZCUtils.showMsg(CostAddActivity.this, error.contains("refused") ? "检查服务器是否开启" : error);
        }
    };
}
