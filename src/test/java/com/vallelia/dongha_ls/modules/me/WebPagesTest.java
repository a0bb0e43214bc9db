/*
 * Checks the screens that show web content: about-us and user terms, help-center questions and
 * answers, the register screen's user agreement, and the usage guide of the community tab. Page
 * text is seeded in the test server's store first. For pages loaded by address, page() fetches
 * that address over HTTP and returns the body. The agreement is instead checked as data handed
 * straight to the web view.
 */
package com.vallelia.dongha_ls.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.dongha_ls.modules.login.ui.RegistActivity;
import com.vallelia.dongha_ls.modules.me.ui.AboutAppActivity;
import com.vallelia.dongha_ls.modules.me.ui.AppVersionActivity;
import com.vallelia.dongha_ls.modules.me.ui.CommonProblemActivity;
import com.vallelia.dongha_ls.modules.me.ui.ProblemDetailActivity;
import com.vallelia.dongha_ls.modules.me.ui.SysSettingActivity;
import com.vallelia.dongha_ls.modules.me.ui.UsAndProtocolActivity;
import com.vallelia.dongha_ls.modules.me.ui.UserAgreementActivity;
import com.vallelia.dongha_ls.modules.me.ui.WebContentActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    static {
        // Runs once on class load.
        TestApp.hosts();
    }

    /** The page the screen's web view loaded, fetched from where it points. */
    private static String page(Activity screen, int webView) throws Exception {
        // The shadow web view only records the last address and renders nothing, so the content is
        // fetched here.
        String url = shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The address is the assertion message, so a failing status names the page.
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream one token; an empty body has no token and
            // next() throws.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void aboutUsAndUserProtocolPagesAreShown() throws Exception {
        // Both pages are seeded before the main screen opens.
        TestApp.hosts().store().setPage("aboutUs", "<p>About the band app</p>");
        TestApp.hosts().store().setPage("userAgreement", "<p>Terms of the band app</p>");
        FragmentActivity main = MeKit.openMe("13811000031");
        SysSettingActivity settings = MeKit.click(main, R.id.icl_sysset, SysSettingActivity.class);
        AboutAppActivity about = MeKit.click(settings, R.id.icl_about_app, AboutAppActivity.class);
        AppVersionActivity version = MeKit.click(about, R.id.icl_app_version, AppVersionActivity.class);
        UsAndProtocolActivity us = MeKit.click(version, R.id.icl_about_us, UsAndProtocolActivity.class);
        assertEquals("<p>About the band app</p>", page(us, R.id.tencent_webview));
        // The same activity class shows both pages; which one it shows depends on the row clicked
        // on the version screen.
        UsAndProtocolActivity protocol = MeKit.click(version, R.id.icl_user_protocol, UsAndProtocolActivity.class);
        assertEquals("<p>Terms of the band app</p>", page(protocol, R.id.tencent_webview));
    }

    @Test
    public void helpCenterListsQuestionsAndOpensTheAnswer() throws Exception {
        TestApp.hosts().store().clearFaq();
        TestApp.hosts().store().addFaq("Is the band waterproof?", "<p>Yes, to 50 m.</p>");
        FragmentActivity main = MeKit.openMe("13811000032");
        CommonProblemActivity help = MeKit.click(main, R.id.icl_problem, CommonProblemActivity.class);
        ListView list = help.findViewById(R.id.common_lv);
        // One question was added, yet two rows are expected; the question sits at position 1.
        TestApp.waitFor(() -> list.getAdapter().getCount() == 2);
        // A shadow list view has no children until populateItems lays them out, so getChildAt
        // would return null without this call.
        shadowOf(list).populateItems();
        assertEquals("Is the band waterproof?",
                ((TextView) list.getChildAt(1).findViewById(R.id.left_content)).getText().toString());
        // Clicking position 1 opens the answer screen, which MeKit.follow takes from the started
        // intents.
        shadowOf(list).performItemClick(1);
        ProblemDetailActivity answer = MeKit.follow(help, ProblemDetailActivity.class);
        // The check uses contains, so the seeded answer may be only part of the page.
        assertTrue(page(answer, R.id.tencent_webview).contains("<p>Yes, to 50 m.</p>"));
    }

    @Test
    public void userAgreementComesFromTheServer() {
        // Unlike the other pages, this one is loaded into the web view as data, so there is no
        // address to fetch.
        TestApp.hosts().store().setAgreement(0, "<p>Agreement text</p>");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegistActivity register = MeKit.click(login, R.id.phone_regist, RegistActivity.class);
        TextView links = register.findViewById(R.id.user_protocol_tv);
        // The first clickable span in the protocol text is the one that opens the agreement.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(links);
        UserAgreementActivity agreement = MeKit.follow(register, UserAgreementActivity.class);
        WebView web = agreement.findViewById(R.id.tencent_webview);
        // The agreement arrives asynchronously; the wait ends once the web view has been given
        // data.
        TestApp.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>Agreement text</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void coolTabUsageGuideIsShown() throws Exception {
        FragmentActivity main = MeKit.openMe("13811000033");
        TestApp.bindBand();
        // The community button is reached through the cool-play tab, so that tab is opened and
        // given time to show first.
        main.findViewById(R.id.hp_coolplay).performClick();
        TestApp.idle(100);
        WebContentActivity guide = MeKit.click(main, R.id.rb_community, WebContentActivity.class);
        // This screen's web view has a different id from the other pages.
        assertTrue(page(guide, R.id.tencent_view).contains("How to use the band"));
    }
}
