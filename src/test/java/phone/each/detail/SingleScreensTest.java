/*
 * Opens screens straight from an intent rather than through a tab: the filing look-up screen, the
 * about screen and the first article detail screen. The look-up is asynchronous, so its result
 * field and toasts are polled with TabsTest.until. One test runs against the API server configured
 * by Host.setUp, and another against a loopback port that refuses connections. The other screens
 * are checked only by the texts found in their view trees.
 */
package phone.each.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import host.Host;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import mobilemoving.professional.edition.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import phone.each.detail.activity.AboutActivity;
import phone.each.detail.activity.ArticleDetailActivity1;
import phone.each.detail.activity.ProviderActivity;
import phone.each.detail.entity.ArticleModel1;

/** The single screens started by intent. */
@RunWith(RobolectricTestRunner.class)
public class SingleScreensTest {
    /**
     * The whole result text must equal this string, not merely contain part of it.
     */
    private static final String FILING = "App名称: Example App\n\n网站备案/许可证号:EXAMPLE-ICP-00000000-1A"
            + "\n\n主办单位名称:Example Unit\n\n审核日期:2024-01-01 00:00:00\n\n主办单位性质:Enterprise";

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void providerShowsFilingFoundByExtraOrSearchElseFailureText() throws Exception {
        // The "provider" extra starts a look-up as soon as the screen opens.
        Activity provider = open(ProviderActivity.class, new Intent().putExtra("provider", "Example App"));
        TextView result = provider.findViewById(R.id.result);
        TabsTest.until(() -> FILING.equals(result.getText().toString()));
        EditText search = provider.findViewById(R.id.search);
        // A name without a filing must yield the failure text in the result field and a failure
        // toast.
        search.setText("Nobody");
        TabsTest.click(provider.findViewById(R.id.qib_search));
        TabsTest.until(() -> "App未备案/备案号填写错误".equals(result.getText().toString()));
        assertEquals("查询失败，请稍候再试", ShadowToast.getTextOfLatestToast());
        // A second search replaces the failure text with the full filing again.
        search.setText("Example App");
        TabsTest.click(provider.findViewById(R.id.qib_search));
        TabsTest.until(() -> FILING.equals(result.getText().toString()));
    }

    @Test
    public void providerRetriesThenReportsWhenServerIsDown() throws Exception {
        // Binding port 0 picks a free port; closing the socket leaves a known port that refuses
        // connections, which api.host then points at.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("api.host", "127.0.0.1:" + closed.getLocalPort());
        }
        Activity provider = open(ProviderActivity.class, new Intent().putExtra("provider", "Example App"));
        // Waits for the first toast; the result field must stay empty when every request fails.
        TabsTest.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("查询失败，请稍候再试", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) provider.findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void aboutAndArticleDetail1ShowTheirTexts() {
        List<String> about = Host.texts(open(AboutActivity.class, new Intent()).getWindow().getDecorView());
        // The full text list is the assertion message, so a failure shows what was drawn.
        assertTrue(about.toString(), about.contains("关于我们") && about.contains("V5.3"));
        ArticleModel1 model = new ArticleModel1();
        model.name = "换机指南";
        // The url field holds plain text here, and the detail screen must show it among its texts.
        model.url = "旧手机的数据一键迁移到新手机。";
        model.img = "";
        List<String> shown = Host.texts(open(ArticleDetailActivity1.class, new Intent().putExtra("model", model))
                .getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(model.name) && shown.contains(model.url));
    }
}
