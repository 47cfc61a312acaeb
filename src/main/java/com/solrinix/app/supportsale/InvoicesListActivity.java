/*
 * Lists the company's invoices, fetched through searchInvoiceList once when the screen is created.
 * The operate button opens InvoiceAddActivity2 with request code 1. A result of 1, which that
 * screen sets only after a successful save, triggers a new fetch, so the list is not reloaded on
 * every resume.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.InvoicesListAdapter;
import com.solrinix.app.bean.InvoicesListBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 开票申请：本公司的开票单及其状态；新增打开开票单（InvoiceAddActivity2），保存后列表重新读取
 */
public class InvoicesListActivity extends BaseActivity {

    private InvoicesListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_invoices_list);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mTextViewOperate.setText("新增");
        adapter = new InvoicesListAdapter(this);
        ((ListView) findViewById(R.id.lv_invoices)).setAdapter(adapter);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String resultType) {
                myProgressDialog.dismiss();
                InvoicesListBean bean = ParseUtils.parseJson(result, InvoicesListBean.class);
                // On state 1 the result list goes to the adapter; any other state shows the
                // server's message.
                if (bean.getState() == 1) {
                    adapter.setDataList(bean.getResult());
                } else {
                    ZCUtils.showMsg(InvoicesListActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onResponseFailure(String result, String resultType) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(InvoicesListActivity.this, result);
            }
        });
        // The first load happens only here; later loads come only from onActivityResult.
        getDataList();
    }

    private void getDataList() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/MobilePhoneBuildInvoiceAction.do?method=searchInvoiceList", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used by the operate button, and result 1 comes from a
        // successful save, so a cancelled invoice screen causes no reload.
        if (requestCode == 1 && resultCode == 1) {
            getDataList();
        }
    }

    @Override
    public void onClick(View v) {
        // The operate button, labelled 新增 in onCreate, opens a new invoice.
        if (v.getId() == R.id.tv_baseactivity_operate) {
            startActivityForResult(new Intent(this, InvoiceAddActivity2.class), 1);
        } else if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
