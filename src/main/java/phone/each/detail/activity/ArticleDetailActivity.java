/*
 * Shows an article bundled as an HTML asset in a web view. initViews takes the ArticleModel from
 * the intent, reads its asset file and hands the markup to loadContent. loadContent cleans the
 * markup on a worker thread, then posts back through the top bar to either load the result or show
 * a failure tip if parsing throws.
 */
package phone.each.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import phone.each.detail.device.FileTransfer;
import phone.each.detail.ad.AdActivity;
import phone.each.detail.entity.ArticleModel;
import phone.each.detail.view.ProgressWebView;

public class ArticleDetailActivity extends AdActivity {

  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;
  @BindView(R.id.webView)
  ProgressWebView webView;
  @BindView(R.id.bannerView)
  FrameLayout bannerView;

  /**
   * The model travels as a Serializable extra under "model", the key initViews reads back.
   */
  public static void start2(Context context, ArticleModel model) {
    Intent intent = new Intent(context, ArticleDetailActivity.class);
    intent.putExtra("model", model);
    context.startActivity(intent);
  }

  private void onBackClicked(View v) {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.web_ui;
  }

  @Override
  protected void initViews() {
    topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    // A launch without the "model" extra leaves model null and the next line throws, so callers
    // should go through start2.
    ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
    topBar.setTitle((model.title));
    String html = FileTransfer.readAssetFile(model.filePath);
    loadContent(html);
  }


  private void loadContent(final String html) {
    showLoading("加载中...");
    new Thread() {
      @Override
      public void run() {
        super.run();
        try {
          Document document = Jsoup.parse(html);
          Elements items = document.getElementsByTag("img");
          for (Element img : items) {
            // Dropping the inline style and forcing width 100% with auto height makes every image
            // fit the web view's width while keeping its aspect ratio.
            img.removeAttr("style");
            img.attr("width", "100%").attr("height", "auto");
          }
          Elements links = document.getElementsByTag("a");
          for (Element a : links) {
            // Links keep their text but lose href, so tapping them goes nowhere.
            a.removeAttr("href");
          }
          Elements replyRead = document.getElementsByClass("reply-read");
          if (replyRead != null) {
            replyRead.remove();
          }
          final String content = document.html();
          // Posting through topBar runs the UI work on the main thread, which both the web view
          // and the loading indicator require.
          topBar.post(new Runnable() {
            @Override
            public void run() {
              hideLoading();
              // With a null base URL, relative links and image paths in the markup have no page to
              // resolve against.
              webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
          });
        } catch (Exception e) {
          topBar.post(new Runnable() {
            @Override
            public void run() {
              hideLoading();
              showTip(topBar, "加载失败，请重试！");
            }
          });
        }
      }
    }.start();
  }

}
