package com.solrinix.app.client;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.SimulateClientOrderBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.zhichengsoft.R;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Builds and sends the order requests for this screen: quick order, simulated order preview,
 * limited-time purchase, queue polling and promotion info. Each one sets condition to its own code
 * before sending.
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {

    private boolean mQuickOrder;// 是否快速下单
    private String quickOrderUrl;

    private SimulateClientOrderBean simulateClientOrderBean;// 模拟生成的订单

    @ViewInject(R.id.tvArrivalTime)
    TextView mTvArrivalTime;

    @ViewInject(R.id.et_leaveWord)//买家留言
            EditText etLeaveWord;
    private String firstId;
    private int invoiceSign;//0不开1普票2专票
    private int titleSign;//0个人1公司
    private String cla;//种类
    private String title;
    private String mobileTel;
    private String eMail;
    private String payMethod;//0货到付款1先款后货
    private ShopCarBean shopCarBean;
    private GoodsBean.GoodBean goodsBean;
    private List<GoodsBean.GoodBean> goodsBeanList;
    private String userName;
    private String address;
    private String provinceName;
    private String cityName;
    private String countyName;
    private ArrayList<String> goodsBatchSorts;//商品批次
    String CouposID, CouposMoney, couponsReceiveInfoId;//优惠券id，优惠券钱数，个人领取的优惠券id
    String goodsIdCoupos;
    private int isShopCar = 0;// 是否是购物车进来的0不是1是
    private ArrayList<String> shoppingCartIds;// 购物车id
    /**
     * Set fresh by each limited-purchase submission and read back by getQueuingState.
     */
    private String mUuid;

    String GoodsInfo2, mRushSign;
    private String mSendModeId, mPayModeId, mFreightComId, useWalletSign, useWalletMoney;
    private int limit = 0;
    private String useWalletMoneyMap;//水果多仓根据仓库可以使用金额

    String zhuFuId;
    private String phoneWalletMoney;
    private String onLineDivPrice;
    private String onLinePaymentModeId;
    private String usedIntegralRule;
    private String integralMembershipCardId;
    private String usedIntegral;
    /**
     * Boxed, and read only when UserJifenTag is true.
     */
    private Double usedIntegralMoney;
    private boolean UserJifenTag;
    private String onlineFavourableOnes;
    private String onlineDiscounts;
    private String onlinePrices;
    /**
     * Comma-separated and expected to end with a comma, which the senders strip.
     */
    private String comIds;
    private String moveoutComeWarehouseIds;
    private String onlineFavourableSignUseWallet;

    private void quickOrder() {
        myProgressDialog.show();
        // Request code 3. The others here are 20 for the simulated order, 17 for the limited
        // purchase, 18 for the queue state and 5 for promotion info.
        condition = 3;
        RequestParams params = new RequestParams();
        quickOrderUrl = base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectQuick";

        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("clientPersonnelId", firstId);
        params.addBodyParameter("id", firstId);
        params.addBodyParameter("invoiceSign", invoiceSign + "");
        params.addBodyParameter("invoiceContent", cla);
        params.addBodyParameter("titleSign", titleSign + "");
        params.addBodyParameter("title", title);
        params.addBodyParameter("mobileTel", mobileTel);
        params.addBodyParameter("eMail", eMail);
        params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());

        // String concatenation turns a null id into the text "null". This method sends the coupon
        // fields whether or not a coupon was chosen, while the other two builders send them only
        // when CouposID is non-empty.
        params.addBodyParameter("couponsReceiveInfoId", "" + couponsReceiveInfoId);/*个人领取的优惠券id*/

        params.addBodyParameter("couponsId", "" + CouposID);/*优惠券id*/
        params.addBodyParameter("couponsMoney", "" + CouposMoney);/*优惠券钱数*/
        params.addBodyParameter("goodsIdCoupons", "" + goodsIdCoupos);/*优惠券商品id*/
        params.addBodyParameter("payOnLineSign", payMethod);
        params.addBodyParameter("goodsInfo", GoodsInfo2);
        params.addBodyParameter("sendModeId", mSendModeId);//选择的送货方式的 id
        params.addBodyParameter("sellSettlementWayId", mPayModeId);//选择的结算方式的id
        params.addBodyParameter("freightComId", mFreightComId);//选择的物流公司的id
        params.addBodyParameter("urgentSign", mRushSign);// 传1或者0
        params.addBodyParameter("address", address);
        params.addBodyParameter("cityName", cityName);
        params.addBodyParameter("countyName", countyName);
        params.addBodyParameter("name", userName);
        params.addBodyParameter("provinceName", provinceName);
        params.addBodyParameter("onlinePaymentModeId", zhuFuId);

        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {//来源仓库id 显示来源仓库的时候传这个

            params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));


        }
        // "1".equals is null-safe, so a null mRushSign falls to the empty serviceDate. The arrival
        // time text is sent only for an urgent order.
        if ("1".equals(mRushSign)) {
            params.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());//实际点的领取时间
        } else {
            params.addBodyParameter("serviceDate", "");//实际点的领取时间
        }
        if (Constant.ISSHOWGOODSBATCHSORT.equals("1"))//商品的批次到时候要显示就传这个
        {

            params.addBodyParameter("goodsBatchSorts", getIntent().getStringExtra("goodsBatchSort"));

        }
        params.addBodyParameter("clientWalletMoney", phoneWalletMoney);
        if (!TextUtils.isEmpty(comIds)) {
            // Cuts the last character without checking it, so comIds must end with a comma: "3,7,"
            // becomes "3,7". The isEmpty guard only keeps a blank value from reaching substring(0,
            // -1).
            params.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));// 去掉末尾的逗号
        }
        params.addBodyParameter("useWalletSign", useWalletSign);// 是否使用钱包 0未选 1选中  不是必须的
        params.addBodyParameter("useWalletMoney", useWalletMoney);//使用钱包的钱数  不是必须的


        // useWalletMoneyMap is sent only once simulateClientOrderBean has been set.
        // limitedPromition decides on the map itself being non-empty instead.
        if (simulateClientOrderBean != null) {
            params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);//按仓库可以使用的钱包金额
        }
        params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
        params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
        params.addBodyParameter("onlinePrices", removeDouHao(onlinePrices));
        params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));
        params.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));


        // The && order matters: usedIntegralMoney is a boxed Double and is unboxed only when
        // UserJifenTag is true, so it must be set before the flag is. A null value with the flag
        // on throws NullPointerException.
        if (UserJifenTag && usedIntegralMoney > 0) {
            params.addBodyParameter("usedIntegral", usedIntegral);// 不是必须的
            params.addBodyParameter("usedIntegralRule", usedIntegralRule);// 不是必须的
            params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);// 不是必须的
        }


        netUtil.getNetGetRequest(quickOrderUrl, params);
    }

    /**
     * Preview request. The quick branch mirrors the parameters of quickOrder and should be kept in
     * step with it. The other branch serves cart and limited-purchase orders.
     */
    private void getSimulateclientorderinfo() {
        myProgressDialog.show();
        condition = 20;
        RequestParams params = new RequestParams();

        // In quick mode with a null or empty goodsBeanList, nothing is added, and the request
        // below goes out with no body parameters.
        if (mQuickOrder) {
            if (goodsBeanList != null && goodsBeanList.size() > 0) {
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("clientPersonnelId", firstId);
                params.addBodyParameter("id", firstId);
                params.addBodyParameter("invoiceSign", invoiceSign + "");
                params.addBodyParameter("invoiceContent", cla);
                params.addBodyParameter("titleSign", titleSign + "");
                params.addBodyParameter("title", title);
                params.addBodyParameter("mobileTel", mobileTel);
                params.addBodyParameter("eMail", eMail);
                params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());

                params.addBodyParameter("couponsReceiveInfoId", "" + couponsReceiveInfoId);/*个人领取的优惠券id*/

                params.addBodyParameter("couponsId", "" + CouposID);/*优惠券id*/
                params.addBodyParameter("couponsMoney", "" + CouposMoney);/*优惠券钱数*/
                params.addBodyParameter("goodsIdCoupons", "" + goodsIdCoupos);/*优惠券商品id*/
                params.addBodyParameter("payOnLineSign", payMethod);
                params.addBodyParameter("goodsInfo", GoodsInfo2);
                params.addBodyParameter("sendModeId", mSendModeId);//选择的送货方式的 id
                params.addBodyParameter("sellSettlementWayId", mPayModeId);//选择的结算方式的id
                params.addBodyParameter("freightComId", mFreightComId);//选择的物流公司的id
                params.addBodyParameter("urgentSign", mRushSign);// 传1或者0
                params.addBodyParameter("address", address);
                params.addBodyParameter("cityName", cityName);
                params.addBodyParameter("countyName", countyName);
                params.addBodyParameter("name", userName);
                params.addBodyParameter("provinceName", provinceName);
                params.addBodyParameter("onlinePaymentModeId", zhuFuId);

                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {//来源仓库id 显示来源仓库的时候传这个

                    params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));


                }
                if ("1".equals(mRushSign)) {
                    params.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());//实际点的领取时间
                } else {
                    params.addBodyParameter("serviceDate", "");//实际点的领取时间
                }
                if (Constant.ISSHOWGOODSBATCHSORT.equals("1"))//商品的批次到时候要显示就传这个
                {

                    params.addBodyParameter("goodsBatchSorts", getIntent().getStringExtra("goodsBatchSort"));

                }
                params.addBodyParameter("clientWalletMoney", phoneWalletMoney);
                if (!TextUtils.isEmpty(comIds)) {
                    params.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));// 去掉末尾的逗号
                }
                params.addBodyParameter("useWalletSign", useWalletSign);// 是否使用钱包 0未选 1选中  不是必须的
                params.addBodyParameter("useWalletMoney", useWalletMoney);//使用钱包的钱数  不是必须的


                if (simulateClientOrderBean != null) {
                    params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);//按仓库可以使用的钱包金额
                }
                params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
                params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);


                params.addBodyParameter("onlinePrices", removeDouHao(onlinePrices));
                params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));
                params.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));
            }


        } else {
            if (!TextUtils.isEmpty(CouposID)) {

                params.addBodyParameter("goodsIdCoupons", "" + goodsIdCoupos);/*优惠券商品id*/
                params.addBodyParameter("couponsId", "" + CouposID);/*优惠券id*/
                params.addBodyParameter("couponsMoney", "" + CouposMoney);/*优惠券钱数*/
                params.addBodyParameter("couponsReceiveInfoId", "" + couponsReceiveInfoId);/*个人领取的优惠券id*/


            }

            params.addBodyParameter("clientPersonnelId", firstId);
            params.addBodyParameter("id", firstId);
            params.addBodyParameter("invoiceSign", invoiceSign + "");

            params.addBodyParameter("titleSign", titleSign + "");
            params.addBodyParameter("title", title);
            params.addBodyParameter("invoiceContent", cla);

            // Matches the field note that invoiceSign 0 means no invoice: contact fields are
            // blanked rather than sent. quickOrder and the quick branch send them regardless of
            // invoiceSign.
            if (invoiceSign == 0) {
                params.addBodyParameter("mobileTel", "");
                params.addBodyParameter("eMail", "");
            } else {
                params.addBodyParameter("mobileTel", mobileTel);
                params.addBodyParameter("eMail", eMail);
            }
            params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());
            params.addBodyParameter("payOnLineSign", payMethod);
            params.addBodyParameter("sendModeId", mSendModeId);
            params.addBodyParameter("sellSettlementWayId", mPayModeId);
            params.addBodyParameter("freightComId", mFreightComId);
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("urgentSign", mRushSign);// 传1或者0
            params.addBodyParameter("address", address);
            params.addBodyParameter("cityName", cityName);
            params.addBodyParameter("countyName", countyName);
            params.addBodyParameter("name", userName);
            params.addBodyParameter("provinceName", provinceName);
            if ("1".equals(mRushSign)) {

                params.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());//实际点的领取时间
            } else {
                params.addBodyParameter("serviceDate", "");//实际点的领取时间
            }
            if (UserJifenTag && usedIntegralMoney > 0) {

                params.addBodyParameter("usedIntegral", usedIntegral);// 不是必须的
                params.addBodyParameter("usedIntegralRule", usedIntegralRule);// 不是必须的
                params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);// 不是必须的
            }

            myProgressDialog.show();
            // shoppingCartIds must be non-null here. In the limited-purchase case goodsBeanList is
            // null, so this branch is entered only when shoppingCartIds has items. Otherwise no
            // cart, price or uuid fields are sent.
            if (shoppingCartIds.size() > 0 || (goodsBeanList != null && goodsBeanList.size() > 0)) {// 来自购物车
                isShopCar = 1;
                params.addBodyParameter("shoppingCartIds", getConditionIds(shoppingCartIds));
                params.addBodyParameter("onlinePrices", removeDouHao(onlinePrices));

                // The same limited-purchase test as below, negated, so moveoutComeWarehouseIds is
                // never sent for a limited purchase even when SHOWCOMEWAREHOUSE is "1".
                if (!(goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1)) {
                    if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {//来源仓库id 显示来源仓库的时候传这个

                        params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));


                    }
                }

                // A single goods with no cart bean, no goods list and limit == 1 is the
                // limited-time purchase case. It gets a fresh uuid on each call, and
                // getQueuingState later polls with that same value.
                if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {//限次抢购
                    mUuid = UUID.randomUUID().toString();
                    params.addBodyParameter("uuid", mUuid);

                }

                if (Constant.ISSHOWGOODSBATCHSORT.equals("1"))//商品的批次到时候要显示就传这个
                {
                    // The cart path joins the goodsBatchSorts list. The quick and limited paths
                    // send the raw "goodsBatchSort" intent extra instead.
                    params.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));

                }

                Log.e("hel", "tobuycar: " + zhuFuId + "," + phoneWalletMoney);
                // Normalizes the field for later use. This branch does not send
                // modelOnLinePaymentModeId itself, but limitedPromition and quickOrder do.
                if (TextUtils.isEmpty(onLinePaymentModeId)) {
                    onLinePaymentModeId = "";
                }
                params.addBodyParameter("clientWalletMoney", phoneWalletMoney);
                if (!TextUtils.isEmpty(comIds)) {
                    params.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));// 去掉末尾的逗号
                }

                params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));
                params.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));
            }

        }
        // The endpoint follows mQuickOrder alone, even when the quick branch added no parameters.
        if (mQuickOrder) {
            String url2 = base_url + "/MobilePhoneOrderAction.do?method=getSimulateClientOrderInfo4Quick";

            netUtil.getNetGetRequest(url2, params);
        } else {
            String url3 = base_url + "/MobilePhoneOrderAction.do?method=getSimulateClientOrderInfo4LimitTimeAndNum";

            netUtil.getNetGetRequest(url3, params);
        }

    }

    /**
     * Drops exactly one trailing comma, so "12.5,8," becomes "12.5,8" and "a,," becomes "a,". An
     * empty string comes back unchanged, and a null argument throws NullPointerException, so every
     * list field passed in must be non-null.
     */
    public String removeDouHao(String mString) {
        if (mString.endsWith(",")){
            return mString.substring(0, mString.length() - 1);
        }
        return mString;
    }


    /**
     * Submits a limited-time, limited-quantity purchase. Promotion id, price type and batch sort
     * come from the launching intent.
     */
    private void limitedPromition(){
        myProgressDialog.show();
        RequestParams params = new RequestParams();

        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("urgentSign", mRushSign);// 传1或者0
        params.addBodyParameter("address", address);
        params.addBodyParameter("cityName", cityName);
        params.addBodyParameter("countyName", countyName);
        params.addBodyParameter("name", userName);
        params.addBodyParameter("provinceName", provinceName);
        params.addBodyParameter("onlinePaymentModeId", zhuFuId);
        if ("1".equals(mRushSign)) {

            params.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());//实际点的领取时间
        } else {
            params.addBodyParameter("serviceDate", "");//实际点的领取时间
        }

        if (UserJifenTag && usedIntegralMoney > 0) {
            params.addBodyParameter("usedIntegral", usedIntegral);// 不是必须的
            params.addBodyParameter("usedIntegralRule", usedIntegralRule);// 不是必须的
            params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);// 不是必须的
        }

        if (goodsBean != null) {
            params.addBodyParameter("goodsId", goodsBean.getGoodsId());//商品id
            params.addBodyParameter("comId", goodsBean.getComId());//套装id
            params.addBodyParameter("num", goodsBean.getNum() + "");// 数量
            // Thousands separators are stripped before the arithmetic, so a price of "1,200.00" is
            // handled as "1200.00". The online price is that price minus the result of
            // getOnLineDivPrice.
            double sub = getOnLineDivPrice(goodsBean.getFavourableOne(), goodsBean.getDiscount(),
                    goodsBean.getPrice().replaceAll(",", ""));
            String onlinPrice;
            // Unlike the onlinePrices values built elsewhere, this one ends with a comma and is
            // not passed through removeDouHao.
            onlinPrice = Arith.sub(goodsBean.getPrice().replaceAll(",", ""), sub + "") + ",";
            params.addBodyParameter("onlinePrices", onlinPrice);
            params.addBodyParameter("price", goodsBean.getPrice().replaceAll(",", ""));// 当前价格
            params.addBodyParameter("oldPrice", goodsBean.getOldPrice().replaceAll(",", ""));// 原价格
        }

        params.addBodyParameter("clientPersonnelId", firstId);
        params.addBodyParameter("id", firstId);
        params.addBodyParameter("invoiceSign", invoiceSign + "");

        params.addBodyParameter("titleSign", titleSign + "");
        params.addBodyParameter("title", title);

        params.addBodyParameter("invoiceContent", cla);
        if (invoiceSign == 0) {

            params.addBodyParameter("mobileTel", "");
            params.addBodyParameter("eMail", "");
        } else {
            params.addBodyParameter("mobileTel", mobileTel);
            params.addBodyParameter("eMail", eMail);
        }
        params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());
        if (!TextUtils.isEmpty(CouposID)) {
            params.addBodyParameter("couponsReceiveInfoId", "" + couponsReceiveInfoId);

            params.addBodyParameter("couponsId", "" + CouposID);/*优惠券id*/
            params.addBodyParameter("couponsMoney", "" + CouposMoney);/*优惠券钱数*/

            params.addBodyParameter("goodsIdCoupons", "" + goodsIdCoupos);

        }
        params.addBodyParameter("payOnLineSign", payMethod);
        params.addBodyParameter("sendModeId", mSendModeId);//选择的送货方式的 id
        params.addBodyParameter("sellSettlementWayId", mPayModeId);//选择的结算方式的id
        params.addBodyParameter("freightComId", mFreightComId);//选择的物流公司的id

        // A new uuid for every submission. getQueuingState sends mUuid, so it must only run after
        // this method, or after the limited branch of getSimulateclientorderinfo, has set it.
        mUuid = UUID.randomUUID().toString();
        params.addBodyParameter("uuid", mUuid);
        params.addBodyParameter("clientSalesPolicyGoodsNewId", getIntent().getStringExtra("promotionId"));
        params.addBodyParameter("priceType", getIntent().getStringExtra("priceType"));
        params.addBodyParameter("priceTypeInfo", getIntent().getStringExtra("priceTypeInfo"));
        if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
            Log.e("hel", "limitedPromition: " + getIntent().getStringExtra("goodsBatchSort"));
            params.addBodyParameter("goodsBatchSorts", getIntent().getStringExtra("goodsBatchSort"));

        }

        params.addBodyParameter("clientWalletMoney", phoneWalletMoney);
        if (!TextUtils.isEmpty(comIds)) {
            params.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));// 去掉末尾的逗号
        }
        params.addBodyParameter("useWalletSign", useWalletSign);

        params.addBodyParameter("useWalletMoney", useWalletMoney);
        if (!TextUtils.isEmpty(useWalletMoneyMap)) {
            params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
        }
        params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
        params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);

        params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));
        params.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));
        condition = 17;
        String yongjitaoshan = base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectLimitTimeAndNum";
        netUtil.getNetGetRequest(yongjitaoshan, params);

    }

    private void getQueuingState() {// 排队的状态
        // While alertDialog is showing, the progress dialog is dismissed rather than shown, so the
        // two are not on screen together while polling.
        if (alertDialog != null && alertDialog.isShowing()) {
            myProgressDialog.dismiss();
        } else {
            myProgressDialog.show();
        }
        RequestParams params = new RequestParams();
        String urlreshu = base_url + "/MobilePhoneOrderAction.do?method=isSuccessLimitTimeAndNum";
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("uuid", mUuid);
        // goodsId is added only for the single-goods case, the same shape the limited-purchase
        // uuid is created for.
        if (goodsBean != null && shopCarBean == null && goodsBeanList == null) {
            params.addBodyParameter("goodsId", goodsBean.getGoodsId());//商品id
        }

        condition = 18;
        netUtil.getNetGetRequest(urlreshu, params);
    }

    /**
     * goodsBean must be non-null, because it is dereferenced without a check. Unlike the other
     * requests, no progress dialog is shown.
     */
    private void getCxContent() {
        String urlpro = base_url + "/MobilePhoneOrderAction.do?method=getOrderInfo4ClientDirect";
        RequestParams params = new RequestParams();

        params.addBodyParameter("goodsId", goodsBean.getGoodsId());//商品id
        params.addBodyParameter("comId", goodsBean.getComId());//套装id
        params.addBodyParameter("num", goodsBean.getNum() + "");// 数量
        // The promotion id comes from clientSalesPolicyNewId when present, otherwise from
        // clientSalesPolicyGoodsNewId, otherwise "". The parameter is always sent.
        if (TextUtils.isEmpty(goodsBean.getClientSalesPolicyNewId())) {
            String comId = "";
            if (!TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId())) {
                comId = goodsBean.getClientSalesPolicyGoodsNewId();
            }
            params.addBodyParameter("clientSalesPolicyGoodsNewId", comId);// 促销政策id

        } else {
            params.addBodyParameter("clientSalesPolicyGoodsNewId", goodsBean.getClientSalesPolicyNewId());// 促销政策id
        }
        params.addBodyParameter("tokenId", tokenId);
        condition = 5;
        netUtil.getNetGetRequest(urlpro, params);
    }


}
