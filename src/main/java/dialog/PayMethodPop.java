/*
 * Fetches the company's payment methods from the server. On success it shows them as a dialog list
 * titled with the amount to pay, and choosing one passes that method to the callback. A single
 * shared instance serves every caller and keeps no state between calls.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.ZCUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 选择付款方式：列出公司的线上付款方式，选中后回调
 */
public class PayMethodPop {
    private static final PayMethodPop INSTANCE = new PayMethodPop();

    public interface PayCallBack {
        void onCallBack(PayMetherBean.ResultBean bean);
    }

    public static PayMethodPop get() {
        return INSTANCE;
    }

    public void show(final String money, Context appContext, View anchor, final Activity activity, String tokenId, String comId, final PayCallBack callBack) {
        OkHttpUtils.post().url(Murl.getPayMethenNew(activity)).addParams("tokenId", tokenId).addParams("comIds", comId)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only shows a message. callBack is not called, so callers
                        // get no signal that the request failed.
                        ZCUtils.showMsg(activity, "获取付款方式失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PayMetherBean bean = new Gson().fromJson(response, PayMetherBean.class);
                        // The dialog appears only when state is "1" and at least one method came
                        // back. Otherwise the server's message is shown, or a fallback text when
                        // that message is null.
                        if (!"1".equals(bean.getState()) || bean.getResult() == null || bean.getResult().isEmpty()) {
                            ZCUtils.showMsg(activity, bean.getMessage() == null ? "没有可用的付款方式" : bean.getMessage());
                            return;
                        }
                        final List<PayMetherBean.ResultBean> modes = bean.getResult();
                        // names follows the order of modes, so the dialog index maps straight back
                        // to a method: tapping the second row passes modes.get(1).
                        String[] names = new String[modes.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = modes.get(i).getName();
                        }
                        new AlertDialog.Builder(activity).setTitle("付款 ￥" + money)
                                .setItems(names, (d, which) -> callBack.onCallBack(modes.get(which))).show();
                    }
                });
    }
}
