/*
 * Carries one EventBus event: the event kind in name and, where needed, the order page it is for
 * in type.
 */
package com.solrinix.app.client.bean;

/**
 * EventBus 的消息：name 为事件（0 支付成功 1 已付款但同步失败 2 关闭 3 小程序返回），type 为接收的订单页
 */
public class MessageEvent {
    /**
     * name is final and set once in a constructor. An event built with MessageEvent(int) keeps
     * type at 0.
     */
    private final int name;
    private int type;

    public MessageEvent(int name) {
        this.name = name;
    }

    public MessageEvent(int name, int type) {
        this.name = name;
        this.type = type;
    }

    public int getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
