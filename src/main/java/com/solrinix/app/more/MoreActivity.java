/*
 * "More" tab screen on MenuActivity with menu parent id 5. It turns the header action into a
 * logout button, and every other click goes to the base handler.
 */
package com.solrinix.app.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.solrinix.app.MenuActivity;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.service.MyService;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 更多：其余菜单与退出登录
 */
public class MoreActivity extends MenuActivity {

    @Override
    protected int getMenuParentId() {
        return 5;
    }

    @Override
    protected RadioButton getTab() {
        return more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the header action text; the tap is handled in onClick below.
        mTextViewOperate.setText("退出登录");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_baseactivity_operate) {
            // Logout runs in order: exitLogin, stop the foreground service, remove token_id,
            // finish all tracked activities, then open the login screen. Of the saved preferences,
            // only token_id is removed here.
            exitLogin();
            stopService(new Intent(this, MyService.class));
            SpUtils.getInstance(this).remove("token_id");
            activityManager.finishAllActivity();
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            super.onClick(v);
        }
    }
}
