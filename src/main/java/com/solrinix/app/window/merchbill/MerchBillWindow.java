/*
 * Builds a full-screen popup holding a bill list with a total item count and total money. The
 * constructor creates the popup and views, attaches a MerchBillAdapter, and then wires listeners.
 * initListener relies on the views and adapter made by the two earlier steps, so that order must
 * be kept. Plus and minus taps change a row's count through the adapter and rewrite both totals,
 * and setDataList refreshes the same totals for new data. Tapping the background or close icon
 * dismisses the popup, and each dismissal is forwarded to the optional OnDismissListener.
 */
package com.solrinix.app.window.merchbill;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class MerchBillWindow {

    private Context mContext;
    private PopupWindow mWindow;
    private View mView;
    private LinearLayout mLlWindow;//点击空白处隐藏弹出框
    private ListView mLvMerchBill;//账单列表
    private ImageView mIvClose;//关闭

    private TextView mTvNumber;
    private TextView mTvMoney;

    private MerchBillAdapter mAdapter;//适配器

    private OnClickSearchListener mOnClickSearchListener = null;
    private OnDismissListener mOnDismissListener = null;

    public MerchBillWindow(Context context) {
        this.mContext = context;
        initWindow();
        initData();
        initListener();
    }

    /**
     * 初始化Window
     */
    private void initWindow() {
        // The popup and views are built only while mWindow is null, and the constructor calls this
        // once.
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_merch_bill, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mLvMerchBill = (ListView) mView.findViewById(R.id.window_lvMerchBill);
            mIvClose = (ImageView) mView.findViewById(R.id.window_ivClose);
            mTvNumber = (TextView) mView.findViewById(R.id.window_tvNumber);
            mTvMoney = (TextView) mView.findViewById(R.id.window_tvMoney);
            mWindow = new PopupWindow(mContext);
            // Filling the whole screen lets llWindow receive taps around the bill content and
            // treat them as a request to close.
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置视图
            mWindow.setContentView(mView);
            //设置背景
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(dw);
            //设置可触
            mWindow.setFocusable(true);
        }
    }

    private void initData() {
        mAdapter = new MerchBillAdapter(mContext);
        mLvMerchBill.setAdapter(mAdapter);
    }

    public List<GoodsBean.GoodBean> getDataList() {
        return mAdapter.getDataList();
    }

    private void initListener() {
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        mLlWindow.setOnClickListener(mOnClickListener);
        mIvClose.setOnClickListener(mOnClickListener);
        mAdapter.setOnItemClickListener(new MerchBillAdapter.OnItemClickListener() {
            @Override
            public void onAdd(View v, int position) {
                // One is added, and then both totals are recomputed from every row. For example, a
                // count of 2 becomes 3.
                mAdapter.setBuyNumber(position, mAdapter.getBuyNumber(position) + 1);
                mTvNumber.setText(mAdapter.getCheckNumber() + "");
                mTvMoney.setText(mAdapter.getCheckPrice() + "");
            }

            @Override
            public void onReduce(View v, int position) {
                // At a count of 1 this asks for 0, which setBuyNumber ignores. The totals are
                // still rewritten but stay the same.
                mAdapter.setBuyNumber(position, mAdapter.getBuyNumber(position) - 1);
                mTvNumber.setText(mAdapter.getCheckNumber() + "");
                mTvMoney.setText(mAdapter.getCheckPrice() + "");
            }

            // Row taps are deliberately ignored here.
            @Override
            public void onClick(View v, int position) {

            }
        });
    }

    public void setDataList(List<GoodsBean.GoodBean> dataList) {
        mAdapter.setDataList(dataList);
        // The totals are shown straight away from the new list, before any tap.
        mTvNumber.setText(mAdapter.getCheckNumber() + "");
        mTvMoney.setText(mAdapter.getCheckPrice() + "");
    }

    /**
     * This one handler serves the background and the close icon, and both dismiss. A view with the
     * window_btnEnter id is forwarded to the search listener when one is set.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.llWindow) {
                mWindow.dismiss();
            } else if (id == R.id.window_ivClose) {
                mWindow.dismiss();
            } else if (id == R.id.window_btnEnter) {
                if (mOnClickSearchListener != null) {
                    mOnClickSearchListener.onClick(view);
                }
            }
        }
    };

    public void show(View anchor, int x, int y) {
        // Before Android N, the popup drops down from the anchor and x and y are not used. From N
        // on, it is placed at absolute screen coordinates: y is below the anchor's bottom edge
        // plus the offset. For example, an anchor whose top is at 300 with height 100 and y of 10
        // puts the top at 410.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mWindow.showAsDropDown(anchor);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] + y + anchor.getHeight());
        }
    }

    /**
     * Dismissing here also fires the PopupWindow dismiss listener set in initListener, so
     * mOnDismissListener is notified.
     */
    public void dismiss() {
        mWindow.dismiss();
    }

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    public void setOnClickSearchListener(OnClickSearchListener onClickListener) {
        this.mOnClickSearchListener = onClickListener;
    }

    public OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    public interface OnClickSearchListener {
        void onClick(View view);
    }

    public interface OnDismissListener {
        void onDismiss();
    }


}
