package com.vallelia.dongha_ls.modules.devicebind.mvp;

/**
 * @Description 描述： DeviceBindPresenter 里面需要调用到Vu层回调的接口
 */

public interface DeviceBindView {
    // 连接成功
    void onConnectSuccess();

    // 连接失败
    void onConnectFailed();

    //绑定成功
    void onBindSuccess();

    //绑定失败
    void onBindFailed();

    //解绑成功
    void onUnbindSuccess();

    //解绑失败
    void onUnbindFailed();

    //获取验证码成功
    void onAuthCodeSuccess();

    //获取验证码错误
    void onAuthCodeFailed(String error_msg);
}
