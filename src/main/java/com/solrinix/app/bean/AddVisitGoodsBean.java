/*
 * Models one row of visit goods details. Type, tag, use, class and factory are each kept as an id
 * and name pair, and sales and stock each have a quantity and a money value. It extends BaseBean,
 * so a save reply can be read into this same class and its state and message checked along with
 * the row. Every field has a setter except detailId, which has only a getter.
 */
package com.solrinix.app.bean;

/**
 * 拜访物品明细一行（类型、品牌、用途、分类、工厂，销售与库存的数量、金额）；保存的应答也是这一行
 */
public class AddVisitGoodsBean extends BaseBean {

    /**
     * Has a getter only. A row built in the app through setters leaves it null until a filled
     * reply supplies it.
     */
    private String detailId;
    private String typeId;
    private String typeName;
    private String tagId;
    private String tagName;
    private String useId;
    private String useName;
    private String classId;
    private String className;
    private String factoryId;
    private String factoryName;
    /**
     * num and money are the sales pair, and storeNum and storeMoney are the stock pair. All four
     * are strings, so empty or non-numeric text must be handled before summing; parsing "" throws.
     */
    private String num;
    private String money;
    private String storeNum;
    private String storeMoney;

    /**
     * The empty constructor lets the app build a row field by field through setters, and lets
     * reflective filling create instances.
     */
    public AddVisitGoodsBean() {
    }

    public String getDetailId() {
        return detailId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getUseId() {
        return useId;
    }

    public void setUseId(String useId) {
        this.useId = useId;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(String storeNum) {
        this.storeNum = storeNum;
    }

    public String getStoreMoney() {
        return storeMoney;
    }

    public void setStoreMoney(String storeMoney) {
        this.storeMoney = storeMoney;
    }
}
