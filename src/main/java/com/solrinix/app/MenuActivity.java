/*
 * Abstract base for the bottom-tab menu screens. A subclass supplies a parent menu id and its tab
 * button, and onCreate fills a grid with the user's menu items under that parent. A tap maps the
 * item id through SCREENS to an activity class name. Most items open directly with a "menuTitle"
 * extra. The clock-in remark item and the ids in CLIENT_FIRST instead start another activity for a
 * result, keep the prepared Intent in a field, and finish their work in onActivityResult. The
 * clock-in result is posted to the server through the inherited netUtil while a progress dialog
 * shows.
 */
package com.solrinix.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.solrinix.zhichengsoft.R;

/**
 * 底部各栏的菜单页：显示用户在该栏下的权限菜单，点击打开对应页面（extra menuTitle）
 */
public abstract class MenuActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * 菜单 id 对应的页面；页面在清单中登记后才能打开
     */
    static final Map<Integer, String> SCREENS = new HashMap<>();
    /**
     * Prefix joined to each relative class name below; for example,
     * "supportsale.AddOrdersActivity" becomes the full name under com.solrinix.app.
     */
    private static final String P = "com.solrinix.app.";

    static {
        SCREENS.put(400702, P + "supportsale.AddOrdersActivity");
        SCREENS.put(400714, P + "visit.VisitComPersonnelActivity");
        SCREENS.put(400715, P + "attendance.AttendanceDailyActivity");
        SCREENS.put(400717, P + "stock.activity.StockActivity");
        SCREENS.put(400701, P + "supportsale.ClientInfoTotalActivity");
        SCREENS.put(400703, P + "supportsale.SpecialOrdersListActivity");
        SCREENS.put(400704, P + "supportsale.OrdersCheckActivity");
        SCREENS.put(400705, P + "supportsale.OrdersRevocationActivity");
        SCREENS.put(400706, P + "supportsale.OutStorageActivity");
        SCREENS.put(400707, P + "supportsale.AllocationCheckActivity");
        SCREENS.put(400708, P + "supportsale.ReserveEarlyWareActivity");
        SCREENS.put(400709, P + "supportsale.ClientInfoManageTagActivity");
        SCREENS.put(400710, P + "supportsale.NewMarketCollectActivity");
        SCREENS.put(400711, P + "supportsale.ClockInRemarkActivity");
        SCREENS.put(400712, P + "supportsale.InvoicesListActivity");
        // Ids 400713 and 400714 both map to the same activity class, so both menu items open one
        // screen.
        SCREENS.put(400713, P + "visit.VisitComPersonnelActivity"); // 拜访商品：从一次拜访打开
        SCREENS.put(400718, P + "supportsale.ConfirmGoodsActivity");
        SCREENS.put(400716, P + "ioumanager.IouManagerActivity");
        SCREENS.put(400795, P + "search.SearchOperatorActivity");
        SCREENS.put(400760, P + "orderaccept.OrderAcceptActivity");
        SCREENS.put(400761, P + "pay.PayListActivity");
        SCREENS.put(400762, P + "receivemoney.ReceiveMoneyActivity");
        SCREENS.put(400763, P + "cost.CostActivity");
        SCREENS.put(400720, P + "aftersale.LoadTheCarActivity");
        SCREENS.put(400721, P + "home.DeliveryDetailsActivity");
        SCREENS.put(400722, P + "aftersale.SalesTaskActivity");
        SCREENS.put(400723, P + "tirescan.SaleScanOutActivity");
        SCREENS.put(400724, P + "threepacksidentify.ThreePacksIdentifyActivity");
        SCREENS.put(400725, P + "motorcade.SearchCarActivity");
        SCREENS.put(400726, P + "motorcade.ServiceHistoryActivity");
        SCREENS.put(400740, P + "qianzhicang.instoreconfirm.InstoreConfirmActivity");
        SCREENS.put(400741, P + "qianzhicang.instoresearch.InstoreSearchActivity");
        SCREENS.put(400742, P + "qianzhicang.storesearch.StoreSearchActivity");
        SCREENS.put(400743, P + "qianzhicang.storagesize.StorageSizeActivity");
        SCREENS.put(400744, P + "qianzhicang.tirescan.QzcSaleScanOutActivity");
        SCREENS.put(400745, P + "qianzhicang.allotscan.QzcAllotSaleScanOutActivity");
        SCREENS.put(400746, P + "qianzhicang.allocationoutstore.AllocationOutstoreActivity");
        SCREENS.put(400747, P + "qianzhicang.fahuodetail.FahuoDetailActivity");
        SCREENS.put(400748, P + "qianzhicang.orderfahuodetail.OrderFahuoDetailActivity");
        SCREENS.put(400749, P + "qianzhicang.servicecost.ServiceCostActivity");
    }

    /** 需先选客户的菜单（页面读 extra clientId）：先打开客户选择，选中后再打开页面 */
    static final Set<Integer> CLIENT_FIRST = new HashSet<>(Arrays.asList(400709));
    /**
     * Request code for the client picker; onActivityResult matches on it to release pendingIntent.
     */
    private static final int PICK_CLIENT = 1;
    /**
     * Screen Intent held while the client picker is open; it is set in onItemClick and cleared
     * once it has been launched with a clientId.
     */
    private Intent pendingIntent;
    /** 打卡备注：打完由此保存 */
    private static final int CLOCK_IN = 2;
    /**
     * Kept so that saveClockIn can resend the clock type, time and address together with the
     * remark that comes back. It is replaced on each clock-in tap and never cleared.
     */
    private Intent clockIntent;

    /**
     * The same list the adapter shows, so a grid position indexes it directly in onItemClick.
     */
    private List<SpMenu> menuList;

    /** 该栏在菜单中的上级 id */
    protected abstract int getMenuParentId();

    /** 该栏的底部按钮 */
    protected abstract RadioButton getTab();

    /**
     * The tab is checked and its text becomes the title before the grid is filled with the menu
     * items under getMenuParentId().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_menu);
        mImageButton.setVisibility(View.GONE);
        getTab().setChecked(true);
        mTextViewTitle.setText(getTab().getText());
        hideFunction();
        menuList = new MenuUtil(this).getMenuList(getMenuParentId());
        GridView gridView = (GridView) findViewById(R.id.gv_menu);
        gridView.setAdapter(adapter(menuList));
        gridView.setOnItemClickListener(this);
    }

    /** 菜单格的适配器：二级菜单用 MenuAdapter */
    protected ListAdapter adapter(List<SpMenu> menu) {
        return new MenuAdapter(this, menu);
    }

    /**
     * Resolves the tapped item to a class name, checks that the class can be launched, and then
     * chooses between three paths: the clock-in flow, the pick-a-client-first flow, or a direct
     * start.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpMenu menu = menuList.get(position);
        String screen = SCREENS.get(menu.getId());
        Intent intent = new Intent();
        if (screen != null) {
            intent.setClassName(this, screen);
        }
        // An id missing from SCREENS, or a mapped class that does not resolve to an activity,
        // shows the same "not open yet" message instead of calling startActivity.
        if (screen == null || getPackageManager().resolveActivity(intent, 0) == null) {
            ZCUtils.showMsg(this, "该功能暂未开放");
            return;
        }
        intent.putExtra("menuTitle", menu.getTitle());
        // The time is taken when the item is tapped, and the address is the stored company_name.
        // The Intent is also stored so that its extras can be saved after the remark screen
        // returns.
        if (menu.getId() == 400711) { // 打卡备注：上班打卡，此刻在所属公司；打完由此保存
            intent.putExtra("clockType", "in").putExtra("time", DateUtil.getDateTime(new Date()))
                    .putExtra("address", SpUtils.getInstance(this).getString("company_name", ""));
            clockIntent = intent;
            startActivityForResult(intent, CLOCK_IN);
            return;
        }
        // For example, 400709 first opens ClientInfoQueryActivity in query mode with the title 客户.
        // The real screen starts only after a client comes back.
        if (CLIENT_FIRST.contains(menu.getId())) {
            pendingIntent = intent;
            startActivityForResult(new Intent(this, ClientInfoQueryActivity.class)
                    .putExtra("QUERYACTIVITY", true).putExtra("QUERYTITLE", "客户"), PICK_CLIENT);
            return;
        }
        startActivity(intent);
    }

    /**
     * A client pick needs result data that carries an "Id" and a pending Intent; its result code
     * is not checked. The clock-in save runs only when the result code is 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CLIENT && data != null && pendingIntent != null && data.getStringExtra("Id") != null) {
            startActivity(pendingIntent.putExtra("clientId", data.getStringExtra("Id")));
            pendingIntent = null;
        } else if (requestCode == CLOCK_IN && resultCode == 1 && data != null && clockIntent != null) {
            saveClockIn(data);
        }
    }

    /** 保存打卡：类型、时间、地点，打卡备注返回的备注和图片（上传用的文字） */
    private void saveClockIn(Intent data) {
        // The form combines the token, the three extras stored on clockIntent, and the remark
        // returned by the remark screen.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("clockType", clockIntent.getStringExtra("clockType"));
        params.addBodyParameter("time", clockIntent.getStringExtra("time"));
        params.addBodyParameter("address", clockIntent.getStringExtra("address"));
        params.addBodyParameter("remark", data.getStringExtra("remark"));
        // Up to two image paths come back; empty or missing paths are skipped. Each present image
        // is downscaled and encoded as text by ImageUtils. The parameter is named by slot, so an
        // image in only the second slot is still sent as imgData2.
        String[] paths = {data.getStringExtra("imageView1Str"), data.getStringExtra("imageView2Str")};
        for (int i = 0; i < paths.length; i++) {
            if (!TextUtils.isEmpty(paths[i])) {
                params.addBodyParameter("imgData" + (i + 1), ImageUtils.getImgString(ImageUtils.getSmallBitmap(paths[i])));
            }
        }
        // The listener is set on the shared netUtil before the request is sent. Both callbacks
        // dismiss the dialog shown below.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String url) {
                myProgressDialog.dismiss();
                // The reply is parsed as a BaseBean, and its message is shown to the user.
                ZCUtils.showMsg(MenuActivity.this, ParseUtils.parseJson(result, BaseBean.class).getMessage());
            }

            @Override
            public void onResponseFailure(String result, String url) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(MenuActivity.this, result);
            }
        });
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/PhoneComPersonnelAttenceAction.do?method=saveClockIn", params);
    }

    /**
     * Hands any other clicked view to the inherited startActivity(View).
     */
    @Override
    public void onClick(View v) {
        startActivity(v);
    }
}
