/*
 * Lets the user pick up to five values of one filter kind from a paged server list, then returns
 * the kind with the checked ids and names through ChoiceOtherCallBack. The kind comes from the
 * "type" argument, one of 规格, 花纹, 口寸 or 速度级别. onViewCreated binds the views, reads the arguments
 * and registers the listeners. onActivityCreated then requests the first page. pageNo and isMore
 * are shared by the four request builders, the response listener and the pull-up listener: each
 * request advances pageNo, each successful response sets isMore, and pulling from the end loads
 * another page only while isMore is true. The search button clears the list, resets pageNo and
 * starts again from page 1 with the typed name.
 */
package com.solrinix.app.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.client.adapter.ChoiceTypeAdapter;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceOtherFragment extends BaseFragment {
    public static final String TAG = "ChoiceOtherFragment";

    private ChoiceTypeAdapter mAdapter;

    private View mView;
    private ImageButton mIbBack;
    private TextView mTvTitle, mTvEnter;
    private LinearLayout mLlSearch;
    private EditText mEtInput;
    private Button mBtnSearch;
    private PullToRefreshListView mLvOther;

    /**
     * The page last requested; each get*List call adds 1 before sending, so the first request asks
     * for page 1.
     */
    private int pageNo = 0;
    /**
     * The filter kind from the arguments; onActivityCreated, onRefresh and the search button
     * compare it with four fixed strings to pick the request, and a value matching none of them
     * sends nothing.
     */
    private String mType = "";
    private String mClassId = "";
    /**
     * Earlier filter choices passed in the arguments; 规格 sends type and tag ids, 花纹 adds standard
     * ids, and 口寸 also adds pattern ids.
     */
    private String mTypeIds = "";
    private String mTagIds = "";
    private String mStandardIds = "";
    private String mPatternIds = "";
    private String mIds = "";
    /**
     * Set by each successful response: true while the page just received is not the last page; it
     * stays false until a response arrives.
     */
    private boolean isMore = false;
    private List<FilterConditionBackBean.FilterResultEntity> mSourceList = new ArrayList<>();

    private ChoiceOtherCallBack mChoiceOtherCallBack;

    public ChoiceOtherCallBack getChoiceOtherCallBack() {
        return mChoiceOtherCallBack;
    }

    public void setChoiceOtherCallBack(ChoiceOtherCallBack choiceOtherCallBack) {
        mChoiceOtherCallBack = choiceOtherCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choice_other, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initData();
        setListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shown before the first page request; both callbacks of the response listener dismiss it.
        myProgressDialog.show();
        if("规格".equals(mType)) {
            getSpecList();
        } else if("花纹".equals(mType)) {
            getFigureList();
        } else if("口寸".equals(mType)) {
            getMouthSizeList();
        } else if("速度级别".equals(mType)) {
            getSpeedLevelList();
        }
    }

    private void initView(View view) {
        mView = view.findViewById(R.id.vView);
        mIbBack = (ImageButton) view.findViewById(R.id.ibBack);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvEnter = (TextView) view.findViewById(R.id.tvEnter);
        mLlSearch = (LinearLayout) view.findViewById(R.id.llSearch);
        mEtInput = (EditText) view.findViewById(R.id.et_input);
        mBtnSearch = (Button) view.findViewById(R.id.btnSearch);
        mLvOther = (PullToRefreshListView) view.findViewById(R.id.lvOther);
    }

    private void initData() {
        if(getArguments() != null) {
            mType = getArguments().getString("type");
            mIds = getArguments().getString("ids");
            mClassId = getArguments().getString("classId");
            mTypeIds = getArguments().getString("typeIds");
            mTagIds = getArguments().getString("tagIds");
            mStandardIds = getArguments().getString("standardIds");
            mPatternIds = getArguments().getString("patternIds");

            // The 速度级别 request sends only pageNo and tokenId and no name, so its search bar is
            // hidden.
            if("速度级别".equals(mType)) {
                mLlSearch.setVisibility(View.GONE);
            }
        }

        mTvTitle.setText(mType);

        mAdapter = new ChoiceTypeAdapter(getActivity());
        mAdapter.setMoreCheck(true);
        mLvOther.setAdapter(mAdapter);
        mAdapter.setCheckIds(mIds);

        // Only pull-from-end is enabled, so the refresh listener acts as load-more and never
        // reloads from the top.
        mLvOther.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void setListener() {
        mView.setOnClickListener(mOnClickListener);
        mIbBack.setOnClickListener(mOnClickListener);
        mTvEnter.setOnClickListener(mOnClickListener);
        mBtnSearch.setOnClickListener(mOnClickListener);

        mAdapter.setOnItemClickListener(new ChoiceTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // With 5 rows checked, tapping a checked row goes to setCheck and leaves 4, while
                // tapping an unchecked row only shows the limit message; with 4 checked, any tap
                // goes to setCheck.
                if(mAdapter.getSelectCount() >= 5) {
                    // 已达上限时只允许取消已选中的项
                    if(mAdapter.getCheckState(position)) {
                        mAdapter.setCheck(position);
                    } else {
                        ZCUtils.showMsg(getActivity(), "最多选择5个");
                    }
                } else {
                    mAdapter.setCheck(position);
                }
            }
        });

        mLvOther.setOnRefreshListener(mOnRefreshListener);

        // Registered during onViewCreated, which comes before onActivityCreated, so the listener
        // is in place before the first request goes out.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void getSpecList() {
        pageNo += 1;
        RequestParams requestParams = new RequestParams();
        String url = base_url + "/MobilePhoneAction.do?method=getStandard";

        requestParams.addBodyParameter("notForbid", "1");
        requestParams.addBodyParameter("goodsClassId", mClassId);
        // The search box text is trimmed and sent as the name filter; an empty box sends an empty
        // string.
        requestParams.addBodyParameter("standardName", mEtInput.getText().toString().trim());
        requestParams.addBodyParameter("pageNo", pageNo + "");
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("typeIds", mTypeIds);
        requestParams.addBodyParameter("tagIds", mTagIds);

        netUtil.getNetGetRequest(url, requestParams);
    }

    private void getFigureList() {
        pageNo += 1;
        RequestParams requestParams = new RequestParams();
        String url = base_url + "/MobilePhoneAction.do?method=getPattern";

        requestParams.addBodyParameter("notForbid", "1");
        requestParams.addBodyParameter("goodsClassId", mClassId);
        requestParams.addBodyParameter("patternName", mEtInput.getText().toString().trim());
        requestParams.addBodyParameter("pageNo", pageNo + "");
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("typeIds", mTypeIds);
        requestParams.addBodyParameter("tagIds", mTagIds);
        requestParams.addBodyParameter("standardIds", mStandardIds);

        netUtil.getNetGetRequest(url, requestParams);
    }

    private void getMouthSizeList() {
        pageNo += 1;
        RequestParams requestParams = new RequestParams();
        String url = base_url + "/MobilePhoneAction.do?method=getMouthSize";

        requestParams.addBodyParameter("notForbid", "1");
        requestParams.addBodyParameter("goodsClassId", mClassId);
        requestParams.addBodyParameter("mouthSizeName", mEtInput.getText().toString().trim());
        requestParams.addBodyParameter("pageNo", pageNo + "");
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("typeIds", mTypeIds);
        requestParams.addBodyParameter("tagIds", mTagIds);
        requestParams.addBodyParameter("standardIds", mStandardIds);
        requestParams.addBodyParameter("patternIds", mPatternIds);

        netUtil.getNetGetRequest(url, requestParams);
    }

    private void getSpeedLevelList() {
        pageNo += 1;
        RequestParams requestParams = new RequestParams();
        // Uses a different action path from the other three and sends only the page and the token,
        // with no class, name or earlier-filter ids.
        String url = base_url + "/MallSearchAction.do?method=getSpeedLevel";

        requestParams.addBodyParameter("pageNo", pageNo + "");
        requestParams.addBodyParameter("tokenId", tokenId);

        netUtil.getNetGetRequest(url, requestParams);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String msg) {
            myProgressDialog.dismiss();
            try {
                // 解析json
                FilterConditionBackBean backBean = ParseUtils.parseJson(json,
                        FilterConditionBackBean.class);

                if (backBean.getState() == 1) {
                    // isMore comes from the page counts: totalPage 0 means no data, and with
                    // totalPage 3 a response for pageNo 3 stops paging while one for pageNo 2
                    // allows another pull.
                    if(backBean.getTotalPage() == 0) {
                        ZCUtils.showMsg(mActivity, "暂无数据");
                        isMore = false;
                    } else {
                        if(backBean.getTotalPage() == backBean.getPageNo()) {
                            isMore = false;
                        } else {
                            isMore = true;
                        }
                    }

                    // Results are appended rather than replacing the list, so pages build up; only
                    // the search button clears the adapter.
                    mAdapter.addDataList(backBean.getResult());
                    // Both the success and the error-state branches end the pull indicator, so the
                    // list can be pulled again.
                    mLvOther.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(mActivity, backBean.getMessage());
                    mLvOther.onRefreshComplete();
                }
            } catch (Exception e) {
                // 登录超时时，解析json对象时出错
                if (alertDialog == null) {
                    // Shown only while alertDialog is null; the dialog keeps just the OK button,
                    // which closes every activity through activityManager.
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
        public void onResponseFailure(String json, String msg) {
            // Returns when the fragment is detached, because the messages below need an activity.
            if (getActivity() == null) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Ends the pull indicator on failure too, so the list does not stay in its refreshing
            // state.
            mLvOther.onRefreshComplete();
            // Timeout wording and "refused" get fixed messages; any other failure text is shown as
            // it is.
            if (json.contains("timed out")
                    || json.contains("TimeoutException")) {
                ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
            } else if (json.contains("refused")) {
                ZCUtils.showMsg(getActivity(), "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(getActivity(), json);
            }
        }
    };

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // When isMore is false, no request is sent; the "no more data" message and
            // onRefreshComplete are posted to the list to run 1000 ms later instead of at once.
            if(isMore) {
                if("规格".equals(mType)) {
                    getSpecList();
                } else if("花纹".equals(mType)) {
                    getFigureList();
                } else if("口寸".equals(mType)) {
                    getMouthSizeList();
                } else if("速度级别".equals(mType)) {
                    getSpeedLevelList();
                }
            } else {
                mLvOther.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(mActivity, "无更多数据");
                        mLvOther.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibBack:
                    getFragmentManager().popBackStack();
                    break;
                case R.id.tvEnter:
                    if(mChoiceOtherCallBack != null) {
                        // mType is passed along so that one receiver can tell which of the four
                        // kinds the ids and names belong to.
                        mChoiceOtherCallBack.choiceOtherIdsCallBack(mType, mAdapter.getCheckIds(), mAdapter.getCheckNames());
                    }

                    getFragmentManager().popBackStack();
                    break;
                case R.id.btnSearch:
                    // Clearing the adapter and setting pageNo back to 0 makes the next request
                    // fetch page 1 of the new search instead of appending to the old pages.
                    mAdapter.clear();
                    pageNo = 0;
                    myProgressDialog.show();

                    if("规格".equals(mType)) {
                        getSpecList();
                    } else if("花纹".equals(mType)) {
                        getFigureList();
                    } else if("口寸".equals(mType)) {
                        getMouthSizeList();
                    } else if("速度级别".equals(mType)) {
                        getSpeedLevelList();
                    }
                    break;
                case R.id.btn_alert_ok:
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                    break;
                case R.id.btn_alert_no:   // 取消按钮
                    alertDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public String getFragmentName() {
        return TAG;
    }

    public interface ChoiceOtherCallBack {
        /**
         * type is the kind string from the arguments; ids and name come straight from the
         * adapter's getCheckIds and getCheckNames.
         */
        void choiceOtherIdsCallBack(String type, String ids, String name);
    }
}
