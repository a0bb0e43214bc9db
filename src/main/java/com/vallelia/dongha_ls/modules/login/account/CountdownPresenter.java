/*
 * Base presenter that runs a single 120-second countdown and hands each tick and the finish to
 * subclass hooks while a view is attached. startCountdown replaces any running timer, and
 * detachView cancels it so that no callbacks arrive after the view is gone. It also lazily creates
 * a LoginPresenter from the BusImpl registry by class name and caches it.
 */
package com.vallelia.dongha_ls.modules.login.account;

import android.os.CountDownTimer;

import com.garmevio.odmframework.BusImpl;
import com.vallelia.dongha_ls.base.Presenter;
import com.vallelia.dongha_ls.presentercards.LoginPresenter;

public abstract class CountdownPresenter<V> extends Presenter<V> {
    private LoginPresenter loginPresenter;
    public LoginPresenter getLoginPresenter() {
        if(loginPresenter == null){
            loginPresenter = (LoginPresenter) BusImpl.getInstance().createPresenter(LoginPresenter.class.getName());
        }
        return loginPresenter;
    }
    private CountDownTimer countdownTimer;

    public void startCountdown(){
        // 验证码有效时长 120 秒，每秒回调一次
        if(countdownTimer != null){
            // Cancelling the old timer first keeps two timers from ticking at once when the
            // countdown is restarted, for example on a resend.
            countdownTimer.cancel();
        }
        countdownTimer = new CountDownTimer(120000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(isViewAttached()) {
                    CountdownPresenter.this.onCountdownTick(millisUntilFinished);
                }
            }
            @Override
            public void onFinish() {
                if(isViewAttached()) {
                    CountdownPresenter.this.onCountdownFinished();
                }
            }
        };
        countdownTimer.start();
    }

    @Override
    public void detachView() {
        // Cancelled before super.detachView so the timer cannot reach the hooks once the view has
        // left.
        if(countdownTimer != null){
            countdownTimer.cancel();
        }
        super.detachView();
    }

    public abstract void onCountdownTick(long diff);
    public abstract void onCountdownFinished();
}
