/*
 * Shows the main goods tab: on onActivityCreated it sets the starting quantity, then requests the
 * goods from the server and fills the name, price, stock, parameters, media pager and sales-policy
 * list. The host activity, when it implements FragmentInteraction, receives the price data after
 * loading and every quantity change through setNum. The − and + buttons move num inside the bounds
 * set by minNum, maxNum and limit. The load also sets the host's favourite icon and stores batch
 * codes on the host's goods entity.
 */
package com.solrinix.app.client.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.adapter.GoodsViewPagerAdapter;
import com.solrinix.app.client.adapter.ShowSalesAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.GoodsMessgeBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.view.bannervideo.VideoMultyItem;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页的"商品"页：顶部的视频和图片（GoodsViewPagerAdapter）、名称、价格、库存、规格参数、优惠政策（ShowSalesAdapter）和购买数量。
 * 读取商品后把价格等交给所在的 GoodsDetailFragmentActivity（FragmentInteraction），
 * 并设置收藏图标的状态（tag 0 未收藏 1 已收藏）。
 */
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {

    /** 详情页实现：接收商品的价格、库存、数量等 */
    public interface FragmentInteraction {
        /**
         * Called once per successful load with the goods' price fields, the first image and the
         * stock, all as the server sent them.
         */
        void process(String oldPrice, String price, String priceType, String priceTypeInfo, String goodsId, String goodsName,
                     String imgSrc, boolean canUseItegralAndCouponShowSign, String mPoints, String stock);

        /**
         * Called when the choose row is clicked; the host opens its add window.
         */
        void showAddWindow();

        void setMoveoutComeWarehouseId(String id, int num, boolean localSelect);

        void setFavoutableOne(String favourableOne, String discount);

        void setLimit(int limit);

        void setPrice(String price);

        void setlimitClientSalesPolicyPriceSign(String sign, String type, String typeInfo);

        void setPromotionId(String promotionId);

        void setOrderNum(String orderNum);

        void setStoreStatus(String storeStatus);

        void setGoodsBatchSort(String goodsBatchSort);

        void setInputNum(int num);
    }

    /**
     * promotionId is sent as the policy id in the goods request; a null value is sent as "".
     */
    private String goodsId, comId, promotionId;
    /**
     * minNum is the lowest quantity, and maxNum the highest only while limit is 1; a value of 0
     * turns either bound off.
     */
    private int maxNum, minNum, limit;
    /**
     * The current order quantity, shown in tvNum and pushed to the host on every change.
     */
    private int num = 1;
    private FragmentInteraction interaction;
    private TextView tvName, tvPrice, tvOldPrice, tvStock, tvParams, tvNum, tvComName;
    private ViewPager vpImg;
    private ListView lvSales;
    private View llSales;

    public GoodsParamsFragment() {
    }

    /**
     * Keeps only the ids and quantity bounds that getData and onClick read.
     */
    public GoodsParamsFragment(String goodsId, String comId, int buyNum, int maxNum, int minNum, boolean falsePrice, int limit,
                               String promotionId, String startDate, String stopDate, boolean isShow) {
        this.goodsId = goodsId;
        this.comId = comId;
        this.maxNum = maxNum;
        this.minNum = minNum;
        this.limit = limit;
        this.promotionId = promotionId;
    }

    @Override
    public String getFragmentName() {
        return "GoodsParamsFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_params, container, false);
        vpImg = (ViewPager) view.findViewById(R.id.vp_goods_img);
        lvSales = (ListView) view.findViewById(R.id.lv_sales_policy);
        llSales = view.findViewById(R.id.ll_sales_policy);
        tvName = (TextView) view.findViewById(R.id.tv_goods_name);
        tvPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        tvOldPrice = (TextView) view.findViewById(R.id.tv_old_price);
        tvStock = (TextView) view.findViewById(R.id.tv_goods_stock);
        tvParams = (TextView) view.findViewById(R.id.tv_goods_params);
        tvComName = (TextView) view.findViewById(R.id.tv_com_name);
        tvNum = (TextView) view.findViewById(R.id.tv_order_num);
        view.findViewById(R.id.tv_sub).setOnClickListener(this);
        view.findViewById(R.id.tv_add).setOnClickListener(this);
        view.findViewById(R.id.ll_choose).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the host does not implement FragmentInteraction, interaction stays null and every
        // host callback below is skipped.
        if (mActivity instanceof FragmentInteraction) {
            interaction = (FragmentInteraction) mActivity;
        }
        // a limited-time slot's goods start at its least quantity (buyNum, what the slot has sold, sets no start)
        if (limit == 1 && minNum > 0) {
            num = minNum;
        }
        // Runs before getData so tvNum shows the starting quantity at once; for example, with
        // limit 1 and minNum 3 the field starts at 3.
        setNum(num);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientSalesPolicyGoodsNewId", promotionId == null ? "" : promotionId);
        // The listener is set just before the request, so this response is handled by this
        // callback.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String url) {
                GoodsMessgeBean bean = ParseUtils.parseJson(result, GoodsMessgeBean.class);
                // A parse failure or any state other than 1 shows the reason in the name field and
                // skips filling the rest of the page.
                if (bean == null || bean.getState() != 1) {
                    tvName.setText(bean == null ? "商品读取失败" : bean.getMessage());
                    return;
                }
                show(bean);
                // the goods' batch codes (a limited-time slot's) go with the detail's goods to its quantity window
                GoodsBean.GoodBean sorts = ParseUtils.parseJson(result, GoodsBean.GoodBean.class);
                // The batch codes are parsed a second time from the same JSON with a different
                // bean, and they are stored only when the host is the goods-detail activity.
                if (sorts.getGoodsBatchSorts() != null && mActivity instanceof GoodsDetailFragmentActivity) {
                    ((GoodsDetailFragmentActivity) mActivity).getGoodEntity().setGoodsBatchSorts(sorts.getGoodsBatchSorts());
                }
            }

            @Override
            public void onResponseFailure(String msg, String url) {
                tvName.setText("商品读取失败");
            }
        });
        netUtil.getNetGetRequest(base_url + "/MobilePhoneAction.do?method=getGoodsInfo4Client", params);
    }

    private void show(GoodsMessgeBean bean) {
        tvName.setText(bean.getGoodsName());
        tvPrice.setText("¥" + bean.getPrice());
        tvOldPrice.setText(TextUtils.isEmpty(bean.getOldPrice()) ? "" : "原价 ¥" + bean.getOldPrice());
        tvStock.setText("库存 " + bean.getGoodsNum());
        tvComName.setText(bean.getComName());
        tvParams.setText("类型：" + bean.getTypeName() + "\n品牌：" + bean.getTagName() + "\n规格：" + bean.getStandardName()
                + "\n花纹：" + bean.getPatternName());
        // The image passed to the host is the first entry of newImgs, else the first of imgs, else
        // "".
        String img = bean.getNewImgs() != null && !bean.getNewImgs().isEmpty() ? bean.getNewImgs().get(0).getImgSrc()
                : bean.getImgs() != null && !bean.getImgs().isEmpty() ? bean.getImgs().get(0).getImgSrc() : "";
        // The pager lists the video first (type 1, with its cover) when there is one, then the
        // images (type 2). newImgs replaces imgs whenever it has entries. Example: a video plus 3
        // newImgs gives 4 pages.
        List<VideoMultyItem> pages = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getVideoSrc())) {
            pages.add(new VideoMultyItem(1, base_url + "/" + bean.getVideoCoverSrc(), base_url + "/" + bean.getVideoSrc()));
        }
        if (bean.getNewImgs() != null && !bean.getNewImgs().isEmpty()) {
            for (GoodsMessgeBean.NewImgsEntity i : bean.getNewImgs()) {
                pages.add(new VideoMultyItem(2, null, base_url + "/" + i.getImgSrc()));
            }
        } else if (bean.getImgs() != null) {
            for (GoodsMessgeBean.ImgsEntity i : bean.getImgs()) {
                pages.add(new VideoMultyItem(2, null, base_url + "/" + i.getImgSrc()));
            }
        }
        vpImg.setAdapter(new GoodsViewPagerAdapter(mActivity, pages));
        lvSales.setAdapter(new ShowSalesAdapter(mActivity, bean.getSalesPolicy()));
        // The sales-policy section is hidden when the adapter has no rows.
        llSales.setVisibility(lvSales.getCount() > 0 ? View.VISIBLE : View.GONE);
        // The favourite icon lives in the host's layout, so it is set only when that view exists.
        // Its tag 1 or 0 holds the favourite state for whoever reads it later.
        View collect = mActivity.findViewById(R.id.iv_collect);
        if (collect != null) {
            boolean collected = "1".equals(bean.getCollectSign());
            collect.setTag(collected ? 1 : 0);
            collect.setBackgroundResource(collected ? R.drawable.collect_selected : R.drawable.collect_normal);
            TextView label = mActivity.findViewById(R.id.tv_collect);
            label.setText(collected ? "已收藏" : "收藏");
            label.setTextColor(mActivity.getResources().getColor(collected ? R.color.home_orange : R.color.wordcolor));
        }
        if (interaction != null) {
            interaction.process(bean.getOldPrice(), bean.getPrice(), bean.getPriceType(), bean.getPriceTypeInfo(), goodsId,
                    bean.getGoodsName(), img, "1".equals(bean.getItegralAndCouponShowSign()), bean.getPoints(), bean.getGoodsNum());
            interaction.setFavoutableOne(bean.getFavourableOne(), bean.getDiscount());
            // An empty policy id from the server leaves the host's promotion id unchanged.
            if (!TextUtils.isEmpty(bean.getClientSalesPolicyGoodsNewId())) {
                interaction.setPromotionId(bean.getClientSalesPolicyGoodsNewId());
            }
            interaction.setStoreStatus(bean.getStoreState());
            // Sends the current quantity again, because the host may not have had interaction set
            // when setNum first ran.
            interaction.setOrderNum(String.valueOf(num));
        }
    }

    /**
     * The only place num changes, so the field and the host stay in step with it.
     */
    private void setNum(int n) {
        num = n;
        tvNum.setText(String.valueOf(n));
        if (interaction != null) {
            interaction.setOrderNum(String.valueOf(n));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sub:
                // The floor is the larger of 1 and minNum. With minNum 0 the quantity stops at 1;
                // with minNum 3 it stops at 3.
                if (num > Math.max(1, minNum)) {
                    setNum(num - 1);
                }
                break;
            case R.id.tv_add:
                // The cap applies only to limited-time goods (limit 1) with maxNum above 0. For
                // example, with maxNum 5 and num 5 an error shows and num stays 5; in every other
                // case + keeps counting up.
                if (limit == 1 && maxNum > 0 && num >= maxNum) {
                    tvNum.setError("最多购买" + maxNum);
                } else {
                    setNum(num + 1);
                }
                break;
            case R.id.ll_choose:
                if (interaction != null) {
                    interaction.showAddWindow();
                }
                break;
        }
    }
}
