package com.vallelia.dongha_ls.modules.login;

import static com.vallelia.dongha_ls.modules.login.Screens.answerDialog;
import static com.vallelia.dongha_ls.modules.login.Screens.awaitToast;
import static com.vallelia.dongha_ls.modules.login.Screens.click;
import static com.vallelia.dongha_ls.modules.login.Screens.enterCode;
import static com.vallelia.dongha_ls.modules.login.Screens.follow;
import static com.vallelia.dongha_ls.modules.login.Screens.next;
import static com.vallelia.dongha_ls.modules.login.Screens.open;
import static com.vallelia.dongha_ls.modules.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.dongha_ls.modules.login.ui.RegistActivity;
import com.vallelia.dongha_ls.modules.login.ui.SetSexActivity;
import com.vallelia.dongha_ls.modules.login.ui.VerificationCodeActivity;
import com.vallelia.dongha_ls.modules.me.ui.UserAgreementActivity;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.standin.server.ServerStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void registerByPhoneLogsInAndOpensProfileSetup() {
        Activity verify = Screens.registerOnScreens("13800000101", "secret123");
        // The code screen opens the sex screen, so registration leads straight into profile setup.
        assertEquals(SetSexActivity.class.getName(), next(verify).getComponent().getClassName());
        String userId = TestApp.hosts().store().userId("13800000101");
        assertEquals(userId, SpUtils.getValue("CURRENT_USER_ID_KEY", ""));
        assertEquals("secret123", SpUtils.getValue("CURRENT_PWD_KEY", ""));
        assertEquals("13800000101", DatabaseManager.getInstance().getUserInfo().getMobile());
        // The code screen must be finishing once it has moved on.
        assertTrue(verify.isFinishing());
    }

    @Test
    public void registerByEmail() {
        RegistActivity regist = open(RegistActivity.class, null);
        click(regist, R.id.loginType);
        type(regist, R.id.emailEt, "bob@mail.example");
        type(regist, R.id.password, "secret123");
        type(regist, R.id.rePassword, "secret123");
        click(regist, R.id.regist);
        Activity verify = follow(regist);
        enterCode(verify, "bob@mail.example");
        assertEquals(SetSexActivity.class.getName(), next(verify).getComponent().getClassName());
        assertEquals("bob@mail.example", DatabaseManager.getInstance().getUserInfo().getEmail());
    }

    @Test
    public void passwordsThatDifferKeepRegisterOff() {
        RegistActivity regist = open(RegistActivity.class, null);
        type(regist, R.id.phone_number, "13800000105");
        type(regist, R.id.password, "secret123");
        // The repeat field must take focus, so that moving focus to mainLayout afterwards counts
        // as leaving it.
        assertTrue(regist.findViewById(R.id.rePassword).requestFocus());
        type(regist, R.id.rePassword, "secret124");
        regist.findViewById(R.id.mainLayout).requestFocus();
        TextView tip = regist.findViewById(R.id.error_tip_password_tv);
        assertTrue(tip.isShown());
        assertEquals(regist.getString(R.string.password_agin_error), tip.getText().toString());
        assertFalse(regist.findViewById(R.id.regist).isEnabled());
    }

    @Test
    public void inputItsRulesRefuseIsNotSent() {
        RegistActivity regist = open(RegistActivity.class, null);
        // A ten-digit number, one digit shorter than the eleven-digit numbers the other tests use.
        type(regist, R.id.phone_number, "1380000010");
        // the button is off for such input; a click that reaches the screen all the same is checked
        assertFalse(regist.findViewById(R.id.regist).isEnabled());
        // performClick reaches the button directly and skips Screens.click, which refuses a
        // disabled view.
        regist.findViewById(R.id.regist).performClick();
        TextView tip = regist.findViewById(R.id.error_tip_phone_tv);
        assertTrue(tip.isShown());
        assertEquals(regist.getString(R.string.number_style_error), tip.getText().toString());
        // Runs the looper long enough that a request, had one been sent, could have started the
        // code screen.
        TestApp.idle(1000);
        assertNull(shadowOf(regist).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeIsRefused() {
        RegistActivity regist = open(RegistActivity.class, null);
        type(regist, R.id.phone_number, "13800000102");
        type(regist, R.id.password, "secret123");
        type(regist, R.id.rePassword, "secret123");
        click(regist, R.id.regist);
        Activity verify = follow(regist);
        // Waits for the same signal enterCode waits for, that the code was sent, before reading
        // the code from the store.
        TestApp.waitFor(() -> !verify.findViewById(R.id.tv_no_recevie).isClickable());
        String code = TestApp.hosts().store().lastCode("13800000102");
        // A code certain to differ from the one sent: "1234", or "4321" when the server sent
        // "1234".
        type(verify, R.id.verification_et, code.equals("1234") ? "4321" : "1234");
        click(verify, R.id.tv_comfire);
        awaitToast(R.string.verification_code_error);
        // No account exists on the server for the number afterwards.
        assertNull(TestApp.hosts().store().userId("13800000102"));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void anAccountAlreadyRegisteredGoesBackToLogin() {
        TestApp.register("13800000103", "secret123");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.phone_regist);
        // The starting intent is kept so that registration's result can be handed back to login.
        Intent toRegist = next(login);
        RegistActivity regist = open(RegistActivity.class, toRegist);
        type(regist, R.id.phone_number, "13800000103");
        type(regist, R.id.password, "secret123");
        type(regist, R.id.rePassword, "secret123");
        click(regist, R.id.regist);
        // Yes on the already-registered dialog must finish registration with a result.
        answerDialog(regist.getString(R.string.yes));
        assertTrue(regist.isFinishing());
        // The screens were built separately, so the result reaches login by hand, and login then
        // shows the number in its phone field.
        shadowOf(login).receiveResult(toRegist, shadowOf(regist).getResultCode(), shadowOf(regist).getResultIntent());
        assertEquals("13800000103", ((TextView) login.findViewById(R.id.phone_number)).getText().toString());
    }

    @Test
    public void theAgreementLinksOpenTheAgreements() {
        RegistActivity regist = open(RegistActivity.class, null);
        TextView protocol = regist.findViewById(R.id.user_protocol_tv);
        Spanned text = (Spanned) protocol.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans. The loop index is the h5_type each must send: 0 for the
        // first span, 1 for the second.
        assertEquals(2, links.length);
        for (int type = 0; type < 2; type++) {
            links[type].onClick(protocol);
            Intent agreement = next(regist);
            assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
            assertEquals(type, agreement.getIntExtra("h5_type", -1));
        }
    }

    @Test
    public void noCodeReceivedSendsFeedback() {
        // The code screen is opened directly with the country code, phone and password extras it
        // reads.
        Intent intent = new Intent().putExtra("COUNTRYCODE", "86").putExtra("PHONE", "13800000104")
                .putExtra("PWD", "secret123");
        VerificationCodeActivity verify = open(VerificationCodeActivity.class, intent);
        click(verify, R.id.failFeedbackTv);
        awaitToast(R.string.verification_feedback);
        List<ServerStore.Feedback> feedback = TestApp.hosts().store().feedback();
        ServerStore.Feedback sent = feedback.get(feedback.size() - 1);
        // The content is the screen's fail-feedback string followed by "1".
        assertEquals(verify.getString(R.string.verification_fail_feedback) + "1", sent.get("content"));
        // The contact is the country code and the phone number joined by one space.
        assertEquals("86 13800000104", sent.get("contact"));
    }
}
