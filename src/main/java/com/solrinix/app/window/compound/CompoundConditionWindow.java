/*
 * Runs a popup filter with condition names on the left and candidate values on the right, so the
 * user can pick IDs for each condition and confirm them. Picking a left item sets mSelectCondition
 * and calls getDataList, which picks an endpoint from the condition name and its URL type and
 * sends paged requests through NetUtil. The response listener appends rows and re-checks those
 * whose IDs are in the current selection list. Right-side clicks edit per-condition selection
 * lists and clear dependent lower-level ones. Confirm moves them into the confirmed lists that
 * getConditionIds reads. setLeftCondition must run before the lists hold data.
 */
package com.solrinix.app.window.compound;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 复合条件筛选弹出窗口
 */
public class CompoundConditionWindow {
  /**
   * Root of the inflated layout; show() also passes it to ScreenUtils to work out where the popup
   * goes.
   */
  private View mView;
  private LinearLayout mLlWindow;// 条件、背景
  private TextView mTvConditionNumber;// 条件数量
  private ListView mLvLeftCondition;// 条件
  private LinearLayout mLlSearch;// 输入搜索区
  private EditText mEtInput;// 搜索关键字输入
  private Button mBtnSearch;// 查询
  private PullToRefreshListView mLvRightCondition;// 条件筛选结果
  private TextView mTvTips;// 提示
  private TextView mTvClear;// 清空
  private TextView mTvConfirm;// 确定
  private ProgressBar mProgressBar;// Loading框
  /**
   * Built once in initWindow; every show and dismiss goes through this same instance.
   */
  private PopupWindow mWindow;
  /**
   * Sent as depId only by the brand requests with URL types 1, 4 and 6; it stays null unless
   * setDepId is called.
   */
  private String depId;

  /* 网络请求 */
  private String base_url;
  /**
   * Read once from SpUtils in initData and sent as tokenId with every server request.
   */
  private String tokenId;
  private NetUtil netUtil;// 网络请求
  /**
   * Last requested page. getDataList increments it before sending, so the first request after a
   * reset to 0 sends "1". Failures and non-success states step it back so the same page is asked
   * for again.
   */
  private int pageNo = 0;// 页码
  /**
   * Set from totalPage/pageNo in each successful response; the pull-up listener fetches the next
   * page only while this is true.
   */
  private boolean filterHasMoreData;// 是否有更多数据要加载
  /**
   * Name of the left condition now shown. It is the key for getSelectList, clearPart and
   * getDataList, and is "" until setLeftCondition or setDefaultCondition runs.
   */
  private String mSelectCondition = "";// 保存选中筛选条件

  /* 公司 */
  private int mComUrlType = 0;// URL类型
  /* 部门 */
  private int mDepUrlType = 0;// URL类型
  /* 职员 */
  private int mStaffUrlType = 0;// URL类型
  /* 类型 */
  private int mSaleUrlType = 0;// URL类型
  /* 品牌 */
  private int mBrandUrlType = 0;// URL类型
  /* 规格 */
  private int mSpecUrlType = 0;// URL类型
  /* 花纹 */
  private int mFigureUrlType = 0;// URL类型
  /* 车辆 */
  private int mCarUrlType = 0;// URL类型
  /* 口寸 */
  private int mMouthSizeUrlType = 0;// URL类型
  /* 客户 */
  private int mClientUrlType = 0;// URL类型
  /* 客户分类 */
  private int mClientTypeUrlType = 0;// URL类型
  /* 批次 */
  private int mBatchUrlType = 0;// URL类型
  /* 病因 */
  private int mPathogenyUrlType = 0;// URL类型
  /* 基地 */
  private int mBaseUrlType = 0;// URL类型
  /* 区域 */
  private int mAreaType = 0;// URL类型
  /**
   * Set by a "市(n)" entry. 0 requests getCityOfSell; 1 requests getCityClientSum and sends the IDs
   * selected under "省" as provinceId. Any other value logs an error.
   */
  private int mCityType = 0;// 市URL类型
  /* 仓库 */
  private int mHouseType = 0;// URL类型
  /* 派车单号/发货单号时由外部执行查询 */
  private boolean mExecuteSearch = false;

  /**
   * Set by setDefaultCondition so that the listener drops the next successful response once, then
   * resets itself.
   */
  private boolean mDefault = false;// 是否设置了预设默认选项
  /**
   * Sent as goodsClassId by the type 5, brand 6, spec 7, figure 6 and mouth-size 5 requests.
   */
  private String mClassId = "";// 分类参数
  /**
   * Sent as clientId by brand type 7, spec type 8 and the 来源, 开票单位 and 单号 requests.
   */
  private String mClientId = "";// 客户参数
  /* 已确认的条件ID */
  List<String> mConfirmedComList = new ArrayList<>();// 公司
  /**
   * Each confirmed list holds the IDs as they stood at the last Confirm, or as a default setter
   * put them. getConditionIds reads them by condition name through getConfirmedList.
   */
  List<String> mConfirmedDepList = new ArrayList<>();// 部门
  List<String> mConfirmedStaffList = new ArrayList<>();// 职员
  List<String> mConfirmedSaleList = new ArrayList<>();// 类型(进销存)
  List<String> mConfirmedBrandList = new ArrayList<>();// 品牌
  List<String> mConfirmedOutStockList = new ArrayList<>();// 出库类型
  List<String> mConfirmedMouthSizeList = new ArrayList<>();// 口寸
  List<String> mConfirmedClientList = new ArrayList<>();// 客户名称
  List<String> mConfirmedCarList = new ArrayList<>();// 车辆
  List<String> mConfirmedRegionList = new ArrayList<>();// 区域
  List<String> mConfirmedCityList = new ArrayList<>();// 市
  List<String> mConfirmedDeliveryModeList = new ArrayList<>();// 送货方式
  List<String> mConfirmedStockList = new ArrayList<>();// 仓库
  List<String> mConfirmedStorageList = new ArrayList<>();// 货位
  List<String> mConfirmedBatchList = new ArrayList<>();// 批次
  List<String> mConfirmedBatchTypeList = new ArrayList<>();// 批次分类
  List<String> mConfirmedSpecList = new ArrayList<>();// 规格
  List<String> mConfirmedFigureList = new ArrayList<>();// 花纹
  List<String> mConfirmedClientTypeList = new ArrayList<>();// 客户分类
  List<String> mConfirmedManufacturerList = new ArrayList<>();// 生产厂商
  List<String> mConfirmedBaseList = new ArrayList<>();// 基地
  List<String> mConfirmedPathogenyList = new ArrayList<>();// 病因
  List<String> mConfirmedResultList = new ArrayList<>();// 结果
  List<String> mConfirmedIdentificationResultList = new ArrayList<>();// 鉴定结果
  List<String> mConfirmedProvincetList = new ArrayList<>();// 省份
  List<String> mConfirmedLocalMarketList = new ArrayList<>();// 地市
  List<String> mConfirmedCountyList = new ArrayList<>();// 县(市)
  List<String> mConfirmedStaffClientList = new ArrayList<>();// 职员(客户)
  List<String> mConfirmedFirmList = new ArrayList<>();// 厂商
  List<String> mConfirmedInStockList = new ArrayList<>();// 入库方式
  List<String> mConfirmedClassList = new ArrayList<>();// 分类
  List<String> mConfirmedOperatorList = new ArrayList<>();// 操作员
  List<String> mConfirmedLogisticsCompanyList = new ArrayList<>();// 物流公司
  List<String> mConfirmedOrderList = new ArrayList<>();// 单号
  List<String> mConfirmedSourceList = new ArrayList<>();// 来源
  List<String> mConfirmedUnitList = new ArrayList<>();// 开票单位
  /* 当前选中的条件ID */
  List<String> mSelectComList = new ArrayList<>();// 公司
  /**
   * Current, not yet confirmed, selections edited by right-list clicks. getDataList also reads
   * these, not the confirmed lists, when a query depends on a higher-level condition.
   */
  List<String> mSelectDepList = new ArrayList<>();// 部门
  List<String> mSelectStaffList = new ArrayList<>();// 职员
  List<String> mSelectSaleList = new ArrayList<>();// 类型(进销存)
  List<String> mSelectBrandList = new ArrayList<>();// 品牌
  List<String> mSelectOutStockList = new ArrayList<>();// 出库类型
  List<String> mSelectMouthSizeList = new ArrayList<>();// 口寸
  List<String> mSelectClientList = new ArrayList<>();// 客户名称
  List<String> mSelectCarList = new ArrayList<>();// 车辆
  List<String> mSelectRegionList = new ArrayList<>();// 区域
  List<String> mSelectCityList = new ArrayList<>();// 市
  List<String> mSelectDeliveryModeList = new ArrayList<>();// 送货方式
  List<String> mSelectStockList = new ArrayList<>();// 仓库
  List<String> mSelectStorageList = new ArrayList<>();// 货位
  List<String> mSelectBatchList = new ArrayList<>();// 批次
  List<String> mSelectBatchTypeList = new ArrayList<>();// 批次分类
  List<String> mSelectSpecList = new ArrayList<>();// 规格
  List<String> mSelectFigureList = new ArrayList<>();// 花纹
  List<String> mSelectClientTypeList = new ArrayList<>();// 客户分类
  List<String> mSelectManufacturerList = new ArrayList<>();// 生产厂商
  List<String> mSelectBaseList = new ArrayList<>();// 基地
  List<String> mSelectPathogenyList = new ArrayList<>();// 病因
  List<String> mSelectResultList = new ArrayList<>();// 结果
  List<String> mSelectIdentificationResultList = new ArrayList<>();// 鉴定结果
  List<String> mSelectProvincetList = new ArrayList<>();// 省份
  List<String> mSelectLocalMarketList = new ArrayList<>();// 地市
  List<String> mSelectCountyList = new ArrayList<>();// 县(市)
  List<String> mSelectStaffClientList = new ArrayList<>();// 职员(客户)
  List<String> mSelectFirmList = new ArrayList<>();// 厂商
  List<String> mSelectInStockList = new ArrayList<>();// 入库方式
  List<String> mSelectClassList = new ArrayList<>();// 分类
  List<String> mSelectOperatorList = new ArrayList<>();// 操作员
  List<String> mSelectLogisticsCompanyList = new ArrayList<>();// 物流公司
  List<String> mSelectOrderList = new ArrayList<>();// 单号
  List<String> mSelectSourceList = new ArrayList<>();// 来源
  List<String> mSelectUnitList = new ArrayList<>();// 开票单位
  /* 已确认的"ID,名称" */
  List<String> mConSaleList = new ArrayList<>();// 类型(进销存)
  /**
   * Confirmed "ID,名称" strings kept only for 类型, 品牌, 规格, 花纹 and 口寸; getConIdAndNameList returns
   * them.
   */
  List<String> mConBrandList = new ArrayList<>();// 品牌
  List<String> mConSpecList = new ArrayList<>();// 规格
  List<String> mConFigureList = new ArrayList<>();// 花纹
  List<String> mConMouthSizeList = new ArrayList<>();// 口寸
  /* 当前选中的"ID,名称" */
  List<String> mSelSaleList = new ArrayList<>();// 类型(进销存)
  /**
   * Current "ID,名称" strings for the same five conditions, edited by updateSelectIdAndName on each
   * click.
   */
  List<String> mSelBrandList = new ArrayList<>();// 品牌
  List<String> mSelSpecList = new ArrayList<>();// 规格
  List<String> mSelFigureList = new ArrayList<>();// 花纹
  List<String> mSelMouthSizeList = new ArrayList<>();// 口寸

  /* 传入参数 */
  private Context mContext;
  /**
   * The activity is used for the adapters and toasts. mContext is its base context, used for
   * inflation, preferences and resources.
   */
  private Activity mActivity;

  /**
   * 创建筛选弹窗
   *
   */
  public CompoundConditionWindow(Activity activity) {
    // The order matters: initData needs the views found by initWindow, and setListener needs the
    // adapters and NetUtil that initData creates.
    mActivity = activity;
    mContext = mActivity.getBaseContext();
    initWindow();
    initData();
    setListener();
  }

  public String getDepId() {
    return depId;
  }

  /**
   * Takes effect on the next brand request only; nothing is reloaded here.
   */
  public void setDepId(String depId) {
    this.depId = depId;
  }
  /**
   * 初始化弹出框
   *
   */
  private void initWindow() {
    // The null check keeps views and the PopupWindow from being built twice.
    if (mWindow == null) {
      mView = View.inflate(mContext, R.layout.window_compound_condition, null);
      mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
      mTvConditionNumber = (TextView) mView.findViewById(R.id.window_tvConditionNumber);
      mLvLeftCondition = (ListView) mView.findViewById(R.id.window_lvLeftCondition);
      mLlSearch = (LinearLayout) mView.findViewById(R.id.window_llSearch);
      mEtInput = (EditText) mView.findViewById(R.id.window_etInput);
      mBtnSearch = (Button) mView.findViewById(R.id.window_btnSearch);
      mLvRightCondition = (PullToRefreshListView) mView.findViewById(R.id.window_lvRightCondition);
      mTvTips = (TextView) mView.findViewById(R.id.item_tvTips);
      // Only pulling up at the end of the right list triggers onRefresh, which loads the next
      // page.
      mLvRightCondition.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
      mProgressBar = (ProgressBar) mView.findViewById(R.id.window_pbAlert);
      mTvClear = (TextView) mView.findViewById(R.id.window_tvClear);
      mTvConfirm = (TextView) mView.findViewById(R.id.window_tvConfirm);
      mWindow = new PopupWindow(mContext);
      mWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
      mWindow.setContentView(mView);
      // The window gets a non-null background drawable along with outside-touchable and focusable.
      // This lets a touch outside the popup, or the back key, dismiss it.
      mWindow.setBackgroundDrawable(new BitmapDrawable());
      mWindow.setOutsideTouchable(true);
      mWindow.setFocusable(true);
    }
  }

  /**
   * Restyles the Clear, Confirm and search buttons with alternate drawables; call it after
   * construction, since the views must exist.
   */
  public void setMallColor() {
    mTvClear.setBackgroundResource(R.drawable.client_btn_selector_setconfig);
    mTvConfirm.setBackgroundResource(R.drawable.client_btn_selector_setconfig);
    mBtnSearch.setBackgroundResource(R.drawable.homeorigen_round);
  }

  /**
   * 初始化数据
   *
   */
  private void initData() {
    // base_url and token_id are read only here, at construction; a later change in preferences is
    // not seen by this window.
    SpUtils sp = SpUtils.getInstance(mContext);
    base_url = sp.getString("base_url", "");
    tokenId = sp.getString("token_id", "");
    // One adapter per side for the window's lifetime; selections and rows are replaced through
    // their setters and clear().
    mLeftAdapter = new LeftConditionAdapter(mActivity);
    mLvLeftCondition.setAdapter(mLeftAdapter);
    mRightAdapter = new RightConditionAdapter(mActivity);
    mLvRightCondition.setAdapter(mRightAdapter);
    // A single NetUtil carries every request, and setListener routes all its results to
    // mOnResponseNetFinishListener. Responses are not matched to the condition that asked for
    // them.
    netUtil = new NetUtil();
  }

  /**
   * 设置监听
   *
   */
  private void setListener() {
    // Wires every view, adapter and the NetUtil result callback to the listener fields declared
    // further down.
    mWindow.setOnDismissListener(mOnDismissListener);
    mLlWindow.setOnClickListener(mOnClickListener);
    mTvClear.setOnClickListener(mOnClickListener);
    mTvConfirm.setOnClickListener(mOnClickListener);
    mBtnSearch.setOnClickListener(mOnClickListener);
    mLvRightCondition.setOnRefreshListener(mOnRefreshListener);
    mLvLeftCondition.setOnItemClickListener(mLeftOnItemClickListener);
    mRightAdapter.setOnItemClickListener(mRightOnItemClickListener);
    netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
  }

  /**
   * Returns the left condition now shown; it is "" before any condition has been set.
   */
  public String getLeftSelectCondition() {
    return mSelectCondition;
  }

  /**
   * Stored only; it is used by the next request whose URL type sends goodsClassId.
   */
  public void setClassId(String classId) {
    mClassId = classId;
  }

  /**
   * Stored only; it is used by the next request that sends clientId.
   */
  public void setClientId(String clientId) {
    mClientId = clientId;
  }

  /**
   * Resets paging, clears the keyword and the right list, then fetches page 1 of the current
   * condition again. Selections are kept.
   */
  public void notifyData() {
    pageNo = 0;
    mEtInput.setText("");
    mRightAdapter.clear();
    getDataList(mSelectCondition);
  }

  /**
   * Shows or hides the keyword input row; queries still send the input text, which is empty while
   * the row is hidden.
   */
  public void showSearchTie(boolean isOpen) {
    if (isOpen) {
      mLlSearch.setVisibility(View.VISIBLE);
    } else {
      mLlSearch.setVisibility(View.GONE);
    }
  }

  /**
   * true sets selector drawables on Clear and Confirm; false gives them a plain white background.
   */
  public void showButtonBackground(boolean isEnable) {
    if (isEnable) {
      mTvClear.setBackgroundResource(R.drawable.buy_selector);
      mTvConfirm.setBackgroundResource(R.drawable.add_shopcar_selector);
    } else {
      mTvClear.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
      mTvConfirm.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
    }
  }

  /**
   * The pattern "[0-9]*" also matches the empty string: "12" gives true, "" gives true and "市"
   * gives false.
   */
  public boolean isNumeric(String str) {
    Pattern pattern = Pattern.compile("[0-9]*");
    Matcher isNum = pattern.matcher(str);
    if (isNum.matches()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 设置左边条件列表
   *
   * @param strings 条件列表
   */
  public void setLeftCondition(String[] strings) {
    List<String> conditionList = new ArrayList<>();
    // An empty array returns at once: the adapter, mSelectCondition and the right list stay as
    // they were.
    if (strings.length == 0) {
      return;
    }
    for (String condition : strings) {
      // An entry such as "公司(2)" splits into name "公司" and number "2", so mComUrlType becomes 2
      // and only "公司" is shown. "县(市)" has a non-numeric part and is kept whole.
      if (condition.contains("(")) {
        String conditionName = condition.substring(0, condition.indexOf("("));
        String conditionNum = condition.substring(condition.indexOf("(") + 1, condition.indexOf(")"));
        // Only a numeric bracket part is read as a URL type. A known name then appears without its
        // bracket, and the number is stored in that condition's URL-type field.
        if (isNumeric(conditionNum)) {
          if ("公司".equals(conditionName)) {
            conditionList.add("公司");
            mComUrlType = Integer.valueOf(conditionNum);
          } else if ("部门".equals(conditionName)) {
            conditionList.add("部门");
            mDepUrlType = Integer.valueOf(conditionNum);
          } else if ("职员".equals(conditionName)) {
            conditionList.add("职员");
            mStaffUrlType = Integer.valueOf(conditionNum);
          } else if ("类型".equals(conditionName)) {
            conditionList.add("类型");
            mSaleUrlType = Integer.valueOf(conditionNum);
          } else if ("品牌".equals(conditionName)) {
            conditionList.add("品牌");
            mBrandUrlType = Integer.valueOf(conditionNum);
          } else if ("规格".equals(conditionName)) {
            conditionList.add("规格");
            mSpecUrlType = Integer.valueOf(conditionNum);
          } else if ("花纹".equals(conditionName)) {
            conditionList.add("花纹");
            mFigureUrlType = Integer.valueOf(conditionNum);
          } else if ("车辆".equals(conditionName)) {
            conditionList.add("车辆");
            mCarUrlType = Integer.valueOf(conditionNum);
          } else if ("口寸".equals(conditionName)) {
            conditionList.add("口寸");
            mMouthSizeUrlType = Integer.valueOf(conditionNum);
          } else if ("客户".equals(conditionName)) {
            conditionList.add("客户");
            mClientUrlType = Integer.valueOf(conditionNum);
          } else if ("客户分类".equals(conditionName)) {
            conditionList.add("客户分类");
            mClientTypeUrlType = Integer.valueOf(conditionNum);
          } else if ("批次".equals(conditionName)) {
            conditionList.add("批次");
            mBatchUrlType = Integer.valueOf(conditionNum);
          } else if ("病因".equals(conditionName)) {
            conditionList.add("病因");
            mPathogenyUrlType = Integer.valueOf(conditionNum);
          } else if ("基地".equals(conditionName)) {
            conditionList.add("基地");
            mBaseUrlType = Integer.valueOf(conditionNum);
          } else if ("区域".equals(conditionName)) {
            conditionList.add("区域");
            mAreaType = Integer.valueOf(conditionNum);
          } else if ("市".equals(conditionName)) {
            conditionList.add("市");
            mCityType = Integer.valueOf(conditionNum);
          } else if ("仓库".equals(conditionName)) {
            conditionList.add("仓库");
            mHouseType = Integer.valueOf(conditionNum);
          } else {
            // A numeric bracket on a name not listed above is only logged; the condition is left
            // out of the list.
            Log.e("compoundConditionWindow", "condition:" + conditionName + "数字?" + isNumeric(conditionNum));
          }
        } else {
          // A bracket holding non-numeric text is part of the name, so the entry is shown
          // unchanged.
          conditionList.add(condition);
        }
      } else {
        conditionList.add(condition);
      }
    }
    // After the list is replaced, the header shows the count (e.g. three entries give "条件(3)").
    // The first entry becomes current and its page 1 is requested.
    mLeftAdapter.setDataList(conditionList);
    mTvConditionNumber.setText("条件(" + conditionList.size() + ")");
    mSelectCondition = (String) mLeftAdapter.getItem(0);
    getDataList(mSelectCondition);
  }

  /**
   * 设置单选条件列表
   *
   * @param strings 条件列表
   *
   */
  public void setSingleCondition(String[] strings) {
    // Marks which left conditions allow only one selected value; isSingleCondition checks against
    // this list.
    List<String> conditionList = new ArrayList<String>();
    if (strings.length == 0) {
      return;
    }
    for (String condition : strings) {
      conditionList.add(condition);
    }
    mLeftAdapter.setSingleList(conditionList);
    // Only the first single-select name is compared with the condition now shown. The tip is shown
    // on a match and never hidden here.
    if (strings[0].equals(mSelectCondition)) {
      mTvTips.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 设置默认选中条件
   *
   * @param condition 选中项
   * @param idArray 选中条件ID数组
   *
   */
  public void setDefaultCondition(String condition, String[] idArray) {
    // A null or empty condition, or a null or empty ID array, returns without any change.
    if (TextUtils.isEmpty(condition) || idArray == null || idArray.length == 0) {
      return;
    }
    // Makes the response listener throw away the reply to the request sent at the end of this
    // method.
    mDefault = true;
    // Moves the left selection to the named condition, and the right list and later clicks then
    // work on that condition.
    int position = mLeftAdapter.getConditionIndex(condition);
    mLeftAdapter.setSelectedPosition(position);
    mSelectCondition = (String) mLeftAdapter.getItem(position);
    List<String> selectList = getSelectList(mSelectCondition);
    List<String> confirmedList = getConfirmedList(mSelectCondition);
    // The IDs are appended to both the current and the confirmed list without checking for
    // duplicates. Calling twice with ["3"] leaves "3" in each list twice.
    for (int i = 0; i < idArray.length; i++) {
      selectList.add(idArray[i]);
      confirmedList.add(idArray[i]);
    }
    pageNo = 0;
    mEtInput.setText("");
    mRightAdapter.clear();
    getDataList(mSelectCondition);
  }

  /**
   * 设置默认选中条件
   *
   * @param condition 选中项
   * @param idArray 需要被选中条件ID
   *
   */
  public void setDefaultCondition2(String condition, String[] idArray) {
    // An empty ID array is allowed here and replaces the condition's selection with an empty list.
    if (TextUtils.isEmpty(condition) || idArray == null) {
      return;
    }
    int position = mLeftAdapter.getConditionIndex(condition);
    String text = (String) mLeftAdapter.getItem(position);
    // One new list becomes both the current and the confirmed list for the condition. Only 类型, 品牌,
    // 规格, 花纹 and 口寸 are handled; other names change nothing.
    List<String> selectList = new ArrayList<>();
    if (idArray.length != 0) {
      for (int i = 0; i < idArray.length; i++) {
        selectList.add(idArray[i]);
      }
    }
    if ("类型".equals(condition)) {
      mSelectSaleList = selectList;
      mConfirmedSaleList = selectList;
    } else if ("品牌".equals(condition)) {
      mSelectBrandList = selectList;
      mConfirmedBrandList = selectList;
    } else if ("规格".equals(condition)) {
      mSelectSpecList = selectList;
      mConfirmedSpecList = selectList;
    } else if ("花纹".equals(condition)) {
      mSelectFigureList = selectList;
      mConfirmedFigureList = selectList;
    } else if ("口寸".equals(condition)) {
      mSelectMouthSizeList = selectList;
      mConfirmedMouthSizeList = selectList;
    }
    // The right list is reloaded only if the named condition is the one shown now; otherwise the
    // new IDs are used when it is next opened.
    if (mSelectCondition.equals(text)) {
      pageNo = 0;
      mEtInput.setText("");
      mRightAdapter.clear();
      getDataList(mSelectCondition);
    }
  }

  /**
   * Nothing happens while no condition is shown.
   */
  public void clear() {
    if (TextUtils.isEmpty(mSelectCondition)) {
      return;
    }
    // Only current selections and "ID,名称" lists are emptied; confirmed lists keep their values
    // until the next Confirm.
    clearList();
    pageNo = 0;
    mEtInput.setText("");
    mRightAdapter.clear();
    getDataList(mSelectCondition);
  }

  /**
   * popupWindow显示的方法
   *
   * @param view 传入View指定PopupWindow要显示的位置
   * @param xOffset x偏移量
   * @param yOffset y偏移量
   */
  public void show(View view, int xOffset, int yOffset) {
    // Example: a computed location of (40, 200) with xOffset 10 and yOffset 5 becomes (30, 205).
    // The window height is then the screen height minus 205, so the popup reaches the bottom of
    // the screen.
    int[] location = ScreenUtils.calculatePopWindowPos(view, mView);
    location[0] -= xOffset;
    location[1] += yOffset;
    mWindow.setHeight(ScreenUtils.getScreenHeight(mContext) - location[1]);
    // Below Android N the popup is dropped below the anchor, and the computed x, y and offsets are
    // not used for placement. From N on it is placed at the computed coordinates.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      mWindow.showAsDropDown(view);
    } else {
      mWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
    }
    // Redraws the right list 100 ms after showing, on a Handler bound to the calling thread's
    // looper.
    new Handler().postDelayed(new Runnable() {
      public void run() {
        mRightAdapter.notifyDataSetChanged();
      }
    }, 100);
  }

  /**
   * popupWindow消失的方法
   *
   */
  public void dismiss() {
    // Also triggers mOnDismissListener, which does nothing.
    mWindow.dismiss();
  }

  /**
   * Returns the trimmed keyword; callers of the 派车单号/发货单号 search read it through this method.
   */
  public String getInputInfo(){
    return mEtInput.getText().toString().trim();
  }

  /**
   * Joins the confirmed IDs with commas: ["12", "7"] gives "12,7". An empty list, or a name that
   * getConfirmedList does not know, gives "".
   */
  public String getConditionIds(String condition) {
    String result = "";
    if (getConfirmedList(condition).size() != 0) {
      int i = 0;
      while (i < getConfirmedList(condition).size()) {
        result = result + getConfirmedList(condition).get(i);
        i++;
        if (i < getConfirmedList(condition).size()) {
          result = result + ",";
        }
      }
    }
    return result;
  }

  /**
   * Maps a condition name to its confirmed list. An unknown name, including "派车单号", gets a new
   * empty list that is not stored, so adding to it is lost.
   */
  private List<String> getConfirmedList(String condition) {
    List<String> temp = new ArrayList<>();
    if ("公司".equals(condition)) {
      temp = mConfirmedComList;
    } else if ("部门".equals(condition)) {
      temp = mConfirmedDepList;
    } else if ("职员".equals(condition)) {
      temp = mConfirmedStaffList;
    } else if ("类型".equals(condition)) {
      temp = mConfirmedSaleList;
    } else if ("品牌".equals(condition)) {
      temp = mConfirmedBrandList;
    } else if ("出库类型".equals(condition)) {
      temp = mConfirmedOutStockList;
    } else if ("口寸".equals(condition)) {
      temp = mConfirmedMouthSizeList;
    } else if ("客户".equals(condition)) {
      temp = mConfirmedClientList;
    } else if ("车辆".equals(condition)) {
      temp = mConfirmedCarList;
    } else if ("派车单号".equals(condition)) {

    } else if ("区域".equals(condition)) {
      temp = mConfirmedRegionList;
    } else if ("市".equals(condition)) {
      temp = mConfirmedCityList;
    } else if ("送货方式".equals(condition)) {
      temp = mConfirmedDeliveryModeList;
    } else if ("仓库".equals(condition)) {
      temp = mConfirmedStockList;
    } else if ("货位".equals(condition)) {
      temp = mConfirmedStorageList;
    } else if ("批次".equals(condition)) {
      temp = mConfirmedBatchList;
    } else if ("批次分类".equals(condition)) {
      temp = mConfirmedBatchTypeList;
    } else if ("规格".equals(condition)) {
      temp = mConfirmedSpecList;
    } else if ("花纹".equals(condition)) {
      temp = mConfirmedFigureList;
    } else if ("客户分类".equals(condition)) {
      temp = mConfirmedClientTypeList;
    } else if ("生产厂商".equals(condition)) {
      temp = mConfirmedManufacturerList;
    } else if ("基地".equals(condition)) {
      temp = mConfirmedBaseList;
    } else if ("病因".equals(condition)) {
      temp = mConfirmedPathogenyList;
    } else if ("结果".equals(condition)) {
      temp = mConfirmedResultList;
    } else if ("鉴定结果".equals(condition)) {
      temp = mConfirmedIdentificationResultList;
    } else if ("省份".equals(condition) || "省".equals(condition)) {
      temp = mConfirmedProvincetList;
    } else if ("地市".equals(condition)) {
      temp = mConfirmedLocalMarketList;
    } else if ("县(市)".equals(condition)) {
      temp = mConfirmedCountyList;
    } else if ("职员(客户)".equals(condition)) {
      temp = mConfirmedStaffClientList;
    } else if ("厂商".equals(condition)) {
      temp = mConfirmedFirmList;
    } else if ("入库方式".equals(condition)) {
      temp = mConfirmedInStockList;
    } else if ("分类".equals(condition)) {
      temp = mConfirmedClassList;
    } else if ("操作员".equals(condition)) {
      temp = mConfirmedOperatorList;
    } else if ("物流公司".equals(condition)) {
      temp = mConfirmedLogisticsCompanyList;
    } else if ("单号".equals(condition)) {
      temp = mConfirmedOrderList;
    } else if ("来源".equals(condition)) {
      temp = mConfirmedSourceList;
    } else if ("开票单位".equals(condition)) {
      temp = mConfirmedUnitList;
    }
    return temp;
  }

  /**
   * Returns the stored confirmed "ID,名称" list itself for the five goods conditions. Any other name
   * gets a new empty list.
   */
  public List<String> getConIdAndNameList(String condition) {
    List<String> temp = new ArrayList<>();
    if ("类型".equals(condition)) {
      temp = mConSaleList;
    } else if ("品牌".equals(condition)) {
      temp = mConBrandList;
    } else if ("规格".equals(condition)) {
      temp = mConSpecList;
    } else if ("花纹".equals(condition)) {
      temp = mConFigureList;
    } else if ("口寸".equals(condition)) {
      temp = mConMouthSizeList;
    }
    return temp;
  }

  /**
   * A null or empty condition and a null list are ignored. The passed list itself becomes both the
   * confirmed and the current "ID,名称" list, so later clicks change the caller's list.
   */
  public void setIdAndNameList(String condition, List<String> idAndNameList) {
    if (TextUtils.isEmpty(condition)) {
      return;
    }
    if (idAndNameList == null) {
      return;
    }
    if ("类型".equals(condition)) {
      mConSaleList = idAndNameList;
      mSelSaleList = idAndNameList;
    } else if ("品牌".equals(condition)) {
      mConBrandList = idAndNameList;
      mSelBrandList = idAndNameList;
    } else if ("规格".equals(condition)) {
      mConSpecList = idAndNameList;
      mSelSpecList = idAndNameList;
    } else if ("花纹".equals(condition)) {
      mConFigureList = idAndNameList;
      mSelFigureList = idAndNameList;
    } else if ("口寸".equals(condition)) {
      mConMouthSizeList = idAndNameList;
      mSelMouthSizeList = idAndNameList;
    }
  }

  /**
   * Same comma join as getConditionIds, but over the current selections. getDataList uses it to
   * pass parent-condition IDs.
   */
  private String getSelectIds(String condition) {
    String result = "";
    if (getSelectList(condition).size() != 0) {
      int i = 0;
      while (i < getSelectList(condition).size()) {
        result = result + getSelectList(condition).get(i);
        i++;
        if (i < getSelectList(condition).size()) {
          result = result + ",";
        }
      }
    }
    return result;
  }

  /**
   * Maps a condition name to its current-selection list, with the same names and the same
   * unknown-name behaviour as getConfirmedList.
   */
  private List<String> getSelectList(String condition) {
    List<String> temp = new ArrayList<>();
    if ("公司".equals(condition)) {
      temp = mSelectComList;
    } else if ("部门".equals(condition)) {
      temp = mSelectDepList;
    } else if ("职员".equals(condition)) {
      temp = mSelectStaffList;
    } else if ("类型".equals(condition)) {
      temp = mSelectSaleList;
    } else if ("品牌".equals(condition)) {
      temp = mSelectBrandList;
    } else if ("出库类型".equals(condition)) {
      temp = mSelectOutStockList;
    } else if ("口寸".equals(condition)) {
      temp = mSelectMouthSizeList;
    } else if ("客户".equals(condition)) {
      temp = mSelectClientList;
    } else if ("车辆".equals(condition)) {
      temp = mSelectCarList;
    } else if ("派车单号".equals(condition)) {

    } else if ("区域".equals(condition)) {
      temp = mSelectRegionList;
    } else if ("市".equals(condition)) {
      temp = mSelectCityList;
    } else if ("送货方式".equals(condition)) {
      temp = mSelectDeliveryModeList;
    } else if ("仓库".equals(condition)) {
      temp = mSelectStockList;
    } else if ("货位".equals(condition)) {
      temp = mSelectStorageList;
    } else if ("批次".equals(condition)) {
      temp = mSelectBatchList;
    } else if ("批次分类".equals(condition)) {
      temp = mSelectBatchTypeList;
    } else if ("规格".equals(condition)) {
      temp = mSelectSpecList;
    } else if ("花纹".equals(condition)) {
      temp = mSelectFigureList;
    } else if ("客户分类".equals(condition)) {
      temp = mSelectClientTypeList;
    } else if ("生产厂商".equals(condition)) {
      temp = mSelectManufacturerList;
    } else if ("基地".equals(condition)) {
      temp = mSelectBaseList;
    } else if ("病因".equals(condition)) {
      temp = mSelectPathogenyList;
    } else if ("结果".equals(condition)) {
      temp = mSelectResultList;
    } else if ("鉴定结果".equals(condition)) {
      temp = mSelectIdentificationResultList;
    } else if ("省份".equals(condition) || "省".equals(condition)) {
      temp = mSelectProvincetList;
    } else if ("地市".equals(condition)) {
      temp = mSelectLocalMarketList;
    } else if ("县(市)".equals(condition)) {
      temp = mSelectCountyList;
    } else if ("职员(客户)".equals(condition)) {
      temp = mSelectStaffClientList;
    } else if ("厂商".equals(condition)) {
      temp = mSelectFirmList;
    } else if ("入库方式".equals(condition)) {
      temp = mSelectInStockList;
    } else if ("分类".equals(condition)) {
      temp = mSelectClassList;
    } else if ("操作员".equals(condition)) {
      temp = mSelectOperatorList;
    } else if ("物流公司".equals(condition)) {
      temp = mSelectLogisticsCompanyList;
    } else if ("单号".equals(condition)) {
      temp = mSelectOrderList;
    } else if ("来源".equals(condition)) {
      temp = mSelectSourceList;
    } else if ("开票单位".equals(condition)) {
      temp = mSelectUnitList;
    }
    return temp;
  }

  /**
   * Applies a right-row click to the current condition's lists, then empties lower-level
   * selections that depend on it. This runs on both selecting and unselecting; for example, any
   * click under 类型 clears 品牌, 口寸, 规格 and 花纹.
   */
  private void clearPart(int position) {

    if ("公司".equals(mSelectCondition)) {
      updateSelectData(position, mSelectComList);

      // With department URL type 3 the department query sends no comIds, so a company change keeps
      // the department selection.
      if (mDepUrlType != 3) {
        mSelectDepList.clear();
      }
      mSelectStaffList.clear();
      mSelectClientList.clear();
      // Only car URL type 0 sends comIds, so only then is the car selection cleared with the
      // company.
      if (mCarUrlType==0) {
        mSelectCarList.clear();
      }
      // 仓库在筛选公司后要清掉
      mSelectStockList.clear();
      // 货位在筛选公司后要清掉
      mSelectStorageList.clear();
      //批次分类在筛选公司后要清掉
      mSelectBatchTypeList.clear();
      //批次在筛选公司后要清掉
      mSelectBatchList.clear();
      //基地类型是0时，基地在筛选公司后要清掉
      if (mBaseUrlType == 0) {
        // Base URL type 0 filters bases by comIds, so only that type has its base selection
        // cleared here.
        mSelectBaseList.clear();
      }
      // Personnel-client, inbound-mode and operator queries all send comIds, so their selections
      // are cleared when the company changes.
      mSelectStaffClientList.clear();
      mSelectInStockList.clear();
      mSelectOperatorList.clear();
    } else if ("部门".equals(mSelectCondition)) {
      // Staff queries send depIds, so a department change clears the staff selection.
      updateSelectData(position, mSelectDepList);
      mSelectStaffList.clear();
    } else if ("职员".equals(mSelectCondition)) {
      updateSelectData(position, mSelectStaffList);
    } else if ("类型".equals(mSelectCondition)) {
      updateSelectData(position, mSelectSaleList);
      /*清空下级的品牌、口寸、规格、花纹*/
      mSelectBrandList.clear();
      mSelectMouthSizeList.clear();
      mSelectSpecList.clear();
      mSelectFigureList.clear();
      // The "ID,名称" lists follow the same rule as the ID lists: the clicked type is updated and
      // the four lower goods lists are emptied.
      updateSelectIdAndName(position,mSelSaleList);
      mSelBrandList.clear();
      mSelSpecList.clear();
      mSelFigureList.clear();
      mSelMouthSizeList.clear();
    } else if ("品牌".equals(mSelectCondition)) {
      updateSelectData(position, mSelectBrandList);
      mSelectMouthSizeList.clear();
      mSelectSpecList.clear();
      mSelectFigureList.clear();

      // Brand updates its own "ID,名称" entry and empties spec, figure and mouth size, matching the
      // ID lists above.
      updateSelectIdAndName(position,mSelBrandList);
      mSelSpecList.clear();
      mSelFigureList.clear();
      mSelMouthSizeList.clear();
    } else if ("出库类型".equals(mSelectCondition)) {
      updateSelectData(position, mSelectOutStockList);
    } else if ("口寸".equals(mSelectCondition)) {
      updateSelectData(position, mSelectMouthSizeList);
      // Mouth size is the lowest goods level, so it clears nothing below itself.
      updateSelectIdAndName(position,mSelMouthSizeList);
    } else if ("客户".equals(mSelectCondition)) {
      updateSelectData(position, mSelectClientList);
    } else if ("车辆".equals(mSelectCondition)) {
      updateSelectData(position, mSelectCarList);
    } else if ("派车单号".equals(mSelectCondition)) {

    } else if ("区域".equals(mSelectCondition)) {
      updateSelectData(position, mSelectRegionList);
    } else if ("市".equals(mSelectCondition)) {
      updateSelectData(position, mSelectCityList);
    } else if ("送货方式".equals(mSelectCondition)) {
      updateSelectData(position, mSelectDeliveryModeList);
    } else if ("仓库".equals(mSelectCondition)) {
      // Storage queries send comWarehouseIds, so the storage choice depends on the warehouse
      // chosen here.
      updateSelectData(position, mSelectStockList);
      // 选择仓库则需要清空下面的货位信息
      mSelectStorageList.clear();
    } else if ("货位".equals(mSelectCondition)) {
      updateSelectData(position, mSelectStorageList);
    } else if ("批次分类".equals(mSelectCondition)) {
      // Batch type 0 queries send goodsBatchSorts, so batches depend on the batch type chosen
      // here.
      updateSelectData(position, mSelectBatchTypeList);
      //选择批次分类则清空批次
      mSelectBatchList.clear();
    } else if ("批次".equals(mSelectCondition)) {
      updateSelectData(position, mSelectBatchList);
    } else if ("规格".equals(mSelectCondition)) {
      updateSelectData(position, mSelectSpecList);
      mSelectFigureList.clear();
      mSelectMouthSizeList.clear();

      // Spec updates its own "ID,名称" entry and empties figure and mouth size, since both queries
      // send standardIds.
      updateSelectIdAndName(position,mSelSpecList);
      mSelFigureList.clear();
      mSelMouthSizeList.clear();
    } else if ("花纹".equals(mSelectCondition)) {
      updateSelectData(position, mSelectFigureList);
      mSelectMouthSizeList.clear();

      // Figure updates its own "ID,名称" entry and empties mouth size, whose query sends patternIds.
      updateSelectIdAndName(position,mSelFigureList);
      mSelMouthSizeList.clear();
    } else if ("客户分类".equals(mSelectCondition)) {
      updateSelectData(position, mSelectClientTypeList);
    } else if ("生产厂商".equals(mSelectCondition)) {
      updateSelectData(position, mSelectManufacturerList);
    } else if ("基地".equals(mSelectCondition)) {
      // Warehouse type 0 queries send baseIds, so changing bases empties the warehouse selection.
      updateSelectData(position, mSelectBaseList);
      //基地筛选中去掉仓库
      mSelectStockList.clear();
    } else if ("病因".equals(mSelectCondition)) {
      updateSelectData(position, mSelectPathogenyList);
    } else if ("结果".equals(mSelectCondition)) {
      updateSelectData(position, mSelectResultList);
    } else if ("鉴定结果".equals(mSelectCondition)) {
      updateSelectData(position, mSelectIdentificationResultList);
    } else if ("省份".equals(mSelectCondition) || "省".equals(mSelectCondition)) {
      // A province change empties only the 县(市) selection; 地市 is kept.
      updateSelectData(position, mSelectProvincetList);
      mSelectCountyList.clear();
    } else if ("地市".equals(mSelectCondition)) {
      updateSelectData(position, mSelectLocalMarketList);
      mSelectCountyList.clear();
    } else if ("县(市)".equals(mSelectCondition)) {
      updateSelectData(position, mSelectCountyList);
    } else if ("职员(客户)".equals(mSelectCondition)) {
      updateSelectData(position, mSelectStaffClientList);
    } else if ("厂商".equals(mSelectCondition)) {
      updateSelectData(position, mSelectFirmList);
    } else if ("入库方式".equals(mSelectCondition)) {
      updateSelectData(position, mSelectInStockList);
    } else if ("分类".equals(mSelectCondition)) {
      updateSelectData(position, mSelectClassList);
    } else if ("操作员".equals(mSelectCondition)) {
      updateSelectData(position, mSelectOperatorList);
    } else if ("物流公司".equals(mSelectCondition)) {
      updateSelectData(position, mSelectLogisticsCompanyList);
    } else if ("单号".equals(mSelectCondition)) {
      updateSelectData(position, mSelectOrderList);
    } else if ("来源".equals(mSelectCondition)) {
      updateSelectData(position, mSelectSourceList);
    } else if ("开票单位".equals(mSelectCondition)) {
      updateSelectData(position, mSelectUnitList);
    }
  }

  /**
   * Empties every current ID list and every current "ID,名称" list; confirmed lists are left
   * untouched.
   */
  private void clearList() {
    mSelectComList.clear();
    mSelectDepList.clear();
    mSelectStaffList.clear();
    mSelectSaleList.clear();
    mSelectBrandList.clear();
    mSelectOutStockList.clear();
    mSelectMouthSizeList.clear();
    mSelectClientList.clear();
    mSelectCarList.clear();
    mSelectRegionList.clear();
    mSelectCityList.clear();
    mSelectDeliveryModeList.clear();
    mSelectStockList.clear();
    mSelectStorageList.clear();
    mSelectBatchTypeList.clear();
    mSelectBatchList.clear();
    mSelectSpecList.clear();
    mSelectFigureList.clear();
    mSelectClientTypeList.clear();
    mSelectManufacturerList.clear();
    mSelectBaseList.clear();
    mSelectPathogenyList.clear();
    mSelectResultList.clear();
    mSelectIdentificationResultList.clear();
    mSelectProvincetList.clear();
    mSelectLocalMarketList.clear();
    mSelectCountyList.clear();
    mSelectStaffClientList.clear();
    mSelectFirmList.clear();
    mSelectInStockList.clear();
    mSelectClassList.clear();
    mSelectOperatorList.clear();
    mSelectLogisticsCompanyList.clear();
    mSelectOrderList.clear();
    mSelectSourceList.clear();
    mSelectUnitList.clear();
    mSelSaleList.clear();
    mSelBrandList.clear();
    mSelSpecList.clear();
    mSelFigureList.clear();
    mSelMouthSizeList.clear();
  }

  /**
   * Assigns list references, not copies. Afterwards each confirmed field and its current-selection
   * field name the same list object.
   */
  private void assignmentConfirmedList() {//确定按钮才会执行
    mConfirmedComList = mSelectComList;
    mConfirmedDepList = mSelectDepList;
    mConfirmedStaffList = mSelectStaffList;
    mConfirmedSaleList = mSelectSaleList;
    mConfirmedBrandList = mSelectBrandList;
    mConfirmedOutStockList = mSelectOutStockList;
    mConfirmedMouthSizeList = mSelectMouthSizeList;
    mConfirmedClientList = mSelectClientList;
    mConfirmedCarList = mSelectCarList;
    mConfirmedRegionList = mSelectRegionList;
    mConfirmedCityList = mSelectCityList;
    mConfirmedDeliveryModeList = mSelectDeliveryModeList;
    mConfirmedStockList = mSelectStockList;
    mConfirmedStorageList = mSelectStorageList;
    mConfirmedBatchTypeList = mSelectBatchTypeList;
    mConfirmedBatchList = mSelectBatchList;
    mConfirmedSpecList = mSelectSpecList;
    mConfirmedFigureList = mSelectFigureList;
    mConfirmedClientTypeList = mSelectClientTypeList;
    mConfirmedManufacturerList = mSelectManufacturerList;
    mConfirmedBaseList = mSelectBaseList;
    mConfirmedPathogenyList = mSelectPathogenyList;
    mConfirmedResultList = mSelectResultList;
    mConfirmedIdentificationResultList = mSelectIdentificationResultList;
    mConfirmedProvincetList = mSelectProvincetList;
    mConfirmedLocalMarketList = mSelectLocalMarketList;
    mConfirmedCountyList = mSelectCountyList;
    mConfirmedStaffClientList = mSelectStaffClientList;
    mConfirmedFirmList = mSelectFirmList;
    mConfirmedInStockList = mSelectInStockList;
    mConfirmedClassList = mSelectClassList;
    mConfirmedOperatorList = mSelectOperatorList;
    mConfirmedLogisticsCompanyList = mSelectLogisticsCompanyList;
    mConfirmedOrderList = mSelectOrderList;
    mConfirmedSourceList = mSelectSourceList;
    mConfirmedUnitList = mSelectUnitList;
    //"ID,名称"确定结果
    mConSaleList = mSelSaleList;
    mConBrandList = mSelBrandList;
    mConSpecList = mSelSpecList;
    mConFigureList = mSelFigureList;
    mConMouthSizeList = mSelMouthSizeList;
  }

  /**
   * Example in multi-select mode: with the list ["3"], clicking the unchecked row "5" gives
   * ["3","5"], and clicking it again gives ["3"]. The row's checked flag is still the old value
   * here; the click listener toggles it afterwards.
   */
  private void updateSelectData(int position, List<String> list) {
    boolean select = !((FilterConditionBackBean.FilterResultEntity) mRightAdapter.getItem(position)).isCheckFlag();
    String id = ((FilterConditionBackBean.FilterResultEntity) mRightAdapter.getItem(position)).getId();
    // Single select: the list is reduced to the new ID and all rows are unchecked, so only the
    // clicked row ends up checked after the listener sets it.
    if (isSingleCondition() && select) {
      list.clear();
      mRightAdapter.clearCheckState();
      list.add(id);
    } else if (!isSingleCondition() && select) {
      boolean isSelected = false;
      for (String temp : list) {
        if (temp.equals(id)) {
          isSelected = true;
          break;
        }
      }
      if (!isSelected) {
        list.add(id);
      }
    } else {
      // Unselecting, in either mode, removes the ID if present; a missing ID leaves the list
      // unchanged.
      boolean isSelected = false;
      for (String temp : list) {
        if (temp.equals(id)) {
          isSelected = true;
          break;
        }
      }
      if (isSelected) {
        list.remove(id);
      }
    }
  }

  /**
   * Same three cases as updateSelectData, but entries are "id,name" strings, e.g. "5,A". Both
   * parts must match for a removal, and the adapter's check states are left to updateSelectData.
   */
  private void updateSelectIdAndName(int position, List<String> list) {
    boolean select = !((FilterConditionBackBean.FilterResultEntity) mRightAdapter.getItem(position)).isCheckFlag();
    String id = ((FilterConditionBackBean.FilterResultEntity) mRightAdapter.getItem(position)).getId();
    String name = ((FilterConditionBackBean.FilterResultEntity) mRightAdapter.getItem(position)).getName();
    if (isSingleCondition() && select) {
      list.clear();
      list.add(id + "," + name);
    } else if (!isSingleCondition() && select) {
      boolean isSelected = false;
      for (String temp : list) {
        if (temp.equals(id + "," + name)) {
          isSelected = true;
          break;
        }
      }
      if (!isSelected) {
        list.add(id + "," + name);
      }
    } else {
      boolean isSelected = false;
      for (String temp : list) {
        if (temp.equals(id + "," + name)) {
          isSelected = true;
          break;
        }
      }
      if (isSelected) {
        list.remove(id + "," + name);
      }
    }
  }


  /**
   * Builds the request for one condition from its URL type, the keyword, pageNo and the current
   * parent selections. The reply arrives in mOnResponseNetFinishListener, which appends it to the
   * right list.
   */
  private void getDataList(String condition) {
    // Cleared on every call, so only the 派车单号 and 发货单号 branches leave it true for the search
    // button to read.
    mExecuteSearch = false;
    // Incremented even for conditions that send nothing, such as 出库类型, 派车单号 and 发货单号. An unknown
    // URL type also returns after this increment.
    pageNo++;
    RequestParams params;
    String url;
    if ("公司".equals(condition)) {
      params = new RequestParams();
      // Types 1 and 2 hit the same getCom method but name the keyword comName or nameOrShortName.
      if (mComUrlType == 0) {
        url = base_url + "/MobilePhoneOrderAction.do?method=getComList";
        params.addBodyParameter("comName", mEtInput.getText().toString().trim());
      } else if (mComUrlType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getCom";
        params.addBodyParameter("comName", mEtInput.getText().toString().trim());
      } else if (mComUrlType == 2) {
        url = base_url + "/MobilePhoneAction.do?method=getCom";
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
      } else {
        Log.e("compoundConditionWindow", "未知公司URL");
        return;
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      netUtil.getNetGetRequest(url, params);
    } else if ("部门".equals(condition)) {
      params = new RequestParams();
      if (mDepUrlType == 0) {
        url = base_url + "/MobilePhoneOrderAction.do?method=getDepList";
        // Department types 0 to 2 limit results to the currently selected companies; type 3 sends
        // no company filter.
        params.addBodyParameter("comIds", getSelectIds("公司"));
      } else if (mDepUrlType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getDepWidthCom";
        params.addBodyParameter("comIds", getSelectIds("公司"));
      } else if (mDepUrlType == 2) {
        url = base_url + "/MobilePhoneAction.do?method=getDep";
        params.addBodyParameter("comIds", getSelectIds("公司"));
      } else if (mDepUrlType == 3) {
        url = base_url + "/MobilePhoneAction.do?method=getDep";
      } else {
        Log.e("compoundConditionWindow", "未知部门URL");
        return;
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("depName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("职员".equals(condition)) {
      params = new RequestParams();
      if (mStaffUrlType == 0) {
        // Staff URL type picks one of six endpoints; type 5 also sends workTimeSign "1". The
        // common parameters follow after the branch.
        url = base_url + "/PhoneCoordinateAction.do?method=getComPersonnelForRealTimePosition";
      } else if (mStaffUrlType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getComPersonnel";
      } else if (mStaffUrlType == 2) {
        url = base_url + "/MobilePhoneAction.do?method=getComPersonnelOfWorkLog";
      } else if (mStaffUrlType == 3) {
        url = base_url + "/PhoneComPersonnelAttenceAction.do?method=getComPersonnel";
      } else if (mStaffUrlType == 4) {
        url = base_url + "/MobilePhoneAction.do?method=getComPersonnelOfSell";
      }
      else if (mStaffUrlType == 5) {
        url = base_url + "/MobilePhoneAction.do?method=getComPersonnel";
        params.addBodyParameter("workTimeSign", "1");
      }
      else {
        Log.e("compoundConditionWindow", "未知职员URL");
        return;
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      // Staff results are narrowed by the company and department IDs selected now, not the
      // confirmed ones.
      params.addBodyParameter("comIds", getSelectIds("公司"));
      params.addBodyParameter("depIds", getSelectIds("部门"));
      params.addBodyParameter("comPersonnelName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("类型".equals(condition)) {
      params = new RequestParams();
      // Each type URL variant names the keyword parameter differently (typeName or
      // nameOrShortName); type 6 also filters by the selected companies.
      if (mSaleUrlType == 0) {
        url = base_url + "/MobilePhoneAction.do?method=getTypeFromSell";
        params.addBodyParameter("typeName", mEtInput.getText().toString().trim());
      } else if (mSaleUrlType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getType";
        params.addBodyParameter("notForbid", "1");
        params.addBodyParameter("typeName", mEtInput.getText().toString().trim());
      } else if (mSaleUrlType == 2) {
        url = base_url + "/MobilePhoneAction.do?method=getTypeFromStore";
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
      } else if (mSaleUrlType == 3) {
        url = base_url + "/MobilePhoneAction.do?method=getTypeFromComJudge";
        params.addBodyParameter("typeName", mEtInput.getText().toString().trim());
      } else if (mSaleUrlType == 4) {
        url = base_url + "/MobilePhoneAction.do?method=getTypeFromStore";
        params.addBodyParameter("typeName", mEtInput.getText().toString().trim());
      } else if (mSaleUrlType == 5) {
        url = base_url + "/MobilePhoneAction.do?method=getType";
        params.addBodyParameter("goodsClassId", mClassId);
        params.addBodyParameter("notForbid", "1");
        params.addBodyParameter("typeName", mEtInput.getText().toString().trim());
      } else if (mSaleUrlType == 6) {
        url = base_url + "/MobilePhoneAction.do?method=getGoodsCondition4Fluctuation";
        params.addBodyParameter("goodsProperty", "jcType");
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
        params.addBodyParameter("comIds", getSelectIds("公司"));
      } else {
        Log.e("compoundConditionWindow", "未知类型URL");
        return;
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      netUtil.getNetGetRequest(url, params);
    } else if ("品牌".equals(condition)) {
      params = new RequestParams();
      if (mBrandUrlType == 0) {
        url = base_url + "/MobilePhoneAction.do?method=getTagFromSell";
        params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
      } else if (mBrandUrlType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getTag";
        params.addBodyParameter("notForbid", "1");
        params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
        // depId comes from setDepId and is sent as null when it was never set.
        params.addBodyParameter("depId",getDepId());
      } else if (mBrandUrlType == 2) {
        url = base_url + "/MobilePhoneAction.do?method=getTagFromStore";
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
      } else if (mBrandUrlType == 3) {
        url = base_url + "/MobilePhoneAction.do?method=getTagFromComJudge";
        params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
      } else if (mBrandUrlType == 4) {
        url = base_url + "/MobilePhoneAction.do?method=getTag";
        params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
        params.addBodyParameter("depId",getDepId());
      } else if (mBrandUrlType == 5) {
        url = base_url + "/PhoneNewTyreNumStoreAction.do?method=getTagFromSell";
        params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
      } else if (mBrandUrlType == 6) {
        url = base_url + "/MobilePhoneAction.do?method=getTag";
        params.addBodyParameter("goodsClassId", mClassId);
        params.addBodyParameter("notForbid", "1");
        params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
        params.addBodyParameter("depId",getDepId());
      } else if (mBrandUrlType == 7) {
        url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=getTagList";
        params.addBodyParameter("clientId", mClientId);
        params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
      } else if (mBrandUrlType == 8) {
        url = base_url + "/MobilePhoneAction.do?method=getGoodsCondition4Fluctuation";
        params.addBodyParameter("goodsProperty", "jcTag");
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
        params.addBodyParameter("comIds", getSelectIds("公司"));
      } else {
        Log.e("compoundConditionWindow", "未知品牌URL");
        return;
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      // Every brand variant is narrowed by the currently selected type IDs; "" when none is
      // selected.
      params.addBodyParameter("typeIds", getSelectIds("类型"));//来自类型条件筛选ID
      netUtil.getNetGetRequest(url, params);
    } else if ("出库类型".equals(condition)) {
      // Outbound type uses a fixed local list with no request and no paging; the right list is
      // cleared and refilled on each call.
      mRightAdapter.clear();
      List<FilterConditionBackBean.FilterResultEntity> list = new ArrayList<>();
      list.add(new FilterConditionBackBean.FilterResultEntity("0", "不包含退货"));
      list.add(new FilterConditionBackBean.FilterResultEntity("1", "销售"));
      list.add(new FilterConditionBackBean.FilterResultEntity("2", "三包"));
      list.add(new FilterConditionBackBean.FilterResultEntity("3", "其它"));
      list.add(new FilterConditionBackBean.FilterResultEntity("11", "服务"));
      list.add(new FilterConditionBackBean.FilterResultEntity("6", "退货"));
      list.add(new FilterConditionBackBean.FilterResultEntity("13", "折扣"));
      // Rows whose ID is in the current outbound selection come back checked, so the checks
      // survive a reload.
      for (FilterConditionBackBean.FilterResultEntity l : list) {
        for (int i = 0; i < mSelectOutStockList.size(); i++) {
          if (l.getId().equals(mSelectOutStockList.get(i))) {
            l.setCheckFlag(true);
            break;
          }
        }
      }
      mRightAdapter.addDataList(list);
      // Ends any pull-up and hides the progress bar at once, since no network reply will come.
      mLvRightCondition.onRefreshComplete();
      mProgressBar.setVisibility(View.GONE);
    } else if ("口寸".equals(condition)) {
      params = new RequestParams();
      if (mMouthSizeUrlType == 0) {
        url = base_url + "/MobilePhoneSellAction.do?method=getMouthSize";
        params.addBodyParameter("mouthSizeName", mEtInput.getText().toString().trim());
        params.addBodyParameter("notForbid", "1");
      } else if (mMouthSizeUrlType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getMouthSizeFromStore";
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
      } else if (mMouthSizeUrlType == 2) {
        url = base_url + "/MobilePhoneAction.do?method=getMouthSizeFromComJudge";
        params.addBodyParameter("mouthSizeName", mEtInput.getText().toString().trim());
      } else if (mMouthSizeUrlType == 3) {
        url = base_url + "/MobilePhoneAction.do?method=getMouthSizeFromSell";
        params.addBodyParameter("mouthSizeName", mEtInput.getText().toString().trim());
      } else if (mMouthSizeUrlType == 4) {
        url = base_url + "/MobilePhoneAction.do?method=getMouthSize";
        params.addBodyParameter("mouthSizeName", mEtInput.getText().toString().trim());
      } else if (mMouthSizeUrlType == 5) {
        url = base_url + "/MobilePhoneAction.do?method=getMouthSize";
        params.addBodyParameter("notForbid", "1");
        params.addBodyParameter("goodsClassId", mClassId);
        params.addBodyParameter("mouthSizeName", mEtInput.getText().toString().trim());
      } else if (mMouthSizeUrlType == 6) {
        url = base_url + "/MobilePhoneAction.do?method=getGoodsCondition4Fluctuation";
        params.addBodyParameter("goodsProperty", "jcMouthSize");
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
        params.addBodyParameter("comIds", getSelectIds("公司"));
      } else {
        Log.e("compoundConditionWindow", "未知口寸URL");
        return;
      }
      Log.i("口寸size：",""+mMouthSizeUrlType);
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      // Mouth-size results are narrowed by the selected type, brand, spec and figure IDs; each is
      // "" when nothing is selected.
      params.addBodyParameter("typeIds", getSelectIds("类型"));
      params.addBodyParameter("tagIds", getSelectIds("品牌"));
      params.addBodyParameter("standardIds", getSelectIds("规格"));
      params.addBodyParameter("patternIds", getSelectIds("花纹"));
      netUtil.getNetGetRequest(url, params);
    } else if ("客户".equals(condition)) {
      // Client types 0 to 3 choose the endpoint; all share the company filter and clientName
      // keyword below.
      if (mClientUrlType == 0) {
        url = base_url + "/MobilePhoneAction.do?method=getClient";
      } else if (mClientUrlType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getClientOfWorkLog";
      } else if (mClientUrlType == 2) {
        url = base_url + "/MobilePhoneAction.do?method=getClientOfOutStore";
      } else if (mClientUrlType == 3) {
        url = base_url + "/MobilePhoneAction.do?method=getClientModifyOfWorkLog";
      } else {
        Log.e("compoundConditionWindow", "未知客户URL");
        return;
      }
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("comIds", getSelectIds("公司"));
      params.addBodyParameter("clientName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("车辆".equals(condition)) {
      // The car URL comes from Murl rather than base_url; only type 0 narrows by company.
      url = Murl.getComCar(mContext);
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      if (mCarUrlType == 0) {
        params.addBodyParameter("comIds", getSelectIds("公司"));
      } else if (mCarUrlType == 1) {

      } else {
        Log.e("compoundConditionWindow", "未知车辆URL");
        return;
      }
      params.addBodyParameter("num", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("派车单号".equals(condition)) {
      // These two conditions send no request. The flag lets the search button hand the search to
      // onSearch, and the caller reads the keyword through getInputInfo.
      mProgressBar.setVisibility(View.GONE);
      mExecuteSearch = true;
    }else if ("发货单号".equals(condition)) {
      mProgressBar.setVisibility(View.GONE);
      mExecuteSearch = true;
    } else if ("区域".equals(condition)) {
      // Area types 0 and 1 choose getAreaOfSell or getArea; the keyword goes in areaName.
      if (mAreaType == 0) {
        url = base_url + "/MobilePhoneAction.do?method=getAreaOfSell";
      } else if (mAreaType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getArea";
      } else {
        Log.e("compoundConditionWindow", "未知区域URL");
        url = "";
      }
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("areaName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("市".equals(condition)) {
      params = new RequestParams();
      if (mCityType == 0) {
        url = base_url + "/MobilePhoneAction.do?method=getCityOfSell";
      } else if (mCityType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getCityClientSum";
        // City type 1 narrows by the IDs selected under "省", which shares its list with "省份".
        params.addBodyParameter("provinceId", getSelectIds("省"));
      } else {
        Log.e("compoundConditionWindow", "未知市URL");
        url = "";
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("areaName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("送货方式".equals(condition)) {
      url = base_url + "/MobilePhoneSendGoodsAction.do?method=getSendMode";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("name", mEtInput.getText().toString().trim());
      params.addBodyParameter("comIds", getSelectIds("公司"));
      netUtil.getNetGetRequest(url, params);
    } else if ("仓库".equals(condition)) {
      params = new RequestParams();
      // Warehouse type 0 narrows by selected bases and takes nameOrShortName; type 1 uses
      // comWarehouseName. Both add the company filter.
      if (mHouseType == 0) {
        url = base_url + "/MobilePhoneAction.do?method=getComWarehouseWithoutPurview";
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
        params.addBodyParameter("baseIds", getSelectIds("基地"));
      } else if (mHouseType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getComWarehouseWithStore";
        params.addBodyParameter("comWarehouseName", mEtInput.getText().toString().trim());
      } else {
        Log.e("compoundConditionWindow", "未知市URL");
        url = "";
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("comIds", getSelectIds("公司"));
      netUtil.getNetGetRequest(url, params);
    } else if ("货位".equals(condition)) {
      // Storage results are narrowed by the selected companies and warehouses.
      url = base_url + "/MobilePhoneAction.do?method=getComStorageWithoutPurview";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("comIds", getSelectIds("公司"));
      params.addBodyParameter("comWarehouseIds", getSelectIds("仓库"));
      params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("批次分类".equals(condition)) {
      url = base_url + "/MobilePhoneAction.do?method=getGoodsBatchSortWithoutPurview";
      params = new RequestParams();
      params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("comIds", getSelectIds("公司"));
      netUtil.getNetGetRequest(url, params);
    } else if ("批次".equals(condition)) {
      params = new RequestParams();
      // Batch type 0 narrows by selected batch types; type 1 uses another endpoint with a name
      // keyword. Both send comIds.
      if (mBatchUrlType == 0) {
        url = base_url + "/MobilePhoneAction.do?method=getGoodsBatchWithoutPurview";
        params.addBodyParameter("goodsBatchSorts", getSelectIds("批次分类"));
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
      } else if (mBatchUrlType == 1) {
        url = base_url + "/PhoneComJudgeRealAction.do?method=getOldBatchFromJudgeReal";
        params.addBodyParameter("name", mEtInput.getText().toString().trim());
      } else {
        Log.e("compoundConditionWindow", "未知批次URL");
        return;
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("comIds", getSelectIds("公司"));
      netUtil.getNetGetRequest(url, params);
    } else if ("规格".equals(condition)) {
      params = new RequestParams();
      // Spec types 0 to 9 each fix the endpoint and keyword name, and some add notForbid,
      // goodsClassId, clientId or comIds.
      if (mSpecUrlType == 0) {
        url = base_url + "/PhoneNewTyreNumStoreAction.do?method=getStandardFromSell";
        params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
      } else if (mSpecUrlType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getStandard";
        params.addBodyParameter("notForbid", "1");
        params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
      } else if (mSpecUrlType == 2) {
        url = base_url + "/MobilePhoneAction.do?method=getStandardFromStore";
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
      } else if (mSpecUrlType == 3) {
        url = base_url + "/MobilePhoneAction.do?method=getStandardFromSell";
        params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
      } else if (mSpecUrlType == 4) {
        url = base_url + "/MobilePhoneAction.do?method=getStandardFromComJudge";
        params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
      } else if (mSpecUrlType == 5) {
        url = base_url + "/MobilePhoneAction.do?method=getStandardFromStore";
        params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
      } else if (mSpecUrlType == 6) {
        url = base_url + "/MobilePhoneAction.do?method=getStandard";
        params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
      } else if (mSpecUrlType == 7) {
        url = base_url + "/MobilePhoneAction.do?method=getStandard";
        params.addBodyParameter("notForbid", "1");
        params.addBodyParameter("goodsClassId", mClassId);
        params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
      } else if (mSpecUrlType == 8) {
        url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=getStandardList";
        params.addBodyParameter("clientId", mClientId);
        params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
      } else if (mSpecUrlType == 9) {
        url = base_url + "/MobilePhoneAction.do?method=getGoodsCondition4Fluctuation";
        params.addBodyParameter("goodsProperty", "jcStandard");
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
        params.addBodyParameter("comIds", getSelectIds("公司"));
      } else {
        Log.e("compoundConditionWindow", "未知规格URL");
        return;
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      // Spec results are narrowed by the selected type and brand IDs.
      params.addBodyParameter("typeIds", getSelectIds("类型"));
      params.addBodyParameter("tagIds", getSelectIds("品牌"));
      netUtil.getNetGetRequest(url, params);
    } else if ("花纹".equals(condition)) {
      params = new RequestParams();
      if (mFigureUrlType == 0) {
        url = base_url + "/PhoneNewTyreNumStoreAction.do?method=getPatternFromSell";
        params.addBodyParameter("patternName", mEtInput.getText().toString().trim());
      } else if (mFigureUrlType == 1) {
        // Figure type 1 sends notForbid but no keyword, so the search text does not filter this
        // variant.
        url = base_url + "/MobilePhoneAction.do?method=getPattern";
        params.addBodyParameter("notForbid", "1");
      } else if (mFigureUrlType == 2) {
        url = base_url + "/MobilePhoneAction.do?method=getPatternFromStore";
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
      } else if (mFigureUrlType == 3) {
        url = base_url + "/MobilePhoneAction.do?method=getPatternFromSell";
        params.addBodyParameter("patternName", mEtInput.getText().toString().trim());
      } else if (mFigureUrlType == 4) {
        url = base_url + "/MobilePhoneAction.do?method=getPatternFromComJudge";
        params.addBodyParameter("patternName", mEtInput.getText().toString().trim());
      } else if (mFigureUrlType == 5) {
        url = base_url + "/MobilePhoneAction.do?method=getPatternFromStore";
        params.addBodyParameter("patternName", mEtInput.getText().toString().trim());
      } else if (mFigureUrlType == 6) {
        url = base_url + "/MobilePhoneAction.do?method=getPattern";
        params.addBodyParameter("notForbid", "1");
        params.addBodyParameter("goodsClassId", mClassId);
        params.addBodyParameter("patternName", mEtInput.getText().toString().trim());
      } else if (mFigureUrlType == 7) {
        url = base_url + "/MobilePhoneAction.do?method=getGoodsCondition4Fluctuation";
        params.addBodyParameter("goodsProperty", "jcPattern");
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
        params.addBodyParameter("comIds", getSelectIds("公司"));
      } else {
        Log.e("compoundConditionWindow", "未知花纹URL");
        return;
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      // Figure results are narrowed by the selected type, brand and spec IDs.
      params.addBodyParameter("typeIds", getSelectIds("类型"));
      params.addBodyParameter("tagIds", getSelectIds("品牌"));
      params.addBodyParameter("standardIds", getSelectIds("规格"));
      netUtil.getNetGetRequest(url, params);
    } else if ("客户分类".equals(condition)) {
      params = new RequestParams();
      // Client-sort type 0 sends no keyword; type 1 sends it as clientName.
      if (mClientTypeUrlType == 0) {
        url = base_url + "/PhoneClientArrerageAction.do?method=getClientSort";
      } else if (mClientTypeUrlType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getClientSort";
        params.addBodyParameter("clientName", mEtInput.getText().toString().trim());
      } else {
        Log.e("compoundConditionWindow", "未知客户分类URL");
        return;
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      netUtil.getNetGetRequest(url, params);
    } else if ("生产厂商".equals(condition)) {
      url = base_url + "/MobilePhoneAction.do?method=getJcFactory";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("基地".equals(condition)) {
      params = new RequestParams();
      // Base types 0 and 1 share an endpoint; only type 0 adds the company filter.
      if (mBaseUrlType == 0) {
        url = base_url + "/MobilePhoneAction.do?method=getBaseWithoutPurview";
        params.addBodyParameter("comIds", getSelectIds("公司"));
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
      } else if (mBaseUrlType == 1) {
        url = base_url + "/MobilePhoneAction.do?method=getBaseWithoutPurview";
        params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
      } else {
        Log.e("compoundConditionWindow", "未知基地URL");
        return;
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      netUtil.getNetGetRequest(url, params);
    } else if ("病因".equals(condition)) {
      params = new RequestParams();
      if (mPathogenyUrlType == 0) {
        url = base_url + "/MobilePhoneComJudgeAction.do?method=getPathogeny";
      } else if (mPathogenyUrlType == 1) {
        url = base_url + "/PhoneComJudgeRealAction.do?method=getPathogenyFromJudgeReal";
        params.addBodyParameter("name", mEtInput.getText().toString().trim());
      } else {
        Log.e("compoundConditionWindow", "未知病因URL");
        return;
      }
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      netUtil.getNetGetRequest(url, params);
    } else if ("结果".equals(condition)) {
      url = base_url + "/MobilePhoneComJudgeAction.do?method=getJudgeResult";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      netUtil.getNetGetRequest(url, params);
    } else if ("鉴定结果".equals(condition)) {
      url = base_url + "/PhoneComJudgeRealAction.do?method=getJudgeResultFromJudgeReal";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("name", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("省份".equals(condition)) {
      url = base_url + "/PhoneClientArrerageAction.do?method=getProvince";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("provinceName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("地市".equals(condition)) {
      url = base_url + "/PhoneClientArrerageAction.do?method=getCity";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      // City list narrowed by the province IDs selected under 省份.
      params.addBodyParameter("provinceIds", getSelectIds("省份"));
      params.addBodyParameter("cityName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("县(市)".equals(condition)) {
      url = base_url + "/PhoneClientArrerageAction.do?method=getCounty";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      // County list narrowed by both the selected provinces and the selected cities.
      params.addBodyParameter("provinceIds", getSelectIds("省份"));
      params.addBodyParameter("cityIds", getSelectIds("地市"));
      params.addBodyParameter("countyName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("职员(客户)".equals(condition)) {
      url = base_url + "/MobilePhoneAction.do?method=getComPersonnelClient";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("comIds", getSelectIds("公司"));
      netUtil.getNetGetRequest(url, params);
    } else if ("厂商".equals(condition)) {
      url = base_url + "/MobilePhoneAction.do?method=getManufacturer";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("name", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("入库方式".equals(condition)) {
      url = base_url + "/PhoneInStoreDetailAction.do?method=getInStoreMode";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("comIds", getSelectIds("公司"));
      netUtil.getNetGetRequest(url, params);
    } else if ("分类".equals(condition)) {
      url = base_url + "/PhoneMissionRateAction.do?method=getClass";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      netUtil.getNetGetRequest(url, params);
    } else if ("操作员".equals(condition)) {
      url = base_url + "/MobilePhoneAction.do?method=getOperator";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("comIds", getSelectIds("公司"));
      netUtil.getNetGetRequest(url, params);
    } else if ("物流公司".equals(condition)) {
      url = base_url + "/MobilePhoneAction.do?method=getFreightCom";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("freightComName", mEtInput.getText().toString().trim());
      params.addBodyParameter("comIds", getSelectIds("公司"));
      netUtil.getNetGetRequest(url, params);
    } else if ("来源".equals(condition)) {
      url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=getSourceList";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("clientId", mClientId);
      params.addBodyParameter("source", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("开票单位".equals(condition)) {
      url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=getClientInvoiceList";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("clientId", mClientId);
      params.addBodyParameter("noSelectCilentSign", "1");
      params.addBodyParameter("buildInvoiceComName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("单号".equals(condition)) {
      url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=getSourceNumberList";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("clientId", mClientId);
      params.addBodyParameter("number", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("省".equals(condition)) {
      // "省" uses a client-count endpoint distinct from the 省份 one, yet both share a selection
      // list.
      url = base_url + "/MobilePhoneAction.do?method=getProvinceClientSum";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("provinceName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("县".equals(condition)) {
      // "县" narrows by the IDs selected under "市"; getSelectList has no "县" entry, so its own
      // picks are not kept.
      url = base_url + "/MobilePhoneAction.do?method=getCountyClientSum";
      params = new RequestParams();
      params.addBodyParameter("pageNo", pageNo + "");
      params.addBodyParameter("tokenId", tokenId);
      params.addBodyParameter("cityId", getSelectIds("市"));
      params.addBodyParameter("countyName", mEtInput.getText().toString().trim());
      netUtil.getNetGetRequest(url, params);
    } else if ("部门".equals(condition)) {

    } else if ("部门".equals(condition)) {

    }
  }

  /**
   * True when the current condition name is one of the names passed to setSingleCondition; false
   * when that list is empty.
   */
  private boolean isSingleCondition() {
    if (mLeftAdapter.getSingleList().size() != 0) {
      for (String value : mLeftAdapter.getSingleList()) {
        if (value.equals(mSelectCondition)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Created in initData and used by nearly every method above, so nothing that touches them may
   * run before the constructor finishes.
   */
  private LeftConditionAdapter mLeftAdapter;
  private RightConditionAdapter mRightAdapter;

  /* 弹窗消失监听 */
  private PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {

    @Override
    public void onDismiss() {
      // 需要实现退出事件就重写这个
    }
  };

  /* 点击左边条件列表监听 */
  private AdapterView.OnItemClickListener mLeftOnItemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Cleared before any reload, so a pull-up during the load cannot request page 2.
      filterHasMoreData = false;// 加载数据先置false
      // Clicking the condition already shown does nothing, which keeps its loaded pages and
      // keyword.
      if (mLeftAdapter.getSelectedPosition() != position) {
        mLeftAdapter.setSelectedPosition(position);
        pageNo = 0;
        mEtInput.setText("");
        mRightAdapter.clear();
        mProgressBar.setVisibility(View.VISIBLE);
        mSelectCondition = (String) mLeftAdapter.getItem(position);
        // The tip is shown only for single-select conditions and hidden for the rest.
        if (isSingleCondition()) {
          mTvTips.setVisibility(View.VISIBLE);
        } else {
          mTvTips.setVisibility(View.GONE);
        }
        getDataList(mSelectCondition);
      }
    }
  };
  /* 点击左边条件列表监听 */

  /* 点击右边条件列表监听 */
  private RightConditionAdapter.OnItemClickListener mRightOnItemClickListener = new RightConditionAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(View v, int position) {
      // The new state is read before clearPart runs, since in single-select mode it resets every
      // row's check state.
      boolean select = !((FilterConditionBackBean.FilterResultEntity) mRightAdapter.getItem(position)).isCheckFlag();
      clearPart(position);
      // The clicked row is checked or unchecked after the selection lists have been updated.
      mRightAdapter.setCheckState(position, select);
    }
  };
  /* 点击右边条件列表监听 */

  /* 底部上拉加载监听 */
  private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener() {
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
      // Loads the next page only while the last response reported more pages.
      if (filterHasMoreData) {
        getDataList(mSelectCondition);
      } else {
        // With no more pages, the message and the end of the refresh indicator come one second
        // later.
        mLvRightCondition.postDelayed(new Runnable() {

          @Override
          public void run() {
            ZCUtils.showMsg(mActivity, "无更多数据");
            mLvRightCondition.onRefreshComplete();
          }
        }, 1000);
      }

    }
  };
  /* 底部上拉加载监听end */

  /* 点击事件监听 */
  private View.OnClickListener mOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      int id = view.getId();
      // llWindow is the root layout, so a tap on its area outside the child views dismisses the
      // popup.
      if (id == R.id.llWindow) {
        // 点击区域外关闭窗口
        mWindow.dismiss();
      } else if (id == R.id.window_tvClear) {
        // 重置按钮
        clear();
        // onClear runs after the current selections have been emptied and page 1 requested again.
        if (mOnClickWindowListener != null) {
          mOnClickWindowListener.onClear(view);
        }
      } else if (id == R.id.window_tvConfirm) {
        //确定按钮
        assignmentConfirmedList();
        // onEnter runs after the current selections are set as confirmed, so getConditionIds
        // already returns the new IDs.
        if (mOnClickWindowListener != null) {
          mOnClickWindowListener.onEnter(view);
        }
      } else if (id == R.id.window_btnSearch) {
        //进行搜索
        pageNo = 0;
        // A search keeps the keyword, resets to page 1 and reloads the current condition with it.
        mRightAdapter.clear();
        getDataList(mSelectCondition);
        // onSearch fires only when getDataList marked the condition as searched from outside (派车单号
        // or 发货单号).
        if (mOnClickWindowListener != null && mExecuteSearch) {
          mOnClickWindowListener.onSearch(view);
        }
      }

    }
  };
  /* 点击事件监听 */

  /* 网络请求结果监听 */
  private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
    @Override
    public void onResponseSucceed(String result, String whichNet) {
      // Hidden before parsing, so it also goes away when the response is dropped or fails to
      // parse.
      mProgressBar.setVisibility(View.GONE);
      try {
        // The first successful reply after setDefaultCondition is discarded without adding rows,
        // and the flag then clears.
        if (mDefault) {
          mDefault = false;
          return;
        }
        // Any parse error or missing field raises an exception and lands in the catch below.
        FilterConditionBackBean back = ParseUtils.parseJson(result, FilterConditionBackBean.class);
        // State 1 is success. Any other state shows the server message, leaves the list as it is,
        // steps pageNo back and ends the refresh.
        if (back.getState() == 1) {
          //总页数为0或已是最后一页时没有更多数据
          if (back.getTotalPage() == 0){
            // Example: totalPage 3 and pageNo 2 mean more data; pageNo 3, or totalPage 0, means
            // none.
            filterHasMoreData = false;
          }else if (back.getTotalPage() == back.getPageNo()){
            filterHasMoreData = false;
          }else{
            filterHasMoreData = true;
          }

          for (FilterConditionBackBean.FilterResultEntity l : back.getResult()) {
            //回显数据
            if ("单号".equals(mSelectCondition) || "来源".equals(mSelectCondition) || "物流公司".equals(mSelectCondition)) {
              // For 单号, 来源 and 物流公司 the row's name replaces its ID, so the selections for these
              // conditions hold names.
              l.setId(l.getName());
            }
            // Rows already in the current selection come back checked, so checks survive paging
            // and reloads.
            for (int i = 0; i < getSelectList(mSelectCondition).size(); i++) {
              if (l.getId().equals(getSelectList(mSelectCondition).get(i))) {
                l.setCheckFlag(true);
                break;
              }
            }
          }
          // Rows are appended, not replaced; callers clear the adapter first when starting from
          // page 1.
          mRightAdapter.addDataList(back.getResult());
          mLvRightCondition.onRefreshComplete();
        } else {
          pageNo--;
          mLvRightCondition.onRefreshComplete();
          ZCUtils.showMsg(mActivity, back.getMessage());
        }
      } catch (Exception ex) {
        // On a parse error only a message is shown; pageNo and the refresh state are left as they
        // are.
        ZCUtils.showMsg(mActivity, "数据异常请稍后重试");
      }
    }

    @Override
    public void onResponseFailure(String failContent, String whichNet) {
      mProgressBar.setVisibility(View.GONE);
      // Stepping back lets the next pull-up ask for the same page again.
      pageNo--;
      mLvRightCondition.onRefreshComplete();
      // Timeout and refused-connection texts get fixed messages; any other failure text is shown
      // as it is.
      if (failContent.contains("timed out") || failContent.contains("TimeoutException")) {
        ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
      } else if (failContent.contains("refused")) {
        ZCUtils.showMsg(mActivity, "检查服务器是否开启");
      } else {
        ZCUtils.showMsg(mActivity, failContent);
      }
    }
  };
  /* 网络请求结果监听 */

  private OnClickWindowListener mOnClickWindowListener = null;

  public OnClickWindowListener getOnClickWindowListener() {
    return mOnClickWindowListener;
  }

  /**
   * Replaces any earlier listener; with null, Clear, Confirm and search still run but nothing is
   * notified.
   */
  public void setOnClickWindowListener(OnClickWindowListener onClickListener) {
    this.mOnClickWindowListener = onClickListener;
  }

  /**
   * 窗口点击事件监听
   *
   */
  public interface OnClickWindowListener {
    void onClick(View v);

    /**
     * Called after the Clear button has emptied current selections and reloaded the list.
     */
    void onClear(View view);

    /**
     * Called after the Confirm button has set the current selections as confirmed; the popup stays
     * open.
     */
    void onEnter(View view);

    /**
     * Called from the search button only for 派车单号 and 发货单号, which this window does not query
     * itself.
     */
    void onSearch(View view);
  }
}
