/*
 * Checks the Cool tab's article list and the help screen's FAQ against what the server serves. The
 * tests cover paging to the end of the list, opening an article or an answer in a web screen, and
 * a retry row after an offline first load. Rows are read by building each adapter view directly,
 * skipping the header and footer counts, instead of relying on what is laid out on screen. A web
 * screen's page is fetched back from the URL its WebView was last asked to load, and its content
 * is checked.
 */
package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.customview.xlistview.XListView;
import com.vallelia.dongha_ls.modules.me.ui.CommonProblemActivity;
import com.vallelia.dongha_ls.modules.me.ui.ProblemDetailActivity;
import com.vallelia.dongha_ls.modules.me.ui.WebContentActivity;
import com.vallelia.standin.server.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAndArticlesTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void articleOpensItsPage() {
        Activity main = TestApp.logIn("13800010101", "secret123");
        XListView list = CoolRun.coolTab(main).getView().findViewById(R.id.xlist_view);
        // The adapter count includes the footers, so a count above the footer count means at least
        // one more row has arrived.
        TestApp.waitFor(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
        int rows = list.getAdapter().getCount();

        // scrolled to its end, the list asks for the next page; the server has no more
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < rows - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        // Reporting the idle state by hand fires the end-of-list check that a finished scroll
        // would fire.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestApp.waitFor(() -> main.getString(R.string.cool_no_more_data).equals(TestApp.lastToast()));
        // An unchanged row count shows that nothing was appended after the no-more-data toast.
        assertEquals(rows, list.getAdapter().getCount());

        // the second article of article/list, as its row shows it
        int row = list.getHeaderViewsCount() + 1;
        TextView title = list.getAdapter().getView(row, null, list).findViewById(R.id.tv_remind);
        assertEquals("Sleep tracking", title.getText().toString());
        // Passes the same row as position and id; no view is needed for the click listener to pick
        // the article.
        list.performItemClick(null, row, row);

        WebContentActivity web = CoolRun.follow(main, WebContentActivity.class);
        // Robolectric's WebView only records the URL it was asked to load, so the page is fetched
        // over HTTP to check its content.
        String page = CoolRun.page(web.findViewById(R.id.tencent_view));
        assertTrue(page, page.contains("<h3>Sleep tracking</h3>"));
    }

    @Test
    public void retryTappedTwiceLoadsTheArticlesOnce() {
        Activity main = TestApp.logIn("13800010103", "secret123");
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is kept to restore later, and the port so the server can restart
        // on it.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        StandInServer server = TestApp.hosts();
        int port = server.port();

        // offline when the Cool tab first loads its articles: the list shows the retry row
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.stop();
        XListView list;
        try {
            list = CoolRun.coolTab(main).getView().findViewById(R.id.xlist_view);
            TestApp.idle(500);
        } finally {
            // Restarting in finally keeps a failure here from leaving the server down for later
            // tests.
            server.start(port);
        }
        assertEquals(0, articles(list).size());
        View retry = retryRow(list);

        // back online, the user taps the row twice before the reload has come back
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The two clicks come back to back with no looper turn between them. The wait and idle
        // below then show the list holds three titles, not six.
        retry.performClick();
        retry.performClick();
        TestApp.waitFor(() -> !articles(list).isEmpty());
        TestApp.idle(1000);
        assertEquals(Arrays.asList("Getting started with your band", "Sleep tracking", "Heart rate zones"),
                articles(list));
    }

    /** The visible row of the list that reads "Network error, tap to reload". */
    private static View retryRow(XListView list) {
        // The retry row is the last adapter position, a footer. Exactly one view inside it must
        // carry the reload text, and its parent is the view the test clicks.
        ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        ArrayList<View> found = new ArrayList<>();
        footer.findViewsWithText(found, list.getContext().getString(R.string.net_error_reload),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return (View) found.get(0).getParent();
    }

    /** The titles of the article rows the list shows. */
    private static List<String> articles(XListView list) {
        List<String> titles = new ArrayList<>();
        // end stops before the footers and the loop starts after the headers, so only article rows
        // are read.
        int end = list.getAdapter().getCount() - list.getFooterViewsCount();
        for (int row = list.getHeaderViewsCount(); row < end; row++) {
            TextView title = list.getAdapter().getView(row, null, list).findViewById(R.id.tv_remind);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void faqEntryOpensItsAnswer() {
        Activity main = TestApp.logIn("13800010102", "secret123");
        CoolRun.coolTab(main).getView().findViewById(R.id.rb_help).performClick();
        CommonProblemActivity help = CoolRun.follow(main, CommonProblemActivity.class);
        ListView list = help.findViewById(R.id.common_lv);
        // Waits until the list has at least one row beyond its headers, meaning the FAQ has
        // loaded.
        TestApp.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());

        // The header count plus 1 is the second question.
        int row = list.getHeaderViewsCount() + 1;
        TextView question = list.getAdapter().getView(row, null, list).findViewById(R.id.left_content);
        assertEquals("Why does my band not sync?", question.getText().toString());
        list.performItemClick(null, row, row);

        // The click happened on the help screen's list, so that screen is the one followed, not
        // main.
        ProblemDetailActivity detail = CoolRun.follow(help, ProblemDetailActivity.class);
        WebView view = detail.findViewById(R.id.tencent_webview);
        String page = CoolRun.page(view);
        assertTrue(page, page.contains("Keep Bluetooth on and the band near the phone"));
    }
}
