/*
 * Shows one appraisal record in read-only form. onCreate injects the views, initView sets the
 * title and hides the status row for customer logins, and initData posts the record id and judge
 * flag through the inherited netUtil. The reply reaches MyOnResponseListener, which parses it into
 * an IdentifyDetailBean and, on state 1, passes it to setData. setData fills the text views,
 * colors the handling tag and shows any attached photos in a grid. Tapping a photo opens
 * PhotoActivity with that image, and a reply that cannot be parsed brings up a re-login dialog.
 */
package com.solrinix.app.aftersale;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientDetailInfo;
import com.solrinix.app.bean.IdentifyDetailBean;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.photo.utils.UploadImageAdapter;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.LinkedList;

/**
 * @Title: IdentifyDetailActivity
 * @Description: 鉴定信息详细界面
 */
public class IdentifyDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Photo grid; hidden when the record has no images, otherwise backed by an adapter over
     * imgArray.
     */
    @ViewInject(R.id.gv_photos)
    private GridView gvPhotos;

    @ViewInject(R.id.tv_state)
    private TextView tvState;

    @ViewInject(R.id.tv_remark)
    private TextView tvRemark;

    /**
     * Container of tvRemark; hidden when the detail remark is null or empty.
     */
    @ViewInject(R.id.ll_remark)
    private LinearLayout llRemark;

    @ViewInject(R.id.tv_client)
    private TextView tvClient;

    @ViewInject(R.id.tv_clientsort)
    private TextView tvClientSort;

    @ViewInject(R.id.tv_collecttire_date)
    private TextView tvCollectTireDate;

    @ViewInject(R.id.tv_collecttire_number)
    private TextView tvCollectTireNumber;

    @ViewInject(R.id.tv_handledate)
    private TextView tvHandledate;

    @ViewInject(R.id.tv_batch)
    private TextView tvBatch;

    @ViewInject(R.id.tv_handleway)
    private TextView tvHandleWay;

    @ViewInject(R.id.tv_handlenumber)
    private TextView tvHandleNumber;

    @ViewInject(R.id.tv_good)
    private TextView tvGood;
    @ViewInject(R.id.tv_tire)
    private TextView tvTyreNum;

    @ViewInject(R.id.tv_pathogen)
    private TextView tvPathogen;

    @ViewInject(R.id.tv_result)
    private TextView tvResult;

    @ViewInject(R.id.tv_price)
    private TextView tvPrice;

    @ViewInject(R.id.tv_innertubePrice)
    private TextView tv_innertubePrice;

    @ViewInject(R.id.tv_matPrice)
    private TextView tv_matPrice;

    @ViewInject(R.id.tv_remainflower)
    private TextView tvRemainFlower;

    @ViewInject(R.id.tv_abradeprice)
    private TextView tvAbradeprice;

    @ViewInject(R.id.tv_chargeflower)
    private TextView tvChargeFlower;

    @ViewInject(R.id.tv_breakprice)
    private TextView tvBreakPrice;

    @ViewInject(R.id.tv_ratio)
    private TextView tvRatio;
    @ViewInject(R.id.tv_handletag)
    private TextView tvHandletag;

    @ViewInject(R.id.tv_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_identifydate)
    private TextView tvIdentifyDate;

    @ViewInject(R.id.tv_identifynumber)
    private TextView tvIdentifyNumber;
    /**
     * Row holding tvState; initView hides it for customer login types.
     */
    @ViewInject(R.id.ll_state)
    private LinearLayout llState;

    /**
     * Container of tv_bingyinbuchongshuoming, shown only when the pathogeny explanation is
     * non-empty.
     */
    @ViewInject(R.id.bybcsmLayout)
    private LinearLayout bybcsmLayout;
    @ViewInject(R.id.tv_bingyinbuchongshuoming)
    private TextView tv_bingyinbuchongshuoming;

    /**
     * Images given to the grid adapter; onItemClick reads this list by grid position, so it must
     * keep the order the adapter was built with. setData rebuilds it on each call.
     */
    private LinkedList<ClientDetailInfo.ImageBackBean> imgArray;

    /**
     * 网络监听回调
     */
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ViewUtils.inject, which looks up the @ViewInject fields by
        // id. Injection must come before initView and initData, which use those fields.
        initContentView(R.layout.activity_identifydetail);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    /**
     * @Title: initData
     * @Description: 初始化数据
     */
    private void initData() {
        // Record id comes from the launching Intent. judgeSign defaults to 0 when absent and is
        // sent as its decimal string, e.g. "0".
        String id = getIntent().getStringExtra("id");
        int judgeSign = getIntent().getIntExtra("judgeSign", 0);
        myOnResponseListener = new MyOnResponseListener();
        // The listener is registered before the request is sent so that the reply is routed to
        // this activity's callbacks.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        // 构建网络请求参数实体类
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("judgeSign", "" + judgeSign);// 鉴定标志
        params.addBodyParameter("tokenId",tokenId);
        String path = base_url + "/MobilePhoneComJudgeAction.do?method=searchOneRecord4App";
        // The progress dialog stays up until one of the two callbacks dismisses it.
        myProgressDialog.show();
        netUtil.getNetGetRequest(path, params);
    }

    private void initView() {
        gvPhotos.setFocusable(false);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("鉴定详细信息");
        // Login type saved under "correlation_type". A missing value reads as an empty string,
        // which matches neither customer type and so keeps the status row visible.
        String loginType = SpUtils.getInstance(this).getString("correlation_type", "");
        if ("客户".equals(loginType) || "多客户".equals(loginType)) {
            llState.setVisibility(View.GONE);
        } else {
            llState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the back button closes this screen. Either alert button dismisses
        // the dialog, and the OK button then asks activityManager to finish all activities.
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            default:
                break;
        }
    }

    /**
     * @Title: setData
     * @Description: 设置数据
     * @param bean
     */

    public void setData(IdentifyDetailBean bean) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the
        // supplementary explanation row.
        if (TextUtils.isEmpty(bean.getPathogenyExplain())) {
            bybcsmLayout.setVisibility(View.GONE);
        } else {
            bybcsmLayout.setVisibility(View.VISIBLE);
            tv_bingyinbuchongshuoming.setText(bean.getPathogenyExplain() + "");
        }
        tvClient.setText(bean.getClientName());
        tvClientSort.setText(bean.getClientSortName());
        tvCollectTireDate.setText(bean.getReceiveDate());
        tvCollectTireNumber.setText(bean.getReceiveNumber());
        tvIdentifyDate.setText(bean.getJudgeDate());
        tvBatch.setText(bean.getBatchName());
        tvHandledate.setText(bean.getPayforDate());
        tvHandleNumber.setText(bean.getPayforNumber());
        tvGood.setText(bean.getGoodsName());
        tvTyreNum.setText(bean.getTyreNum());
        tvPathogen.setText(bean.getPathogenyName());
        tvResult.setText(bean.getJudgeResultName());
        tvPrice.setText(bean.getShoePrice());
        tv_innertubePrice.setText(bean.getInnertubePrice());
        tv_matPrice.setText(bean.getMatPrice());

        tvRemainFlower.setText(bean.getRemainPatternDepth());
        tvAbradeprice.setText(bean.getAbrasionMoney());
        tvChargeFlower.setText(bean.getChargePatterdDepth());
        tvBreakPrice.setText(bean.getDiscountMoney());
        tvRatio.setText(bean.getCpayforTyrePercent());
        tvHandletag.setText(bean.getPayforSign());
        tvNumber.setText(bean.getJudgeNum());
        tvHandleNumber.setText(bean.getPayforNumber());
        tvHandleWay.setText(bean.getPayforWay());
        tvState.setText(bean.getStatusSign());
        tvIdentifyNumber.setText(bean.getNumber());
        // Colors the handling tag by its text: "未处理" gets wathet_blue, "已处理" gets green and "处理中"
        // gets yell. Any other value leaves the view's current text color.
        if ("未处理".equals(bean.getPayforSign())) {
            tvHandletag.setTextColor(getResources().getColor(R.color.wathet_blue));
        } else if ("已处理".equals(bean.getPayforSign())) {
            tvHandletag.setTextColor(getResources().getColor(R.color.green));
        } else if ("处理中".equals(bean.getPayforSign())) {
            tvHandletag.setTextColor(getResources().getColor(R.color.yell));
        }
        if (bean.getDetailRemark() == null || "".equals(bean.getDetailRemark())) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(bean.getDetailRemark());
        }
        // 设置图片
        imgArray = new LinkedList<ClientDetailInfo.ImageBackBean>();
        // getImgArray() is used without a null check, so the parsed bean must carry a list, which
        // may be empty.
        if (bean.getImgArray().size() > 0) {
            for (int i = 0; i < bean.getImgArray().size(); i++) {
                // Each image is tagged 3 before display. The same value is passed as the TAG extra
                // when a photo is opened.
                bean.getImgArray().get(i).setTag(3);
            }
            imgArray.addAll(bean.getImgArray());
            gvPhotos.setVisibility(View.VISIBLE);
            UploadImageAdapter uploadImageAdapter = new UploadImageAdapter(this, imgArray);
            gvPhotos.setAdapter(uploadImageAdapter);
            gvPhotos.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去掉GridView选中时的底色
            gvPhotos.setOnItemClickListener(this);
        } else {
            gvPhotos.setVisibility(View.GONE);
        }
    }

    /**
     * @Title: onItemClick
     * @Description: 图片点击响应方法
     * @param position 图片数组中点击的位置
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns early when ZCUtils.isFastClick() reports a rapid repeat, so a double tap does
        // not open the viewer twice.
        if (ZCUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("TAG", 3);
        // The grid position indexes imgArray directly, which holds because the adapter was built
        // from that same list.
        intent.putExtra("IMAGEPATH", imgArray.get(position).getImg());
        startActivity(intent);
    }

    /**
     * @类名: MyOnResponseListener
     * @包名: com.solrinix.app.aftersale
     * @功能描述: 网络请求回调监听
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String resultStr, String path) {
            // Once the activity is finishing, the callback returns without touching views or
            // dialogs.
            if (IdentifyDetailActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // An exception from parsing, or from setData, lands in the catch below and is
                // treated as an expired login.
                IdentifyDetailBean bean = ParseUtils.parseJson(resultStr, IdentifyDetailBean.class);
                // A state of 1 means success. Any other state shows the server's message as a
                // toast.
                if (bean.getState() == 1) {
                    setData(bean);
                } else {
                    ZCUtils.showMsg(IdentifyDetailActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // The null check shows the re-login dialog only while no alert dialog exists yet,
                // so repeated failures do not stack dialogs. Its only visible button calls
                // finishAllActivity.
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
        public void onResponseFailure(String resultStr, String path) {
            if (IdentifyDetailActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            myProgressDialog.dismiss();
            // Picks a message by substring of the failure text. For example, text containing
            // "SocketTimeoutException" matches "TimeoutException" and shows the timeout message.
            // Text containing "Connection refused" shows the server-check hint, and anything else
            // is shown verbatim.
            if (resultStr.contains("timed out") || resultStr.contains("TimeoutException")) {
                ZCUtils.showMsg(IdentifyDetailActivity.this, "连接超时，请稍候重试！");
            } else if (resultStr.contains("refused")) {
                ZCUtils.showMsg(IdentifyDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(IdentifyDetailActivity.this, resultStr);
            }
        }

    }
}
