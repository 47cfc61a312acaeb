/*
 * Shows and edits the list of goods detail items for one visit, held in addVisitGoodsBeanList and
 * shown through VisitGoodsListAdapter. onCreate fills the list from the intent for a finished
 * visit, or from the copy saved in SpUtils otherwise, and onDestroy writes the list back to
 * SpUtils. Adding and editing go through AddVisitGoodsActivity with request codes 66 and 88 and
 * return in onActivityResult. Deleting goes through a confirm dialog: items without a detailId are
 * removed at once, others are sent to the server, and MyOnResponseListener removes the row at
 * DeltePoition when the reply reports success.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.VisitGoodsListAdapter;
import com.solrinix.app.bean.AddVisitGoodsBean;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加明细
 */
public class VisitGoodsListActivity extends BaseActivity implements View.OnClickListener, VisitGoodsListAdapter.OnDelteInterface {

    @ViewInject(R.id.ib_baseactivity_back)
    ImageButton mIbBaseactivityBack;
    @ViewInject(R.id.tv_baseactivity_title)
    TextView mTvBaseactivityTitle;
    @ViewInject(R.id.tv_baseactivity_button)
    TextView mTvBaseactivityButton;
    @ViewInject(R.id.tv_baseactivity_operate)
    TextView mTvBaseactivityOperate;
    @ViewInject(R.id.lv_add_goods)
    ListView mLvAddGoods;
    VisitGoodsListAdapter visitGoodsListAdapter;
    /**
     * Row tapped for editing, kept so that the code-88 result updates the same element.
     */
    private int selectPostion = 0;

    private MyOnResponseListener myOnResponseListenr = null;
    /**
     * Row awaiting deletion; it is read when the dialog's OK is pressed and again when the server
     * reply arrives, so it must not change in between.
     */
    private int DeltePoition = 0;
    private List<AddVisitGoodsBean> addVisitGoodsBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_goods_list);
        ViewUtils.inject(VisitGoodsListActivity.this);

        mIbBaseactivityBack.setOnClickListener(this);
        mTvBaseactivityTitle.setText("添加明细");
        // isMine defaults to true when the extra is absent, so the add button shows unless the
        // caller passes false.
        if (getIntent().getBooleanExtra("isMine", true)) {
            mTvBaseactivityOperate.setVisibility(View.VISIBLE);
        } else {
            mTvBaseactivityOperate.setVisibility(View.GONE);
        }
        mTvBaseactivityOperate.setText("添加");
        mTvBaseactivityOperate.setOnClickListener(this);

        visitGoodsListAdapter = new VisitGoodsListAdapter(this);
        List<AddVisitGoodsBean> addvistList = (List<AddVisitGoodsBean>) getIntent().getSerializableExtra("addvistList");
        final String isFinishSign = getIntent().getStringExtra("isFinishSign");
        final List<AddVisitGoodsBean> temp = SpUtils.getInstance(VisitGoodsListActivity.this).getListString();
        mLvAddGoods.setAdapter(visitGoodsListAdapter);
        // Only the exact string 1 counts as finished; null or any other value takes the list saved
        // in SpUtils.
        if ("1".equals(isFinishSign)) {
            //完成
            if (addvistList != null && addvistList.size() != 0) {
                addVisitGoodsBeanList.addAll(addvistList);

            }
        } else {
            //没有完成
            if (temp != null && temp.size() != 0) {
                addVisitGoodsBeanList.addAll(temp);
            }
        }

        // The adapter is given the member list, which is the same list that onDestroy saves back.
        visitGoodsListAdapter.setDataList(addVisitGoodsBeanList);
        visitGoodsListAdapter.notifyDataSetChanged();
        visitGoodsListAdapter.setOnDelteItem(this);
        mLvAddGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //我的明细才能操作这个
                if (getIntent().getBooleanExtra("isMine", true)) {
                    List<AddVisitGoodsBean> temp = visitGoodsListAdapter.getDataList();

                    String isFinishSign2 = getIntent().getStringExtra("isFinishSign");
                    String visitId = getIntent().getStringExtra("visitId");
                    selectPostion = position;
                    // Request code 88 marks an edit, and onActivityResult applies it only when the
                    // result code is also 88.
                    startActivityForResult(new Intent(VisitGoodsListActivity.this, AddVisitGoodsActivity.class)
                            .putExtra("addVisitGoodsBean", temp.get(position))
                            .putExtra("isFinishSign", isFinishSign2)
                            .putExtra("visitId", visitId)
                            , 88);
                }
            }
        });
        myOnResponseListenr = new MyOnResponseListener();
        // The only request sent from this activity is the delete, so every response reaching this
        // listener is treated as its reply.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListenr);
    }

    /**
     * Besides the four bound ids, the dialog's OK and No buttons are routed here by onDelteItem;
     * the title and button ids match no case and do nothing.
     */
    @OnClick({R.id.ib_baseactivity_back, R.id.tv_baseactivity_title, R.id.tv_baseactivity_button, R.id.tv_baseactivity_operate})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                List<AddVisitGoodsBean> temp_1 = visitGoodsListAdapter.getDataList();
                // An item with a null or empty detailId was never stored on the server, so it is
                // removed locally; otherwise removal waits for the server reply.
                if (temp_1.get(DeltePoition).getDetailId() == null || TextUtils.isEmpty(temp_1.get(DeltePoition).getDetailId())) {
                    //没有提交服务器，直接删除
                    temp_1.remove(DeltePoition);
                    visitGoodsListAdapter.setDataList(temp_1);
                    visitGoodsListAdapter.notifyDataSetChanged();

                } else {
                    //需要传服务器删除
                    myProgressDialog.show();
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("tokenId", tokenId);
                    params.addBodyParameter("detailId", addVisitGoodsBeanList.get(DeltePoition).getDetailId());
                    // deleteDetail2 receives tokenId and the item's detailId, and the row stays in
                    // the list until a reply with state 1 comes back.
                    netUtil.getNetGetRequest(base_url + "/PhoneComPersonnelWorkLogAction.do?method=deleteDetail2", params);

                }

                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_baseactivity_operate:
                String isFinishSign = getIntent().getStringExtra("isFinishSign");
                String visitId = getIntent().getStringExtra("visitId");
                // Request code 66 marks a new item, which onActivityResult appends to the end of
                // the list.
                startActivityForResult(new Intent(VisitGoodsListActivity.this, AddVisitGoodsActivity.class)
                        .putExtra("isFinishSign", isFinishSign)
                        .putExtra("visitId", visitId)
                        , 66);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the list on every destroy, the finished-visit case included, so the next
        // unfinished visit opened here starts from this list.
        SpUtils.getInstance(VisitGoodsListActivity.this).putListString(addVisitGoodsBeanList);
    }

    @Override
    public void onDelteItem(int postion) {
        // The row is stored before the dialog opens so the OK branch of onClick knows which item
        // to delete.
        DeltePoition = postion;
        showAlertDialog();
        mTextViewMsg.setText("确定删除吗？");
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 66; a result with any other code, such as a cancel, is ignored.
        if (resultCode == 66 && requestCode == 66) {
            //添加明细
            AddVisitGoodsBean temp = (AddVisitGoodsBean) data.getSerializableExtra("addVisitGoodsBean");
            addVisitGoodsBeanList.add(temp);
            visitGoodsListAdapter.setDataList(addVisitGoodsBeanList);
            visitGoodsListAdapter.notifyDataSetChanged();
        } else {
            if (resultCode == 88 && requestCode == 88) {
                //修改明细
                AddVisitGoodsBean temp = (AddVisitGoodsBean) data.getSerializableExtra("addVisitGoodsBean");
                // Fields are copied one by one into the existing element instead of replacing it,
                // so values not copied, such as detailId, stay as they were.
                addVisitGoodsBeanList.get(selectPostion).setTypeId(temp.getTypeId());
                addVisitGoodsBeanList.get(selectPostion).setTypeName(temp.getTypeName());
                addVisitGoodsBeanList.get(selectPostion).setTagId(temp.getTagId());
                addVisitGoodsBeanList.get(selectPostion).setTagName(temp.getTagName());
                addVisitGoodsBeanList.get(selectPostion).setUseId(temp.getUseId());
                addVisitGoodsBeanList.get(selectPostion).setUseName(temp.getUseName());
                addVisitGoodsBeanList.get(selectPostion).setNum(temp.getNum());
                addVisitGoodsBeanList.get(selectPostion).setMoney(temp.getMoney());
                addVisitGoodsBeanList.get(selectPostion).setClassId(temp.getClassId());
                addVisitGoodsBeanList.get(selectPostion).setClassName(temp.getClassName());
                addVisitGoodsBeanList.get(selectPostion).setFactoryId(temp.getFactoryId());
                addVisitGoodsBeanList.get(selectPostion).setFactoryName(temp.getFactoryName());
                addVisitGoodsBeanList.get(selectPostion).setStoreNum(temp.getStoreNum());
                addVisitGoodsBeanList.get(selectPostion).setStoreMoney(temp.getStoreMoney());
                visitGoodsListAdapter.notifyDataSetChanged();
            }
        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String data, String url) {
            myProgressDialog.dismiss();
            try {
                List<AddVisitGoodsBean> temp_1 = visitGoodsListAdapter.getDataList();
                BaseBean baseBean = ParseUtils.parseJson(data, BaseBean.class);

                // State 1 means the server deleted the item; with DeltePoition 2, for example, the
                // third row is removed. Any other state leaves the list as it was and shows the
                // server's message.
                if (baseBean.getState() == 1) {
                    //正确。
                    temp_1.remove(DeltePoition);
                    visitGoodsListAdapter.setDataList(temp_1);
                    visitGoodsListAdapter.notifyDataSetChanged();
                    ZCUtils.showMsg(VisitGoodsListActivity.this, baseBean.getMessage());

                } else {
                    ZCUtils.showMsg(VisitGoodsListActivity.this, baseBean.getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A parse error leaves the list unchanged even though the server may already have
                // deleted the item, hence the hint to refresh.
                ZCUtils.showMsg(VisitGoodsListActivity.this, "数据解析失败，请刷新后确认是否已删除");
            }

        }

        @Override
        public void onResponseFailure(String error, String url) {
            myProgressDialog.dismiss();
            // The error text picks the message: an error containing Connection refused gets the
            // server hint, and anything unmatched is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(VisitGoodsListActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(VisitGoodsListActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(VisitGoodsListActivity.this, error);
            }
        }
    }
}
