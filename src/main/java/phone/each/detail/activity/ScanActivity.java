/*
 * Shows a camera preview that decodes codes and returns a scanned IPv4 address to the caller as
 * the "ipAddress" extra with RESULT_OK. Without camera permission, initViews shows an empty view
 * whose button opens XXPermissions' permission screen, and onPageResume builds the scanner once
 * the permission is held. Each decode goes to handleResult, which closes the screen on an address
 * and otherwise shows a toast and keeps scanning. Views are fetched through findViewCached, and
 * the single scanner field is shared by startup, resume and onDestroy.
 */
package phone.each.detail.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import com.google.zxing.Result;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.ICamera;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.text.Regex;

import java.util.HashMap;

import mobilemoving.professional.edition.R;

import phone.each.detail.base.BaseActivity;

public final class ScanActivity extends BaseActivity {
    /**
     * Null until startCameraScan runs; onPageResume reads null as "no scanner built yet".
     */
    private CameraScan scanner;
    /**
     * Maps view ids to the views found by findViewCached; created on first use.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(phone.each.detail.R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScanActivity.this.finish();
            }
        });
        QMUIStatusBarHelper.translucent(this);
        // With the permission already held, the empty view is never shown.
        if (XXPermissions.isGranted(this, "android.permission.CAMERA")) {
            startCameraScan();
            return;
        }
        ((QMUIEmptyView) findViewCached(phone.each.detail.R.id.emptyView)).show(false, "", "未未授予相机权限，无法使用", "去授权", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.startPermissionActivity(ScanActivity.this);
            }
        });
    }

    /**
     * Builds the screen's scanner. initViews calls this when the camera permission is held, and
     * onPageResume while no scanner is built yet; onDestroy releases it.
     */
    private final void startCameraScan() {
        ((QMUIEmptyView) findViewCached(phone.each.detail.R.id.emptyView)).hide();
        CameraScan cameraScan = new DefaultCameraScan(this, (PreviewView) findViewCached(phone.each.detail.R.id.previewView));
        this.scanner = cameraScan;
        if (cameraScan != null) {
            cameraScan.setOnScanResultCallback(new CameraScan.OnScanResultCallback() {
                @Override
                public final boolean onScanResultCallback(Result result) {
                    // Each decoded result reaches handleResult as plain text.
                    handleResult(result.getText());
                    return false;
                }
            });
        }
        ICamera camera = this.scanner;
        if (camera != null) {
            camera.startCamera();
        }
    }

    private final void handleResult(String text) {
        String message = "result=" + text;
        System.out.println(message);
        // accepts only a dotted IPv4 address
        Regex ipPattern = new Regex("((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)");
        if (ipPattern.matches(text)) {
            Intent intent = new Intent();
            intent.putExtra("ipAddress", text);
            // The caller reads the address only on success.
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // The screen stays open after a non-address result.
        Toast.makeText(this, "未识别的设备！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        // The null check keeps a resume from building a second scanner, and the permission check
        // lets a return from the settings screen, with the permission now granted, start scanning.
        if (this.scanner == null && XXPermissions.isGranted(this, "android.permission.CAMERA")) {
            startCameraScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No scanner exists if the permission was never granted, so there is nothing to release.
        if (this.scanner != null) {
            this.scanner.release();
        }
    }

    /**
     * Looks each id up with findViewById once and reuses the view afterwards; a null lookup is
     * stored too but reads back as null, so that id is looked up again on the next call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
