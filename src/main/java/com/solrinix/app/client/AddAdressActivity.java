/*
 * Lets the user pick a delivery address for the order screen or add a new one. onCreate wires one
 * network listener that serves both the list load and the save, and tells them apart by URL. A
 * successful save reloads the list, so the ListView rows and the adresses field are rebuilt
 * together. The added and chosen flags then decide in finish() which result code, if any, goes
 * back to the order screen.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.AdressBean;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址（下单页打开）：列出客户的收货地址，点一个返回给下单页；下方可新增地址。
 * 选中返回 TO_ADDADDRESS_SHOPORDER2（extra adressEntity）；只新增了地址就返回时为 TO_ADDADDRESS_SHOPORDER1（下单页重新读取）。
 */
public class AddAdressActivity extends BaseActivity {
    /**
     * Values 11 and 12 differ from each other and from RESULT_OK and RESULT_CANCELED (-1 and 0),
     * so the caller can tell all outcomes apart.
     */
    public static final int TO_ADDADDRESS_SHOPORDER1 = 11;
    public static final int TO_ADDADDRESS_SHOPORDER2 = 12;

    private ListView listView;
    private EditText etName, etTel, etProvince, etCity, etCounty, etAddress;
    /**
     * Kept in the same order as the rows given to the adapter, so a clicked position indexes
     * straight into it. The field is final, so it is cleared and refilled, never replaced.
     */
    private final List<AdressBean.AdressEntity> adresses = new ArrayList<>();
    /**
     * A successful save sets added and a row click sets chosen; finish() reads both.
     */
    private boolean added, chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_add_adress);
        // The base layout's radio group is hidden because this page does not use it.
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("收货地址");
        listView = (ListView) findViewById(R.id.listView);
        etName = (EditText) findViewById(R.id.et_name);
        etTel = (EditText) findViewById(R.id.et_tel);
        etProvince = (EditText) findViewById(R.id.et_province);
        etCity = (EditText) findViewById(R.id.et_city);
        etCounty = (EditText) findViewById(R.id.et_county);
        etAddress = (EditText) findViewById(R.id.et_address);
        findViewById(R.id.btn_save).setOnClickListener(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Set before finish() so the override keeps this result instead of replacing it with
            // the add-only code.
            chosen = true;
            // position matches adresses because the row list was built from it in the same loop.
            setResult(TO_ADDADDRESS_SHOPORDER2, new Intent().putExtra("adressEntity", adresses.get(position)));
            finish();
        });
        // One listener serves both requests. A response is handled as a save reply when its URL
        // contains save4App; anything else is treated as the address list.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String url) {
                // Dismissed for any response, whether list or save.
                myProgressDialog.dismiss();
                if (url.contains("save4App")) {
                    BaseBean bean = ParseUtils.parseJson(result, BaseBean.class);
                    ZCUtils.showMsg(AddAdressActivity.this, bean.getMessage());
                    // Only on success: name, tel and address are cleared, while province, city and
                    // county stay filled. The list is then reloaded so the new address appears.
                    if (bean.getState() == 1) {
                        added = true;
                        etName.setText("");
                        etTel.setText("");
                        etAddress.setText("");
                        getData();
                    }
                    // Stops here so a save reply is never parsed as an address list.
                    return;
                }
                AdressBean bean = ParseUtils.parseJson(result, AdressBean.class);
                // Cleared before refilling even when state is not 1 or result is null, so a failed
                // load shows an empty list with no stale positions.
                adresses.clear();
                List<String> rows = new ArrayList<>();
                if (bean.getState() == 1 && bean.getResult() != null) {
                    for (AdressBean.AdressEntity a : bean.getResult()) {
                        adresses.add(a);
                        // For example, isFirstClientPersonnel 1 with name A and tel 123 gives
                        // "[默认] A  123". A second line then joins province, city, county and
                        // address with no separator.
                        rows.add((a.isFirstClientPersonnel() == 1 ? "[默认] " : "") + a.getName() + "  " + a.getMobileTel() + "\n"
                                + a.getProvinceName() + a.getCityName() + a.getCountyName() + a.getAddress());
                    }
                }
                // A new adapter per load replaces the old one, keeping the rows aligned with
                // adresses.
                listView.setAdapter(new ArrayAdapter<>(AddAdressActivity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onResponseFailure(String msg, String url) {
                myProgressDialog.dismiss();
                // The same message appears for a failed list load and a failed save.
                ZCUtils.showMsg(AddAdressActivity.this, "请检查网络设置");
            }
        });
        getData();
    }

    /**
     * Requests the address list for the current token; the reply reaches the shared listener,
     * which rebuilds the list.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        netUtil.getNetGetRequest(base_url + "/ClientPersonnelAction.do?method=pagedQuery4App", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Goes through the overridden finish(), so the added/chosen result rule still applies.
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_save:
                String name = etName.getText().toString().trim();
                String tel = etTel.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                // Name, phone and street address are required. Province, city and county may be
                // empty and are then sent as empty strings.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel) || TextUtils.isEmpty(address)) {
                    ZCUtils.showMsg(this, "请填写收货人、电话和详细地址");
                    return;
                }
                RequestParams params = new RequestParams();
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("name", name);
                params.addBodyParameter("mobileTel", tel);
                params.addBodyParameter("provinceName", etProvince.getText().toString().trim());
                params.addBodyParameter("cityName", etCity.getText().toString().trim());
                params.addBodyParameter("countyName", etCounty.getText().toString().trim());
                params.addBodyParameter("address", address);
                // Shown before the request and dismissed in both listener callbacks.
                myProgressDialog.show();
                netUtil.getNetGetRequest(base_url + "/ClientPersonnelAction.do?method=save4App", params);
                break;
        }
    }

    @Override
    public void finish() {
        // There are three outcomes. If a row was picked, result 12 is already set and stays. If an
        // address was added but none picked, result 11 is set. If nothing was added or picked, no
        // result is set here.
        if (added && !chosen) {
            setResult(TO_ADDADDRESS_SHOPORDER1);
        }
        super.finish();
    }
}
