package com.solrinix.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货信息：车辆、司机、物流公司及发货明细
 */
public class WareHouseMyBean {



    /** "assisDriverId": "ID 副司机编号 String",*/

    public String assisDriverId;
    /**"assistantDriverName": "副司机名称 String",*/

    public String assistantDriverName;
    /** "comCarId": "ID C 车辆ID String"*/

    public String comCarId;
    /**"driverName": "D 司机名称 String"*/

    public String driverName;
    /**"freightComDestTel": "发货物流公司门店电话 String"*/

    public String freightComDestTel;
    /**"freightComId": "发货物流公司编号 String",*/

    public String freightComId;
    /** "freightComNumber": "发货单号 String",*/

    public String freightComNumber;
    /**"freightComTel": "发货物流公司电话 String"*/

    public String freightComTel;
    /**"freightMoney": "运费 String",*/

    public String freightMoney;
    /**"freightNetworkId": "发货物流公司网点编号 String"*/

    public String freightNetworkId;
    /**"id": "ID 内部ID String",*/

    public String id;
    /**"mainDriverId": "ID 主司机ID String",*/

    public String mainDriverId;
    /** "mainDriverPhone": "P 主司机电话 String",*/

    public String mainDriverPhone;
    /**"registrationMark": "C 车牌号 String",*/

    public String registrationMark;
    /**"tempDriver": "T 临时临时司机 String",*/

    public String tempDriver;
    /** "tempDriverPhone": "P 临时司机电话 String",*/

    public String tempDriverPhone;
    /** 商品信息 */

    public List<Data> data;

    /**
     * Starts data as an empty list so rows can be added right away. The field is public, so it can
     * still be set to null later.
     */
    public WareHouseMyBean(){
        data = new ArrayList<Data>();
    }




    /**
     * Static nested with public fields, so rows can be made without a WareHouseMyBean.
     * sendGoodsNum is a String and must be parsed before summing.
     */
    public static class Data {


        /** "detailId":"ID详情ID String",*/

        public String   detailId ;
        /** "sendGoodsNum":"实际发货量 number"*/

        public String sendGoodsNum;
    }




}
