/*
 * Backs a list of OrdersInfo rows on an order screen, drawing each row's quantity, warehouse, unit
 * price, line total, promotion figures and gift text, and summing prices and quantities for the
 * whole list. Row clicks are not handled here: add, subtract, delete, quantity edit and the
 * promotion button each pass the row position to a ClientOperationListener, while mutators such as
 * setGoodsBuyNumber change the list and notify it. Unit prices follow one of two paths. Items
 * whose multi flag is "1" go through countPrice, which rebuilds dd21dd-joined policy and gift
 * strings in shared adapter fields. Other items pick a tier from their detail data by quantity.
 * getView applies these price rules for display, and resolvePrice applies them for getTotalPrice.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.OrdersInfo;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AddOrdersAdapter extends BaseAdapter {
	/**
	 * When true, the promotion button is hidden in every row; it is set only through setGoneOrVis.
	 */
	private boolean goneTag = false;

	/**
	 * These hold the results of the latest countPrice call, with one dd21dd-separated slot per
	 * detail entry it kept, newest entry first. getView reads the gift fields right after calling
	 * countPrice, and any later call replaces them.
	 */
	private String clientSalesPolicyGoodsNewId = "";
	private String clientSalesPolicyNewDetailId = "";
	private String giftGoodsId = "";
	private String giftNum = "";
	private String giftName = "";
	private String giftUnit = "";


	private Activity mActivity;
	private List<OrdersInfo> ordersList;

	public AddOrdersAdapter(Activity activity) {
		mActivity = activity;
		ordersList = new ArrayList<OrdersInfo>();
	}

	/**
	 * Keeps the given list itself rather than a copy, so changes made through this adapter show in
	 * the caller's list and the other way round.
	 */
	public AddOrdersAdapter(Activity activity, List<OrdersInfo> list) {
		mActivity = activity;
		ordersList = list;
	}

	public List<OrdersInfo> getDataList() {
		return ordersList;
	}

	public void setDataList(List<OrdersInfo> list) {
		ordersList = list;
		notifyDataSetChanged();
	}

	public void addData(OrdersInfo ordersInfo) {
		ordersList.add(ordersInfo);
		notifyDataSetChanged();
	}

	/**
	 * Copies only the amount and price from ordersInfo into the existing row; the row object and
	 * its other fields stay. position must be a valid index or List.get throws.
	 */
	public void updateDate(int position, OrdersInfo ordersInfo) {
		ordersList.get(position).setGoodsAmount(ordersInfo.getGoodsAmount());
		ordersList.get(position).setGoodsPrice(ordersInfo.getGoodsPrice());
		notifyDataSetChanged();
	}

	public void setGoneOrVis(String isEnableToppingPrice) {
		// Only "1" shows the promotion button; null or any other value hides it. The redraw is
		// skipped when there are no rows, since no row shows the button.
		goneTag = !"1".equals(isEnableToppingPrice);
		if (getCount() != 0) {
			notifyDataSetChanged();
		}
	}

	public void remove(int position) {
		ordersList.remove(position);
		notifyDataSetChanged();
	}

	public void clear() {
		ordersList.clear();
		notifyDataSetChanged();
	}

	public void setGoodsApplyPrice(int position, String goodsPrice) {
		ordersList.get(position).setGoodsPrice(goodsPrice);
		notifyDataSetChanged();
	}

	/**
	 * Changes only the amount; getView derives the tier or policy price from the new amount when
	 * it redraws.
	 */
	public void setGoodsBuyNumber(int position, int number) {
		ordersList.get(position).setGoodsAmount(number);
		notifyDataSetChanged();
	}

	public int getGoodsBuyNumber(int position) {
		return ordersList.get(position).getGoodsAmount();
	}

	/**
	 * For each row, multiplies the unit price from resolvePrice by the amount and adds the result,
	 * using ComputeUtil on string forms. For example, rows at 10 × 2 and 5.5 × 1 give 25.5. An
	 * empty list returns 0.
	 */
	public double getTotalPrice() {
		double totalPrice = 0;
		for (int i = 0; i < ordersList.size(); i++) {
			String str_price = resolvePrice(ordersList.get(i));
			String str_itemPrice = "" + ComputeUtil.mul(str_price, "" + ordersList.get(i).getGoodsAmount());
			totalPrice = ComputeUtil.add("" + totalPrice, "" + str_itemPrice);
		}
		return totalPrice;
	}

	/**
	 * Plain sum of goodsAmount over all rows; 0 for an empty list.
	 */
	public int getTotalBuyNumber() {
		int totalNumber = 0;

		for (int i = 0; i < ordersList.size(); i++) {
			totalNumber += ordersList.get(i).getGoodsAmount();
		}
		return totalNumber;
	}

	@Override
	public int getCount() {
		// setDataList may store null, so a null list counts as zero rows here.
		if (ordersList != null) {
			return ordersList.size();
		}
        return 0;
	}

	@Override
	public OrdersInfo getItem(int position) {
		return ordersList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when a row above is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		// A new row is inflated on every call and convertView is replaced, so nothing from a
		// recycled view carries over, and every text and visibility below is set for each row.
		convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_orders, null);

		viewHolder.mTextViewGoodsName = convertView.findViewById(R.id.tv_item_orders_goodsname);
		viewHolder.mImageViewAdd = convertView.findViewById(R.id.iv_item_orders_add);
		viewHolder.mTextViewAmount = convertView.findViewById(R.id.tv_item_orders_amount);
		viewHolder.mImageViewDel = convertView.findViewById(R.id.iv_item_orders_delete);
		viewHolder.mImageViewSub = convertView.findViewById(R.id.iv_item_orders_subtract);
		viewHolder.mTextViewGoodsPrice = convertView.findViewById(R.id.tv_goodsPrice);
		viewHolder.mTextViewGoodsMoney = convertView.findViewById(R.id.tv_goodsMoney);

		viewHolder.cxzcBt = convertView.findViewById(R.id.cxzcBt);
		viewHolder.cxallMoneyTv = convertView.findViewById(R.id.cxallMoneyTv);
		viewHolder.cxMoneyTv = convertView.findViewById(R.id.cxMoneyTv);
		viewHolder.cxymLayout = convertView.findViewById(R.id.cxymLayout);
		viewHolder.mTextViewGift = convertView.findViewById(R.id.txt_gift);
		viewHolder.mLinearLayoutgift = convertView.findViewById(R.id.ll_gift);
		viewHolder.llStock = convertView.findViewById(R.id.item_llStock);
		viewHolder.tvStock = convertView.findViewById(R.id.item_tvStock);
		convertView.setTag(viewHolder);

		final OrdersInfo items = getItem(position);
		viewHolder.mTextViewGoodsName.setText(items.getGoodsName());
		
		viewHolder.mTextViewAmount.setText("" + items.getGoodsAmount());
		// The warehouse line shows only when the item names a warehouse.
		if (TextUtils.isEmpty(items.getWarehouseName())) {
			viewHolder.llStock.setVisibility(View.GONE);
		} else {
			viewHolder.tvStock.setText(items.getWarehouseName());
			viewHolder.llStock.setVisibility(View.VISIBLE);
		}
		
		// The starting price is lowPrice if present, else goodsPrice, with commas stripped. jejm
		// is that price minus cxyhMoney, or minus 0 when cxyhMoney is empty. For example, lowPrice
		// "1,200.50" and cxyhMoney "20" show 1200.50 and give jejm 1180.5. The branches below may
		// replace the price text, but not jejm.
		Double jejm = 0.0;
		if (!TextUtils.isEmpty(items.getLowPrice())) {
			viewHolder.mTextViewGoodsPrice.setText(items.getLowPrice().replaceAll(",", ""));//单价
			jejm = Double.parseDouble(items.getLowPrice().replaceAll(",", ""))
					- Double.parseDouble(!TextUtils.isEmpty(items.getCxyhMoney()) ? items.getCxyhMoney() : "0");
		} else {
			viewHolder.mTextViewGoodsPrice.setText(items.getGoodsPrice().replaceAll(",", ""));
			jejm = Double.parseDouble(items.getGoodsPrice().replaceAll(",", ""))
					- Double.parseDouble(!TextUtils.isEmpty(items.getCxyhMoney()) ? items.getCxyhMoney() : "0");
		}

		// Multi-policy rows: countPrice recomputes the unit price for the current amount and fills
		// the shared gift fields. Those fields are then copied onto the item and split into
		// parallel slot arrays.
		if ("1".equals(items.getmMultiSgin())) {
			String moneyMin = countPrice(ordersList.get(position), ordersList.get(position).getGoodsAmount());


			viewHolder.mTextViewGoodsPrice.setText(moneyMin);//单价
			ordersList.get(position).setGiftGoodsId(giftGoodsId);
			ordersList.get(position).setGiftNum(giftNum);
			ordersList.get(position).setGiftName(giftName);

			// A limit of -1 keeps trailing empty strings, so index i matches across these arrays.
			String[] giftgoodsid = this.giftGoodsId.split("dd21dd", -1);
			String[] giftnum = this.giftNum.split("dd21dd", -1);
			String[] giftname = this.giftName.split("dd21dd", -1);
			String[] giftunit = this.giftUnit.split("dd21dd", -1);

			// Only the first slot with a non-empty gift id is shown. Because countPrice prepends,
			// that slot is the last matching detail entry carrying a gift id. A missing unit falls
			// back to 条, and with no such slot the gift line is hidden.
			boolean hasGift = false;
			if (giftgoodsid.length != 0) {
				for (int i = 0; i < giftgoodsid.length; i++) {
					if (!TextUtils.isEmpty(giftgoodsid[i])) {
						if (!hasGift) {
							hasGift = true;
							String giftGoodsNumAndName = "[" + giftname[i] + "] ";
							giftGoodsNumAndName += giftnum[i] + " ";

							if (!TextUtils.isEmpty(giftunit[i])) {
								giftGoodsNumAndName += giftunit[i];
							} else {
								giftGoodsNumAndName += "条";
							}
							viewHolder.mTextViewGift.setText(giftGoodsNumAndName);
						}
					}
				}
			}


			if (hasGift) {
				viewHolder.mLinearLayoutgift.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mLinearLayoutgift.setVisibility(View.GONE);
			}
		} else {



			// Tiered rows: a detail entry matches when its lowerLimit..upperLimit range, both ends
			// inclusive, holds the amount just shown.
			if (items.getDetailData() == null || items.getDetailData().size() == 0) {
				viewHolder.mLinearLayoutgift.setVisibility(View.GONE);
			} else {
				if (items.getDetailData() != null && items.getDetailData().size() != 0) {
					if (!TextUtils.isEmpty(viewHolder.mTextViewAmount.getText().toString())) {
						Boolean isChangeMoney = false;
						Boolean hasGift = false;
						int currentNumber = Integer.valueOf(viewHolder.mTextViewAmount.getText().toString());
						if (items.getDetailData() != null && items.getDetailData().size() != 0) {
							for (int i = 0; i < items.getDetailData().size(); i++) {
								if (Integer.valueOf(items.getDetailData().get(i).getLowerLimit()) <= currentNumber
										&& currentNumber <= Integer
												.valueOf(items.getDetailData().get(i).getUpperLimit())) {
									// The first matching tier sets the price to its realPrice;
									// later matches leave the price alone.
									if (!isChangeMoney) {
										isChangeMoney = true;
										viewHolder.mTextViewGoodsPrice
												.setText(items.getDetailData().get(i).getRealPrice() + "");
									}
									// The gift text is rewritten for every matching tier, so the
									// last match decides the text. The line turns visible as soon
									// as a matching tier has both a gift name and a count.
									if (!TextUtils.isEmpty(items.getDetailData().get(i).getGiftGoodsName())
											&& items.getDetailData().get(i).getGiftNum() != null) {
										if (!hasGift) {
											hasGift = true;
										}
										viewHolder.mLinearLayoutgift.setVisibility(View.VISIBLE);
									}
									String giftGoodsNumAndName = "["
											+ items.getDetailData().get(i).getGiftGoodsName() + "] ";
									giftGoodsNumAndName += items.getDetailData().get(i).getGiftNum() + " ";

									if (items.getDetailData().get(i).getGiftGoodsUnit() != null && !""
											.equals(items.getDetailData().get(i).getGiftGoodsUnit())) {
										giftGoodsNumAndName += items.getDetailData().get(i).getGiftGoodsUnit();
									} else {
										giftGoodsNumAndName += "条";
									}

									viewHolder.mTextViewGift.setText(giftGoodsNumAndName);
								} else {
									// A tier that does not match resets the price to yuanJia only
									// while no tier has matched, and hides the gift line only
									// while no tier had a gift. For example, with tiers 1-9 and
									// 10-99 and amount 12, the first tier sets yuanJia and the
									// second then sets its realPrice.
									if (!isChangeMoney) {
										viewHolder.mTextViewGoodsPrice.setText(items.getYuanJIa());
									}
									if (!hasGift) {
										viewHolder.mLinearLayoutgift.setVisibility(View.GONE);
									}
								}
							}
						}
					}
				} else {
					viewHolder.mLinearLayoutgift.setVisibility(View.GONE);
				}

			}
		}

		// The promotion block shows jejm as the per-unit figure and cxyhAllMoney as the total.
		// Both come from the item's own fields, not from the tier or policy price chosen above.
		if (!TextUtils.isEmpty(items.getCxyhMoney())) {
			viewHolder.cxymLayout.setVisibility(View.VISIBLE);
			viewHolder.cxMoneyTv.setText(jejm + "");
			viewHolder.cxallMoneyTv.setText("¥" + items.getCxyhAllMoney());
		} else {
			viewHolder.cxymLayout.setVisibility(View.GONE);
		}

		// The line total is the amount times whatever price text the branches above left, parsed
		// as a float and formatted to two decimals; for example, 3 × 12.5 gives ¥37.50. The price
		// text must therefore be numeric.
		String moneys = items.getGoodsAmount() * Float.parseFloat(viewHolder.mTextViewGoodsPrice.getText().toString()) + "";
		viewHolder.mTextViewGoodsMoney.setText("¥" + new DecimalFormat("0.00").format(Double.valueOf(moneys)));
		viewHolder.cxzcBt.setVisibility(goneTag ? View.GONE : View.VISIBLE);

		// 数量加一
		viewHolder.mImageViewAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// 防止双击
				if (ZCUtils.isFastClick())
					return;
				// With no listener set the click does nothing, since the adapter never changes the
				// amount itself.
				if (clientOperationListener != null) {
					clientOperationListener.addNum(position);
				}
			}
		});

		// 数量减一
		viewHolder.mImageViewSub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 防止双击
				if (ZCUtils.isFastClick())
					return;
				if (clientOperationListener != null) {
					clientOperationListener.subtractNum(position);
				}
			}
		});

		// 删除
		viewHolder.mImageViewDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 防止双击
				if (ZCUtils.isFastClick())
					return;
				if (clientOperationListener != null) {
					clientOperationListener.delete(position);
				}
			}
		});

		// 数量编辑
		viewHolder.mTextViewAmount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 防止双击
				if (ZCUtils.isFastClick())
					return;
				if (clientOperationListener != null) {
					clientOperationListener.editNum(position);
				}
			}
		});
 
		// 查询促销政策
		viewHolder.cxzcBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 防止双击
				if (ZCUtils.isFastClick())
					return;
				if (clientOperationListener != null) {
					clientOperationListener.cxzc(position);
				}
			}
		});

		return convertView;
	}

	/**
	 * Callbacks for the row buttons; each receives the row position captured when getView drew
	 * that row.
	 */
	public interface ClientOperationListener {
		void addNum(int position);

		void subtractNum(int position);

		void delete(int position);

		void editNum(int position);

		void cxzc(int position);
	}

	/**
	 * Stays null until setClientOperationListener is called, and every click handler checks it for
	 * null.
	 */
	ClientOperationListener clientOperationListener = null;

	public ClientOperationListener getClientOperationListener() {
		return clientOperationListener;
	}

	public void setClientOperationListener(ClientOperationListener clientOperationListener) {
		this.clientOperationListener = clientOperationListener;
	}

	/**
	 * View lookups for one inflated row, stored as that row's tag.
	 */
	class ViewHolder {
		private AdaptableTextView mTextViewGoodsName;
		private ImageView mImageViewAdd;
		private TextView mTextViewAmount;
		private ImageView mImageViewDel;
		private ImageView mImageViewSub;
		private TextView mTextViewGoodsPrice;
		private TextView mTextViewGoodsMoney;
		TextView cxzcBt, cxallMoneyTv, cxMoneyTv;
		LinearLayout llStock;
		TextView tvStock;
		LinearLayout cxymLayout;



		private TextView mTextViewGift;
		private LinearLayout mLinearLayoutgift;
	}


	/**
	 * Rebuilds the promotion and gift lists for one quantity and returns the unit price. It writes
	 * its results into adapter fields, so every call, including those from getView and
	 * getTotalPrice, overwrites what the previous item left there. giftUnit is reset at the
	 * start, like the other lists.
	 */
	private String countPrice(OrdersInfo ordersInfo, int num) {

		clientSalesPolicyGoodsNewId = "";
		clientSalesPolicyNewDetailId = "";
		giftGoodsId = "";
		giftNum = "";
		giftName = "";
		giftUnit = "";

		// moneyMin is the fixed price, moneyBfb the summed discount percentage and moneyGdj the
		// summed fixed reduction. All are kept as strings for ComputeUtil.
		String moneyMin = "0";
		String moneyBfb = "0";
		String moneyGdj = "0";
		if (ordersInfo.getDetailData() != null && ordersInfo.getDetailData().size() != 0) {
			Boolean isMin = true;
			for (OrdersInfo.DetailData detailData : ordersInfo.getDetailData()) {
				// Entries with a detail id are range-checked against num. Entries without one
				// always apply, but they add only empty slots to the detail-id and gift lists.
				// Either way, each kept entry gets one slot in every list.
				if (!TextUtils.isEmpty(detailData.getClientSalesPolicyNewDetailId())) {
					// An empty limit stays -1. A missing upper limit makes the range open-ended,
					// and a missing lower limit accepts any num of -1 or more. For example, lower
					// 10 with an empty upper matches num 12, while lower 1 and upper 5 does not
					// match num 6.
					int numStart = -1;
					int numEnd = -1;
					if (!TextUtils.isEmpty(detailData.getLowerLimit())) {
						numStart = Integer.valueOf(detailData.getLowerLimit());
					}
					if (!TextUtils.isEmpty(detailData.getUpperLimit())) {
						numEnd = Integer.valueOf(detailData.getUpperLimit());
					}
					if ((numStart <= num && numEnd >= num) || (numStart <= num && numEnd == -1)) {


						if ("固定价格".equals(detailData.getPriceType())) {
							// only the first fixed price counts; other entries are skipped entirely
							if (TextUtils.isEmpty(detailData.getGdj()) || !isMin) {
								continue;
							}
							isMin = false;
							moneyMin = detailData.getGdj();
						} else if ("固定优惠额".equals(detailData.getPriceType())) {
							if (!TextUtils.isEmpty(detailData.getYfj())) {
								moneyGdj = "" + ComputeUtil.add(moneyGdj, detailData.getYfj());
							}
						} else if ("指定折扣".equals(detailData.getPriceType())) {
							if (!TextUtils.isEmpty(detailData.getZkj())) {
								moneyBfb = "" + ComputeUtil.add(moneyBfb, detailData.getZkj());
							}
						}

						// Each kept entry is prepended together with the separator, so slots run
						// newest first and end with one trailing separator, which is cut off
						// below.
						clientSalesPolicyGoodsNewId = detailData.getClientSalesPolicyGoodsNewId() + "dd21dd" + clientSalesPolicyGoodsNewId;
						clientSalesPolicyNewDetailId = detailData.getClientSalesPolicyNewDetailId() + "dd21dd" + clientSalesPolicyNewDetailId;
						giftGoodsId = detailData.getGiftGoodsId() + "dd21dd" + giftGoodsId;

						// An empty or zero gift count becomes an empty slot, so giftNum stays
						// aligned with giftGoodsId.
						if (TextUtils.isEmpty(detailData.getGiftNum()) || Integer.valueOf(detailData.getGiftNum()) == 0) {
							giftNum = "dd21dd" + giftNum;
						} else {
							giftNum = detailData.getGiftNum() + "dd21dd" + giftNum;
						}
						giftName = detailData.getGiftGoodsName() + "dd21dd" + giftName;
						giftUnit = detailData.getGiftGoodsUnit() + "dd21dd" + giftUnit;
					}
					// Matched or not, an entry with a detail id is finished here and never reaches
					// the unconditional handling below.
					continue;
				}
				if ("固定价格".equals(detailData.getPriceType())) {
					if (TextUtils.isEmpty(detailData.getGdj()) || !isMin) {
						continue;
					}
					isMin = false;
					moneyMin = detailData.getGdj();
				} else if ("固定优惠额".equals(detailData.getPriceType())) {
					if (!TextUtils.isEmpty(detailData.getYfj())) {
						moneyGdj = "" + ComputeUtil.add(moneyGdj, detailData.getYfj());
					}
				} else if ("指定折扣".equals(detailData.getPriceType())) {
					if (!TextUtils.isEmpty(detailData.getZkj())) {
						moneyBfb = "" + ComputeUtil.add(moneyBfb, detailData.getZkj());
					}
				}

				clientSalesPolicyGoodsNewId = detailData.getClientSalesPolicyGoodsNewId() + "dd21dd" + clientSalesPolicyGoodsNewId;
				clientSalesPolicyNewDetailId = "dd21dd" + clientSalesPolicyNewDetailId;
				giftGoodsId = "dd21dd" + giftGoodsId;
				giftNum = "dd21dd" + giftNum;
				giftName = "dd21dd" + giftName;
				giftUnit = "dd21dd" + giftUnit;
			}
		}
		// Cutting the last 6 characters drops the trailing separator, so "Bdd21ddAdd21dd" becomes
		// "Bdd21ddA".
		if (!TextUtils.isEmpty(clientSalesPolicyGoodsNewId)) {
			clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId.substring(0, clientSalesPolicyGoodsNewId.length() - 6);
		}
		if (!TextUtils.isEmpty(clientSalesPolicyNewDetailId)) {
			clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId.substring(0, clientSalesPolicyNewDetailId.length() - 6);
		}

		if (!TextUtils.isEmpty(giftGoodsId)) {
			giftGoodsId = giftGoodsId.substring(0, giftGoodsId.length() - 6);
		}
		if (!TextUtils.isEmpty(giftNum)) {
			giftNum = giftNum.substring(0, giftNum.length() - 6);
		}
		if (!TextUtils.isEmpty(giftName)) {
			giftName = giftName.substring(0, giftName.length() - 6);
		}

		// When no fixed price was found, yuanJia becomes the base price.
		if (Double.valueOf(moneyMin) == 0 && !TextUtils.isEmpty(ordersInfo.getYuanJIa())) {
			moneyMin = ordersInfo.getYuanJIa();
		}

		// 固定价格*折扣-减免
		String price = "" + ComputeUtil.div("" + ComputeUtil.mul(moneyMin, "" + ComputeUtil.sub("100", moneyBfb)),
				"100", 2);
		// Worked example: with base 50, discounts 10 and 5 summed to 15, and a reduction of 3, the
		// steps give 50 × 85 / 100 = 42.5 and then 42.5 − 3 = 39.5.
		price = "" + ComputeUtil.sub(price, moneyGdj);
		return price;
	}
	/**
	 * Returns the unit price getView would show for the item's current amount, without touching
	 * any view. It starts from lowPrice or goodsPrice with commas removed. Multi-policy items then
	 * take countPrice. Other items take the first tier whose range holds the amount, falling back
	 * to yuanJia while no tier has matched. Unlike getView, it reads the amount from the item and
	 * does not subtract cxyhMoney.
	 */
	private String resolvePrice( OrdersInfo items) {

		String price = "";

		if (!TextUtils.isEmpty(items.getLowPrice())) {
			price  = items.getLowPrice().replaceAll(",", "");//单价
		} else {
			price  = items.getGoodsPrice().replaceAll(",", "");
		}

		if ("1".equals(items.getmMultiSgin())) {
			price = countPrice(items,items.getGoodsAmount());
		} else {
			if (items.getDetailData() != null && items.getDetailData().size() != 0) {
				Boolean isChangeMoney = false;

				for (int i = 0; i < items.getDetailData().size(); i++) {
					// Each tier must carry numeric lowerLimit and upperLimit, because both are
					// parsed directly here.
					if (Integer.valueOf(items.getDetailData().get(i).getLowerLimit()) <= items.getGoodsAmount()
							&& items.getGoodsAmount() <= Integer
							.valueOf(items.getDetailData().get(i).getUpperLimit())) {
						if (!isChangeMoney) {
							isChangeMoney = true;
							price = items.getDetailData().get(i).getRealPrice();
						}
					} else {
						if (!isChangeMoney) {
							price = items.getYuanJIa();
						}
					}
				}
			}
		}
		return price;
	}



}
