package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
        TestApp.waitFor(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
        int rows = list.getAdapter().getCount();

        // scrolled to its end, the list asks for the next page; the server has no more
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < rows - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestApp.waitFor(() -> main.getString(R.string.cool_no_more_data).equals(TestApp.lastToast()));
        assertEquals(rows, list.getAdapter().getCount());

        // the second article of article/list, as its row shows it
        int row = list.getHeaderViewsCount() + 1;
        TextView title = list.getAdapter().getView(row, null, list).findViewById(R.id.tv_remind);
        assertEquals("Sleep tracking", title.getText().toString());
        list.performItemClick(null, row, row);

        WebContentActivity web = CoolRun.follow(main, WebContentActivity.class);
        String page = CoolRun.page(web.findViewById(R.id.tencent_view));
        assertTrue(page, page.contains("<h3>Sleep tracking</h3>"));
    }

    @Test
    public void faqEntryOpensItsAnswer() {
        Activity main = TestApp.logIn("13800010102", "secret123");
        CoolRun.coolTab(main).getView().findViewById(R.id.rb_help).performClick();
        CommonProblemActivity help = CoolRun.follow(main, CommonProblemActivity.class);
        ListView list = help.findViewById(R.id.common_lv);
        TestApp.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());

        int row = list.getHeaderViewsCount() + 1;
        TextView question = list.getAdapter().getView(row, null, list).findViewById(R.id.left_content);
        assertEquals("Why does my band not sync?", question.getText().toString());
        list.performItemClick(null, row, row);

        ProblemDetailActivity detail = CoolRun.follow(help, ProblemDetailActivity.class);
        WebView view = detail.findViewById(R.id.tencent_webview);
        String page = CoolRun.page(view);
        assertTrue(page, page.contains("Keep Bluetooth on and the band near the phone"));
    }
}
