/*
 * Loads brand tags from the server, sorts them with PinyinComparator2 and lets the user check up
 * to five before returning their ids and names through ChoiceBrandCallBack. onViewCreated runs
 * initView, initData, setListener and getBrandList in that order. Views must be bound before the
 * adapter is attached to the list. The response listener must be registered on the base class's
 * netUtil before the request is sent. The side bar jumps the list to the first row for a touched
 * letter. The confirm view passes the adapter's checked ids and names to the callback, then pops
 * this fragment off the back stack.
 */
package com.solrinix.app.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.client.adapter.ChoiceBrandAdapter;
import com.solrinix.app.client.utils.PinyinComparator2;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.SideBar;
import com.solrinix.zhichengsoft.R;

import java.util.Collections;
import java.util.List;

/**
 * 选择品牌的
 */
public class ChoiceBrandFragment extends BaseFragment {
    public static final String TAG = "ChoiceBrandFragment";

    private ChoiceBrandAdapter mAdapter;
    private PinyinComparator2 pinyinComparator2;

    private View mView;
    private ImageButton mIbBack;
    private TextView mTvEnter;
    private ListView mLvBrand;
    private SideBar sideBar;
    private TextView dialog;

    private int pageNo = 0;
    /**
     * Filter values read from the arguments in initData; they start as empty strings, but
     * Bundle.getString gives null for an absent key and that null replaces them.
     */
    private String mTypeIds = "";
    private String mClassId = "";
    private String mIds = "";
    /**
     * Receives the checked ids and names when tvEnter is tapped; when it is null, confirming only
     * pops the fragment.
     */
    private ChoiceBrandCallBack mChoiceBrandCallBack;

    public ChoiceBrandCallBack getChoiceBrandCallBack() {
        return mChoiceBrandCallBack;
    }

    public void setChoiceBrandCallBack(ChoiceBrandCallBack choiceBrandCallBack) {
        mChoiceBrandCallBack = choiceBrandCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choice_brand, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: setListener uses the views and adapter created by the two calls
        // before it, and getBrandList must run after the response listener is registered.
        initView(view);
        initData();
        setListener();
        getBrandList();
    }

    private void initView(View view) {
        mView = view.findViewById(R.id.vView);
        mIbBack = (ImageButton) view.findViewById(R.id.ibBack);
        mTvEnter = (TextView) view.findViewById(R.id.tvEnter);
        mLvBrand = (ListView) view.findViewById(R.id.lvBrand);
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
    }

    private void initData() {
        // Without arguments the three filters stay empty strings and an empty id string is handed
        // to the adapter.
        if(getArguments() != null) {
            mTypeIds = getArguments().getString("typeId");
            mIds = getArguments().getString("ids");
            mClassId = getArguments().getString("classId");
        }

        pinyinComparator2 = new PinyinComparator2();
        mAdapter = new ChoiceBrandAdapter(getActivity());
        mLvBrand.setAdapter(mAdapter);
        // The ids from the arguments reach the adapter before getBrandList has returned any rows.
        mAdapter.setCheckIds(mIds);
    }

    private void setListener() {
        mView.setOnClickListener(mOnClickListener);
        mIbBack.setOnClickListener(mOnClickListener);
        mTvEnter.setOnClickListener(mOnClickListener);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mLvBrand.setSelection(position);
                }

            }
        });

        mAdapter.setOnItemClickListener(new ChoiceBrandAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // With 5 rows already checked, a tap on one of them goes to setCheckItem and
                // brings the count to 4, while a tap on an unchecked row only shows the limit
                // message. With 4 checked, any tap goes to setCheckItem, so the count can reach 5
                // but no more.
                if(mAdapter.getSelectCount() >= 5) {
                    // 已达上限时只允许取消已选中的项
                    if(mAdapter.getCheckState(position)) {
                        mAdapter.setCheckItem(position);
                    } else {
                        ZCUtils.showMsg(getActivity(), "最多选择5个");
                    }
                } else {
                    mAdapter.setCheckItem(position);
                }
            }
        });

        // netUtil belongs to the base class, so this registration decides which listener receives
        // the result of getBrandList.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void getBrandList() {
        pageNo += 1;
        // The GET request carries the class id and type ids from the arguments, the base class's
        // token, and fixed values for notForbid, allSign and an empty tagName.
        String url = base_url + "/MobilePhoneAction.do?method=getTag";
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("goodsClassId", mClassId);
        requestParams.addBodyParameter("notForbid", "1");
        requestParams.addBodyParameter("tagName", "");
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("typeIds", mTypeIds);
        requestParams.addBodyParameter("allSign", "1");
        netUtil.getNetGetRequest(url, requestParams);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String msg) {
            // Dismissed before parsing so that the progress dialog also closes when parsing
            // throws.
            myProgressDialog.dismiss();
            try {
                // 解析json
                FilterConditionBackBean backBean = ParseUtils.parseJson(json,
                        FilterConditionBackBean.class);

                // Only state 1 updates the list; any other state shows the server's message and
                // leaves the current rows unchanged.
                if (backBean.getState() == 1) {
                    backBean.getTotalPage();
                    List<FilterConditionBackBean.FilterResultEntity> result = backBean.getResult();

                    // 使用工具类，排序
                    Collections.sort(result, pinyinComparator2);
                    mAdapter.setDataList(result);

                } else {
                    ZCUtils.showMsg(mActivity, backBean.getMessage());
                }
            } catch (Exception e) {
                // 登录超时时，解析json对象时出错
                if (alertDialog == null) {
                    // Runs only while alertDialog is null, so repeated failures do not stack
                    // dialogs; the dialog shows just the OK button, which closes every activity
                    // through activityManager.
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
            // Returns when the fragment is detached or its activity is finishing, because the
            // messages below need a live activity.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The failure text is matched by substring: timeout wording gives a retry message,
            // "refused" gives a server-check message, and any other text is shown as it is.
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

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibBack:
                    getFragmentManager().popBackStack();
                    break;
                case R.id.tvEnter:
                    // The callback runs before popBackStack, so the receiver gets the selection
                    // while this fragment is still attached.
                    if(mChoiceBrandCallBack != null) {
                        mChoiceBrandCallBack.choiceBrandCallBack(mAdapter.getCheckIds(), mAdapter.getCheckNames());
                    }

                    getFragmentManager().popBackStack();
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

    public interface ChoiceBrandCallBack {
        /**
         * ids and names are passed exactly as the adapter's getCheckIds and getCheckNames return
         * them.
         */
        void choiceBrandCallBack(String ids, String names);
    }
}
