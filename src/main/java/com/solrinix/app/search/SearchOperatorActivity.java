/*
 * Shows one follow-up record with its list of detail entries, and lets the user reply to it or
 * forward it to an operator picked in ClientInfoQueryActivity. The list load, reply and forward
 * requests all go through the inherited netUtil and share one response listener. That listener
 * reads the field condition to tell which request an answer belongs to. After a successful reply
 * or forward, the adapter is cleared and the record is loaded again with getData. A global-layout
 * listener keeps the reply bar just above the soft keyboard by setting its bottom margin.
 */
package com.solrinix.app.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.lang.reflect.Field;

/**
 * @类描述：操作记录
 */
public class SearchOperatorActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton mIbBack;
    private TextView mItemTvDates;
    private TextView mItemTvOperatorName;
    private TextView mItemTvClientName;
    private TextView mItemTvClientLinkman;
    private TextView item_zhiweir;
    private TextView mItemTvLinkContent;
    private PullToRefreshListView mLvRevocationOrders;
    private Button mItemSend;
    private LinearLayout mLlReply;
    private LinearLayout mLlForwarding;
    private LinearLayout mSubmitLayout;
    /**
     * Found by no lookup in this class; the reply bar is reached through mSubmitLayout instead.
     */
    private ViewGroup parentContent;

    private SearchOperatorAdapter mAdapter;
    // 网络请求标记位
    private int condition = 0;
    /**
     * Set by getData and cleared by both response callbacks; while it is true the send button
     * refuses to post a reply.
     */
    private boolean mListPending = false;
    private final int LIST = 0x01;
    private final int REPLY = 0x02;
    private final int FORWARDING = 0x03;
    private EditText mEtContext;

    private String mSearchOperatorUrl = "";
    private int pageNo = 0;
    /**
     * Gates the pull-to-refresh handler: only when it is true does a pull trigger another load.
     */
    private boolean mMoreFlag = false;
    public static String TAG = "TranslucentActivityTAG";
    /**
     * Starts as the "id" intent extra, then is replaced by the id the server returns in a
     * successful list response.
     */
    private String id = "";
    /**
     * Operator id returned by the operator picker; sent as operatorId by getForwarding.
     */
    private String mOperator = "";
    /**
     * Filled on each layout pass by reading the platform's internal status_bar_height dimension
     * through reflection. If that lookup throws, the value from the previous pass is kept.
     */
    private int statusBarHeight;
    private int realKeyboardHeight = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchoperator);
        // The application context is captured here so the layout listener can resolve the status
        // bar dimension without holding a view.
        Context context = getApplicationContext();

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.parent);
        mSubmitLayout = (LinearLayout) findViewById(R.id.submitLayout);

        View myLayout = getWindow().getDecorView();
        // 随软键盘高度调整提交栏的底部边距
        mSubmitLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mSubmitLayout.getWindowVisibleDisplayFrame(rect);

                // The keyboard height is the root view height minus the visible frame height. For
                // example, a root of 1920 px with a visible frame from 72 to 1100 gives 1920 −
                // 1028 = 892. With the keyboard hidden (frame 72 to 1920), it gives 72, which
                // equals the status bar height.
                int winHeight = myLayout.getRootView().getHeight();
                int keyboardHeight = winHeight - (rect.bottom - rect.top);
                if(keyboardHeight > 100) {
                    statusBarHeight = 0;
                }
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = context.getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Subtracting the status bar height makes the margin 0 when no keyboard is shown.
                // In the example above, 892 − 72 = 820 px lifts the bar above the keyboard.
                realKeyboardHeight = keyboardHeight - statusBarHeight;
                Log.e("键盘", "keyboard height(单位像素) = " + realKeyboardHeight);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSubmitLayout.getLayoutParams();

                if (lp.bottomMargin != realKeyboardHeight) { // 只在变化时重新布局，否则每次布局都再触发布局
                lp.bottomMargin = realKeyboardHeight;
                mSubmitLayout.setLayoutParams(lp); }

            }
        });
        // Views must be bound before initData, which sets the adapter on the list and may hide
        // mSubmitLayout.
        initView();
        initData();
        // judgeNetWork sets the inherited isConnected flag; with no connection, no request is made
        // and the screen stays empty.
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request code 2 matches the startActivityForResult call for the forward button. The
            // picker answers with result code 2 and puts the chosen operator in the "Id" extra.
            switch (requestCode) {
                case 2:
                    if (resultCode == 2) {
                        mOperator = data.getStringExtra("Id");
                        pageNo = 0;
                        judgeNetWork();
                        if (isConnected) {
                            myProgressDialog.show();
                            getForwarding();
                        }
                    }
            }
        }
    }

    /**
     * 初始化view
     */
    public void initView() {
        mItemTvDates = (TextView) findViewById(R.id.item_tvDates);
        mItemTvOperatorName = (TextView) findViewById(R.id.item_tvOperatorName);
        mItemTvClientName = (TextView) findViewById(R.id.item_tvClientName);
        mItemTvClientLinkman = (TextView) findViewById(R.id.item_tvClientLinkman);
        item_zhiweir = (TextView) findViewById(R.id.item_zhiweir);
        mItemTvLinkContent = (TextView) findViewById(R.id.item_tvLinkContent);
        mLlReply = (LinearLayout) findViewById(R.id.ll_reply);
        mLlReply.setOnClickListener(this);
        mLlForwarding = (LinearLayout) findViewById(R.id.ll_forwarding);
        mLlForwarding.setOnClickListener(this);
        mLvRevocationOrders = (PullToRefreshListView) findViewById(R.id.lv_revocation_orders);
        mIbBack = (ImageButton) findViewById(R.id.ibBack1);
        mIbBack.setOnClickListener(this);
        mItemSend = (Button) findViewById(R.id.item_send);
        mItemSend.setOnClickListener(this);
        mEtContext = (EditText) findViewById(R.id.et_context);
    }

    /**
     * 初始化data
     */
    public void initData() {
        // Only the list URL is kept in a field; getReply and getForwarding build their own URLs
        // from base_url.
        mSearchOperatorUrl = base_url + "/ClientRecallAction.do?method=appSearchOneRecord";
        // The listener must be registered before the first getData, or the response would reach no
        // handler in this activity.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mAdapter = new SearchOperatorAdapter(this);
        mLvRevocationOrders.setAdapter(mAdapter);
        mLvRevocationOrders.setOnRefreshListener(mOnRefreshListener);
        // Refresh is only offered by pulling at the end of the list.
        mLvRevocationOrders.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        Intent getIntent = getIntent();
        id = getIntent.getStringExtra("id");
        // Defaults to true, so the reply bar stays unless a caller passes showsend=false.
        boolean showSend = getIntent.getBooleanExtra("showsend", true);
        if (!showSend) {
            mSubmitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 请求网络
     */
    public void getData() {
        RequestParams params = new RequestParams();
        pageNo++;
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        condition = LIST;
        mListPending = true;
        // All three requests go through the same netUtil.getNetGetRequest call; they differ only
        // in URL and parameters.
        netUtil.getNetGetRequest(mSearchOperatorUrl, params);
    }

    /**
     * 回复网络请求
     */
    public void getReply() {
        RequestParams params = new RequestParams();
        pageNo++;
        params.addBodyParameter("id", id);
        // Reads the text at call time, so the caller must clear the field only after this method
        // returns.
        params.addBodyParameter("replyContent", mEtContext.getText().toString());
        params.addBodyParameter("tokenId", tokenId);
        condition = REPLY;
        String url = base_url + "/ClientRecallAction.do?method=appReply";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 转发网络请求
     */
    public void getForwarding() {
        RequestParams params = new RequestParams();
        pageNo++;
        params.addBodyParameter("id", id);
        // mOperator is empty until a result has come back from the operator picker.
        params.addBodyParameter("operatorId", mOperator);
        params.addBodyParameter("tokenId", tokenId);
        condition = FORWARDING;
        String url = base_url + "/ClientRecallAction.do?method=appForward";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * pullToRefresh监听刷新
     */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // 判断是否有更多数据
            if (mMoreFlag) {
                // 判断当前网络连接状况
                judgeNetWork();
                // onRefreshComplete is called at once here, and again from the delayed runnable
                // below. In every branch the pull indicator is closed within one second, even when
                // no request was sent.
                if (isConnected) {
                    // 显示progressDialog
                    myProgressDialog.show();
                    // 发送数据
                    getData();
                    // 关闭刷新(必须调用)
                    mLvRevocationOrders.onRefreshComplete();
                }
                mLvRevocationOrders.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLvRevocationOrders.onRefreshComplete();
                    }
                }, 1000);
            } else {
                mLvRevocationOrders.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLvRevocationOrders.onRefreshComplete();
                    }
                }, 1000);
            }

        }
    };

    /**
     * 网络请求回调
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String msg, String type) {
            // Both callbacks dismiss the progress dialog and clear mListPending whatever kind of
            // request finished, including replies and forwards.
            myProgressDialog.dismiss();
            mListPending = false;
            try {
                SearchOperatorBean result = null;
                switch (condition) {
                    case LIST:
                        result = ParseUtils.parseJson(msg, SearchOperatorBean.class);
                        if (result.getState().equals("1")) {
                            id = result.getId(); // 回复、转发和重新加载都针对显示的这条记录
                            mItemTvDates.setText(result.getDates());
                            mItemTvOperatorName.setText(result.getOperatorName());
                            mItemTvClientName.setText(result.getClientName());
                            mItemTvClientLinkman.setText(result.getClientLinkman());
                            mItemTvLinkContent.setText(result.getLinkContent());
                            item_zhiweir.setText(result.getPersonnelDutyName());

                            // An empty details list leaves the adapter untouched, so entries
                            // already shown stay on screen.
                            if (result.getDetails().size() != 0) {
                                mAdapter.setDataList(result.getDetails());
                            }
                        } else {
                            ZCUtils.showMsg(SearchOperatorActivity.this, result.getMessage());
                        }
                        break;
                    case REPLY:
                        result = ParseUtils.parseJson(msg, SearchOperatorBean.class);
                        if (result.getState().equals("1")) {
                            // Clearing before getData keeps the reloaded details from being shown
                            // beside the old ones.
                            mAdapter.clear();
                            ZCUtils.showMsg(SearchOperatorActivity.this, "回复成功");
                            getData();
                        } else {
                            ZCUtils.showMsg(SearchOperatorActivity.this, result.getMessage());
                        }
                        break;
                    case FORWARDING:

                        result = ParseUtils.parseJson(msg, SearchOperatorBean.class);
                        if (result.getState().equals("1")) {
                            ZCUtils.showMsg(SearchOperatorActivity.this, "转发成功");
                            // After a successful forward, the list is cleared and the record reloaded.
                            mAdapter.clear();
                            getData();
                        } else {
                            ZCUtils.showMsg(SearchOperatorActivity.this, result.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception thrown while parsing or handling the response ends up here, for
                // example a missing state or details field. It is treated as an expired login, and
                // the alert is built only while alertDialog is still null.
                if (alertDialog == null) {
                    showAlertDialog();
                    // 隐藏取消按钮
                    mButtonNO.setVisibility(View.GONE);
                    // 显示提示信息
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing every activity tracked by activityManager sends the user out
                            // of the app so they have to log in again.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }

        }

        @Override
        public void onResponseFailure(String msg, String type) {
            myProgressDialog.dismiss();
            mListPending = false;
            // The failure text is matched by substring: timeouts and refused connections get fixed
            // hints, and any other message is shown as it arrived.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(SearchOperatorActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(SearchOperatorActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SearchOperatorActivity.this, msg);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack1:
                finish();
                break;
            case R.id.item_send:
                // A reply sent during a list load would overwrite condition, so the list response
                // would then be parsed as a reply.
                if (mListPending) {
                    ZCUtils.showMsg(SearchOperatorActivity.this, "正在加载，请稍候");
                    break;
                }
                mSubmitLayout.setVisibility(View.GONE);

                // The keyboard is hidden before the request so the layout listener resets the
                // bar's bottom margin to the status bar offset of 0.
                etNameLostFocus(mEtContext);

                // This must come before the field is cleared; the other order would post an empty
                // replyContent.
                getReply();
                mEtContext.setText("");
                break;
            case R.id.ll_reply:
                mSubmitLayout.setVisibility(View.VISIBLE);
                etNameGetFocus(mEtContext);
                break;
            case R.id.ll_forwarding:
                Intent intent = new Intent(SearchOperatorActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "操作员");
                intent.putExtra("QUERYACTIVITY", true);
                // The result is handled in onActivityResult under request code 2.
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    /**
     *  有点击，获取到焦点时
     */
    private void etNameGetFocus(EditText etName) {
        // 重新获取到焦点
        etName.requestFocus();
        // 输入内容靠起始侧显示
        etName.setGravity(Gravity.START);
        // Posting defers showSoftInput to the next pass of the main loop, after requestFocus and
        // the bar's switch to VISIBLE have been applied.
        etName.post(() -> {
            // 设置为可以弹出输入法
            InputMethodManager m = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            m.showSoftInput(etName, 0);
        });
        // 设置输入框中的光标移至输入内容的末尾
        etName.setSelection(etName.getText().length());

    }

    /**
     * Reverses etNameGetFocus: it centres the text, drops focus and hides the keyboard through the
     * field's window token.
     */
    private void etNameLostFocus(EditText etName) {
        // 关闭软键盘
        etName.setGravity(Gravity.CENTER);
        etName.clearFocus();

        InputMethodManager imm = (InputMethodManager) etName.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
    }
}
