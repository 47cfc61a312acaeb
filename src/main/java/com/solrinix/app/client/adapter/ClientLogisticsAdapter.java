/*
 * Binds a list of logistics records, each holding goods entries and one freight info object. Each
 * row switches between a single-goods layout and a multi-goods layout depending on how many goods
 * entries the record has. Both layouts show the goods count, the freight company, phone and number
 * (or a placeholder) and an optional remark, and a courier phone strip appears when a phone number
 * is present. Each row also gets a nested timeline built from a reversed copy of the freight
 * steps. baseUrl and tokenId are read once from SpUtils at construction and shared by every image
 * URL built here, including those in MoreImageAdapter, while ToDetailListener and ToPhoneListener
 * carry taps back to the host.
 */
package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.ClientLogBean;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientLogisticsAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ClientLogBean.LogDetails> beans;
    /**
     * Rebound to a fresh list in getView for each multi-goods row. After a pass it holds the image
     * paths of the last such row bound.
     */
    public List<String> imgs = new ArrayList<>();
    public String tokenId;
    public String baseUrl;
    ToDetailListener toDetailListener;
    ToPhoneListener toPhoneListener;
    /**
     * The given list is kept by reference, so later changes to it show after notifyDataSetChanged.
     * baseUrl defaults to null and tokenId to an empty string when nothing is stored.
     */
    public ClientLogisticsAdapter(Activity activity, List<ClientLogBean.LogDetails> beans) {
        mActivity = activity;
        this.beans = beans;
        baseUrl = SpUtils.getInstance(activity).getString("base_url", null);
        tokenId = SpUtils.getInstance(activity).getString("token_id", "");
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public ClientLogBean.LogDetails getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_client_log_father, null);

            holder.llOneContent = (LinearLayout) view.findViewById(R.id.ll_one_content);
            holder.ivGood = (ImageView) view.findViewById(R.id.iv_good);
            holder.tvGoodNum = (TextView) view.findViewById(R.id.tv_good_num);
            holder.tvOneLogCom = (TextView) view.findViewById(R.id.tv_log_com);
            holder.tvOneLogPhone = (TextView) view.findViewById(R.id.tv_log_phone);
            holder.tvOneLogNumber = (TextView) view.findViewById(R.id.tv_log_odd_number_one);
            holder.tvCourier = (TextView) view.findViewById(R.id.tv_courier);
            holder.llPhone = (LinearLayout) view.findViewById(R.id.ll_tophone);

            holder.llMoreContent = (LinearLayout) view.findViewById(R.id.ll_more_content);
            holder.remakeLayout = (LinearLayout) view.findViewById(R.id.remakeLayout);
            holder.llMoreGoods = (LinearLayout) view.findViewById(R.id.ll_more_goods);
            holder.hlvImage = (HorizontalListView) view.findViewById(R.id.lv_image);
            holder.lvLogs = (MyListview) view.findViewById(R.id.lv_log_msg);
            holder.tvGoodsNum = (TextView) view.findViewById(R.id.tv_sum_number);
            holder.tvMoreLogCom = (TextView) view.findViewById(R.id.tv_log_com_more);
            holder.tvMoreLogPhone = (TextView) view.findViewById(R.id.tv_log_phone_more);
            holder.tvMoreLogNumber = (TextView) view.findViewById(R.id.tv_log_odd_number_more);
            holder.tv_remake = (TextView) view.findViewById(R.id.tv_remake);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // goodsJArray and info are final so the click listeners below can capture them for this
        // bind.
        final ClientLogBean.LogDetails bean = getItem(position);
        final List<ClientLogBean.LogDetails.goodDetails> goodsJArray = bean.getGoodsJArray();
        final ClientLogBean.LogDetails.freightInfo info = bean.getFreightJObject();

        // More than one goods entry selects the multi-goods layout and hides the single one. Each
        // bind sets both visibilities because a recycled row may come from the other case.
        if (goodsJArray.size() > 1) {
            holder.llMoreContent.setVisibility(View.VISIBLE);
            holder.llOneContent.setVisibility(View.GONE);

            // each row gets its own image list
            imgs = new ArrayList<>();
            int i = 0;
            for (int j = 0; j < goodsJArray.size(); j++) {
                imgs.add(goodsJArray.get(j).getImgSrc());
                // Sums getNum over all entries. Each value must parse as an int or parseInt throws
                // NumberFormatException. For example, nums "2" and "3" give i = 5 and the text
                // 共5件.
                i += Integer.parseInt(goodsJArray.get(j).getNum());
            }
            holder.tvGoodsNum.setText("共" + i + "件");
            // MoreImageAdapter keeps a reference to imgs, which is why a new list is made per row
            // instead of clearing one list shared across rows.
            MoreImageAdapter moreImageAdapter = new MoreImageAdapter(imgs);
            holder.hlvImage.setAdapter(moreImageAdapter);

            holder.llMoreGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZCUtils.isFastClick()){
                        return;
                    }
                    if (toDetailListener != null) {
                        toDetailListener.lookDetail(bean);
                    }
                }
            });

            // Remark visibility is set here, but the freight check below runs after it and hides
            // the remark again when no freight company is set. The two checks must stay in this
            // order.
            if (!TextUtils.isEmpty(info.getRemark())) {
                holder.remakeLayout.setVisibility(View.VISIBLE);
                holder.tv_remake.setText(info.getRemark()+"");
                holder.tv_remake.setTextColor(mActivity.getResources().getColor(com.luck.picture.lib.R.color.black));
            } else {
                holder.remakeLayout.setVisibility(View.GONE);
            }

            // An empty freight company replaces company, phone and number with the placeholder
            // text in gray1. Otherwise the real values are shown in black, which also undoes a
            // gray color left by a recycled row.
            if (TextUtils.isEmpty(info.getFreightCom())) {
                holder.tvMoreLogCom.setText("暂无数据");
                holder.tvMoreLogPhone.setText("暂无数据");
                holder.tvMoreLogNumber.setText("暂无数据");
                holder.tvMoreLogCom.setTextColor(mActivity.getResources().getColor(R.color.gray1));
                holder.tvMoreLogPhone.setTextColor(mActivity.getResources().getColor(R.color.gray1));
                holder.tvMoreLogNumber.setTextColor(mActivity.getResources().getColor(R.color.gray1));

                holder.remakeLayout.setVisibility(View.GONE);
            } else {
                holder.tvMoreLogCom.setText(info.getFreightCom());
                holder.tvMoreLogPhone.setText(info.getFreightTel());
                holder.tvMoreLogNumber.setText(info.getFreightNumber());
                holder.tvMoreLogCom.setTextColor(mActivity.getResources().getColor(com.luck.picture.lib.R.color.black));
                holder.tvMoreLogPhone.setTextColor(mActivity.getResources().getColor(com.luck.picture.lib.R.color.black));
                holder.tvMoreLogNumber.setTextColor(mActivity.getResources().getColor(com.luck.picture.lib.R.color.black));
            }
            
        } else {
            // Taken when the record has at most one goods entry. goodsJArray.get(0) is read, so
            // the list must hold at least one entry.
            holder.llMoreContent.setVisibility(View.GONE);
            holder.llOneContent.setVisibility(View.VISIBLE);
            holder.tvGoodNum.setText("共" + goodsJArray.get(0).getNum() + "件");

            holder.llOneContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZCUtils.isFastClick()){
                        return;
                    }
                    if (toDetailListener != null) {
                        toDetailListener.lookDetail(bean);
                    }
                }
            });

            // The URL is baseUrl, a slash, the goods image path, then &tokenId= and the token. For
            // base B, path P and token T it is B/P&tokenId=T.
            PicassoUtils.loadImage(mActivity, baseUrl + "/" + goodsJArray.get(0).getImgSrc() + "&tokenId=" + tokenId,
                    holder.ivGood, 140, 140, R.drawable.loading_small);

            if (!TextUtils.isEmpty(info.getRemark())) {
                holder.remakeLayout.setVisibility(View.VISIBLE);
                holder.tv_remake.setText(info.getRemark()+"");
                holder.tv_remake.setTextColor(mActivity.getResources().getColor(com.luck.picture.lib.R.color.black));
            } else {
                holder.remakeLayout.setVisibility(View.GONE);
            }


            if (TextUtils.isEmpty(info.getFreightCom())) {
                holder.tvOneLogCom.setText("暂无数据");
                holder.tvOneLogPhone.setText("暂无数据");
                holder.tvOneLogNumber.setText("暂无数据");
                holder.tvOneLogCom.setTextColor(mActivity.getResources().getColor(R.color.gray1));
                holder.tvOneLogPhone.setTextColor(mActivity.getResources().getColor(R.color.gray1));
                holder.tvOneLogNumber.setTextColor(mActivity.getResources().getColor(R.color.gray1));

                holder.remakeLayout.setVisibility(View.GONE);
            } else {
                holder.tvOneLogCom.setText(info.getFreightCom());
                holder.tvOneLogPhone.setText(info.getFreightTel());
                holder.tvOneLogNumber.setText(info.getFreightNumber());

                holder.tvOneLogCom.setTextColor(mActivity.getResources().getColor(com.luck.picture.lib.R.color.black));
                holder.tvOneLogPhone.setTextColor(mActivity.getResources().getColor(com.luck.picture.lib.R.color.black));
                holder.tvOneLogNumber.setTextColor(mActivity.getResources().getColor(com.luck.picture.lib.R.color.black));

            }
        }

        // The phone strip depends only on info.getTel(), so it is handled once for both layouts.
        // It shows getMainDriver as the courier name, and a tap passes the whole freight info to
        // toPhoneListener.
        if (TextUtils.isEmpty(info.getTel())) {
            holder.llPhone.setVisibility(View.GONE);
        } else {
            holder.llPhone.setVisibility(View.VISIBLE);
            holder.tvCourier.setText(info.getMainDriver());
            holder.llPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZCUtils.isFastClick()){
                        return;
                    }
                    if (toPhoneListener != null) {
                        toPhoneListener.toDoPhone(info);
                    }
                }
            });
        }

        // Copying before Collections.reverse leaves the list returned by getFreightInfos in its
        // order. For steps [a, b, c] the timeline shows c, b, a, with c at position 0.
        List<ClientLogBean.LogDetails.InfoOne> mInfo = new ArrayList<>(info.getFreightInfos());
        Collections.reverse(mInfo);
        // A new adapter per bind keeps a recycled row from showing the previous record's steps.
        final logMsgAdapter adapter = new logMsgAdapter(mInfo);
        holder.lvLogs.setAdapter(adapter);
        return view;
    }

    /**
     * Holds the views of both layouts so one recycled row can switch between single and multi
     * goods.
     */
    class ViewHolder {
        LinearLayout llOneContent;
        TextView tvGoodNum;
        ImageView ivGood;
        TextView tvOneLogCom;
        TextView tvOneLogNumber;
        TextView tvOneLogPhone;

        HorizontalListView hlvImage;
        LinearLayout llMoreContent;
        TextView tvGoodsNum;
        TextView tvMoreLogCom;
        TextView tvMoreLogNumber;
        TextView tvMoreLogPhone;
        MyListview lvLogs;
        LinearLayout llMoreGoods;

        LinearLayout llPhone;
        TextView tvCourier;

        LinearLayout remakeLayout;
        TextView tv_remake;
    }

    /**
     * Horizontal strip of goods thumbnails for the multi-goods layout, built from the path list
     * given at construction.
     */
    class MoreImageAdapter extends BaseAdapter {
        private List<String> images;

        public MoreImageAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call and ignores convertView, so each image view starts
            // fresh.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_shoporder, null);
            ImageView moreImage = (ImageView) view.findViewById(R.id.imageview_more);
            // Uses the outer adapter's baseUrl and tokenId, in the same B/P&tokenId=T form as the
            // single-goods image.
            PicassoUtils.loadImage(mActivity, baseUrl + "/" + images.get(position) + "&tokenId=" + tokenId,
                    moreImage, 120, 120, R.drawable.loading_small);
            return view;
        }
    }

    /**
     * Timeline of freight steps in the order given, where position 0 is drawn as the highlighted
     * step.
     */
    private class logMsgAdapter extends BaseAdapter {
        List<ClientLogBean.LogDetails.InfoOne> details;

        public logMsgAdapter(List<ClientLogBean.LogDetails.InfoOne> detailsBeans) {
            details = detailsBeans;
        }

        @Override
        public int getCount() {
            return details.size();
        }

        @Override
        public ClientLogBean.LogDetails.InfoOne getItem(int position) {
            return details.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_log_childer, null);

                holder.tvLogDate = (TextView) view.findViewById(R.id.tv_log_date);
                holder.tvLogMsg = (AdaptableTextView) view.findViewById(R.id.tv_log_msg);
                holder.lineAbove = view.findViewById(R.id.view1);
                holder.lineBelow = view.findViewById(R.id.view2);
                holder.ivIcon = (ImageView) view.findViewById(R.id.imageview);
                // The inflated layout's default colors and icon are saved once per new view. Every
                // later bind restores them before applying the position-specific styling.
                holder.dateColors = holder.tvLogDate.getTextColors();
                holder.msgColors = holder.tvLogMsg.getTextColors();
                holder.iconImage = holder.ivIcon.getDrawable();

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            ClientLogBean.LogDetails.InfoOne bean = getItem(position);

            // Connectors, text colors, the icon image and the gray dot are reset first because
            // views are recycled; the position
            // checks below then override them. With a single step both connectors are hidden.
            holder.lineAbove.setVisibility(View.VISIBLE);
            holder.lineBelow.setVisibility(View.VISIBLE);
            holder.tvLogDate.setTextColor(holder.dateColors);
            holder.tvLogMsg.setTextColor(holder.msgColors);
            holder.ivIcon.setImageDrawable(holder.iconImage);
            holder.ivIcon.setBackgroundResource(R.drawable.base_gray_cicle);
            // The first step hides its upper connector, uses the fixed highlight color for date
            // and text, and swaps the icon for the green circle background.
            if (position == 0) {
                holder.lineAbove.setVisibility(View.INVISIBLE);
                holder.tvLogDate.setTextColor(Color.parseColor("#7DC163"));
                holder.tvLogMsg.setTextColor(Color.parseColor("#7DC163"));
                holder.ivIcon.setImageDrawable(null);
                holder.ivIcon.setBackgroundResource(R.drawable.base_green_cicle);
            }

            // The last step hides its lower connector. For a single step, this check and the one
            // above both apply.
            if (position == details.size() - 1) {
                holder.lineBelow.setVisibility(View.INVISIBLE);
            }

            holder.tvLogMsg.setText(bean.getInfos());
            holder.tvLogDate.setText(bean.getDates());


            return view;
        }

        class ViewHolder {
            TextView tvLogDate;
            AdaptableTextView tvLogMsg;
            View lineAbove;
            View lineBelow;
            ImageView ivIcon;
            ColorStateList dateColors;
            ColorStateList msgColors;
            Drawable iconImage;
        }
    }

    /**
     * Called with the record whose goods area was tapped, from either layout.
     */
    public interface ToDetailListener {
        void lookDetail(ClientLogBean.LogDetails bean);
    }


    public ToDetailListener getToDetailListener() {
        return toDetailListener;
    }

    public void setToDetailListener(ToDetailListener toDetailListener) {
        this.toDetailListener = toDetailListener;
    }

    /**
     * Called with the freight info of the row whose phone strip was tapped.
     */
    public interface ToPhoneListener {
        void toDoPhone(ClientLogBean.LogDetails.freightInfo bean);
    }

    public ToPhoneListener getToPhoneListener() {
        return toPhoneListener;
    }

    public void setToPhoneListener(ToPhoneListener toPhoneListener) {
        this.toPhoneListener = toPhoneListener;
    }


}
