/*
 * Fills a list of evaluation rows from a replaceable list of EvaluateBean.EvaluateDetail items.
 * Each row shows a date, a star rating with a text label derived from the grade string, the
 * evaluation text and a nested grid of images. getView reuses inflated rows through a ViewHolder
 * kept in the view tag, then rebinds every field and both click callbacks for the current
 * position. Taps on the row and on a grid image go to the single OnItemClickListener set by the
 * host, and image taps carry both the row position and the image index.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrinix.app.bean.EvaluateBean;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ClientEvaluateAdapter extends BaseAdapter {
    private Context mContext;
    private List<EvaluateBean.EvaluateDetail> evaluateDetails;

    private OnItemClickListener mOnItemClickListener = null;


    public ClientEvaluateAdapter(
            Context mContext) {
        this.mContext = mContext;
        // Starts with an empty list, so getCount returns 0 before setDataList is called.
        evaluateDetails = new ArrayList<EvaluateBean.EvaluateDetail>();
    }

    /**
     * Replaces the list reference and refreshes the view. datas must not be null, because getCount
     * calls size() on it.
     */
    public void setDataList(List<EvaluateBean.EvaluateDetail> datas) {
        this.evaluateDetails = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.evaluateDetails.size();
    }

    @Override
    public EvaluateBean.EvaluateDetail getItem(int position) {
        return this.evaluateDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_client_evaluate, null);

            holder.tvDate = (TextView) view.findViewById(R.id.item_tvDate);
            holder.rbStar = (RatingBar) view.findViewById(R.id.item_rbStar);
            holder.tvState = (TextView) view.findViewById(R.id.item_tvState);
            holder.tvEvaluete = (TextView) view.findViewById(R.id.item_tvEvaluete);
            holder.gvPicture = (HeaderGridView) view
                    .findViewById(R.id.item_gvPicture);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final EvaluateBean.EvaluateDetail bean = getItem(position);

        holder.tvDate.setText(bean.getEvaluationDates());
        // Grade strings "1" to "5" set that many stars and a matching label, so "4" gives rating
        // 4f. Any other value, including null, gives 0 stars and an empty label, which also clears
        // values left by a recycled row.
        if ("1".equals(bean.getGrade())) {
            holder.rbStar.setRating(1f);
            holder.tvState.setText("非常差");
        } else if ("2".equals(bean.getGrade())) {
            holder.rbStar.setRating(2f);
            holder.tvState.setText("差");
        } else if ("3".equals(bean.getGrade())) {
            holder.rbStar.setRating(3f);
            holder.tvState.setText("一般");
        } else if ("4".equals(bean.getGrade())) {
            holder.rbStar.setRating(4f);
            holder.tvState.setText("好");
        } else if ("5".equals(bean.getGrade())) {
            holder.rbStar.setRating(5f);
            holder.tvState.setText("非常好");
        } else {
            holder.rbStar.setRating(0f);
            holder.tvState.setText("");
        }

        // An empty value, null or the literal text "null" all show as blank, so a serialized null
        // never reaches the screen.
        if (TextUtils.isEmpty(bean.getEvaluation())) {
            holder.tvEvaluete.setText("");
        }else if("null".equals(bean.getEvaluation())){
            holder.tvEvaluete.setText("");
        }else{
            holder.tvEvaluete.setText(bean.getEvaluation()+"");
        }



        // A new ImagePojoAdapter is created on every bind, so a recycled row does not keep the
        // previous item's images or click handler.
        ImagePojoAdapter imagePojoAdapter = new ImagePojoAdapter(mContext);
        holder.gvPicture.setAdapter(imagePojoAdapter);

        imagePojoAdapter.setDataList(bean.getImgArray());
        imagePojoAdapter.setOnItemClickListener(new ImagePojoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int imageIndex) {
                if (mOnItemClickListener != null) {
                    // position is the row index captured by this bind. The listener is replaced on
                    // each bind, so the index matches the item now shown.
                    mOnItemClickListener.imageClick(position, imageIndex);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // Replaced on every bind so that the captured position follows the row's current item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }

            }
        });


        return view;
    }

    class ViewHolder {
        TextView tvDate;
        RatingBar rbStar;
        TextView tvState;
        TextView tvEvaluete;
        HeaderGridView gvPicture;

    }

    /**
     * Host callback. Both methods run only when a listener has been set; otherwise taps are
     * ignored.
     */
    public interface OnItemClickListener {

        /**
         * 项目item子view点击事件监听
         *
         * @param position item索引
         */
        void onClick(int position);

        /**
         * Called with the row index and the index of the tapped image within that row's grid.
         */
        void imageClick
                (int position, int imageIndex);
    }


    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
