package phone.each.detail.device;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * onGranted is called only from the permission callback's onGranted, and only when its boolean argument is true.
 */
public class PermissionUtils {

    public interface GrantCallback{
        void onGranted();
    }
    public static void requestPermissions(final Activity activity, final GrantCallback callback, final String... permissions){

        XXPermissions permissionRequest = XXPermissions.with(activity);
        permissionRequest.permission(permissions);
        // One listener per request. Its flag makes onDenied and onGranted together show the dialog at most once.
        permissionRequest.request(new OnPermissionCallback() {
            // Ensures the settings dialog is shown only once per request
            boolean permissionRequested=false;
            @Override
            public void onGranted(List<String> permissionsDenied, boolean isNeverAsk) {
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
            public void onDenied(List<String> permissionsDenied, boolean isNeverAsk) {
                if(permissionRequested==false) {
                    showPermissionDialog(activity,permissionsDenied);
                    permissionRequested=true;
                }}

        });
    }

    /**
     * "否" only closes the dialog. "是" closes it and then passes the denied list to XXPermissions.startPermissionActivity.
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
            XXPermissions.startPermissionActivity(activity, permissions);
        });

        ((QMUIDialog.MessageDialogBuilder) iBuilder).show();
    }
}
