/*
 * Runs the startup screen. It fetches ad settings from the server, stores them in the static
 * fields of AdConfig and AdActivity, then starts the ad SDK and either shows a full-screen splash
 * ad or goes straight to MainActivity. initData picks one of two config requests, and both of them
 * end in onConfigReady. onConfigReady waits 500 ms and calls initAdSdk, which may go on to
 * loadSplashAd2. Reaching the main screen always goes through goToMain, which starts MainActivity
 * and finishes this activity.
 */
package phone.each.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import java.util.Map;

import mobilemoving.professional.edition.R;

import phone.each.detail.MainActivity;
import phone.each.detail.ad.AdActivity;
import phone.each.detail.ad.AdConfig;
import phone.each.detail.ad.AdPreference;
import phone.each.detail.ad.AdSizeUtils;
import phone.each.detail.base.BaseActivity;
import phone.each.detail.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {
    /**
     * Holds the splash ad view. LauncherActivity_ViewBinding assigns it from the layout, and
     * goToMain empties it before the activity finishes.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Counts attempts of the config request, starting at 1. The onError handler of whichever
     * loader is running reads and bumps it.
     */
    private int retryCount = 1;//重试次数

    /**
     * @function 直接跳转到主页
     */
    private void goToMain() {
        Log.d("广告TAG", "goToMainActivity-:");
        // Starting MainActivity before finish keeps the task from being left with no screen.
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
        startActivity(intent);
        // Removes any splash view that is still attached. The removal is skipped if the bound
        // container is null.
        if (mSplashContainer!=null){
            mSplashContainer.removeAllViews();
        }
        // finish is overridden below with zero animations, so the switch to MainActivity has no
        // exit transition.
        finish();
    }

    /**
     * @function 从服务器获取广告配置
     */
    private void loadAdConfig() {
        MobclickAgent.onEvent(this, "hou_tai", "Appid" + AdConfig.getSlotIdNative());
        // Sends a GET to api/queryConfigByKey keyed by the native slot id. RxLife.toMain ties the
        // subscription to this activity and delivers results on the main thread.
        RxHttp request = RxHttp.get("api/queryConfigByKey");
        request.add("key", AdConfig.getSlotIdNative());
        ((ObservableLife) ((RxHttpNoBodyParam) request)
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this)))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    // Has nothing to do on completion, because onNext and onError already move the
                    // flow on.
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onNext(AdConfigModel model) {
                        Log.i("广告TAG", "http--" + model.toString());
                        // The full settings are applied only for code 200 with a non-null map.
                        // Otherwise only closeAd is read, and it can both set and clear adsPaused.
                        if (model.getCode() == 200) {
                            Map<String, String> adConfig = model.getObj();
                            if (adConfig != null) {
                                // Pauses ads when status is "0" and the entry under this build's
                                // channel name equals "5.3", compared case-insensitively. Either
                                // test alone leaves adsPaused as it was.
                                if ("0".equals(adConfig.get("status")) && "5.3".equalsIgnoreCase(adConfig.get(getString(R.string.channel)))) {
                                    AdConfig.adsPaused = true;
                                }
                                // In this branch adsPaused is only ever set to true, never
                                // cleared.
                                if (model.getCloseAd()==1){
                                    AdConfig.adsPaused = true;
                                }

                                // The vacation value is the default mode. An adMode string of "1"
                                // to "5" replaces it, and any other or missing string keeps it.
                                AdConfig.adMode = model.getVacation();

                                String adMode = adConfig.get("adMode");

                                if ("1".equals(adMode)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adMode = 5;
                                }
                                // adDelay is in minutes and is stored as milliseconds: for
                                // example, "3" gives 3 * 60 * 1000 = 180000. An empty value keeps
                                // the previous interval. A non-numeric value is logged and also
                                // keeps it.
                                String adDelay = adConfig.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        //广告间隔
                                        AdActivity.adIntervalMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // && binds tighter than ||, so ads are allowed on any channel that
                                // is not Huawei. On Huawei they are allowed only when zol is empty
                                // and adMode is not 3. For example, Huawei with adMode 3 gives
                                // false.
                                if (TextUtils.isEmpty(adConfig.get("zol")) && AdConfig.adMode != 3 || !AdConfig.isHuaweiChannel()) {
                                    AdConfig.adsAllowed = true;
                                } else {
                                    AdConfig.adsAllowed = false;
                                }
                            } else {
                                AdConfig.adsPaused = model.getCloseAd()==1;
                            }
                        } else {
                            AdConfig.adsPaused = model.getCloseAd()==1;
                        }

                        // Runs after every response, whatever its code, so startup always
                        // continues from onNext.
                        onConfigReady();

                    }
                    @Override
                    public void onError(Throwable e) {
                        // The retry trace goes as follows. The first failure raises retryCount to
                        // 2 and retries. The second raises it to 3 and retries. The third finds it
                        // above 2 and continues with whatever AdConfig already holds.
                        if (retryCount > 2) {
                            onConfigReady();
                        } else {
                            retryCount++;
                            loadAdConfig();
                        }
                    }
                });
    }

    /**
     * Starts Umeng with this build's channel, turns on automatic page tracking and logs the start
     * event.
     */
    private void initAnalytics() {
        UMConfigure.init(this, AdConfig.appKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.onEvent(LauncherActivity.this, "start_app");
    }

    /**
     * @function adsAllowed = true 广告可用  =false 广告不可用  if=true 则走启动广告|false 走关闭广告
     */
    private void initAdSdk() {
        // When ads are paused, analytics setup and SDK init are both skipped and the app goes
        // straight to the main screen.
        if (!AdConfig.adsPaused) {
            initAnalytics();
            Log.i("广告TAG", "开始初始化");
            // Navigation from this callback goes through runOnUiThread because the callback's
            // thread is not assumed to be the UI thread.
            AdPreference.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // Records the failed init in AdConfig as paused ads before leaving.
                    AdConfig.adsPaused = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    // adsAllowed comes from the server config. When it is false, the SDK is still
                    // started but no splash is requested.
                    if (AdConfig.adsAllowed) {
                        loadSplashAd2();

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }

                }
            });
        } else {
            goToMain();
        }
    }


    /**
     * @function 加载广告
     */
    private void loadSplashAd2() {
        if (!AdPreference.isInitialized()) {
            return;
        }

        Log.i("广告TAG", "开始加载广告" + AdConfig.getSlotIdForChannel());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // The image size comes as ints and the express size as floats, with the express height
        // derived from the image height.
        int adWidth = AdSizeUtils.getImageWidth(LauncherActivity.this);
        int adHeight = AdSizeUtils.getImageHeight(LauncherActivity.this);
        float expressWidth = AdSizeUtils.getExpressWidth(LauncherActivity.this);
        float expressHeight = AdSizeUtils.getExpressHeight(LauncherActivity.this, adHeight);
        Log.d("广告TAG", "loadSplashAd--" + expressWidth + "--" + expressHeight + "--" + adWidth + "--" + adHeight);
        // The channel slot id is never empty here, because onConfigReady pauses ads in that case
        // and initAdSdk then skips this method.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSlotIdForChannel())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(adWidth, adHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        MobclickAgent.onEvent(LauncherActivity.this, "start_load_splash", "广告位:" + AdConfig.getSlotIdForChannel() + "_模块渲染尺寸：" + expressWidth + "*" + expressHeight + "-Image尺寸" + adWidth + "*" + adHeight);

        // The last argument is a 5000 ms load timeout. Load or render failure leads to the main
        // screen. A successful load only reports to analytics, and the ad is shown only after
        // rendering succeeds.
        AdPreference.getAdManager().createAdNative(LauncherActivity.this)
                .loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        MobclickAgent.onEvent(LauncherActivity.this, "splash_load_fail", AdConfig.getSlotIdForChannel() + "-" + csjAdError.getMsg());
                        Log.d("广告TAG", "onSplashLoadFail--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                        goToMain();
                    }

                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                        MobclickAgent.onEvent(LauncherActivity.this, "splash_load_success", "交互类型：" + csjSplashAd.getInteractionType());
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        MobclickAgent.onEvent(LauncherActivity.this, "render_fail", csjAdError.getCode() + ":" + csjAdError.getMsg());
                        Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                        goToMain();
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        if (csjSplashAd == null) {
                            return;
                        }
                        // Makes the container visible and attaches the ad to it. From here,
                        // leaving depends on the ad's close callback.
                        mSplashContainer.setVisibility(View.VISIBLE);
                        csjSplashAd.showSplashView(mSplashContainer);
                        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdClick(CSJSplashAd csjSplashAd) {

                                MobclickAgent.onEvent(LauncherActivity.this, "render_click");
                                Log.d("广告TAG", "onAdClicked");
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                                // Closing is the only route to the main screen once the splash is
                                // showing, and the SDK's close type is logged as i. Click and show
                                // only report events.
                                MobclickAgent.onEvent(LauncherActivity.this, "render_close", "关闭类型:" + i);
                                goToMain();
                            }

                            @Override
                            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                                MobclickAgent.onEvent(LauncherActivity.this, "render_success");
                                Log.d("广告TAG", "onAdShow");

                            }
                        });
                    }
                }, 5000);
    }

    /**
     * Queries a fixed key and fills all six slot ids from the returned map. It then applies the
     * same mode, delay and allow rules as loadAdConfig, but without the status and channel check.
     */
    private void loadFallbackConfig() {
        RxHttp request = RxHttp.get("api/queryConfigByKey");
        request.add("key", "mobilemoving.professional.edition");
        ((ObservableLife) ((RxHttpNoBodyParam) request)
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this)))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(AdConfigModel model) {

                        if (model.getCode() == 200) {
                            Map<String, String> adConfig = model.getObj();
                            if (adConfig != null) {
                                // Maps keys to setters: appName to native, huawei to Huawei, vivo
                                // to interstitial, xiaomi to splash, oppo to banner, and three to
                                // reward. A missing key passes null.
                                AdConfig.setSlotIdNative(adConfig.get("appName"));
                                AdConfig.setSlotIdHuawei(adConfig.get("huawei"));
                                AdConfig.setSlotIdInterstitial(adConfig.get("vivo"));
                                AdConfig.setSlotIdSplash(adConfig.get("xiaomi"));
                                AdConfig.setSlotIdBanner(adConfig.get("oppo"));
                                AdConfig.setSlotIdReward(adConfig.get("three"));
                                if (model.getCloseAd()==1){
                                    AdConfig.adsPaused = true;
                                }
                                AdConfig.adMode = model.getVacation();
                                String adMode = adConfig.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adMode = 5;
                                }
                                String adDelay = adConfig.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.adIntervalMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Uses the same precedence as in loadAdConfig, so any channel that
                                // is not Huawei allows ads.
                                if (TextUtils.isEmpty(adConfig.get("zol")) && AdConfig.adMode != 3 || !AdConfig.isHuaweiChannel()) {
                                    AdConfig.adsAllowed = true;
                                } else {
                                    AdConfig.adsAllowed = false;
                                }
                            } else {
                                AdConfig.adsPaused = model.getCloseAd()==1;
                            }
                        } else {
                            AdConfig.adsPaused = model.getCloseAd()==1;
                        }
                        onConfigReady();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retries call this method again, not loadAdConfig, under the same
                        // three-attempt limit.
                        if (retryCount > 2) {
                            onConfigReady();
                        } else {
                            retryCount++;
                            loadFallbackConfig();
                        }
                    }
                });
    }

    /**
     * Acts as the last gate before SDK init: an empty channel slot id forces ads off, whatever the
     * server said.
     */
    private void onConfigReady() {
        Log.i("广告TAG", "showMain--" + AdConfig.adsPaused);
        if (TextUtils.isEmpty(AdConfig.getSlotIdForChannel())){

            AdConfig.adsPaused =true;

        }
        // Handler() binds to the calling thread's looper. Callers run on the main thread through
        // RxLife.toMain, so initAdSdk runs there 500 ms later.
        new Handler().postDelayed(() -> initAdSdk(), 500);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {

        // A launch that only brings an existing task to the front closes this screen at once
        // instead of repeating startup.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) !=0){
            finish();
            return;
        }
        // Resets AdActivity's static ad timing and turns ads back on for this launch.
        AdActivity.adStartTime = 0;
        AdActivity.lastAdTime = 0;

        AdActivity.adEnabled =  true;
        // If the native slot id is "1" or the channel slot id is empty, loadFallbackConfig runs,
        // which also sets the slot ids.
        if (!"1".equals(AdConfig.getSlotIdNative()) && !TextUtils.isEmpty(AdConfig.getSlotIdForChannel())) {
            Log.i("广告TAG", "开始InitAdConfig");
            loadAdConfig();
        } else {
            loadFallbackConfig();

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero enter and exit animations apply to every finish, including the early one in
        // initData.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Title removal and fullscreen are set before super.onCreate, because requestWindowFeature
        // must be called before any content view is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onResume below it for Umeng session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


}
