/*
 * Gives every mall fragment shared setup done in onAttach: the host activity, a NetUtil, the saved
 * server address and token from SpUtils, a progress dialog and the current network state.
 * Subclasses read base_url and tokenId when building requests, so those values reflect the
 * preferences at attach time and are not refreshed afterwards. showAlertDialog builds an alert
 * whose look depends on isMall and the mall_sgin preference, and wires both buttons to the
 * subclass when it implements View.OnClickListener.
 */
package com.solrinix.app.client.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.zhichengsoft.R;

/**
 * 商城各 Fragment 的基类，与 BaseActivity 相同的联网字段和对话框
 */
public abstract class BaseFragment extends Fragment {

    /** 所在的 Activity，onAttach 时设置 */
    public FragmentActivity mActivity;

    /*
     * 对话框
     */
    public MyDialog alertDialog;
    public ImageView imageViewAlert;
    public TextView mTextViewAlertTitle;
    public TextView mTextViewMsg;
    /**
     * Reassigned on each showAlertDialog call and null before the first one, so onClick handlers
     * can only compare against them after a dialog has been shown.
     */
    public Button mButtonOK, mButtonNO;

    public MyProgressDialog myProgressDialog;
    // 区分请求的标记
    public int condition = 0x0;
    // 联网，http操作
    public String base_url;
    public String tokenId;

    /**
     * Set in onAttach and refreshed only by judgeNetWork; it does not follow network changes on
     * its own.
     */
    public boolean isConnected;
    public NetUtil netUtil;

    public MyActivityManager activityManager;

    /**
     * Fragment 的名称
     */
    public abstract String getFragmentName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is a FragmentActivity; attaching to any other Context type throws
        // ClassCastException.
        mActivity = (FragmentActivity) context;
        activityManager = MyActivityManager.getInstance();
        netUtil = new NetUtil();
        SpUtils spUtils = SpUtils.getInstance(context);
        // 没有保存时 base_url 为 null，tokenId 为 ""
        base_url = spUtils.getString("base_url", null);
        tokenId = spUtils.getString("token_id", "");
        myProgressDialog = MyProgressDialog.createDialog(context);
        isConnected = NetUtil.isNetConnected(context);
    }

    // 检测网络状态
    public void judgeNetWork() {
        isConnected = NetUtil.isNetConnected(mActivity);
        if (!isConnected) {
            ZCUtils.showMsg(mActivity, "请检查网络设置");
        }
    }

    /**
     * 判断是否是商城版（关联类型为 "客户" 或 "多客户"）
     */
    public boolean isMall() {
        String type = SpUtils.getInstance(mActivity).getString("correlation_type", "");
        // The default "" means a missing correlation_type counts as non-mall; the match is exact,
        // so other spellings also count as non-mall.
        return type.equals("客户") || type.equals("多客户");
    }

    /**
     * 显示对话框；Fragment 实现了 View.OnClickListener 时，确定和取消按钮回调到它的 onClick
     */
    public void showAlertDialog() {
        View main = View.inflate(mActivity, R.layout.view_alertdialog, null);
        RelativeLayout title = (RelativeLayout) main.findViewById(R.id.rl_dialog_title);
        imageViewAlert = (ImageView) main.findViewById(R.id.imageView1);
        mTextViewAlertTitle = (TextView) main.findViewById(R.id.textView1);
        mTextViewMsg = (TextView) main.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) main.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) main.findViewById(R.id.btn_alert_no);
        // 商城版且 mall_sgin 为 1（没有保存时按 1）时用橙色样式
        int sign = SpUtils.getInstance(mActivity).getInt("mall_sgin", 1);
        if (isMall() && sign == 1) {
            title.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
            mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
            mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
        } else {
            title.setBackgroundResource(0);
            title.setBackground(getResources().getDrawable(R.drawable.alert_title));
            mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
            mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
        }

        // setCancelable(true) lets the back key dismiss the dialog without either button's
        // listener running.
        alertDialog = new MyDialog(mActivity, 0, 0, main, R.style.dialog);
        alertDialog.show();
        alertDialog.setCancelable(true);
        // A fragment that does not implement OnClickListener gets buttons with no listeners, so
        // only cancelling closes the dialog.
        if (this instanceof View.OnClickListener) {
            mButtonOK.setOnClickListener((View.OnClickListener) this);
            mButtonNO.setOnClickListener((View.OnClickListener) this);
        }
    }
}
