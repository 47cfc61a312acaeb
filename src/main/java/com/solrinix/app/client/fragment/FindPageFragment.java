/*
 * Base class for the Find pages: onActivityCreated requests getFindInfo with the token and the
 * subclass's kind, then hands the parsed FindBean result to show, or calls empty on an error or
 * failure. Both callbacks first check getView(), so a response that arrives after the view is gone
 * is dropped. Subclasses supply a layout that contains tv_noData plus their own list or grid, and
 * call openGoods on a tap, which also sends kind as sourceDetail.
 */
package com.solrinix.app.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * "查找"的各页：向服务器要本页一类（kind）的内容（FindBean），点一项时按它的条件打开商品列表
 */
public abstract class FindPageFragment extends BaseFragment {

    /** 本页的类别：全部、分类、品牌、车型 */
    protected abstract String kind();

    /** 显示服务器给的各组 */
    protected abstract void show(List<FindBean.FindDetailBean> groups);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("kind", kind());
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String url) {
                FindBean bean = ParseUtils.parseJson(result, FindBean.class);
                if (getView() == null) {
                    return;
                }
                // Any of a null parse, a state other than 1 or a missing result counts as failure;
                // only a null bean shows the fixed text, otherwise the server's message is shown.
                if (bean == null || bean.getState() != 1 || bean.getResult() == null) {
                    empty(bean == null ? "读取失败" : bean.getMessage());
                    return;
                }
                show(bean.getResult());
            }

            @Override
            public void onResponseFailure(String msg, String url) {
                if (getView() != null) {
                    empty("请检查网络设置");
                }
            }
        });
        netUtil.getNetGetRequest(base_url + "/MallSearchAction.do?method=getFindInfo", params);
    }

    /** 没有内容时在 tv_noData 显示 msg */
    protected void empty(String msg) {
        // Needs a live view; it is reached only after the getView() checks or from show.
        TextView tv = (TextView) getView().findViewById(R.id.tv_noData);
        tv.setText(msg);
        tv.setVisibility(View.VISIBLE);
        ZCUtils.showMsg(mActivity, msg);
    }

    /** 打开按 key=id 查询的商品列表，标题为 name */
    protected void openGoods(String key, String id, String name) {
        Intent intent = new Intent(mActivity, ClientAddGoodsActivity.class);
        // The extra's name is the item's own key, so the goods list receives, for example,
        // typeId=12 or whatever key the tapped item carries.
        intent.putExtra(key, id);
        intent.putExtra("title", name);
        intent.putExtra("source", "发现");
        intent.putExtra("sourceDetail", kind());
        startActivity(intent);
    }
}
