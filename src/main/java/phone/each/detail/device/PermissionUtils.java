package phone.each.detail.device;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import d.c.a.h_2;
import d.c.a.j0;

import java.util.List;

/**
 * onGranted is called only from b, and only when its boolean argument is true.
 */
public class PermissionUtils {

    public interface GrantCallback{
        void onGranted();
    }
    public static void requestPermissions(final Activity activity, final GrantCallback callback, final String... permissions){

        j0 permissionRequest = j0.q(activity);
        permissionRequest.j(permissions);
        // One listener per request. Its flag makes a and b together show the dialog at most once.
        permissionRequest.k(new h_2() {
            // Ensures the settings dialog is shown only once per request
            boolean permissionRequested=false;
            @Override
            public void b(List<String> permissionsDenied, boolean isNeverAsk) {
                if(isNeverAsk)
                {
                    if(callback!=null)
                    {
                        callback.onGranted();
                    }
                }
                else {
                    if(permissionRequested==false) {
                        showPermissionDialog(activity,permissionsDenied);
                        permissionRequested=true;
                    }
                }
            }

            @Override
            public void a(List<String> permissionsDenied, boolean isNeverAsk) {
                if(permissionRequested==false) {
                    showPermissionDialog(activity,permissionsDenied);
                    permissionRequested=true;
                }}

        });
    }

    /**
     * "否" only closes the dialog. "是" closes it and then passes the denied list to j0.m.
     */
    private static void showPermissionDialog(Activity activity,List<String> permissions)
    {


        QMUIDialog.MessageDialogBuilder builder=new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> {
            dialog.dismiss();
        });

        QMUIDialogBuilder iBuilder = (QMUIDialog.MessageDialogBuilder) builder;
        iBuilder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            j0.m(activity, permissions);
        });

        ((QMUIDialog.MessageDialogBuilder) iBuilder).show();
    }
}
