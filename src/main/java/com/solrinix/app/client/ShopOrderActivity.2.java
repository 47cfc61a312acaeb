package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PolicyGiftAdapter;
import com.solrinix.app.bean.InvoiceBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.bean.DetailsDetailBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.zhichengsoft.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商城的确认订单页面(商城下单)
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {

    @ViewInject(R.id.ll_invoice)
    LinearLayout llInvoice;
    @ViewInject(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @ViewInject(R.id.tv_coupon_content)
    TextView tv_coupon_content;
    @ViewInject(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    @ViewInject(R.id.iv_good)
    ImageView ivGood;
    @ViewInject(R.id.tv_goods_name)
    TextView goodsName;
    @ViewInject(R.id.tv_goods_price)
    TextView goodsPrice;
    @ViewInject(R.id.tv_goods_number)
    TextView goodsNum;
    @ViewInject(R.id.lv_image)
    HorizontalListView lvImage;
    @ViewInject(R.id.ll_sp_sum_number)
    LinearLayout llMoreGoods;
    @ViewInject(R.id.ll_sp_goods1)
    LinearLayout llGood;
    @ViewInject(R.id.tv_sum_number)
    TextView tvGoodsAmount;
    @ViewInject(R.id.tv_sp_price)
    TextView tvTotalMoney;
    @ViewInject(R.id.tv_sp_goods_price)
    TextView tvShopTotalMoney;
    @ViewInject(R.id.need_jifen)
    TextView need_jifen;
    @ViewInject(R.id.tv_heji)
    TextView tv_heji;
    @ViewInject(R.id.ll_need_jifen)
    LinearLayout ll_need_jifen;
    @ViewInject(R.id.tvGoodsIntegral)
    TextView mTvGoodsIntegral;
    @ViewInject(R.id.llHideInfo2)
    LinearLayout mLlHideInfo2; // 隐藏不需要信息
    @ViewInject(R.id.llUrgent)
    LinearLayout mLlUrgent; // 加急单
    @ViewInject(R.id.llGoodsIntegral)
    LinearLayout mLlGoodsIntegral; // 积分
    @ViewInject(R.id.llGoodsPrice)
    LinearLayout mLlGoodsPrice; // 产品价格
    @ViewInject(R.id.rl_policy_gift)
    RelativeLayout rl_policy_gift;

    //红包layout
    @ViewInject(R.id.redPackLayout)
    LinearLayout redPackLayout;

    /**
     * Total online deduction across all units, passed through removeZero.
     */
    private String onLineDivPrice;
    private boolean canUseItegralAndCouponShowSign;
    /**
     * Entries are goodsId_money_comId_num, joined by commas with no trailing comma.
     */
    String goodsIDforRedPack;
    /**
     * Entries are goodsId_money_comId, joined by commas with no trailing comma.
     */
    private String goodsAndMoneyList;

    /**
     * One image URL per included goods, in order; MoreImageAdapter reads it by position.
     */
    private List<String> imgSrcs;

    private WeiXinBean bean;
    private GoodsBean.GoodBean goodsBean;
    private ArrayList<String> shopIds;
    private ArrayList<String> shoppingCartIds;
    private ArrayList<String> goodsBatchSorts;
    private ShopCarBean shopCarBean;

    private String getInvoicUrl;

    private String queryUrl;
    private String affirmOrder_ShopUrl;
    private String affirmOrder_DetailUrl;
    private String getCreditUrl;
    String getUserCanBuyUrl;

    private int limit;
    private List<GoodsBean.GoodBean> goodsBeanList;

    /**
     * Order total rounded to two decimals, or "0.00" for a points order.
     */
    private String mEndMoney;
    //商城获取gooodInfo
    String GoodsInfo;
    String GoodsInfo2;
    MyonResponseNetFinish mOnResponseNetFinsih;
    @ViewInject(R.id.ll_cx)
    LinearLayout llCx;
    @ViewInject(R.id.iv_goods_info_arrow)
    ImageView iv_goods_info_arrow;
    private PolicyGiftAdapter policyGiftAdapter;

    private boolean mShowPrice; // 是否显示价格
    private boolean mQuickOrder; // 是否是快速下单
    private String usedIntegral;

    InvoiceBean invoiceBean;

    private String mGoodsId; //商品id
    private String onlineFavourableOnes;//支付立减
    private String onlineDiscounts;//线上折扣

    /**
     * Maps a company id to its money as a string.
     */
    private Map<String, String> comMoney;

    private String comIds;
    private String goodsIdNums;  //商品Id_商品数量_出库仓库
    private String clientSalesPolicyGoodsNewIds;
    /**
     * Unit prices after the online deduction, comma-terminated.
     */
    private String onlinePrices; //商品单价
    /**
     * Warehouse values, comma-terminated; filled only when SHOWCOMEWAREHOUSE is "1".
     */
    private String moveoutComeWarehouseIds;

    private List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames;

    /**
     * 多个商品时横向显示的商品图片
     */
    class MoreImageAdapter extends BaseAdapter {
        private int count;

        public MoreImageAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call and ignores convertView, which is why the
            // ViewHolder lint warning is suppressed.
            View itemView = LayoutInflater.from(ShopOrderActivity.this).inflate(R.layout.item_shoporder, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageview_more);
            PicassoUtils.loadImage(ShopOrderActivity.this, imgSrcs.get(position), imageView, 120, 120,
                    R.drawable.loading_small);
            return itemView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Builds the order from the intent extras and picks one of three paths. A shopping-cart order
     * has "goods" and no "goodBean". A product-detail order has "goodBean" and no "goods". A group
     * order has neither but carries "size" goods under "goodBean_0" to "goodBean_{size-1}". Each
     * path fills the comma-terminated id strings, the money fields and the views.
     */
    private void initData() {
        // Float running total of the included items' totalMoney in the shopping-cart path.
        float i = 0;
        //默认是个人
        invoiceBean.setTitleStr("个人");
        invoiceBean.setTitleSign(0);
        invoiceBean.setType("纸质");
        invoiceBean.setTypeTag(0);

        getInvoicUrl = base_url
                + "/MobilePhoneOrderAction.do?method=getClassOfClientOrder";
        queryUrl = base_url
                + "/ClientPersonnelAction.do?method=pagedQuery4App";
        limit = getIntent().getIntExtra("limit", 0);

        affirmOrder_ShopUrl = base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClient4ShoppingCart";
        affirmOrder_DetailUrl = base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirect";
        getCreditUrl = base_url + "/MobilePhoneOrderAction.do?method=validateBeforeBuy";
        getUserCanBuyUrl = base_url + "/MobilePhoneOrderAction.do?method=validateStoreBeforeBuy";

        mOnResponseNetFinsih = new MyonResponseNetFinish();
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinsih);

        Intent intent = getIntent();
        goodsBean = (GoodsBean.GoodBean) intent
                .getSerializableExtra("goodBean");
        shopCarBean = (ShopCarBean) intent.getSerializableExtra("goods");
        canUseItegralAndCouponShowSign = intent.getBooleanExtra("canUseItegralAndCouponShowSign",false);
        // Number of group goods passed as separate extras; 0 means no group list.
        int size = getIntent().getIntExtra("size", 0);
        mQuickOrder = getIntent().getBooleanExtra("QuickOrder", false);
        mShowPrice = getIntent().getBooleanExtra("showPrice", true);

        //是否显示发票
        if ("0".equals(Constant.INVOICE_SIGN)) {
            llInvoice.setVisibility(View.GONE);
        } else {
            llInvoice.setVisibility(View.VISIBLE);
        }
        // 加急单是否显示
        if ("0".equals(Constant.URGENT_SGIN)) {
            mLlUrgent.setVisibility(View.GONE);
        } else {
            mLlUrgent.setVisibility(View.VISIBLE);
        }

        // Reads "goodBean_0" up to "goodBean_{size-1}". A size of 0 leaves goodsBeanList null,
        // which the branch checks below rely on.
        if (size > 0) {
            goodsBeanList = new ArrayList<>();
            for (int i1 = 0; i1 < size; i1++) {
                goodsBeanList.add((GoodsBean.GoodBean) getIntent(
                ).getSerializableExtra("goodBean_" + i1));
            }

        }

        //先特殊处理商城下单
        if (goodsBean == null && shopCarBean != null && goodsBeanList == null) { // 商城下单，无组套
            ShopCarBean.ShopCar shopCar;
            List<ShopCarBean.ShopCar> list = new ArrayList<>();
            int moreImage = 0;
            double onLineDivTotal = 0;

            int moreGoods = 0;
            List<ShopCarBean.ShopCar> result = shopCarBean.getResult();
            // Only checked items are included. An item with an empty totalMoney is skipped before
            // anything is appended, so every list and string below stays aligned item by item.
            for (int j = 0; j < result.size(); j++) {
                if (result.get(j).isCheck()) {
                    // 去掉空字符串
                    if (TextUtils.isEmpty(result.get(j).getTotalMoney())) {
                        continue;
                    }

                    // Money is summed per company with Float and stored back as a string. For
                    // example, "10.5" and then "3" for the same comId give "13.5".
                    if (comMoney.containsKey(result.get(j).getComId())) {
                        Float m = Float.parseFloat(comMoney.get(result.get(j).getComId())) + Float.parseFloat(result.get(j).getTotalMoney());
                        comMoney.put(result.get(j).getComId(), m + "");
                    } else {
                        comMoney.put(result.get(j).getComId(), result.get(j).getTotalMoney());
                    }

                    // Entries are comId_goodsId_num. GoodsInfo2 adds the price and the policy id.
                    GoodsInfo += result.get(j).getComId() + "_" + result.get(j).getGoodsId() + "_" + result.get(j).getNum() + ",";
                    GoodsInfo2 += result.get(j).getComId() + "_"
                            + result.get(j).getGoodsId() + "_"
                            + result.get(j).getNum() + "_"
                            + result.get(j).getPrice() + "_"
                            + result.get(j).getClientSalesPolicyGoodsNewId() + ","
                    ;
                    moreImage++;
                    moreGoods += result.get(j).getNum();
                    shopIds.add(result.get(j).getGoodsId());

                    String imgSrc = null;
                    // Exactly one entry is added per included item, so imgSrcs positions match the
                    // image strip. A null newImgSrc falls back to imgSrc plus the tokenId. An
                    // empty newImgSrc stores the placeholder "a" so the list does not lose a slot.
                    if (result.get(j).getNewImgSrc() == null) {
                        imgSrc = base_url + "/" + result.get(j).getImgSrc() + "&tokenId="+tokenId;
                    } else {
                        imgSrc = TextUtils.isEmpty(result.get(j).getNewImgSrc()) ? "a" : base_url + "/" + result.get(j).getNewImgSrc();
                    }

                    imgSrcs.add(imgSrc);

                    // Empty or null fields become "" before the shoppingCartIds entry below is
                    // built. This must run first because oldPrice.replace below is called on the
                    // value.
                    if (TextUtils.isEmpty(result.get(j).getComId()))
                        result.get(j).setComId("");
                    if (TextUtils.isEmpty(result.get(j).getTagId()))
                    result.get(j).setTagId("");
                    if (TextUtils.isEmpty(result.get(j).getGiftId()))
                        result.get(j).setGiftId("");
                    if (TextUtils.isEmpty(result.get(j).getGiftNum()))
                        result.get(j).setGiftNum("");
                    if (TextUtils.isEmpty(result.get(j).getClientSalesPolicyGoodsNewId()))
                        result.get(j).setClientSalesPolicyGoodsNewId("");
                    if (TextUtils.isEmpty(result.get(j).getClientSalesPolicyNewDetailId()))
                        result.get(j).setClientSalesPolicyNewDetailId("");
                    if (TextUtils.isEmpty(result.get(j).getOldPrice()))
                        result.get(j).setOldPrice("");
                    if (TextUtils.isEmpty(result.get(j).getPriceType()))
                        result.get(j).setPriceType("");
                    if (TextUtils.isEmpty(result.get(j).getPriceTypeInfo()))
                        result.get(j).setPriceTypeInfo("");

                    mGoodsId += result.get(j).getGoodsId() + ",";
                    onlineFavourableOnes += result.get(j).getFavourableOne() + ",";
                    onlineDiscounts += result.get(j).getDiscount() + ",";



                    //处理线上支付的
                    for (int s = 0; s < result.get(j).getNum(); s++) {
                        onLineDivTotal += getOnLineDivPrice(result.get(j).getFavourableOne(), result.get(j).getDiscount(),
                                result.get(j).getPrice().replaceAll(",", ""));
                    }

                    //处理出库仓库
                    if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                        String moveoutComeWarehouse = result.get(j).getMoveoutComeWarehouseId(); //格式：仓库Id_是否采购_仓库名称
                        if(TextUtils.isEmpty(moveoutComeWarehouse)){
                            moveoutComeWarehouse = " ";
                        }
                        moveoutComeWarehouseIds += moveoutComeWarehouse + ",";
                    }

                    // Company ids joined by "_", with a trailing "_".
                    comIds += result.get(j).getComId() + "_";

                    // Maps the middle field of "warehouseId_isPurchase_name" to isPurchase: "1"
                    // gives "0", "0" gives "1", and anything else, or a value without exactly
                    // three parts, stays "2". For example, "w_1_n" gives "0".
                    String  moveoutComeWarehouseId = result.get(j).getMoveoutComeWarehouseId(); //格式：仓库Id_是否采购_仓库名称
                    String isPurchase = "2";
                    if(!TextUtils.isEmpty(moveoutComeWarehouseId)) {
                        String[] moveoutComeWarehouseIds = moveoutComeWarehouseId.split("_");
                        if(moveoutComeWarehouseIds.length == 3){
                            String isIsPurchase = moveoutComeWarehouseIds[1];  //是否采购
                            if (isIsPurchase.equals("1")) {
                                isPurchase = "0";
                            } else if (isIsPurchase.equals("0")){
                                isPurchase = "1";
                            }
                        }
                    }
                    goodsIdNums += result.get(j).getGoodsId() + "_" + result.get(j).getNum() + "_"
                                + isPurchase + ","; //商品Id_商品数量_出库仓库

					// Only non-empty policy ids are appended, so this string can hold fewer
					// entries than there are goods.
					if(!TextUtils.isEmpty(result.get(j).getClientSalesPolicyGoodsNewId())) {
						clientSalesPolicyGoodsNewIds += result.get(j).getClientSalesPolicyGoodsNewId() + ",";
					}

                    // Unit price after the online deduction, with commas removed first. For
                    // example, price "1,200" and a deduction of 100 append "1100.0," to
                    // onlinePrices.
                    double purchasePrice = 0;
                    double cMoney = getOnLineDivPrice(result.get(j).getFavourableOne(), result.get(j).getDiscount(),
                            result.get(j).getPrice().replaceAll(",", ""));
                    purchasePrice = Arith.sub(result.get(j).getPrice().replaceAll(",", ""), cMoney + "");
                    onlinePrices += purchasePrice + ",";

                    String comId = result.get(j).getComId();
                    String tagId = result.get(j).getTagId();
                    String key = result.get(j).getId();
                    String price = result.get(j).getPrice();
                    String oldPrice = result.get(j).getOldPrice();
                    String priceType = result.get(j).getPriceType();
                    String priceTypeInfo = result.get(j).getPriceTypeInfo();
                    String giftId = result.get(j).getGiftId();
                    String giftNum = result.get(j).getGiftNum();
                    String clientSalesPolicyId = result.get(j).getClientSalesPolicyGoodsNewId();
                    String clientSalesPolicyDetailId = result.get(j).getClientSalesPolicyNewDetailId();
                    String typeSign = result.get(j).getTypeSign();
                    // Twelve fields joined by "_":
                    // comId_tagId_id_price_oldPrice_priceType_priceTypeInfo_giftId_giftNum_policyGoodsId_policyDetailId_typeSign.
                    // Commas are stripped from the prices so that "1,200" becomes "1200". The
                    // entries stay index-aligned with goodsBatchSorts.
                    shoppingCartIds.add(comId + "_" + tagId + "_" + key + "_" + price.replace(",", "")
                            + "_" + oldPrice.replace(",", "") + "_" + priceType
                            + "_" + priceTypeInfo + "_" + giftId+ "_" + giftNum
                            + "_" + clientSalesPolicyId + "_" + clientSalesPolicyDetailId + "_" + typeSign);
                    goodsBatchSorts.add(result.get(j).getGoodsBatchSort());


                    list.add(result.get(j));
                    // Counts only items that passed the empty-totalMoney check above.
                    i += Float.parseFloat(result.get(j).getTotalMoney());

                    //获得赠品信息
                    if (!TextUtils.isEmpty(giftId)){
                        ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean goodsNamesBean = new ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean();
                        goodsNamesBean.setGoodsName(result.get(j).getGiftName());
                        goodsNamesBean.setImgSrc(result.get(j).getGiftNewImgSrc());
                        goodsNamesBean.setInputNum(result.get(j).getGiftNum());
                        goodsNames.add(goodsNamesBean);
                    }


                }
            }
            // The gift area is shown only when at least one included item carries a giftId. The
            // adapter is refreshed after goodsNames was filled.
            if (goodsNames.size()>0){
                llCx.setVisibility(View.VISIBLE);
                rl_policy_gift.setVisibility(View.VISIBLE);

                policyGiftAdapter.notifyDataSetChanged();
            }



            onLineDivPrice = removeZero(onLineDivTotal + "");

            //处理红包
            goodsIDforRedPack = "";
            for (int j = 0; j < list.size(); j++) {
                //保存商品id,商品总价,商家id
                double  goodsMoney = 0;
                try {
                    goodsMoney  = Double.parseDouble(list.get(j).getPrice().replaceAll(",",""));
                }catch (Exception e){
                    goodsMoney =0;
                }


                double moneyTemp = goodsMoney *list.get(j).getNum();
                goodsIDforRedPack += list.get(j).getGoodsId() + "_" + moneyTemp + "_" + list.get(j).getComId()+"_"+list.get(j).getNum() + ",";
                goodsAndMoneyList+=list.get(j).getGoodsId() + "_" + moneyTemp + "_" + list.get(j).getComId() +",";
            }
            // Drops the trailing comma. The length check leaves an empty string as it is.
            if (goodsIDforRedPack.length()>1){
                goodsIDforRedPack = goodsIDforRedPack.substring(0,goodsIDforRedPack.length()-1);
            }
            // Drops the trailing comma. The length check leaves an empty or one-character string
            // as it is.
            if (goodsAndMoneyList.length()>1){
                goodsAndMoneyList = goodsAndMoneyList.substring(0,goodsAndMoneyList.length()-1);
            }


            //显示商品
            if (moreImage > 1) {
                llMoreGoods.setVisibility(View.VISIBLE);
                iv_goods_info_arrow.setVisibility(View.VISIBLE);
                llMoreGoods.setEnabled(true);
                llGood.setVisibility(View.GONE);

                MoreImageAdapter moreImageAdapter = new MoreImageAdapter(moreImage);
                lvImage.setAdapter(moreImageAdapter);
                tvGoodsAmount.setText("共" + moreGoods + "件");
            } else if (moreImage == 1){
                llMoreGoods.setVisibility(View.GONE);
                iv_goods_info_arrow.setVisibility(View.GONE);
                llMoreGoods.setEnabled(false);
                llGood.setVisibility(View.VISIBLE);
                shopCar = list.get(0);
                // This single-item row always uses imgSrc with the tokenId, without the newImgSrc
                // check used for the strip.
                PicassoUtils.loadImage(this, base_url + "/" + shopCar.getImgSrc()+"&tokenId="+tokenId, ivGood, 140, 140, R.drawable.loading_small);
                goodsName.setText(shopCar.getGoodsName());
                goodsNum.setText("X" + shopCar.getNum());
                tvGoodsAmount.setText("共" + shopCar.getNum() + "件");
                goodsPrice.setText(shopCar.getPrice());
                //处理优惠卷信息
                String favourableOne = shopCar.getFavourableOne();
                String discount = shopCar.getDiscount();
                if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                    ll_coupon.setVisibility(View.VISIBLE);
                    tv_coupon_title.setText("支付立减");
                    tv_coupon_content.setText(favourableOne + "元");
                } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                    ll_coupon.setVisibility(View.VISIBLE);
                    tv_coupon_title.setText("线上支付");
                    // The badge shows 100 minus the discount, with every "0" removed when the
                    // result ends in 0. Discount "20" gives "80", shown as "8折"; discount "15"
                    // shows "85折".
                    String zhekou = 100 - Mutils.string2int(discount) + "";
                    if (zhekou.endsWith("0")) {
                        tv_coupon_content.setText(zhekou.replace("0","") + "折");
                    } else {
                        tv_coupon_content.setText(zhekou + "折");
                    }
                } else {
                    ll_coupon.setVisibility(View.GONE);
                }
            }

            // Rounded to two decimals. The same string feeds all three total views.
            mEndMoney = Arith.round(i, 2) + "";
            tvShopTotalMoney.setText("￥" + mEndMoney);
            tvTotalMoney.setText(Mutils.removeZero(mEndMoney + ""));
            tv_heji.setText(Mutils.removeZero(mEndMoney + ""));

        } else if (goodsBean != null && shopCarBean == null && goodsBeanList == null) { // 产品详情进来，不是组套
            double price = 0;
            double offlinePrice = 0;
            double onLineDivTotal = 0;

            String from = getIntent().getStringExtra("from");
            from= TextUtils.isEmpty(from)?"":from;

            //获得线下支付价格（存销价格）
            if (goodsBean.getDetailsDetail() == null || from.equals("shopCar") ) {
                String p = goodsBean.getPrice().replaceAll(",", "");
                if (!"未设置".equals(p)) {
                    offlinePrice = Double.parseDouble(p);
                }
            } else {
                if (TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId())) {
                    String OldPrice = goodsBean.getOldPrice();
                    if (!TextUtils.isEmpty(OldPrice) && !"未设置".equals(OldPrice.replaceAll(",", "")))
                        offlinePrice = Double.parseDouble(OldPrice.replaceAll(",", ""));
                } else {
                    List<DetailsDetailBean> detailsDetails = goodsBean.getDetailsDetail();

                    // No break here, so when several details match, the last one wins.
                    for (DetailsDetailBean detailsDetail : detailsDetails) {
                        if (goodsBean.getClientSalesPolicyGoodsNewId().equals(detailsDetail.getClientSalesPolicyGoodsNewId()) && !"未设置".equals(detailsDetail.getRealPrice().replaceAll(",", ""))) {
                            offlinePrice = Double.parseDouble(detailsDetail.getRealPrice().replaceAll(",", ""));
                        }
                    }
                }
            }

            price = offlinePrice;

            mGoodsId = goodsBean.getGoodsId() + ",";
            onlineFavourableOnes = goodsBean.getFavourableOne() + ",";
            onlineDiscounts = goodsBean.getDiscount() + ",";

            comIds = goodsBean.getComId() + "_";
            String  moveoutComeWarehouseId = goodsBean.getMoveoutComeWarehouseId(); //格式：仓库Id_是否采购_仓库名称
            String isPurchase = "2";
            if(!TextUtils.isEmpty(moveoutComeWarehouseId)){
                String[] moveoutComeWarehouseIds = moveoutComeWarehouseId.split("_");
                if(moveoutComeWarehouseIds.length == 3){
                    String isIsPurchase = moveoutComeWarehouseIds[1];  //是否采购
                    if (isIsPurchase.equals("1")) {
                        isPurchase = "0";
                    } else if (isIsPurchase.equals("0")){
                        isPurchase = "1";
                    }
                }
            }

            goodsIdNums += goodsBean.getGoodsId() + "_" + goodsBean.getNum() + "_"
                    + isPurchase + ",";

            if(!TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId())) {
                // This assigns rather than appends, so it holds the single goods' id with a
                // trailing comma.
                clientSalesPolicyGoodsNewIds = goodsBean.getClientSalesPolicyGoodsNewId() + ",";
            }

            // 单价乘以数量
            double endMoney = price * goodsBean.getNum();

            // 获取线上优惠 遍历
            for (int i1 = 0; i1 < goodsBean.getNum(); i1++) {
                //处理线上支付的
                onLineDivTotal += getOnLineDivPrice(goodsBean.getFavourableOne(), goodsBean.getDiscount(), price + "");
            }

            onLineDivPrice = removeZero(onLineDivTotal + "");

            goodsIDforRedPack = goodsBean.getGoodsId() + "_" + endMoney + "_" + goodsBean.getComId()+"_"+goodsBean.getNum();
            goodsAndMoneyList = goodsBean.getGoodsId() + "_" + endMoney + "_" + goodsBean.getComId();

            llMoreGoods.setVisibility(View.GONE);
            iv_goods_info_arrow.setVisibility(View.GONE);
            llMoreGoods.setEnabled(false);
            llGood.setVisibility(View.VISIBLE);
            tvGoodsAmount.setText("共" + goodsBean.getNum() + "件");

            PicassoUtils.loadImage(this, goodsBean.getImgSrc(), ivGood, 140, 140, R.drawable.loading_small);
            goodsName.setText(goodsBean.getGoodsName());
            goodsNum.setText("X" + goodsBean.getNum());

            // When prices are hidden, the order is paid in points. mEndMoney is "0.00" and
            // usedIntegral is points per unit times num; for example, "50" and 3 give 150.0.
            // usedIntegral is set only on this path.
            if (mShowPrice) {
                //设置价格
                double showMoney = Float.parseFloat(price + "") * goodsBean.getNum();
                mEndMoney = Arith.round(showMoney, 2) + "";

                tvShopTotalMoney.setText("￥" + mEndMoney);
                tvTotalMoney.setText(Mutils.removeZero(mEndMoney + ""));
                tv_heji.setText(Mutils.removeZero(mEndMoney + ""));
                goodsPrice.setText(price + "");

                //处理优惠卷信息
                String favourableOne = goodsBean.getFavourableOne();
                String discount = goodsBean.getDiscount();
                if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                    ll_coupon.setVisibility(View.VISIBLE);
                    tv_coupon_title.setText("支付立减");
                    tv_coupon_content.setText(favourableOne + "元");
                } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                    ll_coupon.setVisibility(View.VISIBLE);
                    tv_coupon_title.setText("线上支付");
                    String zhekou = 100 - Mutils.string2int(discount) + "";
                    if (zhekou.endsWith("0")) {
                        tv_coupon_content.setText(zhekou.replace("0", "") + "折");
                    } else {
                        tv_coupon_content.setText(zhekou + "折");
                    }
                } else {
                    ll_coupon.setVisibility(View.GONE);
                }

                // In the detail path, comMoney gets an entry only when prices are shown.
                comMoney.put(goodsBean.getComId(), Arith.round(showMoney, 2) + "");

                mLlGoodsPrice.setVisibility(View.VISIBLE);
                llInvoice.setVisibility(View.VISIBLE);
                mLlHideInfo2.setVisibility(View.VISIBLE);
                ll_need_jifen.setVisibility(View.GONE);
                mLlGoodsIntegral.setVisibility(View.GONE);

            } else {
                mLlGoodsPrice.setVisibility(View.GONE);
                llInvoice.setVisibility(View.GONE);
                mLlHideInfo2.setVisibility(View.GONE);
                ll_need_jifen.setVisibility(View.VISIBLE);

                mLlGoodsIntegral.setVisibility(View.VISIBLE);
                mTvGoodsIntegral.setText(goodsBean.getPoints());
                float mNeedJIfen = Float.parseFloat(goodsBean.getPoints()) * goodsBean.getNum();
                mEndMoney = "0.00";
                usedIntegral = Arith.round(mNeedJIfen, 2) + "";
                tvTotalMoney.setText(Mutils.removeZero(usedIntegral + ""));
                tv_heji.setText(Mutils.removeZero(usedIntegral + ""));
                need_jifen.setText(Mutils.removeZero(usedIntegral + ""));
            }

            // Four fields ending in the batch sort, with no trailing comma. null2Length0 turns a
            // missing "goodsBatchSort" into "".
            GoodsInfo = goodsBean.getComId() + "_" + goodsBean.getGoodsId() + "_" + goodsBean.getNum() + "_" + StringUtils.null2Length0(getIntent().getStringExtra("goodsBatchSort"));
        }
        else if (goodsBean == null && shopCarBean == null) { // 商城下单，有组套
            if (goodsBeanList != null) {
                size = goodsBeanList.size();
                //处理线上支付的
                goodsIDforRedPack =  "";
                goodsAndMoneyList =  "";
                if (size != 0) {
                    int num = 0;
                    double totalPrice = 0;
                    for (int i1 = 0; i1 < size; i1++) {
                        GoodsBean.GoodBean gb = goodsBeanList.get(i1);
                        double price = Double.valueOf(gb.getPrice());
                        double toralPrice = price * gb.getBuyNumber();
                        totalPrice += toralPrice;

                        goodsIDforRedPack += gb.getGoodsId() + "_" + toralPrice + "_" + gb.getComId()+"_"+gb.getBuyNumber()+",";
                        goodsAndMoneyList+=gb.getGoodsId() + "_" + toralPrice+ "_" + gb.getComId()+",";

                        String imgSrc = null;
                        if (gb.getNewImgSrc() == null) {
                            imgSrc = base_url + "/" + gb.getImgSrc() + "&tokenId="+tokenId;
                        } else {
                            imgSrc = TextUtils.isEmpty(gb.getNewImgSrc()) ? "a" : base_url + "/" + gb.getNewImgSrc();
                        }

                        imgSrcs.add(imgSrc);
                        shopIds.add(gb.getGoodsId());


                        comMoney.put(gb.getComId(), Arith.round(totalPrice, 2) + "");

                        mGoodsId += gb.getGoodsId() + ",";
                        onlineFavourableOnes += gb.getFavourableOne() + ",";
                        onlineDiscounts += gb.getDiscount() + ",";

                        //处理出库仓库
                        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                            String moveoutComeWarehouse = gb.getMoveoutComeWarehouseId(); //格式：仓库Id_是否采购_仓库名称
                            if(TextUtils.isEmpty(moveoutComeWarehouse)){
                                moveoutComeWarehouse = " ";
                            }
                            moveoutComeWarehouseIds += moveoutComeWarehouse + ",";
                        }

                        comIds += gb.getComId() + "_";
                        String  moveoutComeWarehouseId = gb.getMoveoutComeWarehouseId(); //格式：仓库Id_是否采购_仓库名称
                        String isPurchase = "2";
                        if(!TextUtils.isEmpty(moveoutComeWarehouseId)) {
                            String[] moveoutComeWarehouseIds = moveoutComeWarehouseId.split("_");
                            if(moveoutComeWarehouseIds.length == 3){
                                String isIsPurchase = moveoutComeWarehouseIds[1];  //是否采购
                                if (isIsPurchase.equals("1")) {
                                    isPurchase = "0";
                                } else if (isIsPurchase.equals("0")){
                                    isPurchase = "1";
                                }
                            }
                        }

                        goodsIdNums += gb.getGoodsId() + "_" + gb.getNum() + "_"
                                + isPurchase + ",";

                        if(!TextUtils.isEmpty(gb.getClientSalesPolicyGoodsNewId())) {
                            clientSalesPolicyGoodsNewIds = gb.getClientSalesPolicyGoodsNewId() + ",";
                        }
                        GoodsInfo += gb.getComId() + "_" + gb.getGoodsId() + "_" + gb.getBuyNumber() + ",";
                        String clientSalesPolicyNewId = gb.getClientSalesPolicyNewId();
                        // Policy id fallback: clientSalesPolicyNewId, then the goods policy id,
                        // then "".
                        if (TextUtils.isEmpty(clientSalesPolicyNewId)) {
                            if (TextUtils.isEmpty(gb.getClientSalesPolicyGoodsNewId())) {
                                clientSalesPolicyNewId = "";
                            }else {
                                clientSalesPolicyNewId = gb.getClientSalesPolicyGoodsNewId();
                            }
                        }
                        GoodsInfo2 += gb.getComId() + "_" + gb.getGoodsId() + "_" + gb.getBuyNumber() + "_" + gb.getPrice() + "_" + clientSalesPolicyNewId
                                + ",";
                        num += gb.getBuyNumber();


                        //处理线上支付的
                        double cMoney = 0;
                        for (int s = 0; s <gb.getBuyNumber(); s++) {
                            cMoney += getOnLineDivPrice(gb.getFavourableOne(), gb.getDiscount(), gb.getPrice());
                        }

                        onLineDivPrice = removeZero(cMoney + "");

                        cMoney = getOnLineDivPrice(gb.getFavourableOne(), gb.getDiscount(), gb.getPrice().replaceAll(",", ""));

                        double purchasePrice = 0;

                        purchasePrice = Arith.sub(gb.getPrice().replaceAll(",", ""), cMoney + "");
                        onlinePrices += purchasePrice + ",";
                    }

                    // size != 0 guarantees at least one entry, so cutting the last character
                    // always removes a trailing comma.
                    String str1 = goodsIDforRedPack.substring(0, goodsIDforRedPack.length() - 1);
                    goodsIDforRedPack =str1;
                    String str = goodsAndMoneyList.substring(0, goodsAndMoneyList.length() - 1);
                    goodsAndMoneyList =str;

                    if (size > 1) {
                        llMoreGoods.setVisibility(View.VISIBLE);
                        iv_goods_info_arrow.setVisibility(View.VISIBLE);
                        llMoreGoods.setEnabled(true);
                        llGood.setVisibility(View.GONE);

                        MoreImageAdapter videoAdapter = new MoreImageAdapter(size);
                        lvImage.setAdapter(videoAdapter);
                        tvGoodsAmount.setText("共" + num + "件");
                    } else if (size == 1){
                        llMoreGoods.setVisibility(View.GONE);
                        iv_goods_info_arrow.setVisibility(View.GONE);
                        llMoreGoods.setEnabled(false);
                        llGood.setVisibility(View.VISIBLE);

                        GoodsBean.GoodBean goodBean = goodsBeanList.get(0);

                        PicassoUtils.loadImage(this, base_url + "/" + goodBean.getImgSrc(), ivGood, 140, 140, R.drawable.loading_small);
                        goodsName.setText(goodBean.getGoodsName());
                        goodsNum.setText("X" + goodBean.getBuyNumber());
                        tvGoodsAmount.setText("共" + goodBean.getBuyNumber() + "件");
                        goodsPrice.setText(goodBean.getPrice());
                        //处理优惠卷信息
                        String favourableOne = goodBean.getFavourableOne();
                        String discount = goodBean.getDiscount();
                        if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                            ll_coupon.setVisibility(View.VISIBLE);
                            tv_coupon_title.setText("支付立减");
                            tv_coupon_content.setText(favourableOne + "元");
                        } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                            ll_coupon.setVisibility(View.VISIBLE);
                            tv_coupon_title.setText("线上支付");
                            String zhekou = 100 - Mutils.string2int(discount) + "";
                            if (zhekou.endsWith("0")) {
                                tv_coupon_content.setText(zhekou.replace("0","") + "折");
                            } else {
                                tv_coupon_content.setText(zhekou + "折");
                            }
                        } else {
                            ll_coupon.setVisibility(View.GONE);
                        }
                    }

                    mEndMoney = Arith.round(totalPrice, 2) + "";

                    tvShopTotalMoney.setText("￥" + mEndMoney);
                    tvTotalMoney.setText(Mutils.removeZero(mEndMoney + ""));
                    tv_heji.setText(Mutils.removeZero(mEndMoney + ""));
                }
            }
        }

        //根据标记位，判断是否显示红包
        if (canUseItegralAndCouponShowSign){
            redPackLayout.setVisibility(View.VISIBLE);
        }else {
            redPackLayout.setVisibility(View.GONE);
        }
        // Runs last, after the totals and id strings are filled.
        getUserIntegral();
    }

}
