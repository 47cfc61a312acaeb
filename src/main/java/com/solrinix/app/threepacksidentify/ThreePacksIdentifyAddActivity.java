/*
 * Edits one tyre judgement line and its record header against server actions reached through the
 * inherited netUtil. initData picks a mode from the "modelId" and "status" extras: a new record,
 * an unsubmitted line opened for change, another line added under an existing header, or a
 * read-only view. Pickers run in ClientInfoQueryActivity and return an id and a name to
 * onActivityResult, and some picks start follow-up lookups. Each request stores its kind in the
 * inherited condition field before sending, and MyOnResponseListener branches on that field, so a
 * reply is read as the kind of the latest request and some replies start the next request
 * themselves. Three text watchers chain the depth and money fields into derived values.
 */
package com.solrinix.app.threepacksidentify;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.CalculateUtil;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

public class ThreePacksIdentifyAddActivity extends BaseActivity {

    //获取明细
    private static final int GET_DATA = 1;
    //默认设置
    private static final int GET_SET = 2;
    //获取默认的质检员
    private static final int DEFAULTCOMPERSONNEL = 3;
    //根据设置，获取和客户对应的部门
    private static final int GETDEPARTMENTBYSET = 4;
    //根据商品id，获取花纹深度（图纸深度）和图纸单价
    private static final int GETGOODSINFOWITHMODEID = 5;
    //根据旧轮胎批次，查出下一个中间的批号
    private static final int FINDNEXTBATCHNUM = 6;

    //保存完成
    private static final int SAVE4WHOLE = 7;
    //修改
    private static final int UPDATE = 8;

    /**
     * modelId is the header id. It is empty for a new record, so the first save() sends it empty,
     * and it is replaced by the server's "modelId" after a successful save so later lines join the
     * same header. status picks the mode in initData and is checked again when replies arrive.
     * detailId names the line that getDetailData fetches and that update() sends as "id".
     */
    private String modelId, status, detailId;

    //文本
    @ViewInject(R.id.tv_dates)
    private TextView tv_dates;
    /**
     * Shows the header number, filled from the intent in "增加一条" mode, from the detail reply, or
     * from the save reply; neither save() nor update() sends it back.
     */
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(R.id.tv_comId)
    private TextView tv_comId;
    @ViewInject(R.id.tv_clientId)
    private TextView tv_clientId;
    @ViewInject(R.id.tv_comDepartmentId)
    private TextView tv_comDepartmentId;
    @ViewInject(R.id.tv_comPersonnelId)
    private TextView tv_comPersonnelId;
    @ViewInject(R.id.tv_comStorageId)
    private TextView tv_comStorageId;
    @ViewInject(R.id.tv_oldBatchId)
    private TextView tv_oldBatchId;
    @ViewInject(R.id.tv_oldBatchNum)
    private TextView tv_oldBatchNum;
    /**
     * Unlike the picker TextViews around it, this and the other EditText fields are typed in and
     * sent as their own text, while picker fields are sent as the id kept in the matching String
     * field, never as the shown name.
     */
    @ViewInject(R.id.tv_selfNumber)
    private EditText tv_selfNumber;
    @ViewInject(R.id.tv_goodsId)
    private TextView tv_goodsId;
    @ViewInject(R.id.tv_tyreNum)
    private EditText tv_tyreNum;
    @ViewInject(R.id.tv_tyreNumStatus)
    private TextView tv_tyreNumStatus;
    /**
     * Its state decides whether tv_judgeNum can be edited and whether the remaining depth is
     * locked at "0"; it is sent as "1" when checked and as an empty string otherwise.
     */
    @ViewInject(R.id.cb_judgeOther)
    private CheckBox cb_judgeOther;
    @ViewInject(R.id.tv_judgeNum)
    private EditText tv_judgeNum;
    /**
     * Filled from the goods lookup reply, and one of the three inputs that textWatcher1 reads.
     */
    @ViewInject(R.id.tv_patternDepth)
    private EditText tv_patternDepth;
    @ViewInject(R.id.tv_remainPatternDepth)
    private EditText tv_remainPatternDepth;
    @ViewInject(R.id.tv_comFreePatternDepth)
    private EditText tv_comFreePatternDepth;
    /**
     * Normally written by textWatcher1 from the three depth fields, and itself watched by
     * textWatcher2, so a change here flows on into the abrasion and discount fields.
     */
    @ViewInject(R.id.tv_chargePatterdDepth)
    private EditText tv_chargePatterdDepth;
    @ViewInject(R.id.tv_pathogenyId)
    private TextView tv_pathogenyId;
    @ViewInject(R.id.tv_judgeResultId)
    private TextView tv_judgeResultId;
    @ViewInject(R.id.tv_pathogenyExplain)
    private EditText tv_pathogenyExplain;
    @ViewInject(R.id.tv_comPersonnelIdDtl)
    private TextView tv_comPersonnelIdDtl;
    @ViewInject(R.id.tv_shoePrice)
    private EditText tv_shoePrice;
    @ViewInject(R.id.tv_everyMillimeterCharge)
    private EditText tv_everyMillimeterCharge;
    /**
     * Written by textWatcher2 and read by textWatcher3; forced to "0" and locked when the picked
     * result has property "不赔" or "待检".
     */
    @ViewInject(R.id.tv_abrasionMoney)
    private EditText tv_abrasionMoney;
    @ViewInject(R.id.tv_cpayforTyrePercent)
    private EditText tv_cpayforTyrePercent;
    /**
     * The last value in the watcher chain, written by textWatcher3 from shoe price, abrasion and
     * ratio.
     */
    @ViewInject(R.id.tv_discountMoney)
    private EditText tv_discountMoney;
    /**
     * Set from the result picker's payTyreWaySign, and also editable by the user unless the screen
     * is read-only.
     */
    @ViewInject(R.id.cb_isProcessedByCompensate)
    private CheckBox cb_isProcessedByCompensate;
    @ViewInject(R.id.tv_detailRemark)
    private EditText tv_detailRemark;

    //公司相关设置
    private String dpSet, dcSet, pcSet, dtSet, cdSet, isByTyrenum;
    //配胎标识
    private String peitaiSign;
    //默认部门
    private String defaultComDepartment, defaultComDepartment2;
    /**
     * Each holds the id of the item whose name the matching tv_ field shows. save() and update()
     * send these ids and refuse to send while most of them are empty. They are filled by pickers,
     * by intent extras in "增加一条" mode, by the client and default inspector lookups, or by the
     * detail reply in "未提交" mode.
     */
    private String comId, comDepartmentId, clientId, comPersonnelId, comStorageId,
            oldBatchId, goodsId, pathogenyId, judgeResultId, comPersonnelIdDtl;
    //保存后需要重新获取下一个批号
    private boolean needBatchNum;
    //结果属性，商品品种分类
    private String property, buildSortProperty;


    /**
     * The single listener registered with netUtil in initData; every reply of this screen goes
     * through it and is dispatched by condition.
     */
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_threepacks_identify_add);
        // Injection must run before initView, which touches the annotated views. initView runs
        // before initData so that the title and operate label it sets can be replaced per mode.
        ViewUtils.inject(this);
        initView();
        initData();
    }

    /**
     * Reads the mode extras, registers the reply listener before any request is sent, and then
     * starts the request chain that fits the mode.
     */
    private void initData() {
        modelId = getIntent().getStringExtra("modelId");
        status = getIntent().getStringExtra("status");
        detailId = getIntent().getStringExtra("detailId");
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        // A default only: the "增加一条" extras and the detail reply both overwrite it.
        tv_dates.setText(DateUtil.getCurrentDate());

        // New record: the settings request runs first and its reply then fetches the default
        // inspector. The watchers are attached at once because there are no stored values to
        // protect.
        if (TextUtils.isEmpty(modelId)) {
            getSet();
            initInput();
        } else {
            if (!TextUtils.isEmpty(status)) {
                // Unsaved line opened for change. getSet runs first and its reply calls
                // getDetailData; initInput is left to the detail reply so that filling the stored
                // values does not trigger recomputation. The operate label "修改" makes onClick
                // route the button to update().
                if (status.equals("未提交")) {
                    getSet();
                    mTextViewTitle.setText("修改鉴定");
                    mTextViewOperate.setText("修改");
                } else if (status.equals("增加一条")) {
                    Intent intent = getIntent();
                    modelId = intent.getStringExtra("modelId");
                    String dates = intent.getStringExtra("dates");
                    String number = intent.getStringExtra("number");
                    comId = intent.getStringExtra("comId");
                    String comName = intent.getStringExtra("comName");
                    clientId = intent.getStringExtra("clientId");
                    String clientName = intent.getStringExtra("clientName");
                    comDepartmentId = intent.getStringExtra("comDepartmentId");
                    String comDepartmentName = intent.getStringExtra("comDepartmentName");
                    comPersonnelId = intent.getStringExtra("comPersonnelId");
                    String comPersonnelName = intent.getStringExtra("comPersonnelName");

                    tv_dates.setText(dates);
                    tv_number.setText(number);
                    tv_comId.setText(comName);
                    tv_clientId.setText(clientName);
                    tv_comDepartmentId.setText(comDepartmentName);
                    tv_comPersonnelId.setText(comPersonnelName);

                    tv_dates.setEnabled(false);
                    tv_comId.setEnabled(false);
                    tv_clientId.setEnabled(false);
                    tv_comDepartmentId.setEnabled(false);
                    tv_comPersonnelId.setEnabled(false);

                    getSet();
                    initInput();
                } else {
                    // Any other non-empty status opens a read-only view: the detail loads without
                    // settings, the operate button is hidden, the inputs are disabled, and
                    // initInput is never called, so no watcher runs.
                    getDetailData();
                    mTextViewOperate.setVisibility(View.GONE);
                    mTextViewTitle.setText("鉴定明细");

                    tv_dates.setEnabled(false);
                    tv_comId.setEnabled(false);
                    tv_clientId.setEnabled(false);
                    tv_comDepartmentId.setEnabled(false);
                    tv_comPersonnelId.setEnabled(false);

                    tv_comStorageId.setEnabled(false);
                    tv_oldBatchId.setEnabled(false);
                    tv_oldBatchNum.setEnabled(false);
                    tv_selfNumber.setEnabled(false);
                    tv_goodsId.setEnabled(false);
                    tv_tyreNum.setEnabled(false);
                    cb_judgeOther.setEnabled(false);
                    tv_judgeNum.setEnabled(false);
                    tv_remainPatternDepth.setEnabled(false);
                    tv_comFreePatternDepth.setEnabled(false);
                    tv_chargePatterdDepth.setEnabled(false);
                    tv_pathogenyId.setEnabled(false);
                    tv_judgeResultId.setEnabled(false);
                    tv_pathogenyExplain.setEnabled(false);
                    tv_comPersonnelIdDtl.setEnabled(false);
                    tv_shoePrice.setEnabled(false);
                    tv_everyMillimeterCharge.setEnabled(false);
                    tv_abrasionMoney.setEnabled(false);
                    tv_cpayforTyrePercent.setEnabled(false);
                    tv_discountMoney.setEnabled(false);
                    cb_isProcessedByCompensate.setEnabled(false);
                    tv_detailRemark.setEnabled(false);

                    // Clearing hints makes empty values of a stored line show as blank rather than
                    // as input prompts.
                    tv_selfNumber.setHint("");
                    tv_remainPatternDepth.setHint("");
                    tv_comFreePatternDepth.setHint("");
                    tv_chargePatterdDepth.setHint("");
                    tv_pathogenyId.setHint("");
                    tv_judgeResultId.setHint("");
                    tv_pathogenyExplain.setHint("");
                    tv_comPersonnelIdDtl.setHint("");
                    tv_shoePrice.setHint("");
                    tv_everyMillimeterCharge.setHint("");
                    tv_abrasionMoney.setHint("");
                    tv_cpayforTyrePercent.setHint("");
                    tv_discountMoney.setHint("");
                    tv_detailRemark.setHint("");
                }
            }
        }


    }

    //获取明细具体内容
    private void getDetailData() {
        // Fetches the header and one line by modelId and detailId; the GET_DATA branch of
        // MyOnResponseListener shows the reply.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("modelId", modelId);
        params.addBodyParameter("detailId", detailId);
        String url = base_url + "/PhoneComJudgeAction.do?method=getModelAndDetailOne";
        myProgressDialog.show();
        condition = GET_DATA;
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * Fetches the company settings; the GET_SET branch stores them and then starts either the
     * detail or the default inspector request, so in new and edit modes this is always the first
     * request.
     */
    private void getSet() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        String url = base_url + "/ShComJudgeAction.do?method=getPessonlDeparmentClientSet";
        myProgressDialog.show();
        condition = GET_SET;
        netUtil.getNetGetRequest(url, params);
    }

    //获取默认的质检员
    private void getDefaultComPersonnelList() {
        // The reply fills both comPersonnelIdDtl and the shown inspector name.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        String url = base_url + "/PhoneComJudgeAction.do?method=getDefaultComPersonnelList";
        myProgressDialog.show();
        condition = DEFAULTCOMPERSONNEL;
        netUtil.getNetGetRequest(url, params);
    }


    //选择客户以后调用
    private void getDepartmentBySet() {
        // Called after a client pick; the reply replaces both comPersonnelId and comDepartmentId
        // with the server's choice, overwriting any department picked before.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", clientId);
        String url = base_url + "/PhoneComJudgeAction.do?method=getDepartmentBySet";
        myProgressDialog.show();
        condition = GETDEPARTMENTBYSET;
        netUtil.getNetGetRequest(url, params);
    }

    //商品更换以后调用
    private void getGoodsInfoWithModeId() {
        // Sends the goods, client, header id and the date currently shown. The reply fills pattern
        // depth and per-millimetre charge, which feed textWatcher1 and textWatcher2 once they are
        // attached.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("modelId", modelId);
        params.addBodyParameter("dates", tv_dates.getText().toString());
        params.addBodyParameter("clientId", clientId);
        String url = base_url + "/PhoneComJudgeAction.do?method=getGoodsInfoWithModeId";
        myProgressDialog.show();
        condition = GETGOODSINFOWITHMODEID;
        netUtil.getNetGetRequest(url, params);
    }


    //根据批号更换以后，返回下一个批次
    private void findNextBatchNum() {
        // Sends only oldBatchId; the reply writes the next batch number into tv_oldBatchNum.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("oldBatchId", oldBatchId);
        String url = base_url + "/ShComReceiveOldGoodsDetailAction.do?method=findNextBatchNum";
        myProgressDialog.show();
        condition = FINDNEXTBATCHNUM;
        netUtil.getNetGetRequest(url, params);
    }


    //保存
    private void save() {
        // Checks run in a fixed order: company, department, client, staff, goods, tyre number,
        // storage, batch, result, inspector. The first empty one shows a toast and returns, so
        // nothing is sent and the progress dialog is never shown.
        if (TextUtils.isEmpty(comId)) {
            ToastUtil.showShortToast("公司不能为空");
            return;
        }
        if (TextUtils.isEmpty(comDepartmentId)) {
            ToastUtil.showShortToast("部门不能为空");
            return;
        }
        if (TextUtils.isEmpty(clientId)) {
            ToastUtil.showShortToast("客户不能为空");
            return;
        }
        if (TextUtils.isEmpty(comPersonnelId)) {
            ToastUtil.showShortToast("职员不能为空");
            return;
        }
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtil.showShortToast("商品不能为空");
            return;
        }
        if (TextUtils.isEmpty(tv_tyreNum.getText().toString())) {
            ToastUtil.showShortToast("胎号不能为空");
            return;
        }
        if (TextUtils.isEmpty(comStorageId)) {
            ToastUtil.showShortToast("货位不能为空");
            return;
        }
        if (TextUtils.isEmpty(oldBatchId)) {
            ToastUtil.showShortToast("批次不能为空");
            return;
        }
        if (TextUtils.isEmpty(judgeResultId)) {
            ToastUtil.showShortToast("结果不能为空");
            return;
        }
        if (TextUtils.isEmpty(comPersonnelIdDtl)) {
            ToastUtil.showShortToast("质检员不能为空");
            return;
        }
        // Pathogeny is required only when the picked result has property "待检". property is set
        // only by the result picker, so with no result picked on this screen the check is skipped.
        if (!TextUtils.isEmpty(property)) {
            if (property.equals("待检")) {
                if (TextUtils.isEmpty(pathogenyId)) {
                    ToastUtil.showShortToast("病因不能为空");
                    return;
                }
            }
        }
        // Remaining depth is required unless the goods kind is "内胎" or "垫带". An empty
        // buildSortProperty, for example in edit mode before goods are picked again, skips the
        // check.
        if (!TextUtils.isEmpty(buildSortProperty)) {
            if (!buildSortProperty.equals("内胎") && !buildSortProperty.equals("垫带")) {
                if (TextUtils.isEmpty(tv_remainPatternDepth.getText().toString())) {
                    ToastUtil.showShortToast("余花不能为空");
                    return;
                }
            }
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("modelId", modelId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("comDepartmentId", comDepartmentId);
        params.addBodyParameter("dates", tv_dates.getText().toString());
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        params.addBodyParameter("comStorageId", comStorageId);
        params.addBodyParameter("oldBatchId", oldBatchId);
        params.addBodyParameter("oldBatchNum", tv_oldBatchNum.getText().toString());
        params.addBodyParameter("selfNumber", tv_selfNumber.getText().toString());
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("tyreNum", tv_tyreNum.getText().toString());
        params.addBodyParameter("tyreNumStatus", tv_tyreNumStatus.getText().toString());
        // Unchecked boxes send an empty string rather than "0".
        params.addBodyParameter("judgeOther", cb_judgeOther.isChecked() ? "1" : "");
        params.addBodyParameter("judgeNum", tv_judgeNum.getText().toString());
        params.addBodyParameter("patternDepth", tv_patternDepth.getText().toString());
        params.addBodyParameter("remainPatternDepth", tv_remainPatternDepth.getText().toString());
        params.addBodyParameter("comFreePatternDepth", tv_comFreePatternDepth.getText().toString());
        params.addBodyParameter("chargePatterdDepth", tv_chargePatterdDepth.getText().toString());
        params.addBodyParameter("pathogenyId", pathogenyId);
        params.addBodyParameter("judgeResultId", judgeResultId);
        params.addBodyParameter("pathogenyExplain", tv_pathogenyExplain.getText().toString());
        params.addBodyParameter("comPersonnelIdDtl", comPersonnelIdDtl);
        params.addBodyParameter("shoePrice", tv_shoePrice.getText().toString());
        params.addBodyParameter("everyMillimeterCharge", tv_everyMillimeterCharge.getText().toString());
        params.addBodyParameter("abrasionMoney", tv_abrasionMoney.getText().toString());
        params.addBodyParameter("cpayforTyrePercent", tv_cpayforTyrePercent.getText().toString());
        params.addBodyParameter("discountMoney", tv_discountMoney.getText().toString());
        params.addBodyParameter("isProcessedByCompensate", cb_isProcessedByCompensate.isChecked() ? "1" : "");
        params.addBodyParameter("detailRemark", tv_detailRemark.getText().toString());

        // condition is set before sending so that the reply is parsed by the SAVE4WHOLE branch.
        String url = base_url + "/PhoneComJudgeAction.do?method=save4Whole";
        condition = SAVE4WHOLE;
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    //修改
    private void update() {
        // Runs the same checks in the same order as save(); a failure returns before any request.
        if (TextUtils.isEmpty(comId)) {
            ToastUtil.showShortToast("公司不能为空");
            return;
        }
        if (TextUtils.isEmpty(comDepartmentId)) {
            ToastUtil.showShortToast("部门不能为空");
            return;
        }
        if (TextUtils.isEmpty(clientId)) {
            ToastUtil.showShortToast("客户不能为空");
            return;
        }
        if (TextUtils.isEmpty(comPersonnelId)) {
            ToastUtil.showShortToast("职员不能为空");
            return;
        }
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtil.showShortToast("商品不能为空");
            return;
        }
        if (TextUtils.isEmpty(tv_tyreNum.getText().toString())) {
            ToastUtil.showShortToast("胎号不能为空");
            return;
        }
        if (TextUtils.isEmpty(comStorageId)) {
            ToastUtil.showShortToast("货位不能为空");
            return;
        }
        if (TextUtils.isEmpty(oldBatchId)) {
            ToastUtil.showShortToast("批次不能为空");
            return;
        }
        if (TextUtils.isEmpty(judgeResultId)) {
            ToastUtil.showShortToast("结果不能为空");
            return;
        }
        if (TextUtils.isEmpty(comPersonnelIdDtl)) {
            ToastUtil.showShortToast("质检员不能为空");
            return;
        }
        if (!TextUtils.isEmpty(property)) {
            if (property.equals("待检")) {
                if (TextUtils.isEmpty(pathogenyId)) {
                    ToastUtil.showShortToast("病因不能为空");
                    return;
                }
            }
        }
        if (!TextUtils.isEmpty(buildSortProperty)) {
            if (!buildSortProperty.equals("内胎") && !buildSortProperty.equals("垫带")) {
                if (TextUtils.isEmpty(tv_remainPatternDepth.getText().toString())) {
                    ToastUtil.showShortToast("余花不能为空");
                    return;
                }
            }
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("modelId", modelId);
        // Differs from save() only in sending the line id and calling the update method; the reply
        // keeps the form as it is.
        params.addBodyParameter("id", detailId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("comDepartmentId", comDepartmentId);
        params.addBodyParameter("dates", tv_dates.getText().toString());
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        params.addBodyParameter("comStorageId", comStorageId);
        params.addBodyParameter("oldBatchId", oldBatchId);
        params.addBodyParameter("oldBatchNum", tv_oldBatchNum.getText().toString());
        params.addBodyParameter("selfNumber", tv_selfNumber.getText().toString());
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("tyreNum", tv_tyreNum.getText().toString());
        params.addBodyParameter("tyreNumStatus", tv_tyreNumStatus.getText().toString());
        params.addBodyParameter("judgeOther", cb_judgeOther.isChecked() ? "1" : "");
        params.addBodyParameter("judgeNum", tv_judgeNum.getText().toString());
        params.addBodyParameter("patternDepth", tv_patternDepth.getText().toString());
        params.addBodyParameter("remainPatternDepth", tv_remainPatternDepth.getText().toString());
        params.addBodyParameter("comFreePatternDepth", tv_comFreePatternDepth.getText().toString());
        params.addBodyParameter("chargePatterdDepth", tv_chargePatterdDepth.getText().toString());
        params.addBodyParameter("pathogenyId", pathogenyId);
        params.addBodyParameter("judgeResultId", judgeResultId);
        params.addBodyParameter("pathogenyExplain", tv_pathogenyExplain.getText().toString());
        params.addBodyParameter("comPersonnelIdDtl", comPersonnelIdDtl);
        params.addBodyParameter("shoePrice", tv_shoePrice.getText().toString());
        params.addBodyParameter("everyMillimeterCharge", tv_everyMillimeterCharge.getText().toString());
        params.addBodyParameter("abrasionMoney", tv_abrasionMoney.getText().toString());
        params.addBodyParameter("cpayforTyrePercent", tv_cpayforTyrePercent.getText().toString());
        params.addBodyParameter("discountMoney", tv_discountMoney.getText().toString());
        params.addBodyParameter("isProcessedByCompensate", cb_isProcessedByCompensate.isChecked() ? "1" : "");
        params.addBodyParameter("detailRemark", tv_detailRemark.getText().toString());

        String url = base_url + "/PhoneComJudgeAction.do?method=update";
        condition = UPDATE;
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    protected void onDestroy() {
        // Clears this activity's reference to the listener when the screen closes.
        myOnResponseListener = null;
        super.onDestroy();
    }

    private void initView() {
        // Defaults for a new record; initData may replace the title and the operate label
        // afterwards.
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("新增鉴定");
        mTextViewOperate.setText("保存");
        mTextViewOperate.setVisibility(View.VISIBLE);

        // All picker fields route to this activity's onClick(View), which opens the matching
        // picker.
        tv_dates.setOnClickListener(this);
        tv_comId.setOnClickListener(this);
        tv_clientId.setOnClickListener(this);
        tv_comDepartmentId.setOnClickListener(this);
        tv_comPersonnelId.setOnClickListener(this);
        tv_goodsId.setOnClickListener(this);
        tv_comStorageId.setOnClickListener(this);
        tv_oldBatchId.setOnClickListener(this);
        tv_pathogenyId.setOnClickListener(this);
        tv_judgeResultId.setOnClickListener(this);
        tv_comPersonnelIdDtl.setOnClickListener(this);

        // By the time this runs, the click has already toggled the box. Checked makes the
        // judgement count editable and forces remaining depth to "0" and locks it; with
        // textWatcher1 attached, pattern 12 and free 2 then give a charged depth of 10.0.
        // Unchecked resets the count to "1" and locks it, and unlocks remaining depth, which keeps
        // its "0".
        cb_judgeOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_judgeOther.isChecked()) {
                    cb_judgeOther.setChecked(true);
                    tv_judgeNum.setEnabled(true);
                    tv_remainPatternDepth.setText("0");
                    tv_remainPatternDepth.setEnabled(false);
                } else {
                    cb_judgeOther.setChecked(false);
                    tv_judgeNum.setEnabled(false);
                    tv_judgeNum.setText("1");
                    tv_remainPatternDepth.setEnabled(true);
                }
            }
        });

        cb_isProcessedByCompensate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_isProcessedByCompensate.isChecked()) {
                    cb_isProcessedByCompensate.setChecked(true);
                } else {
                    cb_isProcessedByCompensate.setChecked(false);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Handles the inherited back button and alert buttons as well as this screen's fields.
        switch (view.getId()) {
            case R.id.ib_baseactivity_back:
                this.finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.tv_baseactivity_operate:
                // The operate label decides the action: "保存" from initView leads to save(), "修改"
                // from edit mode leads to update().
                if (mTextViewOperate.getText().equals("保存")) {
                    save();
                } else if (mTextViewOperate.getText().toString().equals("修改")) {
                    update();
                }
                break;
            case R.id.tv_dates:
                // The picker starts from the shown date and writes the chosen date back into
                // tv_dates.
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        ThreePacksIdentifyAddActivity.this, tv_dates.getText().toString());
                dateTimePicKDialog.dateTimePicKDialog(tv_dates,
                        null);//日期选择器
                break;
            case R.id.tv_comId:
                // Every picker is the same query activity; QUERYTITLE selects the list, and the
                // request code, from 1 to 10, selects the onActivityResult branch that stores the
                // pick.
                Intent intent1 = new Intent(ThreePacksIdentifyAddActivity.this,
                        ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYACTIVITY", true);//是否是公共查询页面跳转
                intent1.putExtra("QUERYTITLE", "公司");//公共查询的标题名称
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_comDepartmentId:
                // Department, staff and client lists all need a company, so they are refused until
                // comId is set.
                if (TextUtils.isEmpty(comId)) {
                    ToastUtil.showShortToast("请先选择公司");
                    return;
                }
                Intent intent2 = new Intent(ThreePacksIdentifyAddActivity.this,
                        ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYACTIVITY", true);//是否是公共查询页面跳转
                intent2.putExtra("QUERYTITLE", "部门");//公共查询的标题名称
                intent2.putExtra("TITLE1", "部门2");
                intent2.putExtra("comId", comId);
                startActivityForResult(intent2, 2);
                break;
            case R.id.tv_comPersonnelId:
                if (TextUtils.isEmpty(comId)) {
                    ToastUtil.showShortToast("请先选择公司");
                    return;
                }
                Intent intent3 = new Intent(ThreePacksIdentifyAddActivity.this,
                        ClientInfoQueryActivity.class);
                intent3.putExtra("QUERYACTIVITY", true);//是否是公共查询页面跳转
                intent3.putExtra("QUERYTITLE", "职员");//公共查询的标题名称
                intent3.putExtra("TITLE1", "职员3");
                intent3.putExtra("comId", comId);
                // The staff list is narrowed by the chosen department and client.
                intent3.putExtra("depIds", comDepartmentId);
                intent3.putExtra("clientId", clientId);
                startActivityForResult(intent3, 3);
                break;
            case R.id.tv_clientId:
                if (TextUtils.isEmpty(comId)) {
                    ToastUtil.showShortToast("请先选择公司");
                    return;
                }
                Intent intent4 = new Intent(ThreePacksIdentifyAddActivity.this,
                        ClientInfoQueryActivity.class);
                intent4.putExtra("QUERYACTIVITY", true);//是否是公共查询页面跳转
                intent4.putExtra("depIds", comDepartmentId);
                intent4.putExtra("comId", comId);
                intent4.putExtra("QUERYTITLE", "客户(2)");//公共查询的标题名称
                intent4.putExtra("TITLE1", "客户(2)");
                startActivityForResult(intent4, 4);
                break;
            case R.id.tv_goodsId:
                // Goods need a client first, because the goods lookup that follows the pick sends
                // clientId.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtil.showShortToast("请先选择客户");
                    return;
                }
                Intent intent5 = new Intent(ThreePacksIdentifyAddActivity.this,
                        ClientInfoQueryActivity.class);
                intent5.putExtra("QUERYACTIVITY", true);//是否是公共查询页面跳转
                intent5.putExtra("QUERYTITLE", "商品(2)");//公共查询的标题名称
                intent5.putExtra("TITLE1", "商品(2)");
                intent5.putExtra("comId", comId);
                intent5.putExtra("depIds", comDepartmentId);
                startActivityForResult(intent5, 5);
                break;
            case R.id.tv_comStorageId:
                // Storage is listed for the chosen company, but unlike the pickers above it opens
                // even when comId is empty.
                Intent intent6 = new Intent(ThreePacksIdentifyAddActivity.this,
                        ClientInfoQueryActivity.class);
                intent6.putExtra("QUERYACTIVITY", true);//是否是公共查询页面跳转
                intent6.putExtra("QUERYTITLE", "货位(2)");//公共查询的标题名称
                intent6.putExtra("TITLE1", "货位(2)");
                intent6.putExtra("comId", comId);
                startActivityForResult(intent6, 6);
                break;
            case R.id.tv_oldBatchId:
                // The batch, pathogeny, result and inspector lists below are opened without any
                // filter extras.
                Intent intent7 = new Intent(ThreePacksIdentifyAddActivity.this,
                        ClientInfoQueryActivity.class);
                intent7.putExtra("QUERYACTIVITY", true);//是否是公共查询页面跳转
                intent7.putExtra("QUERYTITLE", "批次(2)");//公共查询的标题名称
                intent7.putExtra("TITLE1", "批次(2)");
                startActivityForResult(intent7, 7);
                break;
            case R.id.tv_pathogenyId:
                Intent intent8 = new Intent(ThreePacksIdentifyAddActivity.this,
                        ClientInfoQueryActivity.class);
                intent8.putExtra("QUERYACTIVITY", true);//是否是公共查询页面跳转
                intent8.putExtra("QUERYTITLE", "病因");//公共查询的标题名称
                startActivityForResult(intent8, 8);
                break;
            case R.id.tv_judgeResultId:
                Intent intent9 = new Intent(ThreePacksIdentifyAddActivity.this,
                        ClientInfoQueryActivity.class);
                intent9.putExtra("QUERYACTIVITY", true);//是否是公共查询页面跳转
                intent9.putExtra("QUERYTITLE", "结果");//公共查询的标题名称
                startActivityForResult(intent9, 9);
                break;
            case R.id.tv_comPersonnelIdDtl:
                Intent intenta = new Intent(ThreePacksIdentifyAddActivity.this,
                        ClientInfoQueryActivity.class);
                intenta.putExtra("QUERYACTIVITY", true);//是否是公共查询页面跳转
                intenta.putExtra("QUERYTITLE", "质检员");//公共查询的标题名称
                startActivityForResult(intenta, 10);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode 2 marks a pick; any other result leaves every field as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            // A company change clears department, staff, client, goods and storage, since those
            // were chosen for the old company; batch, pathogeny, result and inspector are kept.
            comId = data.getStringExtra("Id");
            tv_comId.setText(data.getStringExtra("Name"));
            comDepartmentId = "";
            tv_comDepartmentId.setText("");
            comPersonnelId = "";
            tv_comPersonnelId.setText("");
            clientId = "";
            tv_clientId.setText("");
            goodsId = "";
            tv_goodsId.setText("");
            comStorageId = "";
            tv_comStorageId.setText("");
        } else if (requestCode == 2 && resultCode == 2) {
            comDepartmentId = data.getStringExtra("Id");
            tv_comDepartmentId.setText(data.getStringExtra("Name"));
            if ("1".equals(dcSet)) { //客户与部门相关时，更换部门后清空客户
                clientId = "";
                tv_clientId.setText("");
            }
            // Staff is cleared on every department change, whether or not dcSet clears the client.
            comPersonnelId = "";
            tv_comPersonnelId.setText("");
        } else if (requestCode == 3 && resultCode == 2) {
            comPersonnelId = data.getStringExtra("Id");
            tv_comPersonnelId.setText(data.getStringExtra("Name"));
            // The staff picker may also return the staff member's department; it replaces the
            // department only when an id came back.
            String comDepartId = data.getStringExtra("DepId");
            String comDepartName = data.getStringExtra("DepName");
            if (!TextUtils.isEmpty(comDepartId)) {
                comDepartmentId = comDepartId;
                tv_comDepartmentId.setText(comDepartName);
            }
        } else if (requestCode == 4 && resultCode == 2) {
            // The client pick then asks the server for the matching department and staff, whose
            // reply overwrites both.
            clientId = data.getStringExtra("Id");
            tv_clientId.setText(data.getStringExtra("Name"));
            //根据设置，获取和客户对应的部门
            getDepartmentBySet();
        } else if (requestCode == 5 && resultCode == 2) {
            goodsId = data.getStringExtra("Id");
            tv_goodsId.setText(data.getStringExtra("Name"));
            // The goods kind from the picker also decides, in save() and update(), whether
            // remaining depth is required.
            buildSortProperty = data.getStringExtra("buildSortProperty");

            // The count is reset to "1" on every goods pick, before the lock state is chosen
            // below.
            tv_judgeNum.setText("1");
            //内胎或垫带时，轮胎条码为空则填默认值
            if (!TextUtils.isEmpty(buildSortProperty)) {
                // For "内胎" or "垫带" the judge-other box is always checked and the count made
                // editable.
                if (buildSortProperty.equals("内胎") || buildSortProperty.equals("垫带")) {
                    cb_judgeOther.setChecked(true);
                    tv_judgeNum.setEnabled(true);
                }
                // A default code is written only into an empty tyre number, so a number already
                // typed is kept.
                if (TextUtils.isEmpty(tv_tyreNum.getText().toString())) {
                    if (buildSortProperty.equals("内胎")) {
                        tv_tyreNum.setText("NT");
                    } else if (buildSortProperty.equals("垫带")) {
                        tv_tyreNum.setText("DD");
                    }
                }
                // Other kinds, and an empty kind below, follow isByTyrenum: "1" checks the box and
                // unlocks the count, anything else unchecks it and locks the count at "1".
                if (buildSortProperty.equals("内胎") || buildSortProperty.equals("垫带")) {
                } else {
                    if ("1".equals(isByTyrenum)) {
                        cb_judgeOther.setChecked(true);
                        tv_judgeNum.setEnabled(true);
                    } else {
                        cb_judgeOther.setChecked(false);
                        tv_judgeNum.setEnabled(false);
                    }
                }
            } else {
                if ("1".equals(isByTyrenum)) {
                    cb_judgeOther.setChecked(true);
                    tv_judgeNum.setEnabled(true);
                } else {
                    cb_judgeOther.setChecked(false);
                    tv_judgeNum.setEnabled(false);
                }
            }

            // setChecked does not run the click listener set in initView, so the remaining depth
            // lock has to be applied here by hand. Example: kind "内胎" checks the box, so remaining
            // depth becomes "0" and is locked.
            if (cb_judgeOther.isChecked()) {
                tv_remainPatternDepth.setText("0");
                tv_remainPatternDepth.setEnabled(false);
            } else {
                tv_remainPatternDepth.setEnabled(true);
            }
            //根据商品id，获取花纹深度（图纸深度）和图纸单价
            getGoodsInfoWithModeId();
        } else if (requestCode == 6 && resultCode == 2) {
            comStorageId = data.getStringExtra("Id");
            tv_comStorageId.setText(data.getStringExtra("Name"));
        } else if (requestCode == 7 && resultCode == 2) {
            oldBatchId = data.getStringExtra("Id");
            // A new batch always fetches its next batch number.
            tv_oldBatchId.setText(data.getStringExtra("Name"));
            //根据批号更换以后，返回下一个批次
            findNextBatchNum();
        } else if (requestCode == 8 && resultCode == 2) {
            pathogenyId = data.getStringExtra("Id");
            tv_pathogenyId.setText(data.getStringExtra("Name"));
        } else if (requestCode == 9 && resultCode == 2) {
            judgeResultId = data.getStringExtra("Id");
            tv_judgeResultId.setText(data.getStringExtra("Name"));
            // property is kept because save() and update() read it to decide whether pathogeny is
            // required.
            property = data.getStringExtra("property");
            String payTyreWaySign = data.getStringExtra("payTyreWaySign");
            if (!TextUtils.isEmpty(property)) {
                // Abrasion is written before discount on purpose: with watchers attached, writing
                // abrasion "0" makes textWatcher3 write a discount, for example 800.0 from a shoe
                // price of 800 with an empty ratio, and the later "0" replaces it.
                if (property.equals("不赔") || property.equals("待检")) {
                    tv_abrasionMoney.setText("0");
                    tv_discountMoney.setText("0");
                    tv_abrasionMoney.setEnabled(false);
                    tv_discountMoney.setEnabled(false);
                } else {
                    // Any other property, or an empty one, clears both money fields and unlocks
                    // them for input.
                    tv_abrasionMoney.setText("");
                    tv_discountMoney.setText("");
                    tv_abrasionMoney.setEnabled(true);
                    tv_discountMoney.setEnabled(true);
                }
            } else {
                tv_abrasionMoney.setText("");
                tv_discountMoney.setText("");
                tv_abrasionMoney.setEnabled(true);
                tv_discountMoney.setEnabled(true);
            }

            // An empty sign leaves the box as it was.
            if (!TextUtils.isEmpty(payTyreWaySign)) {
                cb_isProcessedByCompensate.setChecked(payTyreWaySign.equals("0")); //赔方式标识，0.买胎 1.折价款
            }
        } else if (requestCode == 10 && resultCode == 2) {
            // The inspector pick only stores id and name; nothing is fetched.
            comPersonnelIdDtl = data.getStringExtra("Id");
            tv_comPersonnelIdDtl.setText(data.getStringExtra("Name"));
        }
    }

    //增加监听
    private void initInput() {
        // Each call adds the watchers again, so every mode calls this once at most: at start for
        // new and added lines, and after the detail reply for edits. Because watcher 1 writes the
        // field watched by watcher 2, and watcher 2 writes a field watched by watcher 3, one edit
        // of remaining depth can change discount too.
        tv_patternDepth.addTextChangedListener(textWatcher1);
        tv_remainPatternDepth.addTextChangedListener(textWatcher1);
        tv_comFreePatternDepth.addTextChangedListener(textWatcher1);
        tv_chargePatterdDepth.addTextChangedListener(textWatcher2);
        tv_everyMillimeterCharge.addTextChangedListener(textWatcher2);
        tv_shoePrice.addTextChangedListener(textWatcher3);
        tv_abrasionMoney.addTextChangedListener(textWatcher3);
        tv_cpayforTyrePercent.addTextChangedListener(textWatcher3);
    }

    //余花
    TextWatcher textWatcher1 = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // All three fields are read whatever field changed; if any is empty nothing is
            // written, so the charged depth keeps its last value.
            String remainPatternDepth = tv_remainPatternDepth.getText().toString();
            String comFreePatternDepth = tv_comFreePatternDepth.getText().toString();
            String patternDepth = tv_patternDepth.getText().toString();
            if (TextUtils.isEmpty(remainPatternDepth) || TextUtils.isEmpty(comFreePatternDepth)
                    || TextUtils.isEmpty(patternDepth)) {
                return;
            }
            // Charged depth is pattern minus free depth minus remaining depth, done in two
            // CalculateUtil subtractions with the first result passed back in as text. Example:
            // 12, 2 and 5 give 10.0 and then 5.0, written as "5.0".
            double b = CalculateUtil.sub(new StringBuilder().append(CalculateUtil.sub(patternDepth, comFreePatternDepth).doubleValue()).toString(),
                    remainPatternDepth).doubleValue();
            // A negative result, for example remaining depth 11 in the example above giving -1.0,
            // leaves the charged depth unchanged.
            if (b >= 0) {
                tv_chargePatterdDepth.setText(b + "");
            }
        }
    };

    //计费花纹深度以及每毫米收费
    TextWatcher textWatcher2 = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String chargePatterdDepth = tv_chargePatterdDepth.getText().toString();
            String everyMillimeterCharge = tv_everyMillimeterCharge.getText().toString();
            // Both values are needed; the product is written every time, which then fires
            // textWatcher3.
            if (TextUtils.isEmpty(chargePatterdDepth) || TextUtils.isEmpty(everyMillimeterCharge)) {
                return;
            }
            // Example: charged depth 5.0 and a charge of 30 per millimetre give "150.0".
            double b = CalculateUtil.mul(chargePatterdDepth, everyMillimeterCharge).doubleValue();
            tv_abrasionMoney.setText(b + "");
        }
    };

    //折价款
    TextWatcher textWatcher3 = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //鞋价
            String shoePrice = tv_shoePrice.getText().toString();
            //磨耗费
            String abrasionMoney = tv_abrasionMoney.getText().toString();
            //公司针对胎赔付比例
            String cpayforTyrePercent = tv_cpayforTyrePercent.getText().toString();

            // string2double turns an empty or unparsable ratio into 0, so an empty ratio takes
            // this branch. Here discount is shoe price minus abrasion, for example 800 minus 150
            // giving "650.0".
            if (string2double(cpayforTyrePercent) == 0 || string2double(cpayforTyrePercent) == 100) {//赔付比例为0或100
                if (TextUtils.isEmpty(shoePrice) || TextUtils.isEmpty(abrasionMoney)) {
                    return;
                }
                double b = CalculateUtil.sub(shoePrice, abrasionMoney).doubleValue();
                tv_discountMoney.setText(b + "");
            } else {
                if (TextUtils.isEmpty(shoePrice) || TextUtils.isEmpty(cpayforTyrePercent)) {
                    return;
                }
                // Discount = shoe price × ratio percent. For example, 800 and 30 give 240.0.
                double b = CalculateUtil.div(CalculateUtil.mul(shoePrice, cpayforTyrePercent).doubleValue(), 100).doubleValue();
                tv_discountMoney.setText(b + "");
            }

        }
    };

    /**
     * One branch per request kind, chosen by condition at reply time. Some branches start the next
     * request themselves: settings lead to detail or default inspector, and a saved line leads to
     * goods info and then batch number. In those chains the progress dialog stays up until the
     * last reply.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {

            try {
                // Detail reply: names are shown for every picker, while ids are kept only in edit
                // mode.
                if (condition == GET_DATA) {
                    myProgressDialog.dismiss();
                    ThreePacksIdentifyDetailBean2 detailBean = ParseUtils.parseJson(result, ThreePacksIdentifyDetailBean2.class);
                    // state "1" marks success; any other state shows the server message and leaves
                    // the form unchanged.
                    if (detailBean.getState().equals("1")) {
                        tv_dates.setText(detailBean.getDates());
                        tv_number.setText(detailBean.getNumber());
                        tv_comId.setText(detailBean.getComName());
                        tv_clientId.setText(detailBean.getClientName());
                        tv_comDepartmentId.setText(detailBean.getComDepartmentName());
                        tv_comPersonnelId.setText(detailBean.getComPersonnelName());

                        tv_comStorageId.setText(detailBean.getComStorageName());
                        tv_oldBatchId.setText(detailBean.getOldBatchName());
                        tv_oldBatchNum.setText(detailBean.getOldBatchNum());
                        tv_selfNumber.setText(detailBean.getSelfNumber());
                        tv_goodsId.setText(detailBean.getGoodsName());
                        tv_tyreNum.setText(detailBean.getTyreNum());
                        // "1" checks the boxes; any other value leaves them unchecked.
                        cb_judgeOther.setChecked(detailBean.getJudgeOther().equals("1") ? true : false);
                        tv_judgeNum.setText(detailBean.getJudgeNum());
                        tv_patternDepth.setText(detailBean.getPatternDepth());
                        tv_remainPatternDepth.setText(detailBean.getRemainPatternDepth());
                        tv_comFreePatternDepth.setText(detailBean.getComFreePatternDepth());
                        tv_chargePatterdDepth.setText(detailBean.getChargePatterdDepth());
                        tv_pathogenyId.setText(detailBean.getPathogenyName());
                        tv_judgeResultId.setText(detailBean.getJudgeResultName());
                        tv_pathogenyExplain.setText(detailBean.getPathogenyExplain());
                        tv_comPersonnelIdDtl.setText(detailBean.getComPersonnelIdDtlName());
                        tv_shoePrice.setText(detailBean.getShoePrice());
                        tv_everyMillimeterCharge.setText(detailBean.getEveryMillimeterCharge());
                        tv_abrasionMoney.setText(detailBean.getAbrasionMoney());
                        tv_cpayforTyrePercent.setText(detailBean.getCpayforTyrePercent());
                        tv_discountMoney.setText(detailBean.getDiscountMoney());
                        cb_isProcessedByCompensate.setChecked(detailBean.getIsProcessedByCompensate().equals("1") ? true : false);
                        tv_detailRemark.setText(detailBean.getDetailRemark());

                        // In edit mode the ids are kept so update() can send them and the lookups
                        // can filter on them; in the read-only view only names are shown.
                        if (!TextUtils.isEmpty(status)) {
                            //未提交单据，记下各项id以便修改
                            if (status.equals("未提交")) {
                                comId = detailBean.getComId();
                                clientId = detailBean.getClientId();
                                comDepartmentId = detailBean.getComDepartmentId();
                                comPersonnelId = detailBean.getComPersonnelId();
                                comStorageId = detailBean.getComStorageId();
                                oldBatchId = detailBean.getOldBatchId();
                                goodsId = detailBean.getGoodsId();
                                pathogenyId = detailBean.getPathogenyId();
                                judgeResultId = detailBean.getJudgeResultId();
                                comPersonnelIdDtl = detailBean.getComPersonnelIdDtl();

                                // setChecked did not run the click handler, so the judge-other
                                // lock is applied here by hand.
                                if (cb_judgeOther.isChecked()) {
                                    tv_judgeNum.setEnabled(true);
                                    tv_remainPatternDepth.setEnabled(false);
                                }
                                // Watchers are attached only now, after the stored values are in
                                // place, so loading them triggers no recomputation.
                                initInput();
                            }
                        }
                    } else {
                        ZCUtils.showMsg(ThreePacksIdentifyAddActivity.this, detailBean.getMessage());
                    }
                } else if (condition == GET_SET) {
                    // The dialog is not dismissed here because the request started below shows it
                    // again and its reply dismisses it.
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    if (state.equals("1")) {
                        // dcSet is read when a department is picked, and isByTyrenum when goods
                        // are picked.
                        dpSet = object.getString("dpSet");//是否部门和公司有关
                        dcSet = object.getString("dcSet");//是否客户和部门有关
                        pcSet = object.getString("pcSet");//是否根据部门刷出相关员工
                        dtSet = object.getString("dtSet");//是否选择日期默认为当日
                        cdSet = object.getString("cdSet");//是否总金额必须等于各项相加
                        isByTyrenum = object.getString("isByTyrenum");//同一轮胎条码开启其它为code码
                        peitaiSign = object.getString("peitaiSign");//配胎标识
                        defaultComDepartment = object.getString("defaultComDepartment");//默认部门
                        defaultComDepartment2 = object.getString("defaultComDepartment2");//与客户无关的默认部门
                    } else {
                        ToastUtil.showShortToast(object.getString("message"));
                    }

                    //未提交单据显示明细，否则取默认质检员
                    if (!TextUtils.isEmpty(status) && status.equals("未提交")) {
                        getDetailData();
                    } else {
                        getDefaultComPersonnelList();
                    }
                } else if (condition == DEFAULTCOMPERSONNEL) {
                    myProgressDialog.dismiss();
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    if (state.equals("1")) {
                        comPersonnelIdDtl = object.getString("comPersonnelIdDtl");
                        String comPersonnelIdDtlName = object.getString("comPersonnelIdDtlName");
                        tv_comPersonnelIdDtl.setText(comPersonnelIdDtlName);
                    } else {
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                } else if (condition == GETDEPARTMENTBYSET) {
                    myProgressDialog.dismiss();
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    // On success the server's department and staff replace whatever was shown.
                    if (state.equals("1")) {
                        comPersonnelId = object.getString("comPersonnelId");
                        String comPersonnelName = object.getString("comPersonnelName");
                        tv_comPersonnelId.setText(comPersonnelName);
                        comDepartmentId = object.getString("comDepartmentId");
                        String comDepartmentName = object.getString("comDepartmentName");
                        tv_comDepartmentId.setText(comDepartmentName);
                    } else {
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                } else if (condition == GETGOODSINFOWITHMODEID) {
                    // The dialog stays up when a batch number request follows, and is dismissed
                    // otherwise.
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    if (state.equals("1")) {
                        String patternDepth = object.getString("patternDepth");
                        String everyMillimeterCharge = object.getString("everyMillimeterCharge");
                        tv_patternDepth.setText(patternDepth);
                        tv_everyMillimeterCharge.setText(everyMillimeterCharge);
                    } else {
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                    // The flag is cleared before the batch request so that a later goods pick does
                    // not repeat it.
                    if (needBatchNum) {
                        needBatchNum = false;
                        findNextBatchNum();
                    } else {
                        myProgressDialog.dismiss();
                    }
                } else if (condition == FINDNEXTBATCHNUM) {
                    myProgressDialog.dismiss();
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    // On failure the old batch number stays in the field.
                    if (state.equals("1")) {
                        String oldBatchNum = object.getString("oldBatchNum");
                        tv_oldBatchNum.setText(oldBatchNum);
                    } else {
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                } else if (condition == SAVE4WHOLE) {
                    // A saved line keeps the header, the goods, storage, batch, pathogeny, result,
                    // inspector and checkbox choices, and clears the typed line fields so the next
                    // line can be entered. The header pickers are locked because later lines join
                    // the same header.
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    if (state.equals("1")) {
                        // From here on save() sends this header id, so every further line is added
                        // to the same record.
                        modelId = object.getString("modelId");
                        tv_number.setText(object.getString("number"));
                        tv_selfNumber.setText("");
                        tv_tyreNum.setText("");
                        tv_remainPatternDepth.setText("");
                        tv_comFreePatternDepth.setText("");
                        tv_chargePatterdDepth.setText("");
                        tv_pathogenyExplain.setText("");
                        tv_shoePrice.setText("");
                        tv_everyMillimeterCharge.setText("");
                        tv_abrasionMoney.setText("");
                        tv_cpayforTyrePercent.setText("");
                        tv_discountMoney.setText("");
                        tv_detailRemark.setText("");

                        tv_dates.setEnabled(false);
                        tv_comId.setEnabled(false);
                        tv_clientId.setEnabled(false);
                        tv_comDepartmentId.setEnabled(false);
                        tv_comPersonnelId.setEnabled(false);
                        ToastUtil.showShortToast("保存成功");
                        // Result code 2 tells the calling screen that something was saved.
                        setResult(2);
                        // Goods info is fetched again because clearing the fields removed the
                        // per-millimetre charge; the flag makes its reply go on to fetch the next
                        // batch number.
                        needBatchNum = true;
                        getGoodsInfoWithModeId();

                    } else {
                        // Failure ends the chain, so the dialog is dismissed here.
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                } else if (condition == UPDATE) {
                    myProgressDialog.dismiss();
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    if (state.equals("1")) {
                        ToastUtil.showShortToast("修改成功");
                        // The screen stays open after a successful change; the caller learns of it
                        // through the result code.
                        setResult(2);
                    } else {
                        ToastUtil.showShortToast(object.getString("message"));
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing, such as a reply that is not JSON, a missing key, or
                // a null bean field, lands here. A non-cancelable alert with the login-timeout
                // message is shown only if no alert exists yet; once one exists, later failures
                // show nothing.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    alertDialog.setCancelable(false);
                    mTextViewMsg.setText("登录超时请重新登录");
                    return;
                }
            }

        }

        @Override
        public void onResponseFailure(String error, String tag) {
            myProgressDialog.dismiss();
            myProgressDialog.dismiss();
            // The error text picks the message: "timed out" or "TimeoutException" gives a retry
            // message, "refused" a server check message, and anything else is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ThreePacksIdentifyAddActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ThreePacksIdentifyAddActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ThreePacksIdentifyAddActivity.this, error);
            }
        }
    }

    /**
     * Returns 0 for an empty or unparsable string, since the exception is dropped and the initial
     * 0.00 is kept; for example "12.5" gives 12.5 and "abc" gives 0.0.
     */
    public double string2double(String amount) {
        double amountDouble = 0.00;
        try {
            if (TextUtils.isEmpty(amount)) {
                return 0.00d;
            }
            amountDouble = Double.valueOf(amount);
        } catch (Exception e) {
        }
        return amountDouble;
    }


}
