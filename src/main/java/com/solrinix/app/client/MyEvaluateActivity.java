/*
 * Shows the signed-in user's own evaluations as a paged list, and loads the next page when the
 * user pulls up from the end of the list. onCreate wires the views and, if a connection is found,
 * asks for page 1. Each pull calls getData, which increments pageNo before posting. The shared
 * response listener then appends that page to evaluateDetails, or rolls pageNo back when the
 * request fails. hasMoreData is set from each response and read by onTouch to block move gestures
 * once the last page has arrived. Tapping a row opens goods detail, and tapping an image opens a
 * photo viewer with all of that row's image URLs.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.EvaluateBean;
import com.solrinix.app.client.adapter.ClientEvaluateAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ImagePojo;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 */
public class MyEvaluateActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Filled by ViewUtils.inject in onCreate, so this and the other injected views are null before
     * that call.
     */
    @ViewInject(R.id.pulllistView)
    private PullToRefreshListView lvDetail;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.tv_noData)
    private TextView tvNoData;
    private ClientEvaluateAdapter evaluateAdapter;

    private MyOnResponseNetFinishListener myOnResponseNetFinishListener;

    /**
     * Number of the last page requested, 0 before any load; getData increments it before sending,
     * so the first request asks for page 1.
     */
    private int pageNo = 0;

    private String getEvaluateUrl;
    /**
     * While false, onTouch consumes ACTION_MOVE on the list, so the pull gesture cannot start
     * another load.
     */
    private boolean hasMoreData = false;

    /**
     * Grows across pages and is never cleared here; each successful page is appended and the whole
     * list is handed to the adapter.
     */
    private List<EvaluateBean.EvaluateDetail> evaluateDetails = new ArrayList<>();

    //点击了item
    private ClientEvaluateAdapter.OnItemClickListener mOnItemClickListener = new ClientEvaluateAdapter.OnItemClickListener() {
        @Override
        public void onClick(int position) {
            Intent intent = new Intent(MyEvaluateActivity.this, GoodsDetailFragmentActivity.class);
            EvaluateBean.EvaluateDetail entity = evaluateAdapter.getItem(position);
            // The detail screen gets a GoodBean carrying only the comId and goodsId of the tapped
            // evaluation.
            GoodsBean.GoodBean goodsEntity = new GoodsBean.GoodBean();
            goodsEntity.setComId(entity.getComId());
            goodsEntity.setGoodsId(entity.getGoodsId());
            intent.putExtra("goodsEntity", goodsEntity);
            intent.putExtra("source", "我的");
            intent.putExtra("sourceDetail", "评价");
            startActivity(intent);
        }

        @Override
        public void imageClick(int position, int number) {
            Intent intent = new Intent(MyEvaluateActivity.this, GoodsPhotoActivity.class);
            intent.putExtra("index", number);
            // Each image URL goes in its own extra, prefixed with base_url; a row with 3 images
            // sends size 3 plus url_0, url_1 and url_2, and index is the tapped image.
            intent.putExtra("size", evaluateAdapter.getItem(position).getImgArray().size());
            for (int i = 0; i < evaluateAdapter.getItem(position).getImgArray().size(); i++) {
                intent.putExtra("url_" + i, base_url + evaluateAdapter.getItem(position).getImgArray().get(i).getImg());
            }
            startActivity(intent);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.client_pulllv_detail);
        ViewUtils.inject(this);
        initView();
        // judgeNetWork sets the inherited isConnected flag; with no connection no request is made
        // and the list stays empty.
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getData();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);

        // Only pulling up at the bottom triggers onRefresh, and that is used to fetch the next
        // page; there is no pull-down reload from the top.
        lvDetail.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvDetail.setOnRefreshListener(new MyOnRefreshListener());

        getEvaluateUrl = base_url + "/MallClientEvaluateAction.do?method=pagedQueryOfSelf4App";

        lvDetail.setOnTouchListener(this);
        ibBack.setOnClickListener(this);
        myOnResponseNetFinishListener = new MyOnResponseNetFinishListener();
        // Every response from the shared netUtil is routed to this listener, so it must be
        // registered before getData is first called.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinishListener);

        evaluateAdapter = new ClientEvaluateAdapter(MyEvaluateActivity.this);
        lvDetail.setAdapter(evaluateAdapter);
        evaluateAdapter.setOnItemClickListener(mOnItemClickListener);
    }


    private void getData() {
        // Both failure paths decrement pageNo again, so the next pull retries the same page.
        pageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", pageNo + "");
        netUtil.getNetGetRequest(getEvaluateUrl, params);
    }


    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            getData();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // These two ids belong to the inherited alert dialog; OK also closes every activity
            // through activityManager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motion) {
        // Returning true consumes the move so the list neither scrolls nor pulls; every other
        // event returns false and is handled normally.
        if (view.getId() == R.id.pulllistView) {
            if (motion.getAction() == MotionEvent.ACTION_MOVE) {
                //如果没有更多数据，拦截滑动
                return !hasMoreData;
            }
        }
        return false;
    }


    class MyOnResponseNetFinishListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String jsonString, String url) {
            // A response can arrive after the activity starts closing, and then no UI is touched.
            if (isFinishing()) return;

            myProgressDialog.dismiss();
            try {
                EvaluateBean bean = ParseUtils.parseJson(jsonString, EvaluateBean.class);
                if (bean.getState() == 1) {
                    // With totalPage 3, page 2 sets hasMoreData true and page 3 sets it false; an
                    // empty result also shows a message and stops further loads.
                    if (bean.getResult().size() == 0) {
                        ZCUtils.showMsg(MyEvaluateActivity.this, "暂无数据");
                        hasMoreData = false;
                    } else if (bean.getTotalPage() == pageNo) {
                        hasMoreData = false;
                    } else {
                        hasMoreData = true;
                    }
                    evaluateDetails.addAll(bean.getResult()); evaluateAdapter.setDataList(evaluateDetails);
                    // Resets the pull indicator in both the success and the error branch, so the
                    // list can be pulled again.
                    lvDetail.onRefreshComplete();
                } else {
                    pageNo--;
                    lvDetail.onRefreshComplete();
                    ZCUtils.showMsg(MyEvaluateActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the response shows the login timeout
                // dialog; the null check keeps it from being built a second time.
                if (alertDialog == null) {
                    showAlertDialog();
                    // Only the OK button stays, and it closes every activity.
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
        public void onResponseFailure(String error, String url) {
            if (isFinishing()) return;

            myProgressDialog.dismiss();
            pageNo--;
            lvDetail.onRefreshComplete();
            // The error text is matched by substring: timeouts and refused connections get their
            // own messages, and any other error is shown as is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(MyEvaluateActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(MyEvaluateActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(MyEvaluateActivity.this, error);
            }
        }
    }
}
