package com.solrinix.app.client.bean;

/**
 * EventBus 消息：name 为消息种类（如 1 重新统计合计）
 */
public class MessageEvent {

    private final int name;

    public MessageEvent(int name) {
        this.name = name;
    }

    public int getName() {
        return name;
    }
}
