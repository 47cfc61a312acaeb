/*
 * Shows a statement PDF fetched from the server and lets the user either sign for it or report a
 * difference with a written reason. onCreate reads the ids from the intent and requests the
 * document info; a single response listener branches on the shared condition field (GETPDF or
 * AFFIRMBILL) to tell which request answered. A successful GETPDF reply starts a file download,
 * whose success callback loads the saved file into the PDFView. Signing goes through a bottom
 * popup whose drawn image is encoded and posted with affirmSign 1, while the reason dialog posts
 * the typed text with affirmSign 3. A successful post returns affirmSign as the result code and
 * closes the screen.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseUrlBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.SignatureView;
import com.solrinix.zhichengsoft.R;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对账单
 */

public class PdfActivity  extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;


    /**
     * When true (the "look" intent extra) the bottom action bar is hidden, so the statement can
     * only be viewed.
     */
    private boolean look;
    private String clientDuiZhangCycleDetailId;
    private String comId;
    private String clientId;
    private PopupWindow popupWindowDate;
    private SignatureView signature;  //签名view
    /**
     * A directory, not a file: it is set to the ZCDCIM folder on external storage in the GETPDF
     * handler, and every use appends the fixed name duizhangdan.pdf. It stays null until a GETPDF
     * reply with a URL arrives.
     */
    private String filePath; //下载的PDF保存路径
    /**
     * Sent as the affirmSign request parameter and passed to setResult on success; it is assigned
     * just before affirmOrNoBill is called, 1 from the signature popup and 3 from the reason
     * dialog.
     */
    private int affirmSign; //1.签收 2拒签  3.差异


    /**
     * Stored in condition before each request so the shared response listener knows which reply it
     * is handling; only the most recent request is tracked.
     */
    private final int GETPDF = 1;//获取对账单
    private final int AFFIRMBILL = 2;//拒签和签收


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);

        // Registered before getPdfFile below, so the first reply already has a handler.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        Intent intent = getIntent();
        clientDuiZhangCycleDetailId = intent.getStringExtra("clientDuiZhangCycleDetailId");
        comId = intent.getStringExtra("comId");
        clientId = intent.getStringExtra("clientId");
        look = intent.getBooleanExtra("look", false);
        // The signature popup is built once here and reused each time OK is tapped.
        initPopDate();
        if (look) {
            ll_bottom.setVisibility(View.GONE);
        }
        getPdfFile();

        // The download is started only from the GETPDF branch of the response listener, through
        // netToDownLoadFile.
        netUtil.setNetDownLoadFileFinishListener(new NetUtil.setNetDownLoadFileFinishListener() {
            @Override
            public void onDownLoadStart() {

            }

            @Override
            public void onDownLoadLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onDownLoadSuccess(String url, String filePath) {
                Log.e("hel", "onDownLoadSuccess: "+url+","+filePath );
                // The callback's filePath parameter shadows the field, so the field is reached
                // through PdfActivity.this; the path opened is the folder plus the same fixed name
                // used to start the download.
                File file = new File(PdfActivity.this.filePath + "duizhangdan.pdf");
                // Every branch ends by dismissing the progress dialog shown before the download;
                // for an existing file that happens only once the PDF has loaded or failed to
                // load.
                if (file.exists()) {
                    pdfView.fromFile(file)
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                    myProgressDialog.dismiss();
                                }
                            })
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    ZCUtils.showMsg(PdfActivity.this, "打开文件失败");
                                    myProgressDialog.dismiss();
                                }
                            })
                            .load();
                } else {
                    myProgressDialog.dismiss();
                }
            }

            @Override
            public void onDownLoadFailure(String url, String filePath) {
                myProgressDialog.dismiss();
            }
        });
    }


    /**
     * One handler for three views: back closes the screen, cancel opens the reason dialog, OK
     * opens the signature popup.
     */
    @OnClick({R.id.ib_back, R.id.tv_cancel, R.id.tv_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_cancel:
                showAlertDialogInput();
                break;
            case R.id.tv_ok:
                //弹出签名框
                setBackgroundAlpha(0.5f);
                // ib_back serves only as an anchor giving a window token; with Gravity.BOTTOM and
                // zero offsets the popup sits at the bottom edge of the window.
                popupWindowDate.showAtLocation(ib_back, Gravity.BOTTOM, 0, 0);
                break;
        }

    }


    /**
     * 获取对账单
     */
    private void getPdfFile() {
        // Set before the request goes out so the reply is routed to the GETPDF branch.
        condition = GETPDF;
        RequestParams params = new RequestParams();
        params.addBodyParameter("clientDuiZhangCycleDetailId", clientDuiZhangCycleDetailId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("tokenId", tokenId);
        String url = base_url + "/ClientDuiZhangDanAffirmAction.do?method=view2Affirm";
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * @param noAffirmremark 拒签或者差异的原因
     * @param imgData        签名的字节流
     */
    private void affirmOrNoBill(String noAffirmremark, String imgData) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("clientDuiZhangCycleDetailId", clientDuiZhangCycleDetailId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("tokenId", tokenId);
        // An empty imgData, as sent from the reason dialog, leaves the parameter out entirely,
        // while noAffirmremark is always sent and is empty for a signature.
        if(!TextUtils.isEmpty(imgData)){
            params.addBodyParameter("imgData", imgData);
        }
        params.addBodyParameter("noAffirmremark", noAffirmremark);
        params.addBodyParameter("affirmSign", affirmSign + "");
        myProgressDialog.show();
        // Must be set before getNetGetRequest so the reply is routed to the AFFIRMBILL branch
        // rather than GETPDF.
        condition = AFFIRMBILL;
        String url = base_url + "/ClientDuiZhangDanAffirmAction.do?method=affirm";
        netUtil.getNetGetRequest(url, params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {// 请求返回的数据
            // Replies that arrive while the activity is finishing are dropped, so no dialog or
            // view is touched after finish.
            if (isFinishing()) {
                return;
            }
            try {
                switch (condition) {

                    case GETPDF: //获取pdf.
                        myProgressDialog.dismiss();
                        JSONObject jsonObject = new JSONObject(result);
                        // Only state "1" counts as success. Any other reply shows the server's
                        // message if present, otherwise a generic failure toast, and hides the
                        // action bar so an unloaded statement cannot be signed or disputed.
                        // Example: {"state":"1","url":"/a.pdf"} downloads base_url + "/a.pdf";
                        // {"state":"0","message":"m"} shows m.
                        if (jsonObject.has("state") && jsonObject.getString("state").equals("1")) {
                            String url = jsonObject.getString("url");
                            if (!TextUtils.isEmpty(url)) {
                                filePath = Environment.getExternalStorageDirectory() + "/ZCDCIM/";
                                File file = new File(filePath + "duizhangdan.pdf");
                                // A leftover copy is deleted first so the exists check in
                                // onDownLoadSuccess cannot pick up a stale file from an earlier
                                // statement.
                                if (file.exists()) {
                                    file.delete();
                                }
                                // Shown again because it was dismissed at the top of this branch;
                                // the download callbacks dismiss it.
                                myProgressDialog.show();
                                netUtil.netToDownLoadFile(base_url + url, filePath + "duizhangdan.pdf");
                            } else {
                                ToastUtil.showShortToast("请求失败");
                                ll_bottom.setVisibility(View.GONE);
                            }
                        } else if (jsonObject.has("message")) {
                            ToastUtil.showShortToast(jsonObject.getString("message"));
                            ll_bottom.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showShortToast("请求失败");
                            ll_bottom.setVisibility(View.GONE);
                        }
                        break;
                    case AFFIRMBILL: //提交拒签或者签收
                        myProgressDialog.dismiss();
                        BaseUrlBean bean = ParseUtils.parseJson(result, BaseUrlBean.class);
                        if (bean.getState() == 1) {
                            ZCUtils.showMsg(PdfActivity.this, "操作成功");
                            // affirmSign becomes the result code, so the calling screen receives 1
                            // after signing or 3 after a difference report.
                            setResult(affirmSign);
                            finish();
                        } else {
                            ZCUtils.showMsg(PdfActivity.this, bean.getMessage());
                        }
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {// 请求出错时返回的数据
            myProgressDialog.dismiss();
            // The failure is classified by substrings of the error text: timeouts and refused
            // connections get their own messages, anything else shows the raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {//连接超时
                ZCUtils.showMsg(PdfActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(PdfActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(PdfActivity.this, error);
            }
        }


    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the downloaded statement so it does not stay on external storage after the
        // screen closes.
        File file = new File(filePath + "duizhangdan.pdf");
        if (file.exists()) {
            file.delete();
        }
    }


    private void initPopDate() {
        //加载view对象
        View popviewDate = getLayoutInflater()
                .inflate(R.layout.popup_data_sign, null);

        // Makes the popup's content view focusable so it receives the back key handled by the key
        // listener below.
        popviewDate.setFocusable(true); // 这个很重要
        popviewDate.setFocusableInTouchMode(true);
        // 创建一个PopuWidow对象
        popupWindowDate = new PopupWindow(popviewDate,
                ViewGroup.LayoutParams.MATCH_PARENT, //确定popwindow的宽大小
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击
        popupWindowDate.setFocusable(true);
        // With focusable and outside-touchable both set, a touch outside closes the popup, which
        // in turn fires the dismiss listener that restores the window alpha.
        popupWindowDate.setOutsideTouchable(true);
        // 关闭时恢复背景
        popupWindowDate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        // 设置此参数获得焦点，否则无法点击。
        popupWindowDate.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popviewDate.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes only the popup and consumes the event, so it does not also close the
                // activity.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindowDate.dismiss();
                    return true;
                }
                return false;
            }
        });


        signature = (SignatureView) popviewDate.findViewById(R.id.signature);

        //清空签名
        TextView tv_sign_cancel = (TextView) popviewDate.findViewById(R.id.tv_clear);

        //确定签收
        TextView tv_ok = (TextView) popviewDate.findViewById(R.id.tv_ok);

        tv_sign_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signature.clear();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1:判断是否有签名
                if (!signature.getSigstatus()) {
                    ZCUtils.showMsg(PdfActivity.this, "请先签名");
                    return;
                }


                //保存图片
                String fileDir = Environment.getExternalStorageDirectory() + "/ZCDCIM/";
                String filename = fileDir + "sign.png";
                File cacheFileDir = new File(fileDir);
                //判断文件目录是否存在
                if (!cacheFileDir.exists()) {
                    // mkdir creates only the last directory level, which suffices here because the
                    // parent is the external-storage root.
                    cacheFileDir.mkdir();
                }
                // 把当前笔操作的内容存为图片写入存储卡
                boolean flag = false;
                try {
                    // If save returns false the popup simply stays open with no message; an
                    // IOException shows the image-failure toast instead.
                    flag = signature.save(filename);
                    if (flag) {
                        Log.e("hel", "保存成功: ");
                        //读取压缩后的签名图片
                        Bitmap bitmap = ImageUtils.getSmallBitmap(filename);

                        //判断图片不为空
                        if (bitmap != null) {
                            //图片转成字符串
                            String imgString = ImageUtils.getImgString(bitmap);
                            // Only the encoded string is needed for the request, so the bitmap's
                            // memory is released right after encoding.
                            bitmap.recycle();
                            //提交签收
                            popupWindowDate.dismiss();
                            // affirmSign must be set before affirmOrNoBill reads it; the remark is
                            // empty and the image string goes out as imgData.
                            affirmSign = 1;
                            affirmOrNoBill("", imgString);
                        } else {
                            ZCUtils.showMsg(PdfActivity.this, "获取图片失败");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ZCUtils.showMsg(PdfActivity.this, "获取图片失败");
                }


            }
        });
        //设置弹窗动画
        popupWindowDate.setAnimationStyle(R.style.popup_bottom_anim);

    }


    protected void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha runs from 0 to 1: it is set to 0.5 when the popup opens and back to 1 when
        // it closes.
        lp.alpha = alpha; //0.0-1.0
        getWindow().setAttributes(lp);
        //此行必须要加，不加背景不会变灰
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * 自定义带输入框的AlertDialog
     */
    @SuppressLint("NewApi")
    public void showAlertDialogInput() {
        View inputView = View.inflate(this, R.layout.view_alertdialog_input,
                null);

        final EditText tv_alert_msg = (EditText) inputView
                .findViewById(R.id.tv_alert_msg);
        Button btn_alert_ok = (Button) inputView.findViewById(R.id.btn_alert_ok);
        Button btn_alert_no = (Button) inputView.findViewById(R.id.btn_alert_no);

        // This local alertDialog shadows the field of the same name used on the JSON error path,
        // so showing it leaves that field's null check unaffected.
        final MyDialog alertDialog = new MyDialog(PdfActivity.this, 0, 0, inputView,
                R.style.dialog);
        alertDialog.show();
        alertDialog.setCancelable(true);

        btn_alert_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = tv_alert_msg.getText().toString();
                // An empty reason is rejected and the dialog stays open for input.
                if (TextUtils.isEmpty(msg)) {
                    ZCUtils.showMsg(PdfActivity.this, "请输入原因");
                    return;
                }
                // Reports a difference: affirmSign 3 with the typed reason and an empty image
                // string, so imgData is left out of the request.
                affirmSign=3;
                affirmOrNoBill(msg, "");
                alertDialog.dismiss();
            }
        });
        btn_alert_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }


}
