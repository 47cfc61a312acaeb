/*
 * Form screen that edits the shared details of one expense entry in one of two modes, chosen by
 * the title extra. Vehicle mode (车辆费用) shows car, driver, route and odometer fields; salesperson
 * mode (业务员费用) shows start and stop dates and the trip-day count. onCreate fills the visible
 * section from the launching intent. Picker screens for car, driver and route report back through
 * onActivityResult, and text watchers and date-dialog callbacks keep the derived kilometre and day
 * values current. Pressing OK checks the required inputs and returns every value of the active
 * mode with result code 2.
 */
package com.solrinix.app.cost;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.CalculateUtil;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;

/**
 * 费用录入  公共信息
 */
public class CostTypeCarActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * onCreate makes only one of ll_car and ll_person visible; the other keeps the visibility the
     * layout gives it.
     */
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.tv_comCarId_inx)
    TextView tv_comCarId_inx;
    @BindView(R.id.tv_motormanId_inx)
    TextView tv_motormanId_inx;
    @BindView(R.id.tv_carRunWayId_inx)
    TextView tv_carRunWayId_inx;
    @BindView(R.id.et_beginKilometer_inx)
    EditText et_beginKilometer_inx;
    @BindView(R.id.et_endKilometer_inx)
    EditText et_endKilometer_inx;
    @BindView(R.id.tv_kilometre_inx)
    TextView tv_kilometre_inx;

    @BindView(R.id.ll_person)
    LinearLayout ll_person;
    @BindView(R.id.tv_startDate_inx)
    TextView tv_startDate_inx;
    @BindView(R.id.tv_stopDate_inx)
    TextView tv_stopDate_inx;
    @BindView(R.id.tv_evectionDays_inx)
    TextView tv_evectionDays_inx;

    /**
     * The mode switch is read once in onCreate and checked again on OK; a value other than the two
     * known titles shows neither section and makes OK do nothing.
     */
    private String title;
    /**
     * Ids of the chosen car, driver and route. The text views show only names, so these ids are
     * what identify the selection in the result.
     */
    private String comCarId_inx,motormanId_inx,carRunWayId_inx;
    /**
     * Copied from the intent for display only. On OK the dates and the day count are read back
     * from the text views, so these fields do not follow later edits.
     */
    private String startDate,stopDate,evectionDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_type_car);
        ButterKnife.bind(this);

        // An optional menuTitle sets the header first, but a recognised title below replaces it
        // with that mode's own header.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }

        Intent intent = getIntent();
        title = intent.getStringExtra("title");

        // Extras are copied only for the active mode; the odometer watchers further down are
        // attached in both modes.
        if (title.equals("车辆费用")) {
            tvTitle.setText("车辆费用详细信息");
            ll_car.setVisibility(View.VISIBLE);

            // Ids go into fields and names into the views. onActivityResult keeps the two in step,
            // and OK sends both back.
            comCarId_inx = intent.getStringExtra("comCarId_inx");
            motormanId_inx = intent.getStringExtra("motormanId_inx");
            carRunWayId_inx = intent.getStringExtra("carRunWayId_inx");

            tv_comCarId_inx.setText(intent.getStringExtra("comCarName"));
            tv_motormanId_inx.setText(intent.getStringExtra("motormanName"));
            tv_carRunWayId_inx.setText(intent.getStringExtra("carRunWayName"));

            et_beginKilometer_inx.setText(intent.getStringExtra("beginKilometer_inx"));
            et_endKilometer_inx.setText(intent.getStringExtra("endKilometer_inx"));
            // The stored distance is shown as given and is recomputed only once a watcher fires.
            tv_kilometre_inx.setText(intent.getStringExtra("kilometre_inx"));
        } else if (title.equals("业务员费用")) {
            tvTitle.setText("业务员费用详细信息");
            ll_person.setVisibility(View.VISIBLE);

            startDate = intent.getStringExtra("startDate");
            stopDate = intent.getStringExtra("stopDate");
            evectionDays = intent.getStringExtra("evectionDays");

            tv_startDate_inx.setText(startDate);
            tv_stopDate_inx.setText(stopDate);
            tv_evectionDays_inx.setText(evectionDays);
        }

        // 实现里程计算
        et_beginKilometer_inx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the distance whenever the begin reading changes. Both readings must be
            // non-empty; CalculateUtil.sub then receives the end reading first and the begin
            // reading second, and the result is shown through intValue.
            @Override
            public void afterTextChanged(Editable s) {
                String beginKM = et_beginKilometer_inx.getText().toString();
                String endKM = et_endKilometer_inx.getText().toString();
                // While either box is empty, the previous distance stays on screen, for example
                // after the end reading is cleared.
                if (TextUtils.isEmpty(beginKM) || TextUtils.isEmpty(endKM)) {
                    return;
                }
                int Kilometre = CalculateUtil.sub(endKM, beginKM).intValue();
                tv_kilometre_inx.setText("" + Kilometre);
            }
        });

        // Runs the same calculation as the begin-reading watcher, so editing either box refreshes
        // the distance.
        et_endKilometer_inx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String beginKM = et_beginKilometer_inx.getText().toString();
                String endKM = et_endKilometer_inx.getText().toString();
                if (TextUtils.isEmpty(beginKM) || TextUtils.isEmpty(endKM)) {
                    return;
                }
                int Kilometre = CalculateUtil.sub(endKM, beginKM).intValue();
                tv_kilometre_inx.setText("" + Kilometre);
            }
        });


    }

    /**
     * One click handler serves the back button, OK, the three picker fields and the two date
     * fields, told apart by view id; the back button closes without setting a result.
     */
    @OnClick({R.id.ib_back, R.id.tv_ok,
            R.id.tv_comCarId_inx, R.id.tv_motormanId_inx, R.id.tv_carRunWayId_inx,
            R.id.tv_startDate_inx, R.id.tv_stopDate_inx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Each picker opens the same query screen with a different QUERYTITLE and its own
            // request code: 1 for car, 2 for driver, 3 for route. onActivityResult uses that code
            // to decide which field to fill.
            case R.id.tv_comCarId_inx:
                Intent comcarIntent = new Intent(this, ClientInfoQueryActivity.class);
                comcarIntent.putExtra("QUERYTITLE", "车辆信息");
                comcarIntent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(comcarIntent, 1);
                break;
            case R.id.tv_motormanId_inx:
                Intent motormanIntent = new Intent(this, ClientInfoQueryActivity.class);
                motormanIntent.putExtra("QUERYTITLE", "司机信息");
                motormanIntent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(motormanIntent, 2);
                break;
            case R.id.tv_carRunWayId_inx:
                Intent carRunWayIntent = new Intent(this, ClientInfoQueryActivity.class);
                carRunWayIntent.putExtra("QUERYTITLE", "线路");
                carRunWayIntent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(carRunWayIntent, 3);
                break;
            case R.id.tv_ok:
                if (title.equals("车辆费用")) {
                    // Only the car id is required; driver, route and odometer values are returned
                    // even when empty.
                    if (TextUtils.isEmpty(comCarId_inx)) {
                        ToastUtil.showShortToast("请选择车牌号");
                        return;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("comCarId_inx", comCarId_inx);
                    intent.putExtra("comCarName", tv_comCarId_inx.getText().toString());
                    intent.putExtra("motormanId_inx", motormanId_inx);
                    intent.putExtra("motormanName", tv_motormanId_inx.getText().toString());
                    intent.putExtra("carRunWayId_inx", carRunWayId_inx);
                    intent.putExtra("carRunWayName", tv_carRunWayId_inx.getText().toString());
                    intent.putExtra("beginKilometer_inx", et_beginKilometer_inx.getText().toString());
                    intent.putExtra("endKilometer_inx", et_endKilometer_inx.getText().toString());
                    intent.putExtra("kilometre_inx", tv_kilometre_inx.getText().toString());
                    // The extra keys match those read in onCreate, so the returned data has the
                    // same shape as the input.
                    setResult(2, intent);
                    finish();
                } else if (title.equals("业务员费用")) {
                    // Both dates are required. They are checked on the text views because the date
                    // dialog targets those views; the day count may still be empty.
                    if (TextUtils.isEmpty(tv_startDate_inx.getText().toString())) {
                        ToastUtil.showShortToast("请选择起始日期");
                        return;
                    }
                    if (TextUtils.isEmpty(tv_stopDate_inx.getText().toString())) {
                        ToastUtil.showShortToast("请选择截止日期");
                        return;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("startDate", tv_startDate_inx.getText().toString());
                    intent.putExtra("stopDate", tv_stopDate_inx.getText().toString());
                    intent.putExtra("evectionDays", tv_evectionDays_inx.getText().toString());
                    setResult(2, intent);
                    finish();
                }
                break;
            case R.id.tv_startDate_inx:
                // The dialog starts from the date already shown and is given tv_startDate_inx as
                // its target; its OK callback then recomputes the day count from both date views.
                DateTimePickDialogUtil dpStart = new DateTimePickDialogUtil(this, tv_startDate_inx.getText().toString());
                dpStart.dateTimePicKDialog(tv_startDate_inx, null);
                dpStart.setOnOkClick(new DateTimePickDialogUtil.OnOkClick() {
                    @Override
                    public void onOkClickListener() {
                        String beginDate = tv_startDate_inx.getText().toString();
                        String endDate = tv_stopDate_inx.getText().toString();
                        // No day count is computed until both dates are set, so picking only a
                        // start date leaves tv_evectionDays_inx unchanged.
                        if (TextUtils.isEmpty(beginDate) || TextUtils.isEmpty(endDate)) {
                            return;
                        }

                        // DateUtil.differentDay receives the start date first and the stop date
                        // second, and its result is shown as a plain number.
                        long days = DateUtil.differentDay(beginDate, endDate);
                        tv_evectionDays_inx.setText("" + days);
                    }
                });
                break;
            case R.id.tv_stopDate_inx:
                // Mirrors the start-date case, with the stop-date view as the dialog's target; its
                // callback runs the same day-count calculation.
                DateTimePickDialogUtil dpStop = new DateTimePickDialogUtil(this,
                        tv_stopDate_inx.getText().toString());
                dpStop.dateTimePicKDialog(tv_stopDate_inx, null);
                dpStop.setOnOkClick(new DateTimePickDialogUtil.OnOkClick() {
                    @Override
                    public void onOkClickListener() {
                        String beginDate = tv_startDate_inx.getText().toString();
                        String endDate = tv_stopDate_inx.getText().toString();
                        if (TextUtils.isEmpty(beginDate) || TextUtils.isEmpty(endDate)) {
                            return;
                        }

                        long days = DateUtil.differentDay(beginDate, endDate);
                        tv_evectionDays_inx.setText("" + days);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only when the picker returns code 2; any other code, such as a cancelled
        // picker's, leaves the current id and name as they are. For example, requestCode 2 with
        // resultCode 2 replaces the driver id and name with the Id and Name extras.
        if (requestCode == 1 && resultCode == 2) {
            comCarId_inx = data.getStringExtra("Id");
            tv_comCarId_inx.setText(data.getStringExtra("Name"));
        } else if (requestCode == 2 && resultCode == 2) {
            motormanId_inx = data.getStringExtra("Id");
            tv_motormanId_inx.setText(data.getStringExtra("Name"));
        } else if (requestCode == 3 && resultCode == 2) {
            carRunWayId_inx = data.getStringExtra("Id");
            tv_carRunWayId_inx.setText(data.getStringExtra("Name"));
        }
    }

    @Override
    public void onClick(View view) {
    }

}
