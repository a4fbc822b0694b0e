package com.fenralia.app.model.eventbus.event;

/**
 * 登录状态改变时在 EventBus 上发送的事件；订阅者自行读取当前用户
 */
public class LoginEvent {
}
