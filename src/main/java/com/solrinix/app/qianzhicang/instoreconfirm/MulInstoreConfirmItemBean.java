/*
 * Describes one row of the confirmation detail list, where itemType 1 is a goods row and 2 is a
 * receiving row with batch, storage location and received amount. Unlike the response beans it has
 * setters, because rows are assembled from outside and MultipleInstoreConfirmAdapter writes
 * sendingNum back as the user types.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 前置仓入库确认 明细列表项：1 商品行，2 收货行（批次、货位、本次收货数）
 */
public class MulInstoreConfirmItemBean implements MultiItemEntity {

    /**
     * Fixed by the constructor with no setter; BaseMultiItemQuickAdapter reads it through
     * getItemType to pick the layout, so it must be 1 or 2, the only types
     * MultipleInstoreConfirmAdapter registers.
     */
    private int itemType;
    private int spanSize;
    private String id;
    private String remainNum;
    /**
     * Holds the raw EditText text, so it can be empty or non-numeric; the adapter's running total
     * converts it with Mutils.string2int.
     */
    private String sendingNum;
    private String goodsId;
    private String goodsName;
    private String goodsBatchId;
    private String goodsBatchName;
    private String goodsStorageId;
    private String goodsStorageName;
    /**
     * False by default, which hides the delete icon on a receiving row unless setCanDelete(true)
     * is called.
     */
    private boolean canDelete;

    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public String getSendingNum() {
        return sendingNum;
    }

    public void setSendingNum(String sendingNum) {
        this.sendingNum = sendingNum;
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

    public String getGoodsBatchId() {
        return goodsBatchId;
    }

    public void setGoodsBatchId(String goodsBatchId) {
        this.goodsBatchId = goodsBatchId;
    }

    public String getGoodsBatchName() {
        return goodsBatchName;
    }

    public void setGoodsBatchName(String goodsBatchName) {
        this.goodsBatchName = goodsBatchName;
    }

    public String getGoodsStorageId() {
        return goodsStorageId;
    }

    public void setGoodsStorageId(String goodsStorageId) {
        this.goodsStorageId = goodsStorageId;
    }

    public String getGoodsStorageName() {
        return goodsStorageName;
    }

    public void setGoodsStorageName(String goodsStorageName) {
        this.goodsStorageName = goodsStorageName;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public MulInstoreConfirmItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

}
