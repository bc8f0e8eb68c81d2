/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the integer "type"
 * extra that start passes. Both variants query the same policy-info endpoint with a different
 * umengid plus the channel id. A response code of 200 loads the remote page named by the response,
 * while any other code or a request error loads the bundled asset page. After every page load,
 * including the fallback, the WebViewClient calls two page functions to insert the company name
 * and app name. RxLife binds each request to this activity and delivers results on the main
 * thread.
 */
package phone.each.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import mobilemoving.professional.edition.R;

import phone.each.detail.base.BaseActivity;
import phone.each.detail.entity.ChannelIdConfig;
import phone.each.detail.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {

    /**
     * Both views are assigned by PrivacyActivity_ViewBinding before initView uses them.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * A type of 0 selects the privacy policy; any other value selects the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0, which shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, whichever page was loaded; the returned value is
                // ignored.
                webView.evaluateJavascript("setCompany('"+getString(R.string.companyname)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('"+getString(org.litepal.R.string.app_name)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        RxHttpNoBodyParam request = (RxHttpNoBodyParam) RxHttp.get("api/getPolicyInfo");
        // This umengid selects the privacy document; loadUserAgreement sends the same key with
        // ".UserRule" appended.
        request.add("umengid", "mobilemoving.professional.edition");
        request.add("channelId", ChannelIdConfig.getValue());
        ((ObservableLife) request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))).subscribe(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                // The loader is hidden here and again in onComplete, so a response that completes
                // normally hides it twice.
                hideLoading();
                if (policyInfoModel.getCode() == 200) {
                    // The page URL is the fixed prefix followed by the response's pageUrl; any
                    // non-200 code falls back to the bundled asset.
                    webView.loadUrl("http://policy.example/m/" + policyInfoModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                // A failed request shows the bundled copy, so the screen always gets some page.
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }
        });
    }

    /**
     * Mirrors loadPrivacyPolicy, differing only in the umengid and the fallback asset.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        RxHttpNoBodyParam request = (RxHttpNoBodyParam) RxHttp.get("api/getPolicyInfo");
        request.add("umengid", "mobilemoving.professional.edition.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        ((ObservableLife) request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))).subscribe(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                hideLoading();
                if (policyInfoModel.getCode() == 200) {
                    webView.loadUrl("http://policy.example/m/" + policyInfoModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }
        });
    }
}
