/*
 * Lets the customer rate each goods line of one order. onCreate requests the order detail, and
 * answer builds one evaluation entry per detail row and hands the list to the adapter, which edits
 * those same entries as stars, text and pictures change. A picked picture is shrunk, sent as an
 * encoded string, and the returned id is attached to the row remembered in pickIndex. The submit
 * button posts every row as indexed parameters, and the save reply closes the screen with result
 * 2.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.client.adapter.GoodsEvaluateAdapter;
import com.solrinix.app.client.bean.GoodsEvaluateBean;
import com.solrinix.app.client.bean.ImagePojo;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.utils.ZCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价订单的商品：每件商品打星（1-5）、写评价、加图片（点加号选图，长按删除），提交后结果 2
 */
public class GoodsEvaluateActivity extends ClientSimpleActivity {
    private static final String DETAIL = "/PhoneClientOrderQueryAction.do?method=getClientOrderDetail";
    private static final String UPLOAD = "/MallClientEvaluateAction.do?method=uploadImg4App";
    private static final String SAVE = "/MallClientEvaluateAction.do?method=saveEvaluate4App";
    /**
     * Request code for the gallery; onActivityResult ignores any other code.
     */
    private static final int PICK = 188;
    /**
     * Shared with the adapter through setDateList, so the adapter's setters change the same
     * entries that onClick later reads.
     */
    private final List<GoodsEvaluateBean.Evaluate> goods = new ArrayList<>();
    private GoodsEvaluateAdapter adapter;
    /** The row whose picture is being picked or sent. */
    private int pickIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText("商品评价");
        adapter = new GoodsEvaluateAdapter(this);
        adapter.setOnItemChangeListener(new GoodsEvaluateAdapter.OnItemChangeListener() {
            @Override
            public void startChanged(int index, float start) {
                // The rating bar gives a float, and rounding stores whole stars: 3.5 becomes 4 and
                // 3.4 becomes 3.
                adapter.setStart(index, Math.round(start));
            }

            @Override
            public void textChanged(int index, String content) {
                adapter.setEvaluate(index, content);
            }

            @Override
            public void imageClick(int index, int position) {
                // A null slot in a row's image list is the add button. Only that slot opens the
                // gallery; taps on real pictures do nothing.
                if (goods.get(index).getImgList().get(position) == null) {
                    // Remembered so the upload reply, which arrives later, knows which row gets
                    // the picture.
                    pickIndex = index;
                    PictureSelector.create(GoodsEvaluateActivity.this).openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE).forResult(PICK);
                }
            }

            @Override
            public void imageLongClick(int index, int position) {
                ImagePojo image = goods.get(index).getImgList().get(position);
                if (image != null) {
                    adapter.removeItemImage(index, image.getImgId());
                }
            }
        });
        lvItems.setAdapter(adapter);
        button(tvRight, "提交评价");
        post(DETAIL, "id", getIntent().getStringExtra("orderId"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the gallery, or any other request code, leaves picked null, so nothing is
        // sent.
        List<LocalMedia> picked = requestCode == PICK && resultCode == RESULT_OK ? PictureSelector.obtainMultipleResult(data) : null;
        if (picked != null && !picked.isEmpty()) {
            // Only the first picked file is used, matching single selection mode.
            post(UPLOAD, "imageData", ImageUtils.getImgString(ImageUtils.getSmallBitmap(picked.get(0).getPath())));
        }
    }

    @Override
    protected void answer(String path, JsonObject o) {
        // Replies are told apart by the request path they answer; anything that is neither upload
        // nor save is the order detail.
        if (UPLOAD.equals(path)) {
            adapter.addItemImage(pickIndex, text(o, "imgId"), text(o, "img"), goods.get(pickIndex).getImgList().size());
            return;
        }
        if (SAVE.equals(path)) {
            ZCUtils.showMsg(this, "评价成功");
            setResult(2);
            finish();
            return;
        }
        JsonObject order = o.getAsJsonObject("result");
        tvHead.setText(text(order, "comName") + "\n订单号：" + text(order, "number"));
        // Clearing first keeps a repeated detail reply from doubling the rows.
        goods.clear();
        for (JsonElement e : order.getAsJsonArray("detail")) {
            JsonObject d = e.getAsJsonObject();
            GoodsEvaluateBean.Evaluate evaluate = new GoodsEvaluateBean.Evaluate();
            evaluate.setGoodsId(text(d, "goodsId"));
            evaluate.setGoodsName(text(d, "goodsName"));
            evaluate.setGoodsImgSrc(text(d, "imgSrc"));
            goods.add(evaluate);
        }
        adapter.setDateList(goods);
    }

    @Override
    public void onClick(View v) {
        if (v != tvRight) {
            return;
        }
        // Parameters go as flat name, value pairs suffixed by row index: two rows give goodsId_0
        // through imgIds_1, then count 2.
        List<String> params = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            GoodsEvaluateBean.Evaluate evaluate = goods.get(i);
            StringBuilder imgIds = new StringBuilder();
            // Null entries are the add slots and are skipped. Each id gets a trailing comma, so
            // ids 7 and 9 give 7,9, as the value.
            for (ImagePojo image : evaluate.getImgList()) {
                if (image != null) {
                    imgIds.append(image.getImgId()).append(",");
                }
            }
            params.add("goodsId_" + i);
            params.add(evaluate.getGoodsId());
            params.add("grade_" + i);
            params.add(String.valueOf(evaluate.getEvaluateValue()));
            params.add("evaluation_" + i);
            params.add(evaluate.getEvaluateMsg().trim());
            params.add("imgIds_" + i);
            params.add(imgIds.toString());
        }
        params.add("count");
        params.add(String.valueOf(goods.size()));
        params.add("orderId");
        params.add(getIntent().getStringExtra("orderId"));
        params.add("source");
        params.add(getIntent().getStringExtra("source"));
        post(SAVE, params.toArray(new String[0]));
    }
}
