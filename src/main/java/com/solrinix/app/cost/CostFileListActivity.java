/*
 * Shows the attachments of one record, given by the "id" extra, as a linear list of non-image
 * files and a four-column grid of pictures. getFileList asks the server for all entries, and
 * MyOnResponseNetFinishListener sorts them into fileDatas or picDatas with isImg. Every NetUtil
 * reply goes to that one listener, which picks its branch from the condition field set by the
 * latest request, so requests must not overlap. Pictures are uploaded one at a time as encoded
 * strings through addFile and the ADD_FILE branch. Other files go through addFile2 on a worker
 * thread, which reports to mHandler. Delete and download act on the row saved in currentPosition
 * and isUploadFile by the click handlers.
 */
package com.solrinix.app.cost;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.SelectPicPopupWindow;
import com.solrinix.app.utils.DownloadService2;
import com.solrinix.app.utils.FileUploader;
import com.solrinix.app.utils.FileUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.bannervideo.BannerPicActivity;
import com.solrinix.zhichengsoft.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 附件列表
 */
public class CostFileListActivity extends BaseActivity {
    /**
     * Record whose attachments are shown, read from the "id" extra in initData and sent as "id" to
     * the listFile and saveFile calls; deleteFile sends an entry's chargeFileId under that name
     * instead.
     */
    private String id;

    @ViewInject(R.id.rv_file)
    private RecyclerView rv_file;
    @ViewInject(R.id.rv_pic)
    private RecyclerView rv_pic;
    @ViewInject(R.id.tv_add)
    private TextView tv_add;

    /**
     * costFileListAdapter draws fileDatas in a vertical list and costPicListAdapter draws picDatas
     * in a four-column grid, both built in initData.
     */
    private CostFileListAdapter costFileListAdapter;
    private CostPicListAdapter costPicListAdapter;

    /**
     * FILE_LIST, ADD_FILE and DELETE_FILE go into condition before each NetUtil request so
     * onResponseSucceed knows which reply it is parsing, while SAVE_SUCCESS and SAVE_FILUE are
     * Message.what codes for mHandler only.
     */
    private final int FILE_LIST = 1;
    private final int ADD_FILE = 2;
    private final int DELETE_FILE = 3;
    private final int SAVE_SUCCESS = 16;
    private final int SAVE_FILUE = 17;

    /**
     * fileDatas holds entries whose URL fails isImg; picDatas holds image entries plus, outside
     * view-only mode, one trailing null that the grid shows as the add tile. Both are cleared and
     * refilled on each list reply.
     */
    ArrayList<CostFileListBean.DataBean> fileDatas = new ArrayList<>();
    ArrayList<CostFileListBean.DataBean> picDatas = new ArrayList<>();
    /**
     * Index of the row last tapped; deleteFile, the DELETE_FILE branch and the download-complete
     * listener read it later, so it must still name the same row when they run.
     */
    int currentPosition;

    private SelectPicPopupWindow menuWindow;
    MyOnResponseNetFinishListener myOnResponseNetFinishListener = null;



    /**
     * Queue of local picture paths from the picker: the head is encoded and uploaded, removed when
     * its reply arrives, and the next one is then sent until the queue is empty.
     */
    private List<String> picPaths = new ArrayList<String>();

    private boolean isUploadFile; //true 操作文件，false 操作图片

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CostFileListActivity.this.myProgressDialog.dismiss();
            switch (msg.what) {
                case SAVE_SUCCESS:
                    CostFileListActivity.this.myProgressDialog.dismiss();
                    // This bean carries a "local"-prefixed path and a set download flag, so
                    // tapping download on it opens the picked file directly.
                    fileDatas.add((CostFileListBean.DataBean) msg.obj);
                    //进度框关闭提示保存成功
                    ToastUtil.showShortToast("\u4e0a\u4f20\u6210\u529f");
                    costFileListAdapter.notifyDataSetChanged();
                    break;
                case SAVE_FILUE:
                    CostFileListActivity.this.myProgressDialog.dismiss();
                    ToastUtil.showShortToast(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * View-only mode hides tv_add, blocks both delete paths and leaves out the trailing add tile
     * in picDatas.
     */
    private String type; //"look" 为仅查看

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the views injected before initView and initData use them;
        // initView installs the net listener before initData starts the first request.
        initContentView(R.layout.activity_cost_filelist);
        ViewUtils.inject(this);
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        // Unbinds only when the bind succeeded and the download listener has not already unbound,
        // since both clear this flag after unbinding.
        if (isBindService) {
            unbindService(conn);
            isBindService = false;
        }
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        if (!TextUtils.isEmpty(type) && type.equals("look")) {
            tv_add.setVisibility(View.GONE);
        }
        rv_file.setNestedScrollingEnabled(false);
        rv_file.setHasFixedSize(true);
        rv_pic.setNestedScrollingEnabled(false);
        rv_pic.setHasFixedSize(true);
        costFileListAdapter = new CostFileListAdapter(fileDatas);
        rv_file.setLayoutManager(new LinearLayoutManager(this));
        rv_file.setAdapter(costFileListAdapter);

        costPicListAdapter = new CostPicListAdapter(picDatas);
        rv_pic.setLayoutManager(new GridLayoutManager(this, 4));
        rv_pic.setAdapter(costPicListAdapter);
        costFileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In view-only mode the delete tap is ignored, while download and open still work.
                currentPosition = position;
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (view.getId() == R.id.tv_delete) {
                    if (!TextUtils.isEmpty(type) && type.equals("look")) {//仅查看
                        return;
                    }
                    currentPosition = position;
                    isUploadFile = true;
                    showAlertDialog();
                    // This text must match the string onClick compares on the OK button, or
                    // confirming the dialog will not call deleteFile.
                    mTextViewMsg.setText("\u662f\u5426\u5220\u9664\u5f53\u524d\u6587\u4ef6");
                } else if (view.getId() == R.id.tv_download) {
                    isUploadFile = true;
                    // A row counts as downloaded if it was uploaded in this session or its
                    // download finished earlier; otherwise the file is fetched through
                    // DownloadService2.
                    if (fileDatas.get(position).isDownload()) {
                        try {
                            String uriStr = fileDatas.get(position).getFileUrl();
                            // Any URL starting with "local" is treated as a device path, and that
                            // prefix is stripped from it.
                            if (uriStr.startsWith("local")) {
                                // For example "local/storage/emulated/0/a.pdf" becomes
                                // "/storage/emulated/0/a.pdf", the path addFile2 stored.
                                String filePath = uriStr.substring("local".length());
                                FileUtil.openFile(new File(filePath), CostFileListActivity.this);
                            } else {
                                // Downloads are looked up under ZCDCIM/myfile on external storage
                                // by the URL's last path segment, e.g. "/upload/x/report.docx"
                                // gives ".../ZCDCIM/myfile/report.docx".
                                String downloadPath = Environment.getExternalStorageDirectory() + "/ZCDCIM/myfile/"
                                        + FileUtils.getFileName(uriStr);
                                FileUtil.openFile(new File(downloadPath), CostFileListActivity.this);
                            }
                        } catch (Exception e) {
                            ToastUtil.showShortToast("\u6253\u5f00\u6587\u4ef6\u5931\u8d25");
                        }
                    } else {
                        // The dialog stays up until conn's listener reports the download as
                        // finished or failed.
                        myProgressDialog.show();
                        //下载
                        Intent intent = new Intent(CostFileListActivity.this, DownloadService2.class);
                        intent.putExtra("download_url", base_url + fileDatas.get(position).getFileUrl());
                        // The service is bound, not started, so progress reaches this activity
                        // only through conn, and isBindService records whether onDestroy must
                        // unbind.
                        isBindService = bindService(intent, conn, BIND_AUTO_CREATE);
                    }
                }
            }
        });

        costPicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                currentPosition = position;
                isUploadFile = false;
                // A null entry is the add tile and opens the picture picker; a real image opens
                // the full-screen viewer at the tapped index.
                CostFileListBean.DataBean dataBean = picDatas.get(position);
                if (dataBean != null) {
                    if (dataBean.getFileId() != null && dataBean.getFileUrl() != null) {
                        if (isImg(dataBean.getFileUrl())) {
                            List<String> picUrls = new ArrayList<>();
                            // Only the trailing add tile is null, so skipping nulls keeps each
                            // picture at the same index in picUrls as in picDatas, and position
                            // still selects the tapped image.
                            for (int i = 0; i < picDatas.size(); i++) {
                                if (picDatas.get(i) != null) {
                                    picUrls.add(picDatas.get(i).getFileUrl());
                                }
                            }
                            Intent intent = new Intent(CostFileListActivity.this, BannerPicActivity.class);
                            intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) picUrls);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                } else {
                    showPicturePopupWindow();
                }
            }
        });

        costPicListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // Returning true consumes the long press in every case, so no normal click
                // follows, and the add tile or view-only mode does nothing.
                if ((!TextUtils.isEmpty(type) && type.equals("look")) || picDatas.get(position) == null) {//仅查看
                    return true;
                }
                currentPosition = position;
                isUploadFile = false;
                showAlertDialog();
                mTextViewMsg.setText("\u662f\u5426\u5220\u9664\u5f53\u524d\u6587\u4ef6");
                return true;
            }
        });

        getFileList();
    }

    /**
     * 显示选择照片的菜单框
     */
    public void showPicturePopupWindow() {
        // Both the camera and gallery options return through request code 188, which
        // onActivityResult handles the same way; cancel only closes the popup.
        menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            public void onClick(View v) {
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.takePhotoBtn:
                        PictureSelector.create(CostFileListActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .enableCrop(false)
                                .compress(true)
                                .minimumCompressSize(100)
                                .forResult(188);
                        break;
                    case R.id.pickPhotoBtn:
                        // 进入相册
                        PictureSelector.create(CostFileListActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_QQ_style) // 主题样式
                                .maxSelectNum(10)// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(4)// 每行显示个数 int
                                .selectionMode(PictureConfig.MULTIPLE)// 多选
                                .isCamera(false)// 是否显示拍照按钮 true or false
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .enableCrop(false)// 是否裁剪 true or false
                                .compress(true)// 是否压缩 true or false
                                .synOrAsy(true)//同步true或异步false 压缩
                                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(188);
                        break;
                    case R.id.cancelBtn:
                        break;
                }
            }
        });
        // The popup opens at the bottom center of the ll_layout view.
        menuWindow.showAtLocation((View) findViewById(R.id.ll_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Case-insensitive suffix match on the whole string, not on a dotted extension: "scan.JPG" and
     * "clip.swf" count as images, "notes.txt" does not, and so does any name ending in one of
     * these letter runs. The result decides which list an entry joins.
     */
    private boolean isImg(String uri) {
        if (uri.toLowerCase().endsWith("png") || uri.toLowerCase().endsWith("jpg") || uri.toLowerCase().endsWith("bmp")
                || uri.toLowerCase().endsWith("dib") || uri.toLowerCase().endsWith("jpeg") || uri.toLowerCase().endsWith("jfif")
                || uri.toLowerCase().endsWith("jpe") || uri.toLowerCase().endsWith("tif") || uri.toLowerCase().endsWith("tiff")
                || uri.toLowerCase().endsWith("gif") || uri.toLowerCase().endsWith("swf") || uri.toLowerCase().endsWith("svg")) {
            return true;
        }
        return false;
    }

    /**
     * 获取附件列表
     */
    private void getFileList() {
        // The reply is handled by the FILE_LIST branch, which rebuilds both lists from scratch.
        condition = FILE_LIST;
        myProgressDialog.show();
        String url = base_url + "/PhoneChargeAction.do?method=listFile";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 上传图片
     */
    private void addFile(String fileStr) {
        // Sends one picture as an encoded string in "imageData"; the ADD_FILE branch then uploads
        // the next queued path, so only one is in flight at a time.
        condition = ADD_FILE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        params.addBodyParameter("imageData", fileStr);
        String url = base_url + "/PhoneChargeAction.do?method=saveFile";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * The entry to delete is taken from fileDatas or picDatas by isUploadFile at currentPosition,
     * and its chargeFileId is sent as "id".
     */
    private void deleteFile() {
        condition = DELETE_FILE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        //图片用picDatas
        if (isUploadFile) {
            params.addBodyParameter("id", fileDatas.get(currentPosition).getChargeFileId());
        } else {
            params.addBodyParameter("id", picDatas.get(currentPosition).getChargeFileId());
        }

        String url = base_url + "/PhoneChargeAction.do?method=deleteFile";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 上传文件
     *
     * @param filePath
     */
    private void addFile2(final String filePath) {
        // Runs on the thread started in onActivityResult; tokenId goes in the query string and
        // "id" as a form field.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("id", id);
        String url = base_url + "/PhoneChargeAction.do?method=saveFile";
        FileUploader.upload(url + "&tokenId=" + tokenId, file, param, new FileUploader.FileUploadListener() {
            @Override
            public void onProgress(long progress, double amount) {
            }

            @Override
            public void onFinish(int responseCode, String message, Map<String, List<String>> headerFields) {
                // State 1 builds a new file entry and state 0 forwards the server message; any
                // other state sends a message with what 0, which mHandler only uses to dismiss the
                // dialog.
                try {
                    JSONObject object = new JSONObject(message);
                    int state = object.getInt("state");
                    Message msg = Message.obtain();
                    if (state == 1) {
                        //成功
                        CostFileListBean.DataBean dataBean = new CostFileListBean.DataBean();
                        dataBean.setFileId(object.getString("fileId"));
                        // The "local" prefix tells the download tap to open this path on the
                        // device instead of fetching it from base_url.
                        dataBean.setFileUrl("local" + filePath);
                        dataBean.setFileName(FileUtils.getFileName(filePath));
                        dataBean.setDownload(true);
                        dataBean.setChargeFileId(object.getString("chargeFileId"));
                        msg.obj = dataBean;
                        msg.what = SAVE_SUCCESS;
                    } else if (state == 0) {
                        String reason = object.getString("message");
                        msg.what = SAVE_FILUE;
                        msg.obj = reason;
                    }
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that is not JSON or lacks a field is shown to the user as a failure
                    // carrying the exception text.
                    mHandler.obtainMessage(SAVE_FILUE, e.toString()).sendToTarget();
                }
            }


        });
    }

    private void initView() {
        // Hides the inherited radio group, sets the title and routes clicks on the title and
        // tv_add to onClick; the net listener is set here so every later reply reaches
        // MyOnResponseNetFinishListener.
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("\u9644\u4ef6");
        mTextViewTitle.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        myOnResponseNetFinishListener = new MyOnResponseNetFinishListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinishListener);
    }

    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // The OK button's action depends on the dialog text: the text set by the parse-error
            // dialog closes every activity, and the delete prompt calls deleteFile.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                if ("\u767b\u5f55\u8d85\u65f6\u8bf7\u91cd\u65b0\u767b\u5f55".equals(mTextViewMsg.getText().toString())) {
                    activityManager.finishAllActivity();
                } else if ("\u662f\u5426\u5220\u9664\u5f53\u524d\u6587\u4ef6".equals(mTextViewMsg.getText().toString())) {
                    deleteFile();
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_add:
                isUploadFile = true;
                showFileChooser();
                break;
            default:
                break;
        }
    }

    /**
     * Kept apart from 188, the picture picker's code, so onActivityResult can tell the two results
     * apart.
     */
    private static final int FILE_SELECT_CODE = 100;

    private void showFileChooser() {
        // Any openable content type is accepted; if no app can answer the chooser, a message is
        // shown instead.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");  //设置类型，任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "\u8bf7\u9009\u62e9\u4e00\u4e2a\u8981\u4e0a\u4f20\u7684\u6587\u4ef6"),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            ZCUtils.showMsg(this, "\u8bf7\u5b89\u88c5\u6587\u4ef6\u7ba1\u7406\u5668");
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every picked path joins the queue, but only the head is encoded here; the ADD_FILE
        // branch sends the rest one by one.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> imgs = PictureSelector.obtainMultipleResult(data);
            if (imgs.size() > 0) {
                for (int i = 0; i < imgs.size(); i++) {
                    picPaths.add(imgs.get(i).getPath());
                }
                String fileStr = ImageUtils.getImgString(ImageUtils.getSmallBitmap(picPaths.get(0)));
                addFile(fileStr);
            }
        } else if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            try {
                // If UriUtils cannot turn the Uri into a File, the exception is caught and a
                // failure message shown; the upload itself runs off the main thread.
                final String path = UriUtils.uri2File(uri).getPath();
                if (!TextUtils.isEmpty(path)) {
                    myProgressDialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            addFile2(path);
                        }
                    }).start();
                } else {
                    myProgressDialog.dismiss();
                    ZCUtils.showMsg(this, "\u6587\u4ef6\u8def\u5f84\u4e0d\u5bf9");
                }
            } catch (Exception e) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(this, "\u83b7\u53d6\u6587\u4ef6\u5931\u8d25");
            }
        }
    }

    //下载
    private boolean isBindService;
    /**
     * On connect, this gets the service from the binder and attaches a progress listener; 2 and 3
     * are the only progress values acted on.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            DownloadService2 downloadService = ((DownloadService2.DownloadBinder) binder).getService();
            DownloadService2.OnProgressListener onProgressListener = new DownloadService2.OnProgressListener() {
                @Override
                public void onProgress(float progress) {
                    // Checking isBindService makes the finish branch run only once, even if the
                    // service reports completion again after unbinding.
                    if (progress == 2 && isBindService) {//下载完成
                        ToastUtil.showShortToast("\u5df2\u4e0b\u8f7d\u5230" + Environment.getExternalStorageDirectory() + "/ZCDCIM/myfile/");
                        unbindService(conn);
                        isBindService = false;
                        // Marks the tapped row as downloaded so the next tap opens the saved copy
                        // instead of downloading again.
                        fileDatas.get(currentPosition).setDownload(true);
                        costFileListAdapter.notifyItemChanged(currentPosition);
                        myProgressDialog.dismiss();
                    } else if (progress == 3) {//下载失败
                        Log.e("hel", "onProgress: \u4e0b\u8f7d\u5931\u8d25");
                        if (isBindService) {
                            unbindService(conn);
                            isBindService = false;
                        }
                        ZCUtils.showMsg(CostFileListActivity.this, "\u4e0b\u8f7d\u5931\u8d25");
                        myProgressDialog.dismiss();
                    }
                }
            };
            downloadService.setOnProgressListener(onProgressListener);
        }
    };


    /**
     * One instance handles all NetUtil replies and branches on condition, which each request
     * overwrites, so only one request may be pending at a time.
     */
    class MyOnResponseNetFinishListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String tag) {
            // A reply that arrives after the activity begins finishing is dropped, so it never
            // touches views that are going away.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case FILE_LIST://附件列表
                        CostFileListBean bean = ParseUtils.parseJson(result, CostFileListBean.class);
                        // State is compared as the string "1"; any other value shows the server's
                        // message and leaves both lists as they were.
                        if (bean.getState().equals("1")) {
                            List<CostFileListBean.DataBean> dataBeans = bean.getData();
                            fileDatas.clear();
                            picDatas.clear();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                if (isImg(dataBeans.get(i).getFileUrl())) {
                                    picDatas.add(dataBeans.get(i));
                                } else {
                                    fileDatas.add(dataBeans.get(i));
                                }
                            }
                            if (dataBeans.size() == 0) {
                                ToastUtil.showShortToast("\u6682\u65e0\u6570\u636e");
                            }
                            // Example: three images and two documents give two rows in fileDatas
                            // and four slots in picDatas, with the add tile (null) at index 3.
                            if (TextUtils.isEmpty(type) || (!type.equals("look"))) {
                                picDatas.add(null);
                            }
                            costFileListAdapter.notifyDataSetChanged();
                            costPicListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                        break;
                    case ADD_FILE://上传图片
                        JSONObject object = new JSONObject(result);
                        if (object.getString("state").equals("1")) {
                            CostFileListBean.DataBean dataBean = new CostFileListBean.DataBean();
                            dataBean.setFileId(object.getString("fileId"));
                            dataBean.setFileUrl("local" + picPaths.get(0));
                            dataBean.setChargeFileId(object.getString("chargeFileId"));
                            // Inserts before the trailing add tile at size-1: [a, b, null] becomes
                            // [a, b, c, null]. Uploads only start from tapping that tile, so the
                            // tile is present here.
                            picDatas.add(picDatas.size() - 1, dataBean);
                        }
                        // The head is removed whether or not the upload succeeded, so one failed
                        // picture does not stop the rest, and each reply shows its own message.
                        picPaths.remove(0);
                        if (picPaths.size() > 0) {
                            String fileStr = ImageUtils.getImgString(ImageUtils.getSmallBitmap(picPaths.get(0)));
                            addFile(fileStr);
                        } else {
                            // The grid is redrawn only once the whole batch has been sent.
                            myProgressDialog.dismiss();
                            costPicListAdapter.notifyDataSetChanged();

                        }
                        ToastUtil.showShortToast(object.getString("message"));
                        break;
                    case DELETE_FILE:
                        JSONObject object2 = new JSONObject(result);
                        if (object2.getString("state").equals("1")) {
                            // isUploadFile and currentPosition still hold the values from the tap
                            // that opened the confirm dialog.
                            if (isUploadFile) {//删除的是文件
                                fileDatas.remove(currentPosition);
                                costFileListAdapter.notifyDataSetChanged();
                            } else {
                                picDatas.remove(currentPosition);
                                costPicListAdapter.notifyDataSetChanged();
                            }
                        }
                        ToastUtil.showShortToast(object2.getString("message"));
                        break;
                }
            } catch (Exception e) {
                // Any parse or field error in these branches, including a reply that is not JSON,
                // shows a one-button dialog whose OK closes every activity, but only when no alert
                // dialog exists yet.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("\u767b\u5f55\u8d85\u65f6\u8bf7\u91cd\u65b0\u767b\u5f55");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            // Network failures only dismiss the dialog and show the error; lists, condition and
            // picPaths are left as they were.
            myProgressDialog.dismiss();
            ToastUtil.showShortToast(error);
            Log.e("UPLOAD", error);
        }
    }

}
