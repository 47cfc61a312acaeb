/*
 * Backs a list of purchased goods that the user rates and reviews. Each row shows the goods image
 * and name, a RatingBar with a text label, an EditText for the review, and a grid of attached
 * pictures run by its own ImagePojoAdapter. User edits are not written into the data directly:
 * star, text and picture events go to OnItemChangeListener with the row position. The owner is
 * expected to call back into setStart, setEvaluate and the image methods to update the Evaluate
 * objects, which are the state shared between the two.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsEvaluateBean;
import com.solrinix.app.client.bean.ImagePojo;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateAdapter extends BaseAdapter {

    /**
     * Rows keyed by position. The index arguments of the public mutators are positions into this
     * list.
     */
    private List<GoodsEvaluateBean.Evaluate> mDateList;
    private Context mContext;
    private OnItemChangeListener mOnItemChangeListener;
    private String baseUrl;
    private String tokenId;

    public GoodsEvaluateAdapter(Context mContext) {
        this.mContext = mContext;
        this.mDateList = new ArrayList<GoodsEvaluateBean.Evaluate>();
        this.baseUrl = SpUtils.getInstance(mContext).getString("base_url", null);
		this.tokenId = SpUtils.getInstance(mContext).getString("token_id", "");
    }

    /**
     * Prepares each incoming item before display. It clears the review text, and it gives an item
     * with no image list a list holding one null entry. The list object itself is kept, not
     * copied, and its items are changed in place.
     */
    public void setDateList(List<GoodsEvaluateBean.Evaluate> mDateList) {
        if(mDateList != null && mDateList.size() != 0) {
            for(int i=0; i<mDateList.size(); i++) {
                GoodsEvaluateBean.Evaluate evaluate = mDateList.get(i);
                evaluate.setEvaluateMsg("");
                if(evaluate.getImgList() == null) {
                    List<ImagePojo> images = new ArrayList<>();
                    images.add(null);
                    evaluate.setImgList(images);
                }
            }
        }
        this.mDateList = mDateList;
        notifyDataSetChanged();
    }

    /**
     * A star value of 0 is stored as 1, so a rating dragged to empty still keeps one star. For
     * example, setStart(2, 0) stores 1 on item 2.
     */
    public void setStart(int index, int start) {
        if(start == 0) {
            start = 1;
        }
        mDateList.get(index).setEvaluateValue(start);
        notifyDataSetChanged();
    }

    /**
     * Puts a null entry at the head of the item's image list, creating a one-entry list when the
     * list is missing or empty.
     */
    public void addItemImageFirst(int index) {
        if(mDateList.get(index).getImgList() == null || mDateList.get(index).getImgList().size() == 0) {
            List<ImagePojo> images = new ArrayList<>();
            images.add(null);
            mDateList.get(index).setImgList(images);
        } else {
            mDateList.get(index).getImgList().add(0, null);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry whose image id equals id, skipping null entries. At most one entry
     * is removed, and the view refreshes only when a match is found.
     */
    public void removeItemImage(int index, String id) {
        List<ImagePojo> imgList = mDateList.get(index).getImgList();
        if(imgList == null) {
            return;
        }
        for(int i=0; i<imgList.size(); i++) {
            ImagePojo imagePojo = imgList.get(i);
            if(imagePojo == null) {
                continue;
            }
            if(id.equals(imagePojo.getImgId())) {
                imgList.remove(imagePojo);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Builds an ImagePojo from the uploaded id and url, keeps localPosition as its tag, and
     * appends it to the item's image list.
     */
    public void addItemImage(int index, String id, String url, int localPosition) {
        List<ImagePojo> imgList = mDateList.get(index).getImgList();
        if(imgList == null) {
            imgList = new ArrayList<>();
        }

        ImagePojo imagePojo = new ImagePojo();
        imagePojo.setImg(url);
        imagePojo.setImgId(id);
        imagePojo.setTag(localPosition);

        imgList.add(imagePojo);

        notifyDataSetChanged();
    }

    /**
     * Drops index 0 of the item's image list. The list must exist and be non-empty.
     */
    public void removeItemImageFirst(int index) {
        mDateList.get(index).getImgList().remove(0);
        notifyDataSetChanged();
    }

    /**
     * Stores the typed review without calling notifyDataSetChanged, so the EditText being typed in
     * is not re-bound.
     */
    public void setEvaluate(int index, String content) {
        mDateList.get(index).setEvaluateMsg(content);
    }

    @Override
    public int getCount() {
        return mDateList.size();
    }

    @Override
    public GoodsEvaluateBean.Evaluate getItem(int position) {
        return mDateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row id is 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_goods, null);
            viewHolder = new ViewHolder();
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.item_ivIcon);
            viewHolder.tvName = (AdaptableTextView) convertView.findViewById(R.id.item_tvName);
            viewHolder.rbStar = (RatingBar) convertView.findViewById(R.id.item_rbStar);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.item_tvState);
            viewHolder.etEvaluete = (EditText) convertView.findViewById(R.id.item_etEvaluete);
            viewHolder.gvPicture = (HeaderGridView) convertView.findViewById(R.id.item_gvPicture);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GoodsEvaluateBean.Evaluate evaluate = getItem(position);

        String imgSrc = baseUrl + "/" + evaluate.getGoodsImgSrc()+"&tokenId="+tokenId;
        PicassoUtils.loadImage(mContext, imgSrc, viewHolder.ivIcon, 120, 120, R.drawable.loading_small);
        viewHolder.tvName.setText(evaluate.getGoodsName());

        // An unset value of 0 is shown as five stars and written back as 5. Values 1 to 5 each set
        // the matching star count and label, and any other value leaves the recycled view's
        // previous rating and label.
        if (evaluate.getEvaluateValue() == 0) {
            evaluate.setEvaluateValue(5);
            viewHolder.rbStar.setRating(5);
            viewHolder.tvState.setText("非常好");
        } else if (evaluate.getEvaluateValue() == 1) {
            viewHolder.rbStar.setRating(1);
            viewHolder.tvState.setText("非常差");
        } else if (evaluate.getEvaluateValue() == 2) {
            viewHolder.rbStar.setRating(2);
            viewHolder.tvState.setText("差");
        } else if (evaluate.getEvaluateValue() == 3) {
            viewHolder.rbStar.setRating(3);
            viewHolder.tvState.setText("一般");
        } else if (evaluate.getEvaluateValue() == 4) {
            viewHolder.rbStar.setRating(4);
            viewHolder.tvState.setText("好");
        } else if (evaluate.getEvaluateValue() == 5) {
            viewHolder.rbStar.setRating(5);
            viewHolder.tvState.setText("非常好");
        }
        // The old watcher is detached before setText. Otherwise, on a recycled view, setText would
        // fire the previous row's watcher and report this row's text under the old position.
        if(viewHolder.textWatcher != null) {
            viewHolder.etEvaluete.removeTextChangedListener(viewHolder.textWatcher);
        }
        viewHolder.etEvaluete.setText(mDateList.get(position).getEvaluateMsg());

        // A fresh picture adapter is created on every bind, so its click listener always carries
        // this row's position.
        ImagePojoAdapter adapter = new ImagePojoAdapter(mContext);
        viewHolder.gvPicture.setAdapter(adapter);
        adapter.setDataList(evaluate.getImgList());

        // fromUser is checked so that ratings set in code during binding are not reported as user
        // changes.
        viewHolder.rbStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if(mOnItemChangeListener != null && fromUser) {
                    mOnItemChangeListener.startChanged(position, rating);
                }
            }
        });

        // The watcher captures the final position of this bind. It is kept in the holder so the
        // next bind of this view can remove it.
        viewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(mOnItemChangeListener != null) {
                    mOnItemChangeListener.textChanged(position, s.toString());
                }
            }
        };
        viewHolder.etEvaluete.addTextChangedListener(viewHolder.textWatcher);

        // Picture taps are forwarded as the row position plus the picture's index within the row's
        // image list.
        adapter.setOnItemClickListener(new ImagePojoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int index) {
                if(mOnItemChangeListener != null) {
                    mOnItemChangeListener.imageClick(position, index);
                }
            }

            @Override
            public void onItemLongClick(View v, int index) {
                if(mOnItemChangeListener != null) {
                    mOnItemChangeListener.imageLongClick(position, index);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView ivIcon;
        AdaptableTextView tvName;
        RatingBar rbStar;
        TextView tvState;
        EditText etEvaluete;
        HeaderGridView gvPicture;
        TextWatcher textWatcher;
    }

    /**
     * Callbacks into the adapter's owner, each keyed by row index. For the image callbacks,
     * position is the index inside that row's picture grid.
     */
    public interface OnItemChangeListener {
        void startChanged(int index, float start);
        void textChanged(int index, String content);
        void imageClick(int index, int position);
        void imageLongClick(int index, int position);
    }

    public OnItemChangeListener getOnItemChangeListener() {
        return mOnItemChangeListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        mOnItemChangeListener = onItemChangeListener;
    }
}
