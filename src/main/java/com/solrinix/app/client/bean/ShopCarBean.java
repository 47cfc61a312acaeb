/*
 * Holds the shopping cart reply. The outer bean carries two cart-level flags and the result list,
 * and each ShopCar entry holds one cart line with its goods, price, gift, promotion and warehouse
 * values. Both classes are Serializable with serialVersionUID 1L and hold only fields and
 * accessors, so nothing here computes totals or checks limits. Values go in through setters and
 * come back unchanged through getters, lists by reference. Most values are text; goodsNum, num,
 * typeSign and mTime are ints that read as 0 when unset, and isCheck is a boolean that reads as
 * false.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ShopCarBean extends BaseBean implements Serializable {

	/**
	 * Fixed at 1L; leaving it unchanged lets serialized data from before a field change still be
	 * read, while changing it makes such data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null until setResult is called; setResult stores the caller's list itself, so later edits to
	 * that list show up here.
	 */
	private List<ShopCar> result;

	/**
	 * 可用优惠卷标识  POP:是显示优惠卷（包邮，积分）    LIMITATION:显示优惠卷 （满减）
	 */
	private String cannotUseCouponsSign;


	/**
	 * 购物车是否显示优惠券或者 积分功能
	 */
	private String itegralAndCouponShowSign;


	/**
	 * This cart-level flag is separate from the cannotUseCouponsSign on each ShopCar line; setting
	 * either leaves the other unchanged.
	 */
	public String getCannotUseCouponsSign()
	{
		return cannotUseCouponsSign;
	}

	public void setCannotUseCouponsSign(String cannotUseCouponsSign)
	{
		this.cannotUseCouponsSign = cannotUseCouponsSign;
	}

	public void setResult(List<ShopCar> resultData) {
		this.result = resultData;
	}

	public List<ShopCar> getResult() {
		return result;
	}

	public String getItegralAndCouponShowSign()
	{
		return itegralAndCouponShowSign;
	}

	public void setItegralAndCouponShowSign(String itegralAndCouponShowSign)
	{
		this.itegralAndCouponShowSign = itegralAndCouponShowSign;
	}

	/**
	 * One cart line; static, so it holds no reference to the outer bean, and Serializable with its
	 * own version id. Writing out a line whose goodsNames list is filled also requires that list's
	 * elements to be serializable.
	 */
	public static class ShopCar implements Serializable {

		private static final long serialVersionUID = 1L;

		private String cannotUseCouponsSign;

		/**
		 * 货品最小定购量
		 */
		private String minNum;


		/**
		 * 货品最大定购量
		 */
		private String maxNum;

		/**
		 * 批次拆分标识  0：不拆分 1：拆分
		 */
		private String goodsBatchSort;

		/**
		 * 图片显示标识  0：不显示  1：显示
		 */
		private String showNumSign;

		/**
		 * 是否能够使用积分抵扣   0：不能使用 1：可以使用
		 */
		private String isUseIntegralPaySign;

		/**
		 * 活动货品ID
		 */
		private String clientSalesPolicyGoodsNewId;


		/**
		 * 组合明细ID
		 */
		private String clientSalesPolicyNewDetailId;

		/**
		 * 当前活动标识
		 */
		private String mState;

		/**
		 * 倒计时- 时间戳
		 */
		private int mTime;

		/**
		 * 　组合明细 标识  0:互斥	1：必选
		 */
		private String tagId;

		/**
		 * 售出价
		 */
		private String price;

		/**
		 * 折扣率
		 */
		private String discount;

		/**
		 * 购物车ID
		 */
		private String id;

		/**
		 *公司名称
		 */
		private String comName;


		/**
		 *拆零前货品数量
		 */
		private String goodsUnit;

		/**
		 * copy自己选配
		 */
		private int typeSign;

		/**
		 * comid
		 */
		private String comId;

		/**
		 * 商品id
		 */
		private String goodsId;


		/**
		 * goodsnum
		 */
		private int goodsNum;

		/**
		 * 货品名称
		 */
		private String goodsName;

		/**
		 * 货品优惠一
		 */
		private String favourableOne;

		/**
		 * 货品图片地址
		 */
		private String imgSrc;

		/**
		 *带商品信息的图片地址
		 */
		private String newImgSrc;

		/**
		 * 搭配购活动列表
		 */
		private List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames;


		/**
		 * 　搭配购Id
		 */
		private String compagePolicyId;

		/**
		 * 　价格类型
		 */
		private String priceType;


		/**
		 * 数量
		 */
		private int num;

		/**
		 * 积分
		 */
		private String points;

		/**
		 * 业务员留言
		 */
		private String userLeaveNum;

		/**
		 * 货品状态
		 */
		private String storeState;


		/**
		 * 选中标签
		 */
		private boolean isCheck;

		/**
		 * 价格信息
		 */
		private String priceTypeInfo;

		/**
		 * 总金额
		 */
		private String totalMoney;

		/**
		 *活动时间日期
		 */
		private String date;

		/**
		 * 赠品ID
		 */
		private String giftId;

		/**
		 * 赠品名称
		 */
		private String giftName;

		/**
		 * 赠品数量
		 */
		private String giftNum;


		/**
		 * 展示信息
		 */
		private String numMessage;

		/**
		 * 赠品表
		 */
		private String numGift;

		/**
		 * 当前时间戳
		 */
		private String nowDate;

		/**
		 * 货品原价
		 */
		private String oldPrice;

		/**
		 * 开始日期 时间戳
		 */
		private String startDate;

		/**
		 * 停止日期 时间戳
		 */
		private String stopDate;

		/**
		 * 过滤过的推送消息
		 */
		private String policyMessage1;

		/***
		 * 搭配购活动标识
		 */
		private String policyStatus;

		/**
		 * 供应商Id 中心传字段
		 */
		private String moveoutComeWarehouseId;

		/**
		 * 供应商名称  中心传字段
		 */
		private String moveoutComeWarehouseName;

		public String getPolicyStatus()
		{
			return policyStatus;
		}

		public void setPolicyStatus(String policyStatus)
		{
			this.policyStatus = policyStatus;
		}

		/**
		 * 展示赠品加价购时 图片
		 */
		private String giftNewImgSrc;
		/**
		 * giftNewImgSrc is declared beside its accessors rather than in the field block; it is an
		 * ordinary instance field like the others.
		 */
		public String getGiftNewImgSrc()
		{
			return giftNewImgSrc;
		}

		public void setGiftNewImgSrc(String giftNewImgSrc)
		{
			this.giftNewImgSrc = giftNewImgSrc;
		}

		/**
		 * 赠品单位
		 */
		private String giftUnit;


		/**
		 * 业务员未下单情况下，加入购物车后，货品的单价、折扣、优惠一
		 */
		private String estimatedPrice;

		/**
		 * 过滤过的推送消息
		 */
		public String getPolicyMessage1() {
			return policyMessage1;
		}

		/**
		 * 过滤过的推送消息
		 */
		public void setPolicyMessage1(String policyMessage1) {
			this.policyMessage1 = policyMessage1;
		}

		/**
		 * 搭配购活动主键ID
		 */
		public String getCompagePolicyId() {
			return compagePolicyId;
		}

		/**
		 * 搭配购活动主键ID
		 */
		public void setCompagePolicyId(String compagePolicyId) {
			this.compagePolicyId = compagePolicyId;
		}

		public List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> getGoodsNames()
		{
			return goodsNames;
		}

		/**
		 * Stores the caller's list itself; later changes to that list are seen through
		 * getGoodsNames.
		 */
		public void setGoodsNames(List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames)
		{
			this.goodsNames = goodsNames;
		}

		/**
		 * These accessors come before the favourableOnePolicy declaration, which Java allows for
		 * instance fields.
		 */
		public String getFavourableOnePolicy()
		{
			return favourableOnePolicy;
		}

		public void setFavourableOnePolicy(String favourableOnePolicy)
		{
			this.favourableOnePolicy = favourableOnePolicy;
		}

		/**
		 * 优惠一总政策
		 */
		private String favourableOnePolicy;
		public String getGiftUnit() {
			return giftUnit;
		}

		public void setGiftUnit(String giftUnit) {
			this.giftUnit = giftUnit;
		}

		public String getNumGift() {
			return numGift;
		}

		public void setNumGift(String numGift) {
			this.numGift = numGift;
		}

		public String getNumMessage() {
			return numMessage;
		}

		public void setNumMessage(String numMessage) {
			this.numMessage = numMessage;
		}

		public String getClientSalesPolicyNewDetailId() {
			return clientSalesPolicyNewDetailId;
		}

		public void setClientSalesPolicyNewDetailId(String clientSalesPolicyNewDetailId) {
			this.clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId;
		}

		public String getGiftName() {
			return giftName;
		}

		public void setGiftName(String giftName) {
			this.giftName = giftName;
		}

		public String getGiftNum() {
			return giftNum;
		}

		public void setGiftNum(String giftNum) {
			this.giftNum = giftNum;
		}

		/**
		 * giftId, giftName, giftNum and giftUnit are independent fields; giftNum is text and must
		 * be parsed before it is used as a count.
		 */
		public String getGiftId() {
			return giftId;
		}

		public void setGiftId(String giftId) {
			this.giftId = giftId;
		}

		public String getOldPrice() {
			return oldPrice;
		}

		public void setOldPrice(String oldPrice) {
			this.oldPrice = oldPrice;
		}

		public String getClientSalesPolicyGoodsNewId() {
			return clientSalesPolicyGoodsNewId;
		}

		public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
			this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
		}

		public String getPriceTypeInfo() {
			return priceTypeInfo;
		}

		public void setPriceTypeInfo(String priceTypeInfo) {
			this.priceTypeInfo = priceTypeInfo;
		}

		/**
		 * tagId codes are text, so compare them as strings; null matches neither code.
		 */
		public String getTagId() {
			return tagId;
		}

		public void setTagId(String tagId) {
			this.tagId = tagId;
		}

		public String getNewImgSrc() {
			return newImgSrc;
		}

		public void setNewImgSrc(String newImgSrc) {
			this.newImgSrc = newImgSrc;
		}

		/**
		 * goodsNum and num are distinct int fields, both 0 when unset, and nothing here ties one
		 * to the other.
		 */
		public int getGoodsNum() {
			return goodsNum;
		}

		public void setGoodsNum(int goodsNum) {
			this.goodsNum = goodsNum;
		}

		public String getPriceType() {
			return priceType;
		}

		public void setPriceType(String priceType) {
			this.priceType = priceType;
		}


		public String getPoints() {
			return points;
		}

		public void setPoints(String points) {
			this.points = points;
		}

		public String getStoreState() {
			return storeState;
		}

		public void setStoreState(String storeState) {
			this.storeState = storeState;
		}

		public String getComId() {
			return comId;
		}

		public void setComId(String comId) {
			this.comId = comId;
		}

		/**
		 * 购物车ID
		 * @return
		 */
		public String getId() {
			return id;
		}

		/**
		 * 购物车ID
		 * @param id
		 */
		public void setId(String id) {
			this.id = id;
		}

		/**
		 * JavaBeans introspection names this property check, from isCheck and setCheck, while the
		 * field itself is named isCheck, so field-based and accessor-based mappers use different
		 * names for it.
		 */
		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}

		/**
		 * totalMoney is stored text, not derived from price and num; after num changes it must be
		 * set again, e.g. 3 at 12.50 needs 37.50 set explicitly.
		 */
		public String getTotalMoney() {
			return totalMoney;
		}

		public String getGoodsUnit() {
			return goodsUnit;
		}

		public void setGoodsUnit(String goodsUnit) {
			this.goodsUnit = goodsUnit;
		}

		public void setTotalMoney(String totalMoney) {
			this.totalMoney = totalMoney;
		}

		public String getComName() {
			return comName;
		}

		public void setComName(String comName) {
			this.comName = comName;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getImgSrc() {
			return imgSrc;
		}

		public void setImgSrc(String imgSrc) {
			this.imgSrc = imgSrc;
		}

		public int getTypeSign() {
			return typeSign;
		}

		public void setTypeSign(int typeSign) {
			this.typeSign = typeSign;
		}

		/**
		 * The accessor names keep the field's lowercase m prefix, so the bean properties are
		 * mState and mTime.
		 */
		public String getmState() {
			return mState;
		}

		public void setmState(String mState) {
			this.mState = mState;
		}

		/**
		 * mTime is an int capped at 2147483647, while startDate, stopDate and nowDate hold
		 * timestamps as unbounded text; Integer.parseInt throws NumberFormatException for any such
		 * text above that cap.
		 */
		public int getmTime() {
			return mTime;
		}

		public void setmTime(int mTime) {
			this.mTime = mTime;
		}

		public String getNowDate() {
			return nowDate;
		}

		public void setNowDate(String nowDate) {
			this.nowDate = nowDate;
		}

		/**
		 * startDate, stopDate and nowDate are text; Long.parseLong is needed before they can be
		 * compared, and it throws on null or empty values.
		 */
		public String getStartDate() {
			return startDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public String getStopDate() {
			return stopDate;
		}

		public void setStopDate(String stopDate) {
			this.stopDate = stopDate;
		}

		public String getCannotUseCouponsSign() {
			return cannotUseCouponsSign;
		}

		public void setCannotUseCouponsSign(String cannotUseCouponsSign) {
			this.cannotUseCouponsSign = cannotUseCouponsSign;
		}

		/**
		 * The warehouse id and name are set separately; changing one leaves the other as it was.
		 */
		public String getMoveoutComeWarehouseId() {
			return moveoutComeWarehouseId;
		}

		public void setMoveoutComeWarehouseId(String moveoutComeWarehouseId) {
			this.moveoutComeWarehouseId = moveoutComeWarehouseId;
		}

		public String getMoveoutComeWarehouseName() {
			return moveoutComeWarehouseName;
		}

		public void setMoveoutComeWarehouseName(String moveoutComeWarehouseName) {
			this.moveoutComeWarehouseName = moveoutComeWarehouseName;
		}

		/**
		 * 优惠一
		 * @return
		 */
		public String getFavourableOne() {
			return favourableOne;
		}

		/**
		 * 优惠一
		 * @param favourableOne
		 */
		public void setFavourableOne(String favourableOne) {
			this.favourableOne = favourableOne;
		}

		/**
		 * 折扣率
		 * @return
		 */
		public String getDiscount() {
			return discount;
		}

		/**
		 * 折扣率
		 * @param discount
		 */
		public void setDiscount(String discount) {
			this.discount = discount;
		}

		/**
		 * 留言
		 * @return
		 */
		public String getUserLeaveNum() {
			return userLeaveNum;
		}

		/**
		 * 留言
		 * @param userLeaveNum
		 */
		public void setUserLeaveNum(String userLeaveNum) {
			this.userLeaveNum = userLeaveNum;
		}
		/**
		 * 最大限购量
		 * @return
		 */
		public String getMaxNum()
		{
			// maxNum and minNum are text, and text order differs from number order ("10" sorts
			// before "9"), so parse them before comparing them with num.
			return maxNum;
		}

		/**
		 * 最大限购量
		 */
		public void setMaxNum(String maxNum)
		{
			this.maxNum = maxNum;
		}

		/**
		 * 最小限购量
		 * @return
		 */
		public String getMinNum()
		{
			return minNum;
		}

		/**
		 * 最小限购量
		 */
		public void setMinNum(String minNum)
		{
			this.minNum = minNum;
		}

		/**
		 * 拆零标识
		 * @return
		 */
		public String getGoodsBatchSort()
		{
			return goodsBatchSort;
		}

		/**
		 * 拆零标识
		 * @param goodsBatchSort
		 */
		public void setGoodsBatchSort(String goodsBatchSort)
		{
			this.goodsBatchSort = goodsBatchSort;
		}

		/**
		 * 是否显示图片标识
		 * @return
		 */
		public String getShowNumSign()
		{
			return showNumSign;
		}

		/**
		 * 是否显示图片标识
		 * @param showNumSign
		 */
		public void setShowNumSign(String showNumSign)
		{
			this.showNumSign = showNumSign;
		}

		/**
		 * 是否能够使用积分
		 * @return
		 */
		public String getIsUseIntegralPaySign()
		{
			return isUseIntegralPaySign;
		}

		/**
		 * estimatedPrice is one string kept apart from price, discount and favourableOne; setting
		 * it updates none of them.
		 */
		public String getEstimatedPrice() {
			return estimatedPrice;
		}

		public void setEstimatedPrice(String estimatedPrice) {
			this.estimatedPrice = estimatedPrice;
		}

		/**
		 * 是否能够使用积分
		 * @param isUseIntegralPaySign
		 */
		public void setIsUseIntegralPaySign(String isUseIntegralPaySign)
		{
			this.isUseIntegralPaySign = isUseIntegralPaySign;
		}

	}

}
