/*
 * First sign-up step: picks the gender, saves it, and moves on to the birthday screen once a short
 * scale animation ends. initData replaces the application's shared user info, units and temporary
 * target with fresh objects, so each pass through sign-up starts from empty values; it also sets
 * the presenter user's gender to male by default. A tap on either button goes from onViewClicked
 * to handleGenderSelected. That method writes the gender to both user objects, sends the
 * presenter's user for update and starts the animation.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.modules.login.entity.TempTargetBean;

public class SetSexActivity extends BaseActivity {

    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.sexRadioGroup)
    RadioGroup sexRadioGroup;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_male)
    RadioButton rbMale;

    UserPresenterCard userPresenter;
    UserInfoDomain currentUser;
    /**
     * Non-null while an animation runs; during that time it blocks a second animation and a second
     * navigation.
     */
    AnimatorSet genderAnimator;

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setsex;
    }

    @Override
    public void initListeners() {
    }

    // stores the chosen gender and plays the selection animation
    private void handleGenderSelected(int checkedId) {
        // Ids other than the two buttons leave the gender unchanged but still send the user for
        // update.
        switch (checkedId) {
            case R.id.rb_male:
                currentUser.setGender(0);
                DongHaLSApplication.getInstance().userInfo.setGender(0);//int 0 male,1 female
                animateSelection(rbMale);
                break;
            case R.id.rb_female:
                currentUser.setGender(1);
                DongHaLSApplication.getInstance().userInfo.setGender(1);
                animateSelection(rbFemale);
                break;
        }
        // This runs on every tap, even during an animation, so a second tap still changes the
        // saved gender.
        userPresenter.updateUserInfo(currentUser);
    }
       private void animateSelection(View view) {
        // A tap during the 300 ms animation starts no new animation, so only one birthday screen
        // is opened.
        if (genderAnimator != null) return;
        genderAnimator = new AnimatorSet();
        // Each axis scales from 1.0 up to 1.2 and back, which gives a short pulse that ends at
        // normal size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f);

        genderAnimator.play(scaleX).with(scaleY);// at the same time
        genderAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        genderAnimator.setDuration(300);
        genderAnimator.start();

        genderAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cleared before the next screen starts, so returning here lets a new tap animate
                // and navigate again.
                genderAnimator = null;
                startActivity(new Intent(SetSexActivity.this, SetBirthdayActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        // The presenter is created by class name through the bus, and its current user is the one
        // that gets updated.
        userPresenter = (UserPresenterCard) BusImpl.getInstance().createPresenter("com.garmevio.odmframework.presenter.UserPresenterCard");
        currentUser = userPresenter.getCurrentUser();
        currentUser.setGender(0);
        DongHaLSApplication.getInstance().userInfo = new UserInfoDomain();
        DongHaLSApplication.getInstance().units = new Units();
        DongHaLSApplication.getInstance().tempTarget = new TempTargetBean();
    }

    @OnClick({R.id.rb_female, R.id.rb_male})
    public void onViewClicked(View view) {
        handleGenderSelected(view.getId());
    }
}
