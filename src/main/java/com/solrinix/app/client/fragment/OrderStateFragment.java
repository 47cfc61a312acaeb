/*
 * Lists the client's orders in one state, chosen by the subclass through outStoreState(), and
 * reloads them on every onResume. The adapter's callbacks open the detail, logistics, tyre-number,
 * confirm-receipt and evaluation screens, or run cancel, delete and buy-again requests through
 * netUtil. The orders list is shared with the adapter, and getData refills it in place. Results
 * from the detail, confirm and evaluate screens trigger a reload in onActivityResult.
 */
package com.solrinix.app.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.OrderBean;
import com.solrinix.app.client.ClientLogisticsActivity;
import com.solrinix.app.client.ClientTyreNumActivity;
import com.solrinix.app.client.ConfirmReceiptActivity;
import com.solrinix.app.client.GoodsEvaluateActivity;
import com.solrinix.app.client.OrderDetailsActivity;
import com.solrinix.app.client.adapter.MyOrderAdapter2;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单中一种状态的页（待发货、待收货、待评价）：该状态的订单，点开详情，看物流、条码，取消、删除，确认收货，评价
 */
public abstract class OrderStateFragment extends BaseFragment {
    /**
     * Request codes that onActivityResult matches to decide whether to reload.
     */
    private static final int DETAIL = 6, EVALUATE = 7, CONFIRM = 8;
    /**
     * The same list instance the adapter holds, which is why getData clears and refills it instead
     * of replacing it.
     */
    private final List<OrderBean.ResultEntity> orders = new ArrayList<>();
    private MyOrderAdapter2 adapter;
    private LinearLayout llNoData;

    /** outStoreState sent to the order list: "1" 待发货, "2" 待收货, "3" 待评价. */
    protected abstract String outStoreState();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_lv_detail, container, false);
        view.findViewById(R.id.PRlistView).setVisibility(View.GONE);
        llNoData = (LinearLayout) view.findViewById(R.id.ll_msg);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        adapter = new MyOrderAdapter2(getActivity(), orders);
        // The detail screen gets the whole order bean and the tab's state; a result code of 1 on
        // return reloads the list.
        adapter.setClickListener(position -> startActivityForResult(new Intent(getActivity(), OrderDetailsActivity.class)
                .putExtra("outStoreState", outStoreState()).putExtra("bean", orders.get(position)), DETAIL));
        adapter.setLookLog((id, clientInStoreOrderId) -> startActivity(new Intent(getActivity(), ClientLogisticsActivity.class)
                .putExtra("outStoreState", outStoreState()).putExtra("clientInStoreOrderId", clientInStoreOrderId).putExtra("id", id)));
        adapter.setTyreNumListener((id, sourceType) -> startActivity(new Intent(getActivity(), ClientTyreNumActivity.class)
                .putExtra("id", id).putExtra("source", sourceType)));
        // type 0 cancels after a dialog, 1 opens confirm receipt and 2 opens evaluation; any other
        // type does nothing.
        adapter.setOperateOrderListener((type, position) -> {
            OrderBean.ResultEntity order = orders.get(position);
            if (type == 0) {
                confirm("是否取消订单？", "/PhoneClientOrderInvalidateAction.do?method=cancelFinishByClient", order);
            } else if (type == 1) {
                startActivityForResult(new Intent(getActivity(), ConfirmReceiptActivity.class).putExtra("source", order.getSource())
                        .putExtra("sourceId", order.getId()).putExtra("clientInStoreOrderId", order.getClientInStoreOrderId()), CONFIRM);
            } else if (type == 2) {
                startActivityForResult(new Intent(getActivity(), GoodsEvaluateActivity.class).putExtra("orderId", order.getId())
                        .putExtra("source", order.getSource()).putExtra("sourceId", order.getId()), EVALUATE);
            }
        });
        adapter.setDeleteOrderListener(position -> confirm("是否删除订单？",
                "/PhoneClientOrderInvalidateAction.do?method=invalidateItByClientOfReceived", orders.get(position)));
        adapter.setBuyAgainListener(this::buyAgain);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the tab becomes visible, including on return from any screen it
        // opened.
        getData();
    }

    /**
     * The date range is sent empty and the version as "1"; only outStoreState differs between
     * tabs.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("outStoreState", outStoreState());
        params.addBodyParameter("startDate", "");
        params.addBodyParameter("endDate", "");
        params.addBodyParameter("version", "1");
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // The response may arrive after the fragment is detached, when getActivity() and
                // the views can no longer be used.
                if (!isAdded()) {
                    return;
                }
                try {
                    OrderBean bean = ParseUtils.parseJson(result, OrderBean.class);
                    // A state other than 1 shows the server message and keeps the current list.
                    if (bean.getState() != 1) {
                        ZCUtils.showMsg(getActivity(), bean.getMessage());
                        return;
                    }
                    orders.clear();
                    orders.addAll(bean.getResult());
                    adapter.setStrikeMoneyFlag("1".equals(bean.getIsUseBalanceFlag()));
                    adapter.notifyDataSetChanged();
                    // The empty notice follows the list, so a tab that becomes empty after a
                    // reload shows it.
                    llNoData.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (RuntimeException e) {
                    ZCUtils.showMsg(getActivity(), "请求失败");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isAdded()) {
                    ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
                }
            }
        });
        netUtil.getNetGetRequest(base_url + "/PhoneClientOrderQueryAction.do?method=phonePagedQueryByClient", params);
    }

    /** 取消或删除订单：确认后请求，成功后重新加载 */
    private void confirm(String message, String path, OrderBean.ResultEntity order) {
        // Uses the shared dialog from BaseFragment. No request is sent until OK is pressed, and NO
        // only closes the dialog.
        showAlertDialog();
        mTextViewMsg.setText(message);
        mButtonNO.setOnClickListener(v -> alertDialog.dismiss());
        mButtonOK.setOnClickListener(v -> {
            alertDialog.dismiss();
            RequestParams params = new RequestParams();
            params.addBodyParameter("id", order.getId());
            params.addBodyParameter("tokenId", tokenId);
            netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
                @Override
                public void onResponseSucceed(String result, String tag) {
                    try {
                        com.solrinix.app.bean.BaseBean bean = ParseUtils.parseJson(result, com.solrinix.app.bean.BaseBean.class);
                        ZCUtils.showMsg(getActivity(), bean.getMessage());
                        // The server's message is shown whatever the outcome, and only state 1
                        // reloads the list.
                        if (bean.getState() == 1) {
                            getData();
                        }
                    } catch (RuntimeException e) {
                        ZCUtils.showMsg(getActivity(), "请求失败");
                    }
                }

                @Override
                public void onResponseFailure(String error, String tag) {
                    ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
                }
            });
            netUtil.getNetGetRequest(base_url + path, params);
        });
    }

    /** 再次购买：订单的商品加入购物车，再到购物车页 */
    private void buyAgain(int position) {
        // Sends the order id; with state 1 it opens ClientHomeActivity with INDEX 3, otherwise it
        // shows the server's message.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", orders.get(position).getId());
        params.addBodyParameter("tokenId", tokenId);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                try {
                    com.solrinix.app.bean.BaseBean bean = ParseUtils.parseJson(result, com.solrinix.app.bean.BaseBean.class);
                    if (bean.getState() == 1) {
                        startActivity(new Intent(getActivity(), com.solrinix.app.client.ClientHomeActivity.class).putExtra("INDEX", 3));
                    } else {
                        ZCUtils.showMsg(getActivity(), bean.getMessage());
                    }
                } catch (RuntimeException e) {
                    ZCUtils.showMsg(getActivity(), "请求失败");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
            }
        });
        netUtil.getNetGetRequest(base_url + "/MobilePhoneShoppingCartAction.do?method=saveByClientBuyAgain", params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code reloads only on its own success code: DETAIL with 1, CONFIRM and
        // EVALUATE with 2. onResume also reloads on return.
        if ((requestCode == DETAIL && resultCode == 1) || (requestCode == CONFIRM && resultCode == 2) || (requestCode == EVALUATE && resultCode == 2)) {
            getData();
        }
    }
}
