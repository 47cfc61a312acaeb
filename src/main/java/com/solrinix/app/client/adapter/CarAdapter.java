/*
 * Renders shopping-cart rows from a list the caller owns and reports each tap back by position
 * through two listener interfaces, leaving all changes to the caller. Rows are grouped by company
 * name. Expired promotion rows get reduced controls, and flash-sale rows show a countdown from
 * each row's mTime. The edit flag hides quantity controls and lets expired rows be checked. Images
 * load from the stored base_url joined with the row's image path.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 购物车的行：同一公司的第一行显示公司名；勾选、加减、改数量、点商品，失效商品可一键清空。
 * 编辑模式下隐藏加减。限时抢购的行显示剩余时间（setDate 每秒刷新）。
 */
public class CarAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShopCarBean.ShopCar> list;
    private final String baseUrl;
    /**
     * Edit mode, set only through setEdit, which redraws all rows.
     */
    private boolean edit;
    private NumClickListener numClickListener;
    private GoodsClickListener goodsClickListener;

    /**
     * Callbacks for the quantity and selection controls. Each gets the row position, and a null
     * listener makes the taps do nothing.
     */
    public interface NumClickListener {
        void addNum(int position);

        void subtractNum(int position);

        void checked(int position);

        void editNum(int position);

        void clearOutdate(int position);
    }

    public interface GoodsClickListener {
        void goodsClick(int position);
    }

    public CarAdapter(Context context, List<ShopCarBean.ShopCar> list) {
        this.context = context;
        this.list = list;
        // Read once at construction, so a later change to the stored base url needs a new adapter.
        this.baseUrl = SpUtils.getInstance(context).getString("base_url", "");
    }

    public void setNumClickListener(NumClickListener listener) {
        this.numClickListener = listener;
    }

    public void setGoodClickListener(GoodsClickListener listener) {
        this.goodsClickListener = listener;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    /** 倒计时刷新：各行的剩余秒数在 ShopCar.mTime 中 */
    public void setDate(int time) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is expired when policyStatus is set to anything but 0; an empty or null status means
     * still valid.
     */
    private static boolean expired(ShopCarBean.ShopCar car) {
        return !TextUtils.isEmpty(car.getPolicyStatus()) && !car.getPolicyStatus().equals("0");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcar, parent, false);
            h = new ViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        ShopCarBean.ShopCar car = list.get(position);
        // A row starts a company group when it is the first row or its company name differs from
        // the row above, so rows of one company must be adjacent to share one header.
        boolean first = position == 0 || !TextUtils.equals(list.get(position - 1).getComName(), car.getComName());
        h.tvComName.setVisibility(first ? View.VISIBLE : View.GONE);
        h.tvComName.setText(car.getComName());
        boolean out = expired(car);
        // The clear-expired link shows only on a group's first row, and only when that row itself
        // is expired.
        h.tvClear.setVisibility(first && out ? View.VISIBLE : View.GONE);
        h.tvName.setText(car.getGoodsName());
        h.tvPrice.setText("¥" + car.getPrice());
        // 预估到手价, as 限时's rows show it: with the mall's ISSHOWESTIMATEDPRICE, hidden when it equals the price
        boolean estimate = "1".equals(Constant.ISSHOWESTIMATEDPRICE) && !TextUtils.isEmpty(car.getEstimatedPrice())
                && Mutils.string2double(car.getPrice()) != Mutils.string2double(car.getEstimatedPrice());
        h.tvEstimatedPrice.setVisibility(estimate ? View.VISIBLE : View.GONE);
        h.tvEstimatedPrice.setText("预估到手价￥" + car.getEstimatedPrice());
        h.tvNum.setText(String.valueOf(car.getNum()));
        h.cbCheck.setChecked(car.isCheck());
        // Expired rows cannot be checked outside edit mode but become checkable in edit mode.
        h.cbCheck.setEnabled(!out || edit);
        h.llNum.setVisibility(edit || out ? View.GONE : View.VISIBLE);
        // Flash-sale rows (typeSign 1) show the remaining time after the mState prefix: mTime 3725
        // gives 01:02:05, and zero or less shows 抢购结束.
        if (car.getTypeSign() == 1 && !out) {
            int t = car.getmTime();
            h.tvTime.setVisibility(View.VISIBLE);
            h.tvTime.setText(t > 0 ? String.format("%s %02d:%02d:%02d", car.getmState() == null ? "" : car.getmState(),
                    t / 3600, t % 3600 / 60, t % 60) : "抢购结束");
        } else {
            // Other rows show 已失效 when expired and hide the time otherwise.
            h.tvTime.setVisibility(out ? View.VISIBLE : View.GONE);
            h.tvTime.setText(out ? "已失效" : "");
        }
        // Prefers newImgSrc and falls back to imgSrc.
        String img = TextUtils.isEmpty(car.getNewImgSrc()) ? car.getImgSrc() : car.getNewImgSrc();
        if (!TextUtils.isEmpty(img)) {
            PicassoUtils.loadImage(context, baseUrl + "/" + img, h.ivIcon, 120, 120, R.drawable.loading_small);
        } else {
            // Cancelling stops an earlier load for a recycled view from replacing the placeholder.
            Picasso.with(context).cancelRequest(h.ivIcon);
            h.ivIcon.setImageResource(R.drawable.loading_small);
        }
        // Listeners are set again on each bind because recycled views would otherwise keep the
        // previous row's position.
        h.cbCheck.setOnClickListener(v -> {
            if (numClickListener != null) {
                numClickListener.checked(position);
            }
        });
        h.tvAdd.setOnClickListener(v -> {
            if (numClickListener != null) {
                numClickListener.addNum(position);
            }
        });
        h.tvSub.setOnClickListener(v -> {
            if (numClickListener != null) {
                numClickListener.subtractNum(position);
            }
        });
        h.tvNum.setOnClickListener(v -> {
            if (numClickListener != null) {
                numClickListener.editNum(position);
            }
        });
        h.tvClear.setOnClickListener(v -> {
            if (numClickListener != null) {
                numClickListener.clearOutdate(position);
            }
        });
        View.OnClickListener open = v -> {
            if (goodsClickListener != null) {
                goodsClickListener.goodsClick(position);
            }
        };
        h.ivIcon.setOnClickListener(open);
        h.tvName.setOnClickListener(open);
        return convertView;
    }

    /**
     * Caches the row's child views on the view tag, so recycled rows skip the lookups.
     */
    static class ViewHolder {
        final TextView tvComName, tvClear, tvName, tvPrice, tvNum, tvAdd, tvSub, tvTime, tvEstimatedPrice;
        final CheckBox cbCheck;
        final ImageView ivIcon;
        final View llNum;

        ViewHolder(View v) {
            tvComName = (TextView) v.findViewById(R.id.item_tvComName);
            tvClear = (TextView) v.findViewById(R.id.item_tvClear);
            tvName = (TextView) v.findViewById(R.id.item_tvName);
            tvPrice = (TextView) v.findViewById(R.id.item_tvPrice);
            tvNum = (TextView) v.findViewById(R.id.item_tvGoodsNmuber);
            tvAdd = (TextView) v.findViewById(R.id.item_tvAdd);
            tvSub = (TextView) v.findViewById(R.id.item_tvReduce);
            tvTime = (TextView) v.findViewById(R.id.item_tvTime);
            tvEstimatedPrice = (TextView) v.findViewById(R.id.item_estimatedPrice);
            cbCheck = (CheckBox) v.findViewById(R.id.item_cbCheck);
            ivIcon = (ImageView) v.findViewById(R.id.item_ivIcon);
            llNum = v.findViewById(R.id.ll_num);
        }
    }
}
