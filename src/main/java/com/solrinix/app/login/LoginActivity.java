/*
 * Login screen that posts a user name and password to the appLogin endpoint of the server chosen
 * from a saved history list. On a state "1" reply it copies every user field and the menu JSON
 * into SpUtils, starts the foreground service, then routes client users to the client home and
 * staff to HomeActivity. Choosing a server rewrites base_url, which the next login request reads,
 * so the server must be chosen before login. NetUtil reports back through onResponseSucceed or
 * onResponseFailure, and each of them dismisses the progress dialog that login shows.
 */
package com.solrinix.app.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.IPOrPortBean;
import com.solrinix.app.home.HomeActivity;
import com.solrinix.app.service.MyService;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.zhichengsoft.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * 登录：用户名、密码和服务器地址；登录后保存用户信息与权限菜单，职员进首页，客户进商城
 */
public class LoginActivity extends Activity implements View.OnClickListener,
        NetUtil.OnResponseNetFinishListener {

    private EditText etUserName, etPassword;
    private TextView tvServer;
    private SpUtils spUtils;
    /**
     * Single request helper whose listener is this activity, so every callback is taken as the
     * login reply and the tag is never checked.
     */
    private NetUtil netUtil;
    private MyProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        spUtils = SpUtils.getInstance(this);
        etUserName = (EditText) findViewById(R.id.et_user_name);
        etPassword = (EditText) findViewById(R.id.et_password);
        tvServer = (TextView) findViewById(R.id.tv_server);
        // Prefills the user name saved after the last successful login and the name of the last
        // chosen server.
        etUserName.setText(spUtils.getString("user_name", ""));
        tvServer.setText(spUtils.getString("com_name", ""));
        tvServer.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        netUtil = new NetUtil();
        netUtil.setmOnResponseNetFinishListener(this);
        myProgressDialog = MyProgressDialog.createDialog(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            login();
        } else if (v.getId() == R.id.tv_server) {
            chooseServer();
        }
    }

    private void login() {
        // Only the user name is trimmed; leading or trailing spaces in the password are sent as
        // typed.
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ZCUtils.showMsg(this, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ZCUtils.showMsg(this, "请输入密码");
            return;
        }
        // The network check runs before the dialog is shown, so a rejected attempt leaves no
        // dialog to dismiss.
        if (!NetUtil.isNetConnected(this)) {
            ZCUtils.showMsg(this, "请检查网络设置");
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("userName", userName);
        params.addBodyParameter("password", password);
        myProgressDialog.show();
        // base_url comes from chooseServer and is read with a null default, so a server has to be
        // chosen before this request can reach anything.
        netUtil.getNetGetRequest(spUtils.getString("base_url", null) + "/LoginAction.do?method=appLogin", params);
    }

    /**
     * 选择保存过的服务器地址
     */
    private void chooseServer() {
        final List<IPOrPortBean> servers;
        try {
            // If the saved history cannot be parsed, the method returns without showing any
            // dialog.
            servers = SpUtils.String2SceneList(spUtils.getString("ip_histry", ""));
        } catch (Exception e) {
            return;
        }
        // names is parallel to servers, so the index of a tapped item maps straight back to its
        // bean.
        String[] names = new String[servers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = servers.get(i).getComName();
        }
        new AlertDialog.Builder(this).setTitle("选择服务器").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IPOrPortBean bean = servers.get(which);
                spUtils.putString("com_name", bean.getComName());
                spUtils.putString("ip_address", bean.getIp());
                spUtils.putString("post", bean.getPort());
                spUtils.putString("base_url", "http://" + bean.getIp() + ":" + bean.getPort());
                tvServer.setText(bean.getComName());
            }
        }).show();
    }

    @Override
    public void onResponseSucceed(String result, String tag) {
        myProgressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(result);
            // Only a state of exactly "1" counts as success; otherwise the server message, or a
            // default text, is shown and nothing is saved.
            if (!"1".equals(json.optString("state"))) {
                ZCUtils.showMsg(this, json.optString("message", "登录失败"));
                return;
            }
            // result 中的每一项按同名键保存，之后各页面从 SpUtils 读取
            JSONObject user = json.getJSONObject("result");
            Iterator<String> keys = user.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Integer values are stored as they are and every other type is stored as its
                // string form, e.g. a boolean true becomes "true" and a JSON null becomes "null".
                Object value = user.get(key);
                spUtils.put(key, value instanceof Integer ? value : String.valueOf(value));
            }
            JSONArray menu = json.optJSONArray("menu");
            // A missing menu array is stored as "[]", so the menu key always holds a JSON array
            // string after a successful login.
            spUtils.putString(MenuUtil.MENU_KEY, menu == null ? "[]" : menu.toString());
            // Saved only on success, which is what onCreate prefills on the next visit.
            spUtils.putString("user_name", etUserName.getText().toString().trim());
        } catch (Exception e) {
            ZCUtils.showMsg(this, "登录失败");
            return;
        }
        // 登录期间保持前台服务（通知“请不要清理掉应用”），退出登录时停止
        ContextCompat.startForegroundService(this, new Intent(this, MyService.class));
        // correlation_type is one of the user fields copied from the result just above.
        String type = spUtils.getString("correlation_type", "");
        Intent intent;
        // Both "客户" and "多客户" go to the client home; any other value, including a missing key,
        // goes to the staff home.
        if (type.equals("客户") || type.equals("多客户")) {
            // The target is set by class name rather than by class literal, so if it is not found
            // the failure comes at runtime as ActivityNotFoundException, which is handled below.
            intent = new Intent().setClassName(this, "com.solrinix.app.client.ClientHomeActivity");
        } else {
            intent = new Intent(this, HomeActivity.class);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The foreground service has already been started at this point, and the login screen
            // stays open.
            ZCUtils.showMsg(this, "商城暂未开放");
            return;
        }
        // finish runs only after navigation succeeds, so Back from the home screen does not return
        // to login.
        finish();
    }

    @Override
    public void onResponseFailure(String error, String tag) {
        myProgressDialog.dismiss();
        // The error text is sorted by substring: timeout words, then "refused", and any other
        // error is shown as it is.
        if (error.contains("timed out") || error.contains("TimeoutException")) {
            ZCUtils.showMsg(this, "连接超时，请稍候重试！");
        } else if (error.contains("refused")) {
            ZCUtils.showMsg(this, "检查服务器是否开启");
        } else {
            ZCUtils.showMsg(this, error);
        }
    }
}
