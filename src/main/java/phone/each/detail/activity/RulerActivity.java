/*
 * An on-screen ruler whose unit is picked from a radio group, with an optional camera preview
 * behind it that a switch controls. Turning the switch on checks the camera permission, and shows
 * an explanation dialog and a request when it is missing. The preview is then made visible, and a
 * RulerPresenter is created and started on first use. Turning the switch off only hides the
 * preview. onDestroy releases the presenter. Views are fetched through a per-activity id cache.
 */
package phone.each.detail.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.hjq.permissions.XXPermissions;

import java.util.HashMap;

import mobilemoving.professional.edition.R;

import phone.each.detail.ad.AdActivity;
import phone.each.detail.device.PermissionUtils;
import phone.each.detail.view.ruler.RulerPresenter;
import phone.each.detail.view.ruler.RulerView;

/**
 * 直尺
 */
public final class RulerActivity extends AdActivity {

    /**
     * Null until the first preview is shown; initCameraPreview creates it at most once, and
     * onDestroy releases and clears it.
     */
    private RulerPresenter rulerPresenter;
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ruler;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setTitle("直尺");
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        ((RadioGroup) findViewCached(R.id.rg_ruler)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                ((RulerView) findViewCached(R.id.ruler_view)).setUnitType(checkedId == R.id.rb_ruler1 ? 0 : 1);
            }
        });
        ((SwitchCompat) findViewCached(R.id.switch_camera)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    enableCamera();
                } else {
                    TextureView textureView = (TextureView) findViewCached(R.id.texture_view);
                    // The preview is only hidden; the presenter keeps running until onDestroy.
                    textureView.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    // Opens the camera preview, asking for the camera permission first when it is missing.
    private void enableCamera() {
        // With the permission already held, no dialog is shown.
        if (XXPermissions.isGranted(this.context, "android.permission.CAMERA")) {
            initCameraPreview();
        } else {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
            builder.setTitle("授权提醒：使用该功能需要以下权限：");
            builder.setMessage("相机权限说明:用于在切换到拍摄测量场景中，调取摄像头拍摄");
            builder.addAction("取消", RulerCancelListener.INSTANCE);
            builder.addAction(0, "授权", 2, new QMUIDialogAction.ActionListener() {
                @Override
                public final void onClick(QMUIDialog dialog, int index) {
                    // The preview starts only from the grant callback; declining the request
                    // leaves the switch on with no preview.
                    PermissionUtils.requestPermissions(activity, new PermissionUtils.GrantCallback() {
                        @Override
                        public final void onGranted() {
                            initCameraPreview();
                        }
                    }, "android.permission.CAMERA");
                    dialog.dismiss();
                }
            });
            builder.show();
        }

    }

    @RequiresApi(21)
    private void initCameraPreview() {
        TextureView textureView = (TextureView) findViewCached(R.id.texture_view);
        textureView.setVisibility(View.VISIBLE);
        // Later calls only make the view visible again and reuse the running presenter.
        if (this.rulerPresenter == null) {
            textureView = (TextureView) findViewCached(R.id.texture_view);
            this.rulerPresenter = new RulerPresenter(this, textureView);
            RulerPresenter presenter = this.rulerPresenter;
            if (presenter != null) {
                presenter.start();
            }
        }

    }

    @Override
    @RequiresApi(21)
    protected void onDestroy() {
        // The presenter is released after the base class's teardown.
        super.onDestroy();
        RulerPresenter presenter = this.rulerPresenter;
        if (presenter != null) {
            presenter.release();
        }

        this.rulerPresenter = null;
    }

    /**
     * Same cache as in LocalVideoActivity: findViewById runs only on a miss, and later calls for
     * that id return the stored view.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View found;
        View view;
        if ((view = this.viewCache.get(id)) == null) {
            found = findViewById(id);
            this.viewCache.put(id, found);
            view = found;
        }

        return view;
    }
}
