/*
 * Renders a list of limited-time promotion goods rows for a ListView, one row per DetailBaen in
 * the adapter's list. getView binds each row's image, name, prices, sold-progress bar, purchase
 * limits, cart quantity controls and discount badge, reusing row views through a ViewHolder stored
 * as the view's tag. Taps on the add, subtract and quantity controls are forwarded by position to
 * an AddOrSubCartIterface, and row taps to an OnItemClickListener. The shared mState string
 * decides whether row taps are forwarded and whether the add-to-cart area shows, so callers set it
 * before the list is drawn. mShow toggles the remaining-percent and total-limit texts.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.LimitedPromotionBean;
import com.solrinix.app.utils.CalculateUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PromotionGoodsAdapter extends BaseAdapter {
    /**
     * Compared against the literal 抢购中 in getView; the setter does not call notifyDataSetChanged,
     * so a change only appears on the next redraw.
     */
    private String mState = "";
    private boolean mShow = true;
    private boolean mShowShape = true;
    private OnItemClickListener mItemListener = null;
    private Context mContext;
    /**
     * setDataList stores the caller's list reference itself, so clear() empties that same list.
     */
    private List<LimitedPromotionBean.DataBaen.DetailBaen> mDataList;
    public AddOrSubCartIterface addOrSubCartIterface;
    /**
     * Read once at construction with a null default and prefixed to each row's relative image
     * path.
     */
    private String base_url;

    public PromotionGoodsAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<LimitedPromotionBean.DataBaen.DetailBaen>();
        base_url = SpUtils.getInstance(mContext).getString("base_url", null);

    }

    public List<LimitedPromotionBean.DataBaen.DetailBaen> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the backing list and redraws; getCount and getItem then read the new list.
     */
    public void setDataList(List<LimitedPromotionBean.DataBaen.DetailBaen> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public boolean isShowShape() {
        return mShowShape;
    }

    public void setShowShape(boolean mShowShape) {
        this.mShowShape = mShowShape;
    }

    public void setIsShowNum(boolean mShow) {
        this.mShow = mShow;
    }

    public String getState() {
        return mState;
    }

    public void setState(String mState) {
        this.mState = mState;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_promotion_goods, null);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.item_ivIcon);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
            // 设置下面的进度条，
            holder.pbProgress = (ProgressBar) convertView.findViewById(R.id.pbProgress);
            holder.tvBuyNumber = (TextView) convertView.findViewById(R.id.item_tvBuyNumber);
            holder.tvTotalNumber = (TextView) convertView.findViewById(R.id.item_tvTotalNumber);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.item_tvPrice);
            holder.tvOldPrice = (TextView) convertView.findViewById(R.id.item_tvOldPrice);
            holder.rl_subtractAmount_cart = (RelativeLayout) convertView.findViewById(R.id.rl_subtractAmount_cart);
            holder.rl_goodsNum = (RelativeLayout) convertView.findViewById(R.id.rl_goodsNum);
            holder.et_goodsNum = (TextView) convertView.findViewById(R.id.et_goodsNum);
            holder.rl_add_cart = (RelativeLayout) convertView.findViewById(R.id.rl_add_cart);//加入购物车
            holder.ll_add_div = (LinearLayout) convertView.findViewById(R.id.ll_add_div);//根据状态判断是否可加入购物车

            holder.ll_coupon = (LinearLayout) convertView.findViewById(R.id.ll_coupon);
            holder.tv_coupon_title = (TextView) convertView.findViewById(R.id.tv_coupon_title);
            holder.tv_coupon_content = (TextView) convertView.findViewById(R.id.tv_coupon_content);


            holder.tv_buy_big = (TextView) convertView.findViewById(R.id.tv_buy_big);
            holder.tv_buy_small = (TextView) convertView.findViewById(R.id.tv_buy_small);
            holder.item_estimatedPrice=(TextView) convertView.findViewById(R.id.item_estimatedPrice);
            holder.ll_buy_small = (LinearLayout) convertView.findViewById(R.id.ll_buy_small);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are rebound on each call because a recycled row would otherwise report the
        // position it was first built for.
        holder.rl_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addOrSubCartIterface != null) {
                    addOrSubCartIterface.addCard(position);
                }
            }
        });

        holder.rl_subtractAmount_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addOrSubCartIterface != null) {
                    addOrSubCartIterface.subCat(position);
                }
            }
        });
        holder.et_goodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addOrSubCartIterface != null) {
                    addOrSubCartIterface.editNum(position);
                }
            }
        });
        final LimitedPromotionBean.DataBaen.DetailBaen detailBaen = mDataList.get(position);
        // The estimated price shows only when Constant.ISSHOWESTIMATEDPRICE is exactly "1", the
        // item has an estimated price, and it differs numerically from the sale price; every other
        // case hides it.
        if (TextUtils.isEmpty(Constant.ISSHOWESTIMATEDPRICE)||!Constant.ISSHOWESTIMATEDPRICE.equals("1")){//不显示预估价
            holder.item_estimatedPrice.setVisibility(View.GONE);
        }else {
            if (!TextUtils.isEmpty(detailBaen.getEstimatedPrice())){
                if (Mutils.string2double(detailBaen.getPrice())== Mutils.string2double(detailBaen.getEstimatedPrice())){  //显示预估价等于限时抢购价 则隐藏
                    holder.item_estimatedPrice.setVisibility(View.GONE);
                }else {
                    holder.item_estimatedPrice.setVisibility(View.VISIBLE);
                    holder.item_estimatedPrice.setText("预估到手价￥"+detailBaen.getEstimatedPrice());
                }
            }else {
                holder.item_estimatedPrice.setVisibility(View.GONE);
            }
        }


        // An empty cart count counts as 0 and hides the subtract button and quantity box, but a
        // non-empty value goes straight to Integer.valueOf, unlike string2int, which falls back to
        // 0.
        int cartNum_int = 0;
        if (TextUtils.isEmpty(detailBaen.getCartNum())) {
            cartNum_int = 0;
        } else {
            cartNum_int = Integer.valueOf(detailBaen.getCartNum());
        }
        if (cartNum_int <= 0) {
            holder.rl_subtractAmount_cart.setVisibility(View.GONE);
            holder.rl_goodsNum.setVisibility(View.GONE);
        } else {
            holder.rl_subtractAmount_cart.setVisibility(View.VISIBLE);
            holder.rl_goodsNum.setVisibility(View.VISIBLE);
        }
        holder.et_goodsNum.setText(detailBaen.getCartNum());


        // An empty image path passes a fixed string instead of a URL built from base_url;
        // R.drawable.loading_big is given as the placeholder.
        GlideLoader.getInstance().loadImage(
                holder.ivIcon,
                TextUtils.isEmpty(detailBaen.getNewImgSrc()) ? "a" : base_url + "/" + detailBaen.getNewImgSrc(),
                R.drawable.loading_big);
        holder.tvName.setText(detailBaen.getGoodsName());

        // Empty sold or stock counts are written back to the bean as "0", so the stock text and
        // the later comparisons see a number.
        if (TextUtils.isEmpty(detailBaen.getFinishNum())) {
            detailBaen.setFinishNum("0");
        }
        if (TextUtils.isEmpty(detailBaen.getStoreNum())) {
            detailBaen.setStoreNum("0");
        }
        holder.tv_buy_big.setText(detailBaen.getMaxNum() + detailBaen.getGoodsUnitName());
        holder.tv_buy_small.setText(detailBaen.getMinNum() + detailBaen.getGoodsUnitName());
        // The minimum-purchase row hides when minNum parses to 1 or less, including empty or
        // non-numeric values, which string2int turns into 0.
        if (string2int(detailBaen.getMinNum()) <= 1) {
            holder.ll_buy_small.setVisibility(View.GONE);
        } else {
            holder.ll_buy_small.setVisibility(View.VISIBLE);
        }

        // Example: finishNum 30, storeNum 120 gives soldRatio 0.25, remainingPercent 100 - 25.0 =
        // 75.0 and a progress of 25 out of 100.
        double soldRatio = CalculateUtil.div(Mutils.string2double(detailBaen.getFinishNum()), Mutils.string2double(detailBaen.getStoreNum())).doubleValue();

        //下面的比值
        double remainingPercent = CalculateUtil.sub("100", CalculateUtil.mul(soldRatio + "", "100").doubleValue() + "").doubleValue();
        holder.pbProgress.setProgress((int) (soldRatio * 100));
        holder.pbProgress.setMax(100);

        holder.tvPrice.setText("¥" + detailBaen.getPrice());

        //显示
        if (mShow) {
            // The remaining percent is rounded to no decimals, then removeZero strips the trailing
            // ".0", so 75.0 displays as "剩余75%".
            holder.tvBuyNumber.setText("剩余" + removeZero(CalculateUtil.round(remainingPercent, 0) + "")
                    + "%");
            holder.tvTotalNumber.setText("总限量" + detailBaen.getStoreNum());
            holder.tvBuyNumber.setVisibility(View.VISIBLE);
            holder.tvTotalNumber.setVisibility(View.VISIBLE);
        } else {
            holder.tvBuyNumber.setVisibility(View.GONE);
            holder.tvTotalNumber.setVisibility(View.GONE);
        }
        //原价 给值
        if (TextUtils.isEmpty(detailBaen.getMallPrice()) || "-1".equals(detailBaen.getMallPrice())) {
            // A mall price that is empty or "-1" falls back to oldPrice as the struck-through
            // original price; otherwise the mall price is shown.
            holder.tvOldPrice.setText("¥" + detailBaen.getOldPrice());
            holder.tvOldPrice.getPaint()
                    .setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (Mutils.string2double(detailBaen.getPrice()) == Mutils.string2double(detailBaen.getOldPrice())) {
                // INVISIBLE rather than GONE keeps the row layout unchanged when the original
                // price equals the sale price.
                holder.tvOldPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.getPaint()
                        .setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            holder.tvOldPrice.setText("¥" + detailBaen.getMallPrice());
            holder.tvOldPrice.getPaint()
                    .setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (Mutils.string2double(detailBaen.getPrice()) == Mutils.string2double(detailBaen.getMallPrice())) {
                holder.tvOldPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.getPaint()
                        .setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }


        //只有抢购中时点击条目才回调
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps reach the listener only while the state is 抢购中.
                if (mItemListener != null && "抢购中".equals(mState)) {
                    mItemListener.onClick(v,
                            position);
                }
            }
        });

        // The add-to-cart area shows only during 抢购中 with stock left; for example finishNum 120
        // and storeNum 120 make it INVISIBLE.
        if ("抢购中".equals(mState) && string2int(detailBaen.getFinishNum()) < string2int(detailBaen.getStoreNum())) {
            holder.ll_add_div.setVisibility(View.VISIBLE);
        } else {
            holder.ll_add_div.setVisibility(View.INVISIBLE);
        }
        //优惠信息的获取
        String favourableOne = detailBaen.getFavourableOne()!=null ?detailBaen.getFavourableOne():"";
        String discount =detailBaen.getDiscount()!=null?detailBaen.getDiscount():"";
        // A non-zero instant reduction wins over an online-payment discount; with neither, the
        // badge is hidden.
        if (!TextUtils.isEmpty(favourableOne)&&!favourableOne.equals("0")) {  //有支付立减 优先
        holder.ll_coupon.setVisibility(View.VISIBLE);
        holder.tv_coupon_title.setText("支付立减");
        holder.tv_coupon_content.setText(favourableOne + "元");
    } else if (!TextUtils.isEmpty(discount)&&string2int(discount) != 0) {  //有线上支付折扣
        holder.ll_coupon.setVisibility(View.VISIBLE);
        holder.tv_coupon_title.setText("线上支付");
        // The discount value is subtracted from 100 and shown as a 折 figure: discount 15 gives
        // "85折", and discount 20 gives "80", which ends in 0, so its zeros are removed to show
        // "8折".
        String jishusbanzhe = (100 - string2int(discount)) + "";
        if (jishusbanzhe.endsWith("0")) {
            holder.tv_coupon_content.setText(jishusbanzhe.replace("0", "") + "折");
        } else {
            holder.tv_coupon_content.setText(jishusbanzhe + "折");

        }
    } else {
        holder.ll_coupon.setVisibility(View.GONE);
    }

    return convertView;
}

    /**
     * Strips trailing zeros from a decimal string, for example "75.0" becomes "75" and "100.00"
     * becomes "100"; text that BigDecimal cannot parse is returned unchanged.
     */
    public String removeZero(String s) {
        String normal = "";

        try {
            normal = new BigDecimal(s).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            normal = s;
        }
        return normal;
    }

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mItemListener = mListener;
    }

    //条目点击的回调
    public static interface OnItemClickListener {
        void onClick(View view, int position);
    }

    //字符串 转化 int
    public int string2int(String value) {
        // Empty or unparseable input yields 0 instead of throwing, so callers treat bad counts as
        // zero.
        try {
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            return Integer.valueOf(value);
        } catch (Exception e) {
            return 0;
        }
    }

    //加入购物车 减去购物车 的回调
    public interface AddOrSubCartIterface {
        /**
         * Each callback receives the row position, and the receiver looks the item up in the
         * adapter's list itself.
         */
        void addCard(int position);

        void subCat(int position);

        void editNum(int position);//修改购物车的数量

    }


    public void setAddOrSubCartIterface(AddOrSubCartIterface addOrSubCartIterface) {
        this.addOrSubCartIterface = addOrSubCartIterface;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        ProgressBar pbProgress;
        TextView tvBuyNumber;
        TextView tvTotalNumber;
        TextView tvPrice;
        TextView tvOldPrice;
        RelativeLayout rl_subtractAmount_cart;//减去购物车
        RelativeLayout rl_goodsNum;//商品数量
        TextView et_goodsNum;
        RelativeLayout rl_add_cart;//添加购物车
        LinearLayout ll_add_div;//添加购物车区域

        LinearLayout ll_coupon;
        TextView tv_coupon_title;
        TextView tv_coupon_content;

        TextView tv_buy_big;  //上限
        TextView tv_buy_small; //下限
        LinearLayout ll_buy_small; //下限 外层布局
        TextView item_estimatedPrice; //预估到手价

    }

}
