/*
 * Edits the list of goods rows for a visit, where each row holds picked category, brand, use and
 * factory ids plus stock and sales figures shown through AddVisitItemAdapter. Rows arrive as
 * intent extras. Picking a value for a row opens ClientInfoQueryActivity for a result, and the row
 * index is remembered in a position field until onActivityResult writes the chosen name and id
 * back. Saving validates the rows and posts them as index-suffixed body parameters. Deleting a row
 * that has a detailId asks the server first. One response listener serves both requests and uses
 * the shared condition value, 1 for save and 2 for delete, to tell the replies apart.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AddVisitItemAdapter;
import com.solrinix.app.bean.AddVisitGoodsBean;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加拜访物品
 */
public class AddVisitGoodsActivity extends BaseActivity implements View.OnClickListener, AddVisitItemAdapter.OnDelteInterface {

    /**
     * These views are filled by ViewUtils.inject in onCreate, which must run after setContentView
     * so the ids can be found.
     */
    @ViewInject(R.id.ib_baseactivity_back)
    ImageButton mIbBaseactivityBack;
    @ViewInject(R.id.tv_baseactivity_title)
    TextView mTvBaseactivityTitle;
    @ViewInject(R.id.tv_baseactivity_button)
    TextView mTvBaseactivityButton;
    @ViewInject(R.id.tv_baseactivity_operate)
    TextView mTvBaseactivityOperate;
    @ViewInject(R.id.tv_choice_brand)
    TextView mTvChoiceBrand;
    @ViewInject(R.id.tv_choice_category)
    TextView mTvChoiceCategory;
    @ViewInject(R.id.tv_choice_use)
    TextView mTvChoiceUse;
    @ViewInject(R.id.tv_subtractAmount)
    TextView mTvSubtractAmount;
    @ViewInject(R.id.et_goodsNum)
    EditText mEtGoodsNum;
    @ViewInject(R.id.tv_addAmount)
    TextView mTvAddAmount;
    @ViewInject(R.id.listview_add_item)
    ListView listview_add_item;
    @ViewInject(R.id.et_price)
    EditText mEtPrice;

    private AddVisitItemAdapter addVisitItemAdapter;
    /**
     * This holds the rows for this screen. It is handed to the adapter in onCreate and again after
     * a blank row is added.
     */
    private List<AddVisitGoodsBean> addVisitGoodsBeanList = new ArrayList<>();
    /**
     * This is the row index waiting for delete confirmation. It is set in onDelteItem, used when
     * OK is pressed, and read again when the delete reply arrives to remove the same row.
     */
    private int DeltePoition = 0;
    /**
     * A value of 1 comes from the launching intent and makes leaving the screen ask whether to
     * save first.
     */
    private int nearFlag = 0;//是否上次拜访
    /**
     * This is set when the back prompt is shown. It makes the shared OK button save instead of
     * delete.
     */
    private boolean isBackSave;//是否是点击返回按钮

    /**
     * The listener is registered with netUtil in onCreate and receives both save and delete
     * replies.
     */
    private MyOnResponseListener myOnResponseListenr = null;

    //选择条目
    private int categoryPostion;
    /**
     * These are row indexes recorded when a row's picker is opened, so the picked value can be
     * written to that same row. Each defaults to 0.
     */
    private int brandPostion;
    private int usePostion;
    private int classPostion;
    private int factoryPostion;

    /**
     * These hold the last ids returned by the category, brand and use pickers, updated in
     * onActivityResult.
     */
    private String typeId = "";//分类id
    private String tagId = "";//品牌id
    private String useId = "";//用途id

    /**
     * With nearFlag 1 the system back key shows the same save prompt as the title-bar back button;
     * otherwise it simply finishes.
     */
    @Override
    public void onBackPressed() {
        if (nearFlag == 1) {
            isBackSave = true;
            showAlertDialog();
            mTextViewMsg.setText("上次拜访的您还没有保存,确定保存吗？");
            // OK is routed to this activity's onClick. There the btn_alert_ok case sees isBackSave
            // and saves all rows. "No" finishes without saving.
            mButtonOK.setOnClickListener(this);
            mButtonNO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddVisitGoodsActivity.this.finish();
                }
            });
            mButtonOK.setText("是");
            mButtonNO.setText("否");
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visit_goods);
        // Injection fills the fields above; everything below uses those views.
        ViewUtils.inject(this);
        nearFlag = getIntent().getIntExtra("nearFlag", 0);
        addVisitItemAdapter = new AddVisitItemAdapter(this);
        listview_add_item.setAdapter(addVisitItemAdapter);
        // The adapter reports row deletes and picker requests back through this activity's
        // onDelteItem and onSelect callbacks.
        addVisitItemAdapter.setOnDelteItem(this);
        // The quantity starts at 1, which is why the subtract button is disabled further down.
        mEtGoodsNum.setText("1");
        // The isMine extra defaults to true. Passing false hides the add and save title buttons.
        if (getIntent().getBooleanExtra("isMine", true)) {
            mTvBaseactivityOperate.setVisibility(View.VISIBLE);
            mTvBaseactivityButton.setVisibility(View.VISIBLE);
        } else {
            mTvBaseactivityOperate.setVisibility(View.GONE);
            mTvBaseactivityButton.setVisibility(View.GONE);
        }
        mTvBaseactivityButton.setText("添加");
        mTvBaseactivityOperate.setText("保存");
        mTvBaseactivityTitle.setText("添加");
        mTvBaseactivityButton.setOnClickListener(this);
        mTvBaseactivityOperate.setOnClickListener(this);

        // This is the list of rows passed in by the caller, which may be null.
        List<AddVisitGoodsBean> addvistList = (List<AddVisitGoodsBean>) getIntent().getSerializableExtra("addvistList");

        // Incoming rows are loaded only when isFinishSign is the string "1". A null or empty list
        // then yields three blank rows to fill in. When isFinishSign is absent, the list starts
        // empty.
        if ("1".equals(getIntent().getStringExtra("isFinishSign"))) {
            if (addvistList == null || addvistList.size() == 0) {
                List<AddVisitGoodsBean> addvistList3 = new ArrayList<>();
                addvistList3.clear();
                addvistList3.add(new AddVisitGoodsBean());
                addvistList3.add(new AddVisitGoodsBean());
                addvistList3.add(new AddVisitGoodsBean());
                addVisitGoodsBeanList.addAll(addvistList3);
            } else {
                if (addvistList.size() <= 0) {
                    List<AddVisitGoodsBean> addvistList2 = new ArrayList<>();
                    addvistList2.clear();
                    addvistList2.add(new AddVisitGoodsBean());
                    addvistList2.add(new AddVisitGoodsBean());
                    addvistList2.add(new AddVisitGoodsBean());
                    addVisitGoodsBeanList.addAll(addvistList2);

                } else {
                    //取出添加过的物品数据
                    addVisitGoodsBeanList.addAll(addvistList);

                }
            }
        }

        // An edit bean replaces whatever was loaded, so editing an existing entry shows exactly
        // that one row.
        AddVisitGoodsBean editBean = (AddVisitGoodsBean) getIntent().getSerializableExtra("addVisitGoodsBean");
        if (editBean != null) {
            addVisitGoodsBeanList.clear();
            addVisitGoodsBeanList.add(editBean);
        }
        addVisitItemAdapter.setDataList(addVisitGoodsBeanList);
        addVisitItemAdapter.notifyDataSetChanged();
        mTvSubtractAmount.setOnClickListener(this);
        // Subtract starts disabled and greyed because the quantity is 1.
        mTvSubtractAmount.setClickable(false);
        mTvSubtractAmount.setTextColor(getResources().getColor(R.color.content_bg));
        mTvChoiceUse.setOnClickListener(this);
        mTvChoiceBrand.setOnClickListener(this);
        mTvChoiceCategory.setOnClickListener(this);
        mTvAddAmount.setOnClickListener(this);
        mTvBaseactivityOperate.setOnClickListener(this);
        mIbBaseactivityBack.setOnClickListener(this);
        mEtGoodsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // This re-checks the subtract button after every edit: text "2" enables it and turns
            // it black, "1" disables it and greys it. Empty text leaves the current state
            // unchanged.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEtGoodsNum.getText().toString())) {
                    if (Integer.parseInt(mEtGoodsNum.getText().toString()) > 1) {
                        mTvSubtractAmount.setClickable(true);
                        mTvSubtractAmount.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                    } else {
                        mTvSubtractAmount.setClickable(false);
                        mTvSubtractAmount.setTextColor(getResources().getColor(R.color.content_bg));

                    }

                }
            }
        });

        // One listener handles every reply, and onResponseSucceed picks the branch by condition.
        myOnResponseListenr = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListenr);
    }


    /**
     * This stores the row and asks for confirmation. Both buttons go to onClick, where OK deletes
     * row DeltePoition, unless isBackSave is set, in which case it saves.
     */
    @Override
    public void onDelteItem(int poistion) {
        DeltePoition = poistion;
        showAlertDialog();
        mTextViewMsg.setText("确定删除吗？");
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }


    /**
     * Request code 10 must match the category branch of onActivityResult, which also requires
     * result code 10. Brand uses 11, use 12 and factory 14 in the same way.
     */
    @Override
    public void onSelectCategory(int postion) {
        categoryPostion = postion;
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        intent.putExtra("addBttag", "2");
        intent.putExtra("QUERYTITLE", "类型");
        startActivityForResult(intent, 10);
    }


    @Override
    public void onSelectBrand(int postion) {
        brandPostion = postion;
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        intent.putExtra("addBttag", "2");
        intent.putExtra("QUERYTITLE", "品牌1");
        startActivityForResult(intent, 11);
    }


    @Override
    public void onSelectUse(int postion) {
        usePostion = postion;
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        intent.putExtra("addBttag", "2");
        intent.putExtra("QUERYTITLE", "用途");
        startActivityForResult(intent, 12);
    }


    @Override
    public void onSelectFactory(int postion) {
        factoryPostion = postion;
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        intent.putExtra("addBttag", "2");
        intent.putExtra("QUERYTITLE", "工厂");
        startActivityForResult(intent, 14);
    }

    /**
     * This handles the title bar, dialog buttons, pickers and quantity stepper in one switch on
     * the view id. When ZCUtils.isFastClick() is true the click is ignored.
     */
    @OnClick({R.id.ib_baseactivity_back, R.id.tv_baseactivity_title, R.id.tv_baseactivity_button, R.id.tv_baseactivity_operate,
            R.id.tv_choice_category, R.id.tv_choice_brand, R.id.tv_choice_use, R.id.tv_subtractAmount, R.id.et_goodsNum,
            R.id.tv_addAmount, R.id.et_price, R.id.btn_add_goods})
    @Override
    public void onClick(View v) {
        //快速避免重复点击
        if (ZCUtils.isFastClick()) {
            return;
        }

        // The picker intent is prepared up front but only the three choice cases use it. The other
        // cases ignore it.
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        intent.putExtra("addBttag", "2");
        List<AddVisitGoodsBean> addvistList = null;
        switch (v.getId()) {
            case R.id.ib_baseactivity_back://返回
                if (nearFlag == 1) {
                    isBackSave = true;
                    showAlertDialog();
                    mTextViewMsg.setText("上次拜访的您还没有保存,确定保存吗？");
                    mButtonOK.setOnClickListener(this);
                    mButtonNO.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddVisitGoodsActivity.this.finish();
                        }
                    });
                    mButtonOK.setText("是");
                    mButtonNO.setText("否");
                } else {
                    finish();
                }
                break;
            // OK serves two dialogs: the back-save prompt, when nearFlag is 1 and isBackSave is
            // true, and the delete prompt in every other case.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                if (nearFlag == 1 && isBackSave == true) {//上次拜访并返回按钮
                    myProgressDialog.show();
                    condition = 1;
                    RequestParams saveParams = new RequestParams();
                    String saveUrl = base_url + "/PhoneComPersonnelWorkLogAction.do?method=saveTagsInfo";
                    saveParams.addBodyParameter("id", getIntent().getStringExtra("visitId"));
                    saveParams.addBodyParameter("tokenId", tokenId);
                    // The count of rows goes in "index", and row i sends fields suffixed with i.
                    // Two rows send index "2" with typeId_0 through storeMoney_0 and typeId_1
                    // through storeMoney_1. Rows are not validated on this path.
                    saveParams.addBodyParameter("index", "" + addVisitGoodsBeanList.size());
                    if (addVisitGoodsBeanList.size() > 0) {
                        for (int i = 0; i < addVisitGoodsBeanList.size(); i++) {
                            saveParams.addBodyParameter("typeId_" + i, addVisitGoodsBeanList.get(i).getTypeId());
                            saveParams.addBodyParameter("tagId_" + i, addVisitGoodsBeanList.get(i).getTagId());
                            saveParams.addBodyParameter("useId_" + i, addVisitGoodsBeanList.get(i).getUseId());
                            saveParams.addBodyParameter("num_" + i, addVisitGoodsBeanList.get(i).getNum());
                            saveParams.addBodyParameter("money_" + i, addVisitGoodsBeanList.get(i).getMoney());
                            saveParams.addBodyParameter("factoryId_" + i, addVisitGoodsBeanList.get(i).getFactoryId());
                            saveParams.addBodyParameter("classId_" + i, addVisitGoodsBeanList.get(i).getClassId());
                            saveParams.addBodyParameter("storeNum_" + i, addVisitGoodsBeanList.get(i).getStoreNum());
                            saveParams.addBodyParameter("storeMoney_" + i, addVisitGoodsBeanList.get(i).getStoreMoney());
                        }
                    }
                    netUtil.getNetGetRequest(saveUrl, saveParams);
                } else {//普通删除
                    // A row without a detailId exists only on this screen and is removed at once.
                    // A row with one is removed only after the server confirms, in
                    // MyOnResponseListener.
                    addvistList = addVisitItemAdapter.getDataList();
                    if (addvistList.get(DeltePoition).getDetailId() == null || TextUtils.isEmpty(addvistList.get(DeltePoition).getDetailId())) {
                        addvistList.remove(DeltePoition);
                        addVisitItemAdapter.setDataList(addvistList);
                        addVisitItemAdapter.notifyDataSetChanged();
                    } else {//详情页面删除
                        // Setting condition to 2 makes the response listener treat the reply as a
                        // delete result.
                        condition = 2;
                        myProgressDialog.show();
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("tokenId", tokenId);
                        params.addBodyParameter("detailId", addVisitGoodsBeanList.get(DeltePoition).getDetailId());
                        String url = base_url + "/PhoneComPersonnelWorkLogAction.do?method=deleteDetail2";
                        netUtil.getNetGetRequest(url, params);
                    }
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // This appends a blank row for the user to fill.
            case R.id.tv_baseactivity_button:
                addVisitGoodsBeanList.add(new AddVisitGoodsBean());
                addVisitItemAdapter.setDataList(addVisitGoodsBeanList);
                addVisitItemAdapter.notifyDataSetChanged();
                break;

            // The first row must have at least one of type, brand or factory and at least one of
            // the four amounts. Later rows may be left completely blank, but a row that is partly
            // filled needs both. For example, row 2 with only a sales number of 3 stops the save
            // with the "select type/brand/factory" toast.
            case R.id.tv_baseactivity_operate:
                if (addVisitGoodsBeanList.size() == 0) {
                    ToastUtil.showShortToast("暂无可保存的内容!");
                    return;
                }
                for (int i = 0; i < addVisitGoodsBeanList.size(); i++) {
                    if (i == 0) {
                        if (TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTypeId()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTagId()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getFactoryId())) {
                            ToastUtil.showShortToast("请在第" + (i + 1) + "行至少选择一种(类型/品牌/工厂)");
                            return;
                        } else {
                            if (TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreNum()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreMoney()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getNum()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getMoney())) {
                                ToastUtil.showShortToast("请在第" + (i + 1) + "行至少输入一种(库存数量/库存金额/销售数量/销售金额)");
                                return;
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTypeId()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTagId()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getFactoryId()) &&
                                (!TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreNum()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreMoney()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getNum()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getMoney()))) {
                            ToastUtil.showShortToast("请在第" + (i + 1) + "行至少选择一种(类型/品牌/工厂)");
                            return;
                        } else {
                            if (TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreNum()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreMoney()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getNum()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getMoney()) &&
                                    (!TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTypeId()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTagId()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getFactoryId()))) {
                                ToastUtil.showShortToast("请在第" + (i + 1) + "行至少输入一种(库存数量/库存金额/销售数量/销售金额)");
                                return;
                            }
                        }
                    }
                }

                // Setting condition to 1 makes the response listener treat the reply as a save
                // result.
                myProgressDialog.show();
                condition = 1;
                RequestParams saveParams = new RequestParams();
                String saveUrl = base_url + "/PhoneComPersonnelWorkLogAction.do?method=saveTagsInfo";
                saveParams.addBodyParameter("id", getIntent().getStringExtra("visitId"));
                saveParams.addBodyParameter("tokenId", tokenId);
                // "index" still counts every row, while blank rows are skipped. With three rows
                // where the second is blank, index is "3" and only fields suffixed _0 and _2 are
                // sent. A row holding only a use or class id counts as blank here.
                saveParams.addBodyParameter("index", "" + addVisitGoodsBeanList.size());
                if (addVisitGoodsBeanList.size() > 0) {
                    for (int i = 0; i < addVisitGoodsBeanList.size(); i++) {
                        if (!TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTypeId()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTagId()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getFactoryId())
                                || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreNum()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreMoney()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getNum()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getMoney())) {

                            saveParams.addBodyParameter("typeId_" + i, addVisitGoodsBeanList.get(i).getTypeId());
                            saveParams.addBodyParameter("tagId_" + i, addVisitGoodsBeanList.get(i).getTagId());
                            saveParams.addBodyParameter("useId_" + i, addVisitGoodsBeanList.get(i).getUseId());
                            saveParams.addBodyParameter("num_" + i, addVisitGoodsBeanList.get(i).getNum());
                            saveParams.addBodyParameter("money_" + i, addVisitGoodsBeanList.get(i).getMoney());
                            saveParams.addBodyParameter("factoryId_" + i, addVisitGoodsBeanList.get(i).getFactoryId());
                            saveParams.addBodyParameter("classId_" + i, addVisitGoodsBeanList.get(i).getClassId());
                            saveParams.addBodyParameter("storeNum_" + i, addVisitGoodsBeanList.get(i).getStoreNum());
                            saveParams.addBodyParameter("storeMoney_" + i, addVisitGoodsBeanList.get(i).getStoreMoney());
                        }
                    }
                }
                netUtil.getNetGetRequest(saveUrl, saveParams);
                break;
            // Results for these pickers are written to the row at categoryPostion, brandPostion or
            // usePostion, which is row 0 unless a row callback set another index.
            case R.id.tv_choice_brand://选择品牌
                intent.putExtra("QUERYTITLE", "品牌1");
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_choice_category://选择分类
                intent.putExtra("QUERYTITLE", "分类");
                startActivityForResult(intent, 10);
                break;
            case R.id.tv_choice_use://用途
                intent.putExtra("QUERYTITLE", "用途");
                startActivityForResult(intent, 12);
                break;
            // Empty text is ignored. Otherwise 3 becomes 2, and reaching 1 disables and greys the
            // button. The text watcher applies the same rule.
            case R.id.tv_subtractAmount://数量减的做法
                if (TextUtils.isEmpty(mEtGoodsNum.getText().toString())) {
                    break;
                }
                mEtGoodsNum.setText((Integer.parseInt(mEtGoodsNum.getText().toString()) - 1) + "");
                // This moves the cursor to the end of the new number.
                mEtGoodsNum.setSelection(mEtGoodsNum.getText().length());
                if (Integer.parseInt(mEtGoodsNum.getText().toString()) == 1) {
                    mTvSubtractAmount.setClickable(false);
                    mTvSubtractAmount.setTextColor(getResources().getColor(R.color.content_bg));
                }

                break;
            case R.id.tv_addAmount://数量加的做法
                // Empty text becomes 1; otherwise the value is incremented, so 4 becomes 5. The
                // watcher then re-enables subtract once the value is above 1.
                mEtGoodsNum.setText((TextUtils.isEmpty(mEtGoodsNum.getText().toString()) ? 1 : Integer.parseInt(mEtGoodsNum.getText().toString()) + 1) + "");
                mEtGoodsNum.setSelection(mEtGoodsNum.getText().length());
                break;

        }


    }

    /**
     * 接收选择页面返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch requires the result code to equal the request code. It ignores an empty
        // name, writes the name and id into the row recorded when the picker opened, and refreshes
        // the list.
        super.onActivityResult(requestCode, resultCode, data);

        List<AddVisitGoodsBean> addvistList = addVisitItemAdapter.getDataList();

        // The category choice sets typeName and typeId on row categoryPostion and remembers the id
        // in typeId.
        if (requestCode == 10 && resultCode == 10) {
            String name = data.getStringExtra("Name");//取出类型名称
            String id = data.getStringExtra("Id");//取出类型id
            if (name == null || TextUtils.isEmpty(name)) {
                return;
            } else {
                addvistList.get(categoryPostion).setTypeName(name);
                addvistList.get(categoryPostion).setTypeId(id);
                addVisitItemAdapter.setDataList(addvistList);
                addVisitItemAdapter.notifyDataSetChanged();
                typeId = id;
            }
        } else if (requestCode == 11 && resultCode == 11) {
            //品牌1
            String name = data.getStringExtra("Name");//取出品牌1名称
            String id = data.getStringExtra("Id");//取出品牌1id
            if (name == null || TextUtils.isEmpty(name)) {
                return;
            } else {
                // The brand choice sets tagName and tagId on row brandPostion. The refresh comes
                // after both are set.
                addvistList.get(brandPostion).setTagName(name);
                addVisitItemAdapter.setDataList(addvistList);
                addvistList.get(brandPostion).setTagId(id);
                addVisitItemAdapter.notifyDataSetChanged();
                tagId = id;
            }
        } else if (requestCode == 12 && resultCode == 12) {
            //用途
            String name = data.getStringExtra("Name");//取出用途名称
            String id = data.getStringExtra("Id");//取出用途id
            if (name == null || TextUtils.isEmpty(name)) {
                return;
            } else {
                addvistList.get(usePostion).setUseName(name);
                addvistList.get(usePostion).setUseId(id);
                addVisitItemAdapter.setDataList(addvistList);
                addVisitItemAdapter.notifyDataSetChanged();
                // The use choice is also shown in the top-level use view.
                mTvChoiceUse.setText(name);
                useId = id;
            }
        } else if (requestCode == 13 && resultCode == 13) {
            //类别
            String name = data.getStringExtra("Name");//取出类别名称
            // The class choice sets className and classId on row classPostion.
            String id = data.getStringExtra("Id");//取出类别id
            if (name == null || TextUtils.isEmpty(name)) {
                return;
            } else {
                addvistList.get(classPostion).setClassName(name);
                addvistList.get(classPostion).setClassId(id);
                addVisitItemAdapter.setDataList(addvistList);
                addVisitItemAdapter.notifyDataSetChanged();
            }

        } else if (requestCode == 14 && resultCode == 14) {
            //工厂
            String name = data.getStringExtra("Name");//取出工厂名称
            // The factory choice from onSelectFactory sets factoryName and factoryId on row
            // factoryPostion.
            String id = data.getStringExtra("Id");//取出工厂id
            if (name == null || TextUtils.isEmpty(name)) {
                return;
            } else {
                addvistList.get(factoryPostion).setFactoryName(name);
                addvistList.get(factoryPostion).setFactoryId(id);
                addVisitItemAdapter.setDataList(addvistList);
                addVisitItemAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * The reply type is decided by the shared condition value set just before each request, not by
     * the tag argument.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String response, String tag) {

            Log.i("保存修改拜访：", response);
            myProgressDialog.dismiss();

            if (condition == 2) {//-------删除调
                try {
                    // Result 100 is set before parsing, so the caller receives it whatever the
                    // server answers.
                    setResult(100);
                    List<AddVisitGoodsBean> addvistList = addVisitItemAdapter.getDataList();
                    BaseBean deleteBean = ParseUtils.parseJson(response, BaseBean.class);

                    // State 1 removes row DeltePoition, the same index that was confirmed in the
                    // dialog. The server message is shown either way.
                    if (deleteBean.getState() == 1) {
                        addvistList.remove(DeltePoition);
                        addVisitItemAdapter.setDataList(addvistList);
                        addVisitItemAdapter.notifyDataSetChanged();
                        ZCUtils.showMsg(AddVisitGoodsActivity.this, deleteBean.getMessage());
                    } else {
                        ZCUtils.showMsg(AddVisitGoodsActivity.this, deleteBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ZCUtils.showMsg(AddVisitGoodsActivity.this, "删除结果解析失败，请刷新后查看");
                }
            } else {//--------其他调
                try {
                    AddVisitGoodsBean savedBean = ParseUtils.parseJson(response, AddVisitGoodsBean.class);
                    // On state 1 the parsed bean goes back to the caller with result 88 when the
                    // screen was opened to edit a bean, otherwise 66, and the screen closes. The
                    // message is shown in both cases.
                    if (savedBean.getState() == 1) {
                        setResult(getIntent().hasExtra("addVisitGoodsBean") ? 88 : 66, new Intent().putExtra("addVisitGoodsBean", savedBean));
                        AddVisitGoodsActivity.this.finish();
                    }
                    ZCUtils.showMsg(AddVisitGoodsActivity.this, savedBean.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    ZCUtils.showMsg(AddVisitGoodsActivity.this, "保存结果解析失败，请稍候重试");
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            myProgressDialog.dismiss();
            // Timeouts and refused connections get fixed messages; any other error text is shown
            // as it was received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(AddVisitGoodsActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(AddVisitGoodsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddVisitGoodsActivity.this, error);
            }
        }
    }
}
