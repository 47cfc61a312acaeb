/*
 * Shows a full-screen popup holding a HandDrawnView signature pad with skip, reset and confirm
 * buttons. The constructor inflates the layout and builds the PopupWindow once, then routes every
 * button and the root layout through one shared click listener. Skip and confirm are forwarded to
 * an optional OnClickSearchListener, while reset clears the pad in place. Once shown, the drawing
 * can be read back through save(), getImgByteArray() or getImgInputStream(), which all read the
 * same HandDrawnView.
 */
package com.solrinix.app.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solrinix.app.view.HandDrawnView;
import com.solrinix.zhichengsoft.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 类说明：手绘签名
 */
public class AutographWindow {

    private View mView;
    private Context mContext;
    private PopupWindow mWindow;

    private LinearLayout mLlWindow;
    private HandDrawnView mHdvAutograph;
    private Button mBtnSkip;
    private Button mBtnReset;
    private Button mBtnEnter;

    /**
     * 标记位
     */
    private String mAuditingFlag = "0";
    private String mTreatedFlag = "0";

    /**
     * Order matters: initListener dereferences mWindow and the bound views, so initWindow must run
     * first.
     */
    public AutographWindow(Context mContext) {
        this.mContext = mContext;

        initWindow();

        initData();

        initListener();
    }

    /**
     * 初始化PopupWindow
     */
    private void initWindow() {
        // mWindow is null only on the first call, so the layout is inflated and the window is
        // built once per instance.
        if (mWindow == null) {
            // 加载视图
            mView = View.inflate(mContext, R.layout.window_autograph, null);
            // 绑定控件
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            // These ids must exist in window_autograph; a missing one leaves the field null and
            // initListener throws when it sets the listener.
            mHdvAutograph = (HandDrawnView) mView.findViewById(R.id.window_hdvAutograph);
            mBtnSkip = (Button) mView.findViewById(R.id.window_btnSkip);
            mBtnReset = (Button) mView.findViewById(R.id.window_btnReset);
            mBtnEnter = (Button) mView.findViewById(R.id.window_btnEnter);
            // 创建一个PopupWindow
            mWindow = new PopupWindow(mContext);
            // 设置显示属性
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 宽度
            mWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高度
            mWindow.setContentView(mView); // 设置弹窗内容view
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(dw); // 设置背景透明
            // 设置焦点，防止底层控件抢占焦点与点击事件
            mWindow.setFocusable(true);
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // 点击窗口外边窗口不消失
        mWindow.setOutsideTouchable(false);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // 窗口触摸事件
        mLlWindow.setOnClickListener(mOnClickListener);
        // All four views share one listener that branches on the view id.
        mBtnSkip.setOnClickListener(mOnClickListener);
        mBtnReset.setOnClickListener(mOnClickListener);
        mBtnEnter.setOnClickListener(mOnClickListener);
    }

    /**
     * 显示在指定布局的下方
     *
     * @param view
     */
    public void show(View view, int offsetX, int offsetY) {
        // 兼容7.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below Android 7.0 the popup drops down under the anchor and offsetX/offsetY are
            // ignored.
            mWindow.showAsDropDown(view); // 显示在指定控件下方
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int y = location[1];
            // From 7.0 on the top edge is computed in screen coordinates: for an anchor at y=200
            // with height 50 and offsetY 10, the popup starts at 260, and offsetX is used as an
            // absolute x.
            mWindow.showAtLocation(view, Gravity.NO_GRAVITY, offsetX, offsetY + y + view.getHeight());
        }
    }

    /**
     * 关闭窗口
     */
    public void dismiss() {
        mWindow.dismiss();
    }

    /**
     * 保存签名并生成图片
     *
     * @return
     */
    public String save() {
        // If HandDrawnView.save throws, the exception is printed and swallowed and the initial
        // value is returned, so callers must check the result before using it as a path.
        String imgPath = "";
        try {
            imgPath = mHdvAutograph.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgPath;
    }

    /**
     * 获取签名图片的字节流
     *
     * @return
     */
    public byte[] getImgByteArray() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the encoded bytes.
        Bitmap bitmap = mHdvAutograph.getBitmap();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        for (int i = 0; i < result.length; i++){

        }
        // Each call encodes the current bitmap again and returns a new array.
        return output.toByteArray();
    }


    /**
     * 获取签名图片的输入流
     *
     * @return
     */
    public InputStream getImgInputStream() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Bitmap bitmap = mHdvAutograph.getBitmap();
        // As in getImgByteArray, the quality value is ignored for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 5, output);
        byte[] result = output.toByteArray();
        for (int i = 0; i < result.length; i++){

        }

        return new ByteArrayInputStream(output.toByteArray());
    }

    /**
     * 监听器
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 跳过
                case R.id.window_btnSkip:
                    if (mOnClickSearchListener != null) {
                        mOnClickSearchListener.onSkip(v);
                    }
                    break;

                // 重置
                case R.id.window_btnReset:
                    // Reset only clears the drawing; the window stays open and no callback fires.
                    mHdvAutograph.clear();
                    break;

                // 确定
                case R.id.window_btnEnter:
                    if (mOnClickSearchListener != null) {
                        mOnClickSearchListener.onClick(v);
                    }
                    break;

                // 触摸窗口
                case R.id.llWindow:
                    // Taps on the root layout are consumed without action, and outside touches are
                    // disabled, so the window closes only through dismiss().
                    break;
            }
        }
    };

    public interface OnClickSearchListener {
        public void onSkip(View view);

        public void onClick(View view);
    }

    // 获取成员变量
    public String getAuditingFlag() {
        // No method in this class assigns either flag, so both getters return their initial "0".
        return mAuditingFlag;
    }

    public String getTreatedFlag() {
        return mTreatedFlag;
    }

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    /**
     * Stays null until setOnClickSearchListener is called; skip and confirm taps are ignored while
     * it is null.
     */
    private OnClickSearchListener mOnClickSearchListener = null;

    // 设置成员变量
    public void setOnClickSearchListener(OnClickSearchListener onClickSearchListener) {
        this.mOnClickSearchListener = onClickSearchListener;
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

}
