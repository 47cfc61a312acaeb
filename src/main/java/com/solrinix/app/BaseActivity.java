/*
 * Base class for the app's screens. `onCreate` registers the activity on a shared activity stack
 * and loads the common layout with a title bar and bottom tabs. It then picks an accent color from
 * the stored correlation type and caches the server URL, token, progress dialog and network state
 * for subclasses. The class implements no `onClick` of its own, so every click listener registered
 * here goes to the subclass. Tab taps are meant to pass through `startActivity(View)`, which swaps
 * the current screen for the chosen tab's screen. `onDestroy` pops the activity off the shared
 * stack.
 */
package com.solrinix.app;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.aftersale.AfterSaleActivity;
import com.solrinix.app.bean.ChoosBandkBean;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.finance.FinanceActivity;
import com.solrinix.app.home.HomeActivity;
import com.solrinix.app.more.MoreActivity;
import com.solrinix.app.supportsale.SupportSaleActivity;
import com.solrinix.app.utils.BadgeUtil;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.utils.ZcApplication;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import q.rorbin.badgeview.QBadgeView;

/**
 * 所有Activity的基类，实现了底部导航、对话框等基本方法
 */
public abstract class BaseActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * Request code, not a result code: `pickPhoto`, `takePhoto` and `takePhoto2` all pass it to
     * `startActivityForResult`, so `onActivityResult` cannot tell gallery results from camera
     * results by code alone.
     */
    public static final int SELECT_IMAGE_RESULT_CODE = 200;
    /**
     * Set in `init`, so `initContentView` can only run after `onCreate` of this class has
     * finished.
     */
    private LayoutInflater mInflater;

    /**
     * Title bar views, bound in `init` from `activity_base`; clicks on the back button and the
     * operate text go to the subclass's `onClick`.
     */
    public ImageButton mImageButton;
    public TextView mTextViewTitle;
    public TextView mTextViewOperate;
    public RelativeLayout rlTitle;
    /**
     * Bottom tab buttons; `hideFunction` changes which of these are visible and
     * `startActivity(View)` maps their ids to screens.
     */
    public RadioButton home;

    public RadioButton supportSale;
    public RadioButton afterSale;

    public RadioButton finance;
    public RadioButton analysis;
    public RadioButton more;

    /*
     * 对话框更新
     */
    public MyDialog alertDialog;
    /**
     * Rebound on every `showAlertDialog` call, so these always refer to the most recently shown
     * dialog.
     */
    public ImageView imageViewAlert;
    public TextView mTextViewAlertTitle;
    public TextView mTextViewMsg;
    public Button mButtonOK, mButtonNO;

    /**
     * Created once in `init`; `judge` shows it before sending its request.
     */
    public MyProgressDialog myProgressDialog;
    // Conditions are more than a few cases only a pick box drop-down
    public int condition = 0x0;
    // 联网，http操作
    public ZcApplication mAppInfoApplication;
    /**
     * Read with a null default, so it stays null when no URL has been stored; `judge` and
     * `exitLogin` build their URLs from it.
     */
    public String base_url;
    /**
     * Defaults to an empty string when no token is stored, and is sent as the `tokenId` parameter.
     */
    public String tokenId;

    /**
     * Refreshed only by `judgeNetWork`, which runs once in `init` and again at the start of each
     * `judge` call.
     */
    public boolean isConnected;
    public NetUtil netUtil;

    //底部tab
    public RadioGroup mRadioGroup;

    public ImageView tv_help;

    /**
     * Resolved once in `onCreate`: `home_orange` when `isMall()` is true, otherwise the `cc`
     * color.
     */
    public int changeColor;

    public MyActivityManager activityManager;

    /**
     * 设置窗口背景透明度
     */
    protected void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window, from 0.0 (transparent) to 1.0 (opaque); the value
        // stays on the window until this is called again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * 初始化内容页面
     *
     * @param resource
     */
    public void initContentView(int resource) {
        // Inflates with `attachToRoot` false so the child gets layout params generated by
        // `rlBaseContent`, then adds it itself. This only works while `activity_base` is still the
        // content view.
        RelativeLayout rlBaseContent = (RelativeLayout) findViewById(R.id.rl_base_content);
        View child = mInflater.inflate(resource, rlBaseContent, false);
        rlBaseContent.addView(child);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before `init`, because `init` looks up the title and tab views in this layout.
        setContentView(R.layout.activity_base);

        // The activity is pushed here and removed in `onDestroy`; `startActivity(View)` reads the
        // top of this stack.
        activityManager = MyActivityManager.getInstance();
        activityManager.pushOneActivity(this);
        if (isMall()){
            changeColor = getResources().getColor(R.color.home_orange);
        }else {
            changeColor = getResources().getColor(R.color.cc);
        }
        init();
    }



    /**
     * 隐藏功能
     */
    public void hideFunction() {

        //小红点
        QBadgeView badge = new QBadgeView(getBaseContext());
        // A new badge is created on each call and bound to the "more" tab, showing the count from
        // `BadgeUtil`.
        badge.bindTarget(more).setBadgeNumber(BadgeUtil.getCount());

        List<SpMenu> menuList = new MenuUtil(getBaseContext()).getMenuList(-1);

        // Menu ids 1, 3 and 2 hide their tabs, while id 4 makes the analysis tab visible. For
        // example, a list with ids [2, 4] hides finance and shows analysis, leaving the other tabs
        // as the layout set them.
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).getId() == 1) {// 服务协同
                supportSale.setVisibility(View.GONE);
            } else if (menuList.get(i).getId() == 3) {//销售售后
                afterSale.setVisibility(View.GONE);
            } else if (menuList.get(i).getId() == 2) {//财务应收
                finance.setVisibility(View.GONE);
            } else if (menuList.get(i).getId() == 4) {//统计分析
                analysis.setVisibility(View.VISIBLE);
            }
        }
    }

    public void judge() {
        // Refreshes `isConnected` first, so the request is skipped (with a toast) when the device
        // is offline.
        judgeNetWork();
        if (isConnected) {
            String url = base_url
                    + "/MobilePhoneAction.do?method=getOperatorIsClientType";
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            myProgressDialog.show();
            netUtil.getNetGetRequest(url, params);
        }
    }

    private void init() {
        //rb底部
        rlTitle = (RelativeLayout) findViewById(R.id.rl_base_title);
        mImageButton = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mTextViewTitle = (TextView) findViewById(R.id.tv_baseactivity_title);
        mTextViewOperate = (TextView) findViewById(R.id.tv_baseactivity_operate);
        tv_help = (ImageView) findViewById(R.id.tv_help);
        home = (RadioButton) findViewById(R.id.rb_home);
        supportSale = (RadioButton) findViewById(R.id.rb_one);
        afterSale = (RadioButton) findViewById(R.id.rb_two);
        finance = (RadioButton) findViewById(R.id.rb_three);
        analysis = (RadioButton) findViewById(R.id.rb_four);
        more = (RadioButton) findViewById(R.id.rb_more);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_bottom_tag);
        // `this` is registered, but `onClick` is left to the subclass, which must handle these ids
        // itself.
        mImageButton.setOnClickListener(this);
        mTextViewOperate.setOnClickListener(this);
        home.setOnClickListener(this);
        supportSale.setOnClickListener(this);
        afterSale.setOnClickListener(this);
        finance.setOnClickListener(this);
        analysis.setOnClickListener(this);
        more.setOnClickListener(this);

        // The application object must be a `ZcApplication`, or this cast throws
        // `ClassCastException`.
        mAppInfoApplication = (ZcApplication) getApplication();
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        netUtil = new NetUtil();
        SpUtils spUtils = SpUtils.getInstance(BaseActivity.this);
        base_url = spUtils.getString("base_url", null);
        tokenId = spUtils.getString("token_id", "");
        myProgressDialog = MyProgressDialog.createDialog(BaseActivity.this);
        // Runs on every screen creation, so an offline device gets the "check network" toast each
        // time a screen opens.
        judgeNetWork();

    }

    // 检测网络状态
    public void judgeNetWork() {
        // Stores the result for later checks in `judge`; it only shows a message and does not
        // block anything when offline.
        isConnected = NetUtil.isNetConnected(this);
        if (!isConnected) {
            ZCUtils.showMsg(this, "请检查网络设置");
        }
    }

    /**
     * 显示对话框
     */
    @SuppressLint("NewApi")
    public void showAlertDialog() {
        // A fresh dialog view is inflated on each call, so earlier dialog fields are replaced
        // rather than reused.
        View main = View.inflate(this, R.layout.view_alertdialog, null);
        RelativeLayout title = (RelativeLayout) main.findViewById(R.id.rl_dialog_title);
        imageViewAlert = (ImageView) main.findViewById(R.id.imageView1);
        mTextViewAlertTitle = (TextView) main.findViewById(R.id.textView1);
        mTextViewMsg = (TextView) main.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) main.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) main.findViewById(R.id.btn_alert_no);
        String type = SpUtils.getInstance(BaseActivity.this).getString("correlation_type","");
        int sign = SpUtils.getInstance(BaseActivity.this).getInt("mall_sgin",1);
        // The same customer-type test as `isMall`. Only when it passes and `mall_sgin` is 1 (the
        // default) does the dialog get the orange client styling; every other case gets the
        // default alert styling.
        if(type.equals("客户") || type.equals("多客户")){
            if (sign==1){
                title.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
                mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
                mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
            }else{
                title.setBackgroundResource(0);
                title.setBackground(getResources().getDrawable(R.drawable.alert_title));
                mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
                mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
            }
        }else{
            title.setBackgroundResource(0);
            title.setBackground(getResources().getDrawable(R.drawable.alert_title));
            mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
            mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
        }

        // The dialog is shown before the button listeners are attached below.
        alertDialog = new MyDialog(BaseActivity.this, 0, 0, main, R.style.dialog);// 创建
        // Dialog
        // 样式
        alertDialog.show();
        alertDialog.setCancelable(true);
        // Both buttons route to the subclass's `onClick`, which must compare ids against
        // `btn_alert_ok` and `btn_alert_no` and dismiss `alertDialog` itself.
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);

    }

    /**
     * 强制隐藏输入法键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A window token is needed to hide the keyboard, so nothing happens when no view has
        // focus.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    // 打开输入法键盘
    public void openSoftKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 make a plain show request; `v` should be a focusable view, usually an
        // `EditText`.
        if (inputMethodManager.isActive()) {
            inputMethodManager.showSoftInput(v, 0);
        }
    }

    /**
     * 底部tab点击事件
     *
     * @param v
     */

    public void startActivity(View v) {
        // An activity's default `toString` starts with its class name, so the `contains` checks
        // below detect whether the tapped tab's screen is already on top. The match is by
        // substring, so a class whose name contains the simple name also counts.
        String topStrName = activityManager.getLastActivity().toString();
        Intent intent = null;
        switch (v.getId()) {

            case R.id.rb_home:
                if (topStrName.contains(HomeActivity.class.getSimpleName()))
                    return;
                intent = new Intent(this, HomeActivity.class);
                break;
            case R.id.rb_one:
                if (topStrName.contains(SupportSaleActivity.class.getSimpleName()))
                    return;
                intent = new Intent(this, SupportSaleActivity.class);
                break;
            case R.id.rb_two:
                if (topStrName.contains(AfterSaleActivity.class.getSimpleName()))
                    return;
                intent = new Intent(this, AfterSaleActivity.class);
                break;
            case R.id.rb_three:
                if (topStrName.contains(FinanceActivity.class.getSimpleName()))
                    return;
                intent = new Intent(this, FinanceActivity.class);
                break;

            case R.id.rb_four:// 图标分析
                if (topStrName.contains(NewAnalysisChartActivity.class.getSimpleName()))
                    return;
                intent = new Intent(this, NewAnalysisChartActivity.class);
                break;

            case R.id.rb_more:// 更多

                if (topStrName.contains(MoreActivity.class.getSimpleName()))
                    return;
                intent = new Intent(this, MoreActivity.class);
                break;

        }
        // `intent` stays null for ids not in the switch. When a screen is chosen, the transition
        // is disabled and this activity is finished so tab screens do not pile up; finishing also
        // removes it from the stack through `onDestroy`.
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * 获取 ImageView 的 Drawable 的有效方法<br/>
     * 如果该 ImageView 的 Drawable 是从资源文件或者网络获取的，<br/>
     * 此时释放与回收资源与否没所谓，GC 会处理。<br/>
     * 但是如果该 ImageView 的 Drawable 是从 Bitmap 获得的，<br/>
     * 对于不再使用的 Bitmap，我们最后回收其占用的内存空间。<br/>
     *
     * @param view imageView
     */
    @SuppressWarnings("deprecation")
    public static void recycleImageView(final View view) {
        // Only an `ImageView` holding a `BitmapDrawable` is touched. The image is cleared before
        // `recycle` so the view does not draw a recycled bitmap. Any other view still showing the
        // same `Bitmap` can no longer draw it either.
        if (null == view) {
            return;
        }
        if (view instanceof ImageView) {
            final ImageView iv = (ImageView) view;
            final Drawable d = iv.getDrawable();
            if (d instanceof BitmapDrawable) {
                final Bitmap b = ((BitmapDrawable) d).getBitmap();
                if (null != b && !b.isRecycled()) {
                    iv.setImageBitmap(null);
                    b.recycle();
                }
            }
        }
    }

    /**
     * 获取当前版本的SDK，解析失败时返回0
     *
     * @return
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // `VERSION.SDK` is the string form of the API level; if parsing fails, 0 is returned.
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    /**
     * 返回筛选的条件的名称，用+连接
     *
     * @param ids
     * @return
     */
    public String getConditionNames(ArrayList<String> ids) {
        // Each name gets a trailing '+', then the last one is cut off. For example, ["a", "b"]
        // becomes "a+b+" and then "a+b". An empty list gives "", and a null list throws.
        String names = "";
        if (ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                names += ids.get(i) + "+";
            }
            names = names.substring(0, names.length() - 1);
        }
        return names;
    }

    /**
     * 返回筛选的条件id
     *
     * @param ids
     * @return
     */
    public String getConditionIds(ArrayList<String> ids) {
        // Works like `getConditionNames` but with commas: ["3", "7"] becomes "3,7"; an empty list
        // gives "".
        String conditionIds = "";
        if (ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                conditionIds += ids.get(i) + ",";
            }
            conditionIds = conditionIds.substring(0, conditionIds.length() - 1);
        }
        return conditionIds;
    }

    /**
     * 切换筛选条件的选中状态，并记录或移除其id
     *
     * @param view
     * @param ids
     */
    public void setFilterCondition(View view, ArrayList<String> ids,
                                   FilterConditionBackBean.FilterResultEntity filterResultEntity) {
        CheckBox ck = (CheckBox) view.findViewById(R.id.cb_filter_right);
        // The checkbox state and list membership are flipped together, so they stay in step only
        // if `ids` already matched the checkbox before the call. `remove` drops only the first
        // matching id.
        if (ck.isChecked()) {
            ids.remove(filterResultEntity.getId());
            ck.setChecked(false);
        } else {
            ids.add(filterResultEntity.getId());
            ck.setChecked(true);
        }
    }

    /**
     * 切换筛选条件的选中状态，并记录或移除实体的id
     */
    public void setFilterCondition2(View view, ArrayList<String> ids,
                                    ChoosBandkBean.ResultBean callResultEntity) {
        CheckBox ck = (CheckBox) view.findViewById(R.id.cb_filter_right);
        // Same toggle as `setFilterCondition`, for bank-choice entries instead of filter results.
        if (ck.isChecked()) {
            ids.remove(callResultEntity.getId());
            ck.setChecked(false);
        } else {
            ids.add(callResultEntity.getId());
            ck.setChecked(true);
        }
    }

    /**
     * 根据选中状态记录或移除筛选条件实体的名称
     *
     * @param view
     * @param diyStatus
     * @param callResultEntity
     */
    public void setFilterConditionName(View view,
                                       ArrayList<String> diyStatus, ChoosBandkBean.ResultBean callResultEntity) {
        CheckBox ck = (CheckBox) view.findViewById(R.id.cb_filter_right);
        // Does not toggle the checkbox but reads its current state, so it must run after the
        // checkbox has changed, such as after `setFilterCondition2` on the same view; that keeps
        // the name list aligned with the id list.
        if (ck.isChecked()) {
            diyStatus.add(callResultEntity.getName());
        } else {
            diyStatus.remove(callResultEntity.getName());
        }
    }

    /**
     * 判断空
     *
     * @param mVg 父布局中的线性布局
     * @return
     */
    public boolean isEmpty(LinearLayout mVg) {
        boolean empty = true;
        LinearLayout item;
        // Checks only direct `LinearLayout` children and their direct `EditText` children; deeper
        // nesting is not searched. The scan stops at the first non-empty field, and
        // whitespace-only text counts as non-empty.
        for (int i = 0; i < mVg.getChildCount(); i++) {
            if (mVg.getChildAt(i) instanceof LinearLayout) {
                item = (LinearLayout) mVg.getChildAt(i);
                for (int j = 0; j < item.getChildCount(); j++) {
                    if (item.getChildAt(j) instanceof EditText) {
                        if (!TextUtils.isEmpty(((EditText) item.getChildAt(j))
                                .getText().toString())) {
                            empty = false;
                            break;
                        }
                    }
                }
            }
            if (!empty)
                break;
        }
        return empty;
    }


    /**
     * 获取图片
     */
    public void pickPhoto() {
        // Opens any app that can pick from image content; the result arrives with
        // `SELECT_IMAGE_RESULT_CODE`.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, SELECT_IMAGE_RESULT_CODE);
    }

    @Override
    protected void onDestroy() {
        // Null check because the field is only set in `onCreate`. The entry is removed before
        // `super.onDestroy` so the stack no longer lists this activity.
        if (activityManager != null) {
            activityManager.removeActivity(this);
        }

        super.onDestroy();
    }

    /**
     * 打开相机拍照获取图片
     *
     * @return 创建的文件
     * @throws IOException
     */
    public String takePhoto() throws IOException {
        // The file name follows `yyyyMMdd_HHmmss` plus ".jpg"; `filepath` and `imagefile` name the
        // same file.
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Shots taken within the same second produce the same name, and the older file is
        // deleted below.
        final String currentDateTimeString = DateFormat.format("yyyyMMdd_HHmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
        String dirPath = Environment.getExternalStorageDirectory() + "/ZCDCIM/";
        String filepath = Environment.getExternalStorageDirectory()
                + "/ZCDCIM/" + currentDateTimeString;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // `mkdir` creates only the last directory level, unlike `mkdirs` in `takePhoto2`.
            dir.mkdir();
        }

        File imagefile = new File(dir, currentDateTimeString);
        // An empty file is created at the target path before the camera starts, replacing any file
        // of the same name.
        if (imagefile.exists()) {
            imagefile.delete();
        }
        try {
            imagefile.createNewFile();
        } catch (IOException e) {
            throw e;
        }
        if (currentapiVersion < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagefile));
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, imagefile.getAbsolutePath());
            Uri uri = BaseActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        startActivityForResult(intent, SELECT_IMAGE_RESULT_CODE);

        // The returned path is the only link to the photo; the caller must keep it and read the
        // file once the result comes back.
        return filepath;
    }

    /**
     * 打开相机拍照，照片保存到临时目录
     *
     * @return 创建的文件
     * @throws IOException
     */
    public String takePhoto2() throws IOException {
        // Same flow as `takePhoto`, but into the `linshi` subfolder, with `mkdirs` creating any
        // missing parent directories.
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        final String currentDateTimeString = DateFormat.format("yyyyMMdd_HHmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
        String dirPath = Environment.getExternalStorageDirectory()
                + "/ZCDCIM/linshi/";
        String filepath = Environment.getExternalStorageDirectory()
                + "/ZCDCIM/linshi/" + currentDateTimeString;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File imagefile = new File(dir, currentDateTimeString);
        if (imagefile.exists()) {
            imagefile.delete();
        }
        try {
            imagefile.createNewFile();
        } catch (IOException e) {
            throw e;
        }
        if (currentapiVersion < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagefile));
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, imagefile.getAbsolutePath());
            Uri uri = BaseActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        startActivityForResult(intent, SELECT_IMAGE_RESULT_CODE);

        return filepath;
    }

    public void exitLogin() {
        // The logout is sent asynchronously and both callbacks are empty, so callers continue at
        // once and never learn the outcome.
        String url = base_url + "/LoginOutAction.do?method=applogout";
        OkHttpUtils.post().url(url).addParams("tokenId", tokenId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {


            }

            @Override
            public void onResponse(String response, int id) {


            }
        });
    }


    /**
     * 判断是否是商城版
     */
    public boolean isMall() {
        // True only for the exact stored values "客户" or "多客户"; an empty default gives false.
        String type = SpUtils.getInstance(BaseActivity.this).getString("correlation_type", "");
        if (type.equals("客户") || type.equals("多客户")) {
            return true;
        } else {
            return false;
        }
    }
}
