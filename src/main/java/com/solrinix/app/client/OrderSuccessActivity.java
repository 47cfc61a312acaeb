/*
 * Shows the screen that follows a placed order: amount, payment method, account, remark and a
 * payment code image, all built from Intent extras. The same image URL is loaded into the visible
 * mIvCode and into ivCodeShare. The download button asks for storage permissions, then draws
 * ivCodeShare into a bitmap and inserts it into the MediaStore image collection. Other buttons
 * copy the account number, open the image full screen, open order details (visible only when size
 * is "1"), or finish.
 */
package com.solrinix.app.client;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.CopyUtils;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.DensityUtil;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;

import io.reactivex.functions.Consumer;

public class OrderSuccessActivity extends BaseActivity {

    @ViewInject(R.id.ivSuccess)
    ImageView mIvSuccess;
    @ViewInject(R.id.textInfo)
    TextView mTextInfo;
    @ViewInject(R.id.tvPayMethod)
    TextView mTvPayMethod;
    @ViewInject(R.id.tvPayAccount)
    TextView mTvPayAccount;
    @ViewInject(R.id.tv_wenxin_tip)
    TextView mTvWenxinTip;
    @ViewInject(R.id.tvOrderAmount)
    TextView mTvOrderAmount;
    @ViewInject(R.id.tvFinish)
    TextView mTvFinish;
    @ViewInject(R.id.tvOrderDetail)
    TextView mTvOrderDetail;
    @ViewInject(R.id.tvDown)
    TextView mTvDown;
    @ViewInject(R.id.tvCopy)
    TextView tvCopy;
    @ViewInject(R.id.ib_back)
    ImageButton mIbBack;
    @ViewInject(R.id.tv_baseactivity_title)
    TextView mTvBaseactivityTitle;
    @ViewInject(R.id.ivCode)
    ImageView mIvCode;
    @ViewInject(R.id.ivCodeShare)
    ImageView ivCodeShare;

    /**
     * These values are filled from Intent extras in initData; an extra that is absent leaves its
     * field null.
     */
    private String totalMoney;
    private String name;
    private String remark;
    private String payNumber;
    private String payJcFile;
    private String mOrderDetailId;
    private String size;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        ViewUtils.inject(this);
        initData();
        initListener();
    }

    private void initListener() {
        // All six views share the onClick below, which dispatches on the view id.
        mIbBack.setOnClickListener(this);
        mTvOrderDetail.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        mTvDown.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        mIvCode.setOnClickListener(this);
    }

    private void initData() {
        totalMoney = getIntent().getStringExtra("totalMoney");
        name = getIntent().getStringExtra("name");
        remark = getIntent().getStringExtra("remark");
        payNumber = getIntent().getStringExtra("payNumber");
        payJcFile = getIntent().getStringExtra("payJcFile");
        // The "ids" extra is passed on unchanged to OrderDetailsActivity.
        mOrderDetailId = getIntent().getStringExtra("ids");
        size = getIntent().getStringExtra("size");
        mTvOrderAmount.setText("订单金额:"+ totalMoney);
        mTvPayMethod.setText("付款方式:"+ name);
        mTvPayAccount.setText("付款账号:"+ payNumber);
        mTvWenxinTip.setText(remark);
        // The URL is base_url, then "/", then payJcFile, then "&tokenId=" and the token; kept in
        // imageUrl for the full-screen viewer.
        imageUrl = SpUtils.getInstance(this).getString("base_url", "") + "/" +payJcFile + "&tokenId=" + tokenId;
        // The visible code image is 150dp square, with loading_normal shown while it loads.
        PicassoUtils.loadImage(this,SpUtils.getInstance(this).getString("base_url", "") + "/" +payJcFile +"&tokenId=" + tokenId,mIvCode, DensityUtil.dp2dx(this,150),DensityUtil.dp2dx(this,150),R.drawable.loading_normal);
        // The same image is loaded again at 320x550 into ivCodeShare, which is the view saved by
        // the download button.
        PicassoUtils.loadImage(this,SpUtils.getInstance(this).getString("base_url", "") + "/" +payJcFile +"&tokenId=" + tokenId,ivCodeShare, 320,550,R.drawable.loading_normal);
        // Only size "1" shows the order detail button; "2" and every other value hide it.
        switch (size) {
            case "1":
                mTvOrderDetail.setVisibility(View.VISIBLE);
                break;
            case "2":
                mTvOrderDetail.setVisibility(View.GONE);
                break;
            default:
                mTvOrderDetail.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvDown:
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.setLogging(true);
                // RxPermissions emits a single Boolean that is true only when both storage
                // permissions are granted.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // Saves ivCodeShare, the larger copy, not the visible mIvCode.
                                    updatePic(ivCodeShare);
                                }else{
                                    ToastUtil.showShortToast("请开启权限");
                                }
                            }
                        });
                break;
            case R.id.tvCopy: //复制
                CopyUtils.copy(this,payNumber);
                break;
            case R.id.tvFinish:
                finish();
                break;
            case R.id.ivCode: //二维码
                Intent intent = new Intent(this, PhotoActivity.class);
                // imageUrl was set in initData, and PhotoActivity receives it together with TAG 4.
                intent.putExtra("IMAGEPATH", imageUrl);
                intent.putExtra("TAG", 4);
                startActivity(intent);
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tvOrderDetail: //订单详情
                Intent intent1 = new Intent(this, OrderDetailsActivity.class);
                intent1.putExtra("ids",mOrderDetailId);
                startActivity(intent1);
                break;
        }
    }

    private String imageUrl;

    private void updatePic(View view) {
        // The bitmap takes the view's current laid-out size, so the view must already be measured
        // with a nonzero width and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Areas the view does not paint stay transparent in the saved image.
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        // Titled "shareImg_" plus the system time from DateUtil; insertImage returns null when the
        // insert fails.
        String savedUrl = MediaStore.Images.Media.insertImage(getContentResolver(),bitmap,"shareImg_"+
                DateUtil.getSystemTime(),"file");
        if (savedUrl == null) {
            ToastUtil.showShortToast("失败");
            return;
        }
        ToastUtil.showShortToast("成功");
    }

}
