/*
 * A WebView that adds a full-width ProgressView child 3 dp high at its top-left corner. The bar
 * follows load progress through the WebChromeClient that the constructor installs, so a later
 * setWebChromeClient call would replace it and the bar would stop updating.
 */
package phone.each.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

/**
 * A WebView with a thin ProgressView along its top that follows the page's load progress and
 * hides at 100%.
 */
public class ProgressWebView extends WebView {

    private final ProgressView progressView;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressView(context);
        // Converts 3 dp to pixels: a density of 2.0 gives 6 px, and the cast truncates, so 3 × 1.5
        // = 4.5 gives 4.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        progressView.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressView);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    progressView.setVisibility(GONE);
                } else {
                    // Visibility is set before progress, so a bar hidden by an earlier finished
                    // load reappears when a new load reports under 100.
                    progressView.setVisibility(VISIBLE);
                    progressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
