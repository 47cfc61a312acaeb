/*
 * Shows an order's attached images in a four-column grid, opens a tapped image in a full-screen
 * viewer, adds gallery images by uploading them, deletes an image after a long press and a
 * confirmation, and hands the resulting list back to the caller. The "type" extra sets the mode: 1
 * and 2 send requests to different server actions, and 3 hides the add controls. Uploads run one
 * at a time. The chosen paths wait in filePaths, and each successful reply removes the first path
 * and sends the next. The inherited condition field, set before every request, tells the single
 * network listener whether a reply belongs to an upload or a delete.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.OrderFileListAdapter;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.bannervideo.BannerPicActivity;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderFileListActivity extends BaseActivity {

    @ViewInject(R.id.iv_add)
    private ImageView iv_add;

    @ViewInject(R.id.tv_add_tip)
    private TextView tv_add_tip;

    @ViewInject(R.id.mRecyclerView)
    private RecyclerView mRecyclerView;


    private OrderFileListAdapter mAdapter;

    /**
     * Stored in condition before a request so that MyOnResponseNetFinishListener can route the
     * reply. ADD_FILE marks an upload and DELETE_FILE marks a delete.
     */
    private final int ADD_FILE = 2;
    private final int DELETE_FILE = 3;

    /**
     * Order id from the intent. With type 1 it is sent with every request, and if it is empty a
     * delete only changes the local list.
     */
    private String id;

    /**
     * Mode from the intent, defaulting to 0. Only 1 and 2 build a request in addFile and
     * deleteFile.
     */
    private int type;


    /**
     * Adapter position saved on long press. It indexes imageDatas when the delete is confirmed,
     * either locally or after the server replies.
     */
    int deletePosition;

    /**
     * Backs the adapter, so changes made here show only after notifyDataSetChanged. It is also the
     * list returned to the caller.
     */
    private ArrayList<ImageBean> imageDatas = new ArrayList<>();

    /**
     * Upload queue. Index 0 is the path whose upload is in flight.
     */
    private List<String> filePaths = new ArrayList<>();


    MyOnResponseNetFinishListener myOnResponseNetFinishListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_order_filelist);
        // Injection has to run before initView and initData, because both use the annotated views.
        ViewUtils.inject(this);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getIntExtra("type", 0);
        // type == 3 时只能查看，隐藏添加入口
        if (type == 3) {
            iv_add.setVisibility(View.GONE);
            tv_add_tip.setVisibility(View.GONE);
        }

        // The caller's image list is copied into imageDatas rather than used as the adapter's
        // backing list.
        List<ImageBean> imgList = (List<ImageBean>) intent.getSerializableExtra("imgList");
        imageDatas.addAll(imgList);

        mAdapter = new OrderFileListAdapter(imageDatas);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                // Null entries are skipped. The tapped position is passed on so the viewer opens
                // on that image.
                List<String> imgUrlList = new ArrayList<>();
                for (int i = 0; i < imageDatas.size(); i++) {
                    if (imageDatas.get(i) != null) {
                        imgUrlList.add(imageDatas.get(i).getImgUrl());
                    }
                }
                Intent intent = new Intent(OrderFileListActivity.this, BannerPicActivity.class);
                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrlList);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                deletePosition = position;
                showAlertDialog();
                // The prompt text is set after the dialog is shown. onClick compares this exact
                // text to decide what the OK button confirms.
                mTextViewMsg.setText("是否删除当前文件");
                return true;
            }
        });
    }

    private void addFile(String img) {
        // condition is set before the request goes out, so the listener reads the right value when
        // the reply arrives.
        condition = ADD_FILE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // Type 1 also sends the order id, type 2 sends only the image data, and any other type
        // sends no request.
        if (type == 1) {
            params.addBodyParameter("id", id);
            params.addBodyParameter("imgData", img);
            String url = base_url + "/MobilePhoneOrderAction.do?method=saveSingleImg";
            netUtil.getNetGetRequest(url, params);
        } else if (type == 2) {
            params.addBodyParameter("imgData", img);
            String url = base_url + "/MobilePhoneClientInStoreOrderAction.do?method=saveSingleImg";
            netUtil.getNetGetRequest(url, params);
        }
    }

    private void deleteFile() {
        condition = DELETE_FILE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        if (type == 1) {
            params.addBodyParameter("id", id);
            // The item is read but not removed here. It leaves imageDatas only after the server
            // reports state "1".
            params.addBodyParameter("imgId", imageDatas.get(deletePosition).getImgId());
            String url = base_url + "/MobilePhoneOrderAction.do?method=deleteSingleImg";
            netUtil.getNetGetRequest(url, params);
        } else if (type == 2) {
            params.addBodyParameter("imgId", imageDatas.get(deletePosition).getImgId());
            String url = base_url + "/MobilePhoneClientInStoreOrderAction.do?method=deleteSingleImg";
            netUtil.getNetGetRequest(url, params);
        }
    }

    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("附件");
        mTextViewTitle.setOnClickListener(this);
        iv_add.setOnClickListener(this);


        myOnResponseNetFinishListener = new MyOnResponseNetFinishListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinishListener);
    }

    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // Leaving through the back button returns the current list with result code 2, the
            // same result that onBackPressed sets.
            case R.id.ib_baseactivity_back:
                Intent backIntent = new Intent();
                backIntent.putExtra("imgList", imageDatas);
                setResult(2, backIntent);
                finish();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The OK button is shared by the timeout and delete prompts, so the message text
                // picks the action.
                if ("登录超时请重新登录".equals(mTextViewMsg.getText().toString())) {
                    activityManager.finishAllActivity();
                } else if ("是否删除当前文件".equals(mTextViewMsg.getText().toString())) {
                    // A type-1 order with no id has nothing stored on the server, so the image is
                    // removed from the list at once.
                    if (type == 1 && TextUtils.isEmpty(id)) {
                        // 之前没有订单Id  则只操作本地数据
                        imageDatas.remove(deletePosition);
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.showShortToast("删除成功");
                    } else {
                        deleteFile();
                    }
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.iv_add:
                showFileChooser();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent();
        // setResult runs before super.onBackPressed so that the result is in place when the
        // activity finishes.
        backIntent.putExtra("imgList", imageDatas);
        setResult(2, backIntent);
        super.onBackPressed();
    }

    private void showFileChooser() {
        // Opens a multi-select gallery without camera or cropping, allowing 1 to 10 compressed
        // images. Request code 188 is matched in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(10)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .isZoomAnim(true)  // 动画效果
                .enableCrop(false) // 是否裁剪
                .compress(true)    // 是否压缩
                .synOrAsy(true)    //同步false或异步true 压缩
                .glideOverride(160, 160)
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                // Any paths left over from an earlier chain are dropped, so the new chain starts
                // fresh.
                filePaths.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    filePaths.add(selectList.get(i).getPath());
                }
                // Only the first image is encoded here, and the listener sends the rest. For
                // example, selecting 3 gives a queue of 3. Each success shrinks it to 2, then 1,
                // then 0, and only at 0 is the dialog dismissed and the grid refreshed.
                String img = ImageUtils.getImgString(ImageUtils.getSmallBitmap(filePaths.get(0)));
                addFile(img);
            }
        }
    }


    class MyOnResponseNetFinishListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String json, String requestType) {
            // Replies that arrive while the activity is finishing are ignored.
            if (isFinishing())
                return;
            try {
                switch (condition) {
                    case ADD_FILE:
                        JSONObject jsonObject = new JSONObject(json);
                        // State "1" means success. The new image's id and URL come from the reply.
                        if (jsonObject.getString("state").equals("1")) {
                            ImageBean bean = new ImageBean();
                            bean.setImgId(jsonObject.getString("imgId"));
                            bean.setImgUrl(jsonObject.getString("img"));
                            // The grid is not refreshed per image. It is refreshed once when the
                            // chain ends or stops.
                            imageDatas.add(bean);

                            // Dropping the head path moves the queue forward, so filePaths.get(0)
                            // is always the next image to send.
                            filePaths.remove(0);
                            if (filePaths.size() > 0) {
                                String img = ImageUtils.getImgString(ImageUtils.getSmallBitmap(filePaths.get(0)));
                                addFile(img);
                            } else {
                                myProgressDialog.dismiss();
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-success reply stops the chain. Unsent paths stay queued until
                            // the next selection clears them.
                            myProgressDialog.dismiss();
                            mAdapter.notifyDataSetChanged();
                        }
                        // A toast is shown for every reply, so an upload of several images shows
                        // one toast per image.
                        ToastUtil.showShortToast(jsonObject.getString("message"));
                        break;
                    case DELETE_FILE:
                        myProgressDialog.dismiss();
                        jsonObject = new JSONObject(json);
                        if (jsonObject.getString("state").equals("1")) {
                            // The item at deletePosition is removed only after the server
                            // confirms.
                            imageDatas.remove(deletePosition);
                            mAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast(jsonObject.getString("message"));
                        break;
                }
            } catch (Exception ex) {
                myProgressDialog.dismiss();
                // Shows the timeout dialog only if no dialog is already showing. The dialog has a
                // single button.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    // This listener replaces the OK button's click handler, so OK now closes all
                    // activities without going through onClick.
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
        public void onResponseFailure(String error, String requestType) {
            // A failed request ends the upload chain, and any paths left stay in filePaths. Images
            // added earlier in the chain are shown.
            myProgressDialog.dismiss();
            mAdapter.notifyDataSetChanged();
            Log.e("UPLOAD", error);
        }
    }
}
