/*
 * Binds a list of order records to rows of an order-history list, and passes row taps to callbacks
 * that the host screen registers. The constructor reads a base URL and a token from SpUtils once.
 * getView then fills a recycled row through a ViewHolder, choosing texts, visible buttons and a
 * single-item or multi-item layout from each record's status strings and codes. Most buttons only
 * call a registered listener with the row position. The cancel button instead posts a request
 * itself, rewrites the record's status on success and redraws the list. Rows with several items
 * fill a horizontal strip through the inner MoreGoodsAdapter, which builds image URLs the same way
 * as the single-item row.
 */
package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.OrderBean;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MyOrderAdapter extends BaseAdapter {
    /**
     * Picks one of two money layouts for orders not paid with points. It is read only when a row
     * is bound, so a change shows once the list is redrawn.
     */
    private boolean StrikeMoneyFlag = false;
    private DeleteOrderListener deleteOrderListener;
    private OperateOrderListener operateOrderListener;
    private BuyAgainListener buyAgainListener;
    private ClickOrderListener clickListener;
    /**
     * Public, and also reachable through its setter. When null, the tyre-number button does
     * nothing on click.
     */
    public TyreNumListener tyreNumListener;
    private Activity mActivity;
    private List<OrderBean.ResultEntity> orders;
    /**
     * Read once in the constructor. Every image URL and the cancel request use these copies, so a
     * later change to the stored preferences is not seen here.
     */
    private String baseUrl;
    private String tokenId;
    /**
     * Package-private. When null, the logistics button does nothing on click.
     */
    ToLookLog lookLog;

    /**
     * Keeps the caller's list object itself. Status edits made by the cancel callback land in that
     * same list, and a caller that changes the list must call notifyDataSetChanged.
     */
    public MyOrderAdapter(Activity mActivity, List<OrderBean.ResultEntity> orders) {
        this.mActivity = mActivity;
        this.orders = orders;
        // A missing base_url yields null, while a missing token_id yields the empty string.
        baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null);
        tokenId = SpUtils.getInstance(mActivity).getString("token_id","");
    }


    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list shows no rows.
        return orders.size() == 0 ? 0 : orders.size();

    }

    public boolean isStrikeMoneyFlag() {
        return StrikeMoneyFlag;
    }

    public void setStrikeMoneyFlag(boolean strikeMoneyFlag) {
        StrikeMoneyFlag = strikeMoneyFlag;
    }

    @Override
    public OrderBean.ResultEntity getItem(int position) {
        // Delegates to List.get, so a position outside the list throws IndexOutOfBoundsException.
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View itemView;
        // Only a fresh row does the findViewById lookups. The holder stored as the tag lets a
        // recycled row skip them.
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_my_order, null);
            holder.rl = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            holder.tvOrderComName = (TextView) itemView.findViewById(R.id.tv_orderComName);
            holder.orderTv = (TextView) itemView.findViewById(R.id.orderTv);
            holder.ivSale = (ImageView) itemView.findViewById(R.id.iv_seal);
            holder.tvOrderState = (TextView) itemView.findViewById(R.id.tv_orderState);
            holder.ivDelete = (ImageView) itemView.findViewById(com.yalantis.ucrop.R.id.iv_delete);
            holder.tvOrderDate = (TextView) itemView.findViewById(R.id.tv_orderDate);
            holder.tvTotalNum = (TextView) itemView.findViewById(R.id.tv_goodsTotalNum);
            holder.tvPayForMoneyTitle = (TextView) itemView.findViewById(R.id.tv_payFormoneyTitle);
            holder.tvPayForMoney = (TextView) itemView.findViewById(R.id.tv_payForMoney);
            holder.tvBuyAgain = (TextView) itemView.findViewById(R.id.tv_buyAgain);
            holder.tvOperateOrder = (TextView) itemView.findViewById(R.id.tv_operate);
            holder.laiyuanOrderTv = (TextView) itemView.findViewById(R.id.laiyuanOrderTv);

            //单条信息
            holder.llOrderSignle = (LinearLayout) itemView.findViewById(R.id.ll_order_contentSingle);
            holder.tvGoodsName = (TextView) itemView.findViewById(R.id.tv_good_name);
            holder.tvGoodsNum = (TextView) itemView.findViewById(R.id.tv_goodsNum);
            holder.tvGoodsMoney = (TextView) itemView.findViewById(R.id.tv_goodsMoney);
            //多条信息
            holder.rlOrderMore = (RelativeLayout) itemView.findViewById(R.id.rl_order_contentMore);
            holder.hlvGoods = (HorizontalListView) itemView.findViewById(R.id.lv_moreGoods);

            holder.ivOne = (ImageView) itemView.findViewById(R.id.image_one);
            holder.viewMore = itemView.findViewById(R.id.more_view);

            //查看物流轨迹
            holder.tvLookLog = (TextView) itemView.findViewById(R.id.tv_looklog);

            //取消订单
            holder.tv_cancel = itemView.findViewById(R.id.tv_cancel);

            holder.tvSendType = (TextView) itemView.findViewById(R.id.item_tvSendType);
            holder.tvTyreNum = (TextView) itemView.findViewById(R.id.item_tvTyreNum);
            holder.tvStrikeMoney = itemView.findViewById(R.id.item_tvStrikeMoney);
            holder.tvDate = itemView.findViewById(R.id.item_tvDate);
            itemView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        final OrderBean.ResultEntity entity = getItem(position);
        // The single | evaluates both checks, which gives the same result as ||. Example: source
        // "A1" and divide "B2" give the text 来源单号：A1, a line break, then 补发单号：B2. With only one of
        // the two set, the row shows just that line with no line break.
        if (!TextUtils.isEmpty(entity.getDivideNumber()) | !TextUtils.isEmpty(entity.getDivideSourceNumber())) {
            holder.laiyuanOrderTv.setVisibility(View.VISIBLE);
            String numberStr = "";
            if (!TextUtils.isEmpty(entity.getDivideSourceNumber())) {
                numberStr = "来源单号：" + entity.getDivideSourceNumber();
            }
            if (!TextUtils.isEmpty(entity.getDivideNumber())) {
                if (numberStr.length() > 0) {
                    numberStr += "\n";
                }
                numberStr += "补发单号：" + entity.getDivideNumber();
            }
            holder.laiyuanOrderTv.setText(numberStr);
        } else {
            holder.laiyuanOrderTv.setVisibility(View.GONE);
        }

        // Example: number "123" with source type "X" gives 单号：123(X). An empty source type leaves
        // the bracket off.
        if (!TextUtils.isEmpty(entity.getNumber())) {
            String orderNumber = "单号：" + entity.getNumber();
            if (!TextUtils.isEmpty(entity.getSourceType())) {
                orderNumber += "(" + entity.getSourceType() + ")";
            }
            holder.orderTv.setText(orderNumber);
            holder.orderTv.setVisibility(View.VISIBLE);
        } else {
            holder.orderTv.setVisibility(View.GONE);
        }

        holder.tvOrderComName.setText(entity.getComName());
        holder.tvTotalNum.setText("共" + entity.getSumNum() + "件商品");
        // These two buttons start hidden on every bind. Only the status branches below turn them
        // back on, which stops a recycled row from keeping them.
        holder.tvBuyAgain.setVisibility(View.GONE);
        holder.tvTyreNum.setVisibility(View.GONE);
        // The literal text "null" counts as absent here. When this check fails, tvSendType keeps
        // whatever visibility it had before.
        if (!TextUtils.isEmpty(entity.getSendModeName())&&!"null".equals(entity.getSendModeName())) {
            holder.tvSendType.setVisibility(View.VISIBLE);
            holder.tvSendType.setText(entity.getSendModeName());
        }
        //积分商城的订单显示
        if (entity.getTypeNum().equals("1") && !TextUtils.isEmpty(entity.getDetail().get(0).getIsUseIntegralPaySign())
                && "2".equals(entity.getDetail().get(0).getIsUseIntegralPaySign())) {
            holder.tvOrderDate.setVisibility(View.VISIBLE);
            holder.tvStrikeMoney.setVisibility(View.GONE);
            holder.tvDate.setVisibility(View.GONE);
            holder.tvOrderDate.setText(entity.getDates());
            holder.tvPayForMoney.setText(entity.getDetail().get(0).getUsePoints());
        } else {
            // In the balance layout the date moves to tvDate, and the paid field shows
            // getSumUseBalanceTotal instead of getSumMoney.
            if (StrikeMoneyFlag) {
                holder.tvOrderDate.setVisibility(View.GONE);
                holder.tvStrikeMoney.setVisibility(View.VISIBLE);
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvDate.setText(entity.getDates());
                // With no balance given, tvStrikeMoney keeps its earlier text.
                if (!TextUtils.isEmpty(entity.getSumUseBalance())) {
                    holder.tvStrikeMoney.setText("冲账: ¥" + entity.getSumUseBalance());
                }

                holder.tvPayForMoney.setText("¥" + entity.getSumUseBalanceTotal());
            } else {
                holder.tvOrderDate.setVisibility(View.VISIBLE);
                holder.tvStrikeMoney.setVisibility(View.GONE);
                holder.tvDate.setVisibility(View.GONE);
                holder.tvOrderDate.setText(entity.getDates());
                holder.tvPayForMoney.setText("¥" + entity.getSumMoney());
            }
        }


        // Status strings that contain 已取消 followed by a closing bracket, such as 已取消(已退款), are
        // caught here before the plainer match below. HandelSign "0" shows the status text with
        // only the delete icon. Any other value shows the seal image and the operate button.
        if (entity.getOutStore().contains("已取消)")) {
            if (entity.getHandelSign().equals("0")) {
                holder.tvOrderState.setVisibility(View.VISIBLE);
                holder.tvOrderState.setText(entity.getOutStore());
                holder.ivSale.setVisibility(View.GONE);

                holder.tvOperateOrder.setVisibility(View.GONE);
                holder.tv_cancel.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                holder.ivSale.setVisibility(View.VISIBLE);

                holder.tvOperateOrder.setVisibility(View.VISIBLE);
                Log.e("---------1111", "VISIBLE: ");
            }
        } else if (entity.getOutStore().contains("已取消")) {
            if (entity.getHandelSign().equals("0")) {
                holder.tvOrderState.setVisibility(View.VISIBLE);
                holder.tvOrderState.setText(entity.getOutStore());
                holder.ivSale.setVisibility(View.GONE);

                holder.tvOperateOrder.setVisibility(View.GONE);
                holder.tv_cancel.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                holder.ivSale.setVisibility(View.VISIBLE);

                holder.tvOperateOrder.setVisibility(View.VISIBLE);
                Log.e("---------2222", "VISIBLE: ");
            }
        } else if (entity.getOutStore().equals("待发货")) {
            holder.tv_cancel.setVisibility(View.GONE);
            holder.ivSale.setVisibility(View.GONE);

            if (entity.getHandelSign().equals("2")) {
                holder.tvOrderState.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.GONE);

                //积分商城的订单显示不一样
                if (entity.getTypeNum().equals("1") && !TextUtils.isEmpty(entity.getDetail().get(0).getIsUseIntegralPaySign())
                        && "2".equals(entity.getDetail().get(0).getIsUseIntegralPaySign())) {
                    // The title over the paid amount switches to points wording for points orders,
                    // in each HandelSign case.
                    holder.tvPayForMoneyTitle.setText("消耗积分：");
                } else {
                    holder.tvPayForMoneyTitle.setText("实付款：");
                }
                holder.tvOperateOrder.setVisibility(View.GONE);
            } else if (entity.getHandelSign().equals("0")) {
                holder.tvOrderState.setVisibility(View.VISIBLE);
                holder.tvOrderState.setText("已取消");
                holder.tvOperateOrder.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.VISIBLE);

                //积分商城的订单显示不一样
                if (entity.getTypeNum().equals("1") && !TextUtils.isEmpty(entity.getDetail().get(0).getIsUseIntegralPaySign())
                        && "2".equals(entity.getDetail().get(0).getIsUseIntegralPaySign())) {
                    holder.tvPayForMoneyTitle.setText("消耗积分：");
                } else {
                    holder.tvPayForMoneyTitle.setText("实付款：");
                }


            } else if (entity.getHandelSign().equals("1")) {
                holder.tvOrderState.setVisibility(View.GONE);
                holder.tvOperateOrder.setVisibility(View.VISIBLE);
                // Clicking this button still reaches operateOrder with type 0, because the click
                // handler goes by status and not by this label.
                holder.tvOperateOrder.setText("取消订单");
                holder.ivDelete.setVisibility(View.GONE);

                //积分商城的订单显示不一样
                if (entity.getTypeNum().equals("1") && !TextUtils.isEmpty(entity.getDetail().get(0).getIsUseIntegralPaySign())
                        && "2".equals(entity.getDetail().get(0).getIsUseIntegralPaySign())) {
                    holder.tvPayForMoneyTitle.setText("消耗积分：");
                } else {
                    holder.tvPayForMoneyTitle.setText("需付款：");
                }

            }

        } else if (entity.getOutStore().equals("待收货")) {
            holder.ivSale.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvOrderState.setVisibility(View.GONE);
            holder.tvOperateOrder.setVisibility(View.VISIBLE);
            holder.tvOperateOrder.setText("确认收货");
            holder.tv_cancel.setVisibility(View.GONE);
            holder.tvTyreNum.setVisibility(View.VISIBLE);
        } else if (entity.getOutStore().equals("待评价")) {
            holder.ivSale.setVisibility(View.GONE);

            holder.tvBuyAgain.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);

            holder.tvOrderState.setVisibility(View.GONE);
            holder.tvOperateOrder.setVisibility(View.VISIBLE);
            holder.tvOperateOrder.setText("评价");
            holder.tv_cancel.setVisibility(View.GONE);
        } else if (entity.getOutStore().equals("待付款")) {
            holder.ivSale.setVisibility(View.GONE);
            holder.tvBuyAgain.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvOrderState.setVisibility(View.GONE);
            holder.tvOperateOrder.setVisibility(View.VISIBLE);
            holder.tvOperateOrder.setText("去支付");

            holder.tv_cancel.setVisibility(View.VISIBLE);
        } else {
            holder.tvBuyAgain.setVisibility(View.VISIBLE);
            holder.ivSale.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);

            holder.tvOrderState.setVisibility(View.GONE);
            holder.tvOperateOrder.setVisibility(View.GONE);
            holder.tv_cancel.setVisibility(View.GONE);
        }

        //判断有无物流
        if (entity.getHasFreightInfo().equals("1")) {
            holder.tvLookLog.setVisibility(View.VISIBLE);
            holder.tvLookLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lookLog != null) {
                        lookLog.toLookLogDetail(entity.getId(), entity.getclientInStoreOrderId());
                    }
                }
            });
        } else if (entity.getHasFreightInfo().equals("0")) {
            holder.tvLookLog.setVisibility(View.GONE);
        }
        // TypeNum "1" shows the single-item layout from the first detail. Any other value is
        // parsed as the number of thumbnails for the strip.
        if (entity.getTypeNum().equals("1")) {
            holder.llOrderSignle.setVisibility(View.VISIBLE);
            holder.rlOrderMore.setVisibility(View.GONE);
            OrderBean.ResultEntity.DetailEntity firstDetail = entity.getDetail().get(0);
            holder.tvGoodsName.setText(firstDetail.getGoodsName());
            holder.tvGoodsNum.setText("X" + firstDetail.getNum());
            // Points-paid items show their point cost in place of the money field.
            if (!TextUtils.isEmpty(firstDetail.getIsUseIntegralPaySign()) && "2".equals(firstDetail.getIsUseIntegralPaySign())) {
                holder.tvGoodsMoney.setText(firstDetail.getUsePoints());
            } else {
                holder.tvGoodsMoney.setText(firstDetail.getMoney());
            }

            String imgUrl;
            // A null new image source falls back to the old one with the token appended. Example:
            // base B, old source "pic?id=5", token T gives B/pic?id=5&tokenId=T. An empty new
            // source gives the literal string "a" as the URL. Any other new source is joined to
            // the base with no token.
            if (getItem(position).getDetail().get(0).getNewImgSrc() == null) {
                imgUrl = baseUrl + "/" + getItem(position).getDetail().get(0).getImgSrc() + "&tokenId=" + tokenId;
            }else if (TextUtils.isEmpty(getItem(position).getDetail().get(0).getNewImgSrc())){
                imgUrl = "a";
            } else {
                imgUrl = baseUrl + "/" + getItem(position).getDetail().get(0).getNewImgSrc();
            }
            PicassoUtils.loadImage(mActivity, imgUrl, holder.ivOne,
                    120, 120, R.drawable.loading_small);

        } else {
            holder.llOrderSignle.setVisibility(View.GONE);
            holder.rlOrderMore.setVisibility(View.VISIBLE);
            // Example: typeNum "3" gives a strip of three thumbnails, each drawn from the detail
            // at its index. A non-numeric typeNum throws NumberFormatException, and a count above
            // the detail list size throws once the strip asks for the missing index.
            MoreGoodsAdapter moreGoodsAdapter = new MoreGoodsAdapter(
                    Integer.parseInt(entity.getTypeNum()), entity.getDetail());
            holder.hlvGoods.setAdapter(moreGoodsAdapter);
        }
        // Listeners are set again on every bind so that each captures this bind's position and
        // entity, not those of the record the recycled row showed before. isFastClick returning
        // true drops the tap.
        holder.viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.clickOrder(position);
                }
            }
        });
        holder.llOrderSignle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.clickOrder(position);
                }
            }
        });
        // Passes the order id and source type instead of the position.
        holder.tvTyreNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (tyreNumListener != null) {
                    tyreNumListener.tyreNum(entity.getId(), entity.getSourceType());
                }
            }
        });

        // This handler does not check isFastClick, so repeated taps each send a cancel request.
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read by the position captured at bind time, when the tap happens.
                final String id = orders.get(position).getId();
                OkHttpUtils
                        .post()
                        .url(Murl.getcancleOrder(mActivity))
                        .addParams("id", id)
                        .addParams("tokenId", tokenId)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // On state 1, any stateInfo containing 已取消 sets the status to 已取消,
                                // and the exact text 已取消(已退款) then overwrites it with that text.
                                // HandelSign "0" plus the redraw moves the row into a cancelled
                                // branch above, which shows the delete icon. Any other state shows
                                // the server message. A request error, or an exception while
                                // parsing, leaves the record unchanged.
                                try {
                                    BaseBean bean = ParseUtils.parseJson(response, BaseBean.class);
                                    if (bean.getState() == 1) {
                                        if (bean.getStateInfo().contains("已取消")) {
                                            orders.get(position).setOutStore("已取消");
                                        }
                                        if (bean.getStateInfo().equals("已取消(已退款)")) {
                                            orders.get(position).setOutStore("已取消(已退款)");
                                        }

                                        orders.get(position).setHandelSign("0");
                                        notifyDataSetChanged();
                                    } else {
                                        ZCUtils.showMsg(mActivity,
                                                bean.getMessage());
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
            }
        });


        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (deleteOrderListener != null) {
                    deleteOrderListener.deleteOrder(position);
                }
            }
        });

        // The status picks the type code: 0 for 待发货, 1 for 待收货, 2 for 待评价, 3 for 待付款. Any other
        // status, or a missing listener, does nothing.
        holder.tvOperateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (operateOrderListener != null && entity.getOutStore().equals("待发货")) {
                    operateOrderListener.operateOrder(0, position);
                } else if (operateOrderListener != null && entity.getOutStore().equals("待收货")) {
                    operateOrderListener.operateOrder(1, position);
                } else if (operateOrderListener != null && entity.getOutStore().equals("待评价")) {
                    operateOrderListener.operateOrder(2, position);
                } else if (operateOrderListener != null && entity.getOutStore().equals("待付款")) {
                    operateOrderListener.operateOrder(3, position);
                }
            }
        });
        // Unlike the other item buttons, buy-again has no isFastClick check.
        holder.tvBuyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyAgainListener != null) {
                    buyAgainListener.buyAgain(position);
                }
            }
        });
        return itemView;
    }

    public DeleteOrderListener getDeleteOrderListener() {
        return deleteOrderListener;
    }

    public void setDeleteOrderListener(DeleteOrderListener deleteOrderListener) {
        this.deleteOrderListener = deleteOrderListener;
    }

    public OperateOrderListener getOperateOrderListener() {
        return operateOrderListener;
    }

    public void setOperateOrderListener(OperateOrderListener operateOrderListener) {
        this.operateOrderListener = operateOrderListener;
    }

    public BuyAgainListener getBuyAgainListener() {
        return buyAgainListener;
    }

    public void setBuyAgainListener(BuyAgainListener buyAgainListener) {
        this.buyAgainListener = buyAgainListener;
    }

    public ClickOrderListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickOrderListener clickListener) {
        this.clickListener = clickListener;
    }

    public TyreNumListener getTyreNumListener() {
        return tyreNumListener;
    }

    public void setTyreNumListener(TyreNumListener tyreNumListener) {
        this.tyreNumListener = tyreNumListener;
    }

    public ToLookLog getLookLog() {
        return lookLog;
    }

    public void setLookLog(ToLookLog lookLog) {
        this.lookLog = lookLog;
    }

    /**
     * Receives the row position, which the listener can resolve against the list passed to the
     * constructor.
     */
    public static interface DeleteOrderListener {
        public void deleteOrder(int position);
    }

    /**
     * The type values 0 to 3 follow the status mapping in the operate button's click handler.
     */
    public static interface OperateOrderListener {
        public void operateOrder(int type, int position);
    }

    public static interface BuyAgainListener {
        public void buyAgain(int position);
    }

    public static interface ClickOrderListener {
        public void clickOrder(int position);
    }

    /**
     * Receives the order id and its source type string.
     */
    public static interface TyreNumListener {
        public void tyreNum(String id, String sourceType);
    }

    /**
     * Receives the order id and the client in-store order id of the row tapped.
     */
    public static interface ToLookLog {
        public void toLookLogDetail(String id, String clientInStoreOrderId);
    }


    /**
     * Holds the views that a row found once, so a recycled row is bound without further lookups.
     * llInfo and tvInfo are never assigned in getView.
     */
    class ViewHolder {
        RelativeLayout rl;
        TextView orderTv, tvOrderComName;
        ImageView ivSale, ivDelete;
        TextView tvOrderState;
        TextView tvOrderDate;
        TextView tvTotalNum;
        TextView tvPayForMoneyTitle;
        TextView tvPayForMoney;
        TextView tvBuyAgain;
        TextView tvOperateOrder;

        TextView laiyuanOrderTv;

        //单条信息
        LinearLayout llOrderSignle;
        TextView tvGoodsName;
        TextView tvGoodsNum;
        TextView tvGoodsMoney;
        //多条信息
        RelativeLayout rlOrderMore;
        HorizontalListView hlvGoods;
        //一张图片
        ImageView ivOne;
        View viewMore;
        //查看物流
        TextView tvLookLog;
        //取消订单
        TextView tv_cancel;
        LinearLayout llInfo;
        TextView tvInfo;

        TextView tvSendType;

        TextView tvTyreNum;
        TextView tvStrikeMoney;
        TextView tvDate;


    }

    /**
     * Fills the horizontal strip of a multi-item order with one thumbnail per position. The count
     * comes from the constructor, not from the detail list size.
     */
    class MoreGoodsAdapter extends BaseAdapter {
        private int count;
        private List<OrderBean.ResultEntity.DetailEntity> detailEntities;

        public MoreGoodsAdapter(int count,
                                List<OrderBean.ResultEntity.DetailEntity> detailEntities) {
            this.count = count;
            this.detailEntities = detailEntities;
        }

        @Override
        public int getCount() {
            // The count passed in, which the outer adapter parsed from typeNum.
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Returns no item and id 0 for every position, so only getView and getCount carry
            // data.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = null;

            // A new row is inflated on every call and convertView is ignored, which the
            // SuppressLint annotation above allows.
            itemView = LayoutInflater.from(mActivity).inflate(
                    R.layout.item_shoporder, null);

            ImageView imageView = (ImageView) itemView
                    .findViewById(R.id.imageview_more);

            String imgUrl;
            // Follows the same three-way URL rule as the single-item row, with null, empty and
            // other new sources each handled as there.
            if (detailEntities.get(position).getNewImgSrc() == null) {
                imgUrl = baseUrl + "/" + detailEntities.get(position).getImgSrc() + "&tokenId=" + tokenId;
            } else if (TextUtils.isEmpty(detailEntities.get(position).getNewImgSrc())) {
                imgUrl = "a";
            } else {
                imgUrl = baseUrl + "/" + detailEntities.get(position).getNewImgSrc();
            }

            // The load request passes 120 by 120 and the loading_small drawable, the same as for
            // the single-item image.
            PicassoUtils.loadImage(mActivity, imgUrl, imageView,
                    120, 120, R.drawable.loading_small);

            return itemView;
        }

    }

}
