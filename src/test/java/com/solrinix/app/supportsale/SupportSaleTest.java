package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;

import com.solrinix.app.bean.IPOrPortBean;
import com.solrinix.app.bean.OrdersSuccessBackBean;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import server.AppDriver;
import server.StandInServer;

/**
 * Sales support screens against the server stand-in, each started as its caller starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportSaleTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        IPOrPortBean bean = new IPOrPortBean();
        bean.setComName("智程软件");
        bean.setIp("127.0.0.1");
        bean.setPort(String.valueOf(server.port()));
        sp.putString("ip_histry", SpUtils.SceneList2String(Collections.singletonList(bean)));
        sp.putString("base_url", "http://127.0.0.1:" + server.port());
        Activity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_user_name)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        AppDriver.follow(login);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static boolean shows(Activity a, String... texts) {
        return AppDriver.waitFor(() -> {
            String screen = AppDriver.screen(a);
            for (String t : texts) {
                if (!screen.contains(t)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The Parcelable that AddOrdersActivity hands on after a submit, as the server answers it. */
    private static OrdersSuccessBackBean submitted(String orderId, String remark) {
        Parcel p = Parcel.obtain();
        p.writeInt(1);
        p.writeString("提交成功");
        p.writeString(orderId);
        p.writeString(remark);
        p.setDataPosition(0);
        return OrdersSuccessBackBean.CREATOR.createFromParcel(p);
    }

    @Test
    public void ordersDetailShowsTheSubmittedOrdersGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersDetailActivity.class);
        intent.putExtra("OrdersDetail", submitted("5001", "订单已提交，等待审核"));
        Activity detail = AppDriver.start(intent);
        assertTrue(AppDriver.screen(detail), shows(detail, "下单成功", "订单已提交，等待审核",
                "朝阳 205/55R16", "数量：4", "佳通 195/65R15", "金额：1,000.00"));
    }
}
