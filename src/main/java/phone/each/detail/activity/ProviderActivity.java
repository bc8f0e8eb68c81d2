/*
 * Looks up an app's ICP filing record by name through a public web API and shows it in the result
 * view. The first keyword comes from the "provider" intent extra; after that, each tap on the
 * search button takes the trimmed text from the search box. Both paths store the keyword and then
 * call queryIcp. A 200 response has its "list" entry reduced to one JSON object whose fields fill
 * the result in blue. Any other answer shows red failure text. Request errors retry by calling
 * queryIcp again, limited by retryCount.
 */
package phone.each.detail.activity;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;

import java.util.Map;

import mobilemoving.professional.edition.R;

import org.json.JSONException;
import org.json.JSONObject;

import phone.each.detail.ad.AdActivity;
import phone.each.detail.entity.ProviderModel;

public class ProviderActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;

    /**
     * Sent URL-encoded as the name parameter; updated before every query.
     */
    private String keyword = "";

    /**
     * Starts at 1 and is never reset, so the retry limit is shared by all searches made on this
     * screen.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_provider;
    }

    @Override
    protected void initView() {
        keyword = getIntent().getStringExtra("provider");
        search.setText(keyword);
        topBar.setTitle("备案查询");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        qibSearch.setOnClickListener(v -> onSearchClick(v));
        queryIcp();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSearchClick(View v) {
        keyword = search.getText().toString().trim();
        queryIcp();
    }

    private void queryIcp() {
        // Each retry shows the loader again; onNext, onError and onComplete all hide it.
        showLoading("正在查询");
        ((ObservableLife) RxHttp.get("https://api.leafone.cn/api/icp?type=6&&name=" + Uri.encode(keyword))
                .asClass(ProviderModel.class).to(RxLife.toMain(this))).subscribe(new DefaultObserver<ProviderModel>() {
            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onNext(ProviderModel model) {
                hideLoading();
                // A non-200 code skips parsing and drops to the failure text.
                if (model.getCode() == 200) {
                    Map<String, String> data = model.getData();
                    if (data != null) {
                        try {
                            // Stripping the brackets leaves the elements; the first one is read.
                            // An empty array raises JSONException.
                            String json = data.get("list")
                                    .replace("[", "").replace("]", "");
                            JSONObject obj = new JSONObject(json);

                            String appInfo = "App名称: " + obj.getString("serviceName")
                                    + "\n\n网站备案/许可证号:" + obj.getString("serviceLicence")
                                    + "\n\n主办单位名称:" + obj.getString("unitName")
                                    + "\n\n审核日期:" + obj.getString("updateRecordTime")
                                    + "\n\n主办单位性质:" + obj.getString("natureName");
                            result.setText(appInfo);
                            // Blue marks a found filing; the failure path uses red.
                            result.setTextColor(Color.parseColor("#2E00E5"));
                            // Returning here skips the failure message and text below.
                            return;
                        } catch (JSONException e) {
                            // On a parse error the failure text below replaces the previous result.
                            e.printStackTrace();
                        }
                    }

                }
                // Reached when the code is not 200, data is null or the list holds no filing.
                showMessage("查询失败，请稍候再试");
                result.setText("App未备案/备案号填写错误");
                result.setTextColor(Color.parseColor("#FF0606"));
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Example: the first error raises the count from 1 to 2 and retries, the second
                // raises it to 3 and retries, and the third sees 3 > 2 and shows the message. That
                // makes three attempts in all.
                if (retryCount > 2) {
                    showMessage("查询失败，请稍候再试");
                } else {
                    retryCount++;
                    queryIcp();
                }
            }
        });
    }
}
