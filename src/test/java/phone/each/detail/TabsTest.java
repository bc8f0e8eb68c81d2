/*
 * Tests the articles tab and the mine tab, each attached to a bare FragmentActivity. It also holds
 * helpers that the other test classes call: hostWithAds, click, until and host. Activities started
 * by a tap are fetched with Host.next. Web content is read from ShadowWebView once polling sees it
 * loaded. The privacy pages are checked against the configured server, a refused port and a server
 * fed an empty data file, and Host.setUp is run again at the end so later tests get the usual
 * setup back.
 */
package phone.each.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.youth.banner.Banner;

import host.Host;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import mobilemoving.professional.edition.R;

import org.jsoup.Jsoup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import phone.each.detail.activity.AdviceActivity;
import phone.each.detail.activity.ArticleDetailActivity;
import phone.each.detail.activity.PrivacyActivity;
import phone.each.detail.activity.ProviderActivity;
import phone.each.detail.ad.AdActivity;
import phone.each.detail.ad.AdConfig;
import phone.each.detail.ad.AdPreference;
import phone.each.detail.entity.ArticleModel;
import phone.each.detail.fragment.ArticleFragment;
import phone.each.detail.fragment.MineFragment;
import standin.server.ApiServer;

/** The articles tab and the mine tab (ads toggle, feedback, privacy page, filing look-up). */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /** The host's part (Host.setUp), with ads on as the default config has them and none shown yet. */
    static void hostWithAds() throws Exception {
        Host.setUp();
        AdConfig.adsPaused = false;
        AdConfig.adMode = 1;
        // A null name means no ad activity has been recorded yet.
        AdActivity.lastAdActivityName = null;
    }

    @Before
    public void setUp() throws Exception {
        hostWithAds();
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted before the caller reads any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // Polls at most 40 times at 100 ms, about 4 s, then checks once more, so a timeout fails
        // with the message instead of passing.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Host.idle(100);
        }
        assertTrue("condition not reached in time", done.getAsBoolean());
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static Activity tap(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
        // Returns the activity the click started, or null if none was started.
        return Host.next();
    }

    @Test
    public void articleGridTapOpensThatArticleCleanedPage() throws Exception {
        FragmentActivity tab = host(new ArticleFragment());
        Host.idle(200);
        List<ArticleModel> all = ArticleModel.getData();
        Banner<?, ?> banner = tab.findViewById(R.id.banner);
        // The first six articles fill the banner in order, and the grid holds the rest, all.size()
        // - 6 items.
        assertEquals(6, banner.getRealCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(all.get(i).title, ((ArticleModel) banner.getAdapter().getData(i)).title);
        }
        RecyclerView grid = tab.findViewById(R.id.list);
        assertEquals(all.size() - 6, grid.getAdapter().getItemCount());
        assertTrue(Host.texts(grid).contains(all.get(6).title));

        // The grid starts at article 6, so position 1 is all.get(7).
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        Activity detail = Host.next();
        assertTrue(detail instanceof ArticleDetailActivity);
        // A second Host.next must be null, meaning the single tap started only one activity.
        assertNull("one tap opens one article", Host.next());
        ArticleModel article = all.get(7);
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains(article.title));
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.webView));
        until(() -> web.getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = web.getLastLoadDataWithBaseURL();
        assertEquals("text/html", page.mimeType);
        // Only the body text of the asset and of the loaded HTML is compared, so markup may differ
        // but the words must match.
        String asset = new String(Files.readAllBytes(Paths.get("src/main/assets", article.filePath)), "UTF-8");
        assertEquals(Jsoup.parse(asset).body().text(), Jsoup.parse(page.data).body().text());
        assertTrue(page.data.startsWith("<html>"));
    }

    @Test
    public void personalisedAdsToggleFlipsIconFlagAndToast() throws Exception {
        ImageView icon = host(new MineFragment()).findViewById(R.id.qib_user_notice);
        // The toggle starts on: open icon and personalised ads enabled.
        assertIcon(icon, R.mipmap.icon_set_notice_open, true);
        click(icon);
        assertIcon(icon, R.mipmap.icon_set_notice_close, false);
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        // A new tab reads the stored flag.
        assertIcon(host(new MineFragment()).findViewById(R.id.qib_user_notice), R.mipmap.icon_set_notice_close, false);
        // The icon of the first tab is tapped again, after the second tab has read the stored off
        // flag.
        click(icon);
        assertIcon(icon, R.mipmap.icon_set_notice_open, true);
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filingRowLooksUpTheAppsFiling() throws Exception {
        // The filing row opens the look-up with the app's own name, whose result must begin with
        // this filing.
        Activity provider = tap(host(new MineFragment()), R.id.tv_provider);
        assertTrue(provider instanceof ProviderActivity);
        TextView result = provider.findViewById(R.id.result);
        until(() -> result.getText().toString().startsWith("App名称: 手机数据传输\n\n网站备案/许可证号:EXAMPLE-ICP-00000001-1A"));
    }

    private static void assertIcon(ImageView icon, int mipmap, boolean flag) {
        // The drawable's source resource id identifies which icon is shown.
        assertEquals(mipmap, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(flag, AdPreference.isPersonalizedAdEnabled());
    }

    @Test
    public void feedbackRefusesEmptyTextAndAcceptsSome() throws Exception {
        Activity advice = tap(host(new MineFragment()), R.id.qib_advice);
        assertTrue(advice instanceof AdviceActivity);
        EditText text = advice.findViewById(R.id.etContent);
        // Both the empty and the whitespace-only text must be refused with the same toast and
        // leave the screen open.
        for (String empty : new String[] {"", "  \n"}) {
            text.setText(empty);
            click(advice.findViewById(R.id.btnSubmit));
            assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
            assertFalse(advice.isFinishing());
        }
        text.setText("换机很快");
        click(advice.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }

    @Test
    public void privacyAndAgreementPagesComeFromTheServer() throws Exception {
        FragmentActivity tab = host(new MineFragment());
        // Each row must load its page URL from the server rather than the bundled asset.
        assertEquals("http://policy.example/m/privacy_policy.html", loaded(tap(tab, R.id.qib_private)));
        assertEquals("http://policy.example/m/user_agreement.html", loaded(tap(tab, R.id.qib_user)));
    }

    @Test
    public void privacyPagesFallBackToAssetsWhenServerIsDownOrHasNone() throws Exception {
        // Same refused-port setup as in SingleScreensTest: the port is free but nothing listens.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("api.host", "127.0.0.1:" + closed.getLocalPort());
        }
        assertAssetPages();
        // A data file holding only an empty JSON object gives the server nothing to answer with.
        File empty = File.createTempFile("api-data", ".json");
        empty.deleteOnExit();
        Files.write(empty.toPath(), "{}".getBytes());
        // The running server is stopped before one is started on the empty file; start returns the
        // port it listens on.
        ApiServer.stop();
        try {
            System.setProperty("api.host", "127.0.0.1:" + ApiServer.start(empty.getPath()));
            assertAssetPages();
        } finally {
            // Whatever the outcome, the temporary server is stopped and the host setup is rebuilt
            // for the tests that follow.
            ApiServer.stop();
            Host.setUp();
        }
    }

    private static void assertAssetPages() throws InterruptedException {
        // Type 0 must fall back to the privacy asset and type 1 to the agreement asset.
        for (int type = 0; type < 2; type++) {
            Intent intent = new Intent().putExtra("type", type);
            assertEquals("file:///android_asset/" + (type == 0 ? "privacy_policy" : "user_agreement") + ".html",
                    loaded(Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get()));
        }
    }

    private static String loaded(Activity privacy) throws InterruptedException {
        assertTrue(privacy instanceof PrivacyActivity);
        ShadowWebView web = shadowOf((WebView) privacy.findViewById(R.id.webView));
        // Loading is asynchronous, so the last URL is polled until one appears.
        until(() -> web.getLastLoadedUrl() != null);
        return web.getLastLoadedUrl();
    }
}
