/*
 * Holds one flat record of text values as a mutable JavaBean, with one getter and one setter per
 * field and no other behaviour. Nothing is computed, checked or converted: each setter stores
 * exactly what it is given, and each getter hands back whatever was last stored. Every field
 * starts as null and stays null until its setter runs, so callers may set fields in any order and
 * must expect null from any getter they read before setting. The class has only the implicit
 * no-argument constructor and no synchronization.
 */
package com.solrinix.app.threepacksidentify;

public class ThreePacksIdentifyDetailBean2 {

	/**
	 * Set and read on its own; nothing in the class ties it to the record fields below.
	 */
	private String message;

	/**
	 * Every field from here on is a String that defaults to null; no setter trims, validates or
	 * rejects input, so empty strings, nulls and repeated values are kept exactly as passed.
	 */
	private String modelId;
	private String comId;
	private String comName;
	private String comDepartmentId;
	private String comDepartmentName;
	private String comPersonnelId;
	private String comPersonnelName;
	private String clientId;
	private String clientName;
	private String number;
	/**
	 * Kept as plain text with no date parsing, so whatever format the caller supplies is what
	 * later readers receive.
	 */
	private String dates;
	private String detailId;
	private String comStorageId;
	private String comStorageName;
	private String oldBatchId;
	private String oldBatchName;
	private String oldBatchNum;
	private String selfNumber;
	private String goodsId;
	private String goodsName;
	private String tyreNum;
	private String tyreNumStatus;
	private String judgeOther;
	private String judgeNum;
	/**
	 * The depth fields are text, not numbers, so no arithmetic or range check happens here; a
	 * value such as "3.5" stays the string "3.5" until a caller parses it, and that caller must
	 * handle null or non-numeric text itself.
	 */
	private String patternDepth;
	private String remainPatternDepth;
	private String comFreePatternDepth;
	/**
	 * The accessors keep this exact spelling (getChargePatterdDepth, setChargePatterdDepth), so
	 * any lookup by property name must use "chargePatterdDepth".
	 */
	private String chargePatterdDepth;
	private String pathogenyId;
	private String pathogenyName;
	private String pathogenyExplain;
	private String judgeResultId;
	private String judgeResultName;
	private String comPersonnelIdDtl;
	/**
	 * The money and percentage fields below are strings as well, so no rounding or scale is
	 * applied; "10.50" and "10.5" stay distinct values, and any sum or comparison needs parsing by
	 * the caller.
	 */
	private String shoePrice;
	private String everyMillimeterCharge;
	private String abrasionMoney;
	private String cpayforTyrePercent;
	private String discountMoney;
	private String detailRemark;

	/**
	 * Stored as a String rather than a boolean; because the getter is named
	 * getIsProcessedByCompensate, the JavaBeans property name is "isProcessedByCompensate", not
	 * "processedByCompensate".
	 */
	private String isProcessedByCompensate;
	private String state;
	/**
	 * Declared after state, but its accessors sit beside those of comPersonnelIdDtl; the order of
	 * declarations has no effect on behaviour.
	 */
	private String comPersonnelIdDtlName;

	/**
	 * Each getter returns the stored reference as is; since String is immutable, callers cannot
	 * change the bean through a returned value, only through the setters.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Each setter overwrites the previous value, so the last write wins; one instance shared
	 * between threads needs outside coordination, because nothing here is synchronized.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getComId() {
		return comId;
	}

	public void setComId(String comId) {
		this.comId = comId;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public String getComDepartmentId() {
		return comDepartmentId;
	}

	public void setComDepartmentId(String comDepartmentId) {
		this.comDepartmentId = comDepartmentId;
	}

	public String getComDepartmentName() {
		return comDepartmentName;
	}

	public void setComDepartmentName(String comDepartmentName) {
		this.comDepartmentName = comDepartmentName;
	}

	public String getComPersonnelId() {
		return comPersonnelId;
	}

	public void setComPersonnelId(String comPersonnelId) {
		this.comPersonnelId = comPersonnelId;
	}

	public String getComPersonnelName() {
		return comPersonnelName;
	}

	public void setComPersonnelName(String comPersonnelName) {
		this.comPersonnelName = comPersonnelName;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getDates() {
		return dates;
	}

	public void setDates(String dates) {
		this.dates = dates;
	}

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getComStorageId() {
		return comStorageId;
	}

	public void setComStorageId(String comStorageId) {
		this.comStorageId = comStorageId;
	}

	public String getComStorageName() {
		return comStorageName;
	}

	public void setComStorageName(String comStorageName) {
		this.comStorageName = comStorageName;
	}

	public String getOldBatchId() {
		return oldBatchId;
	}

	public void setOldBatchId(String oldBatchId) {
		this.oldBatchId = oldBatchId;
	}

	public String getOldBatchName() {
		return oldBatchName;
	}

	public void setOldBatchName(String oldBatchName) {
		this.oldBatchName = oldBatchName;
	}

	public String getOldBatchNum() {
		return oldBatchNum;
	}

	public void setOldBatchNum(String oldBatchNum) {
		this.oldBatchNum = oldBatchNum;
	}

	public String getSelfNumber() {
		return selfNumber;
	}

	public void setSelfNumber(String selfNumber) {
		this.selfNumber = selfNumber;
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

	public String getTyreNum() {
		return tyreNum;
	}

	public void setTyreNum(String tyreNum) {
		this.tyreNum = tyreNum;
	}

	public String getTyreNumStatus() {
		return tyreNumStatus;
	}

	public void setTyreNumStatus(String tyreNumStatus) {
		this.tyreNumStatus = tyreNumStatus;
	}

	public String getJudgeOther() {
		return judgeOther;
	}

	public void setJudgeOther(String judgeOther) {
		this.judgeOther = judgeOther;
	}

	public String getJudgeNum() {
		return judgeNum;
	}

	public void setJudgeNum(String judgeNum) {
		this.judgeNum = judgeNum;
	}

	public String getPatternDepth() {
		return patternDepth;
	}

	public void setPatternDepth(String patternDepth) {
		this.patternDepth = patternDepth;
	}

	public String getRemainPatternDepth() {
		return remainPatternDepth;
	}

	public void setRemainPatternDepth(String remainPatternDepth) {
		this.remainPatternDepth = remainPatternDepth;
	}

	public String getComFreePatternDepth() {
		return comFreePatternDepth;
	}

	public void setComFreePatternDepth(String comFreePatternDepth) {
		this.comFreePatternDepth = comFreePatternDepth;
	}

	public String getChargePatterdDepth() {
		return chargePatterdDepth;
	}

	public void setChargePatterdDepth(String chargePatterdDepth) {
		this.chargePatterdDepth = chargePatterdDepth;
	}

	public String getPathogenyId() {
		return pathogenyId;
	}

	public void setPathogenyId(String pathogenyId) {
		this.pathogenyId = pathogenyId;
	}

	public String getPathogenyName() {
		return pathogenyName;
	}

	public void setPathogenyName(String pathogenyName) {
		this.pathogenyName = pathogenyName;
	}

	public String getJudgeResultId() {
		return judgeResultId;
	}

	public void setJudgeResultId(String judgeResultId) {
		this.judgeResultId = judgeResultId;
	}

	public String getJudgeResultName() {
		return judgeResultName;
	}

	public void setJudgeResultName(String judgeResultName) {
		this.judgeResultName = judgeResultName;
	}

	/**
	 * These accessors come after the judge-result ones even though the field is declared before
	 * them; nothing depends on method order.
	 */
	public String getPathogenyExplain() {
		return pathogenyExplain;
	}

	public void setPathogenyExplain(String pathogenyExplain) {
		this.pathogenyExplain = pathogenyExplain;
	}

	public String getComPersonnelIdDtl() {
		return comPersonnelIdDtl;
	}

	public void setComPersonnelIdDtl(String comPersonnelIdDtl) {
		this.comPersonnelIdDtl = comPersonnelIdDtl;
	}

	public String getComPersonnelIdDtlName() {
		return comPersonnelIdDtlName;
	}

	public void setComPersonnelIdDtlName(String comPersonnelIdDtlName) {
		this.comPersonnelIdDtlName = comPersonnelIdDtlName;
	}

	public String getShoePrice() {
		return shoePrice;
	}

	public void setShoePrice(String shoePrice) {
		this.shoePrice = shoePrice;
	}

	public String getEveryMillimeterCharge() {
		return everyMillimeterCharge;
	}

	public void setEveryMillimeterCharge(String everyMillimeterCharge) {
		this.everyMillimeterCharge = everyMillimeterCharge;
	}

	public String getAbrasionMoney() {
		return abrasionMoney;
	}

	public void setAbrasionMoney(String abrasionMoney) {
		this.abrasionMoney = abrasionMoney;
	}

	public String getCpayforTyrePercent() {
		return cpayforTyrePercent;
	}

	public void setCpayforTyrePercent(String cpayforTyrePercent) {
		this.cpayforTyrePercent = cpayforTyrePercent;
	}

	public String getDiscountMoney() {
		return discountMoney;
	}

	public void setDiscountMoney(String discountMoney) {
		this.discountMoney = discountMoney;
	}

	/**
	 * Returns the raw text with no conversion, so code that treats it as a flag has to decide for
	 * itself how to read null, empty or unexpected values.
	 */
	public String getIsProcessedByCompensate() {
		return isProcessedByCompensate;
	}

	public void setIsProcessedByCompensate(String isProcessedByCompensate) {
		this.isProcessedByCompensate = isProcessedByCompensate;
	}

	public String getDetailRemark() {
		return detailRemark;
	}

	public void setDetailRemark(String detailRemark) {
		this.detailRemark = detailRemark;
	}

	public String getState() {
		return state;
	}

	/**
	 * Takes any text, including null; no list of allowed values is enforced, so any check on the
	 * state has to happen where it is read.
	 */
	public void setState(String state) {
		this.state = state;
	}

}
