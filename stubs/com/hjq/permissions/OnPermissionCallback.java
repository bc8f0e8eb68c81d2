// Stand-in for XXPermissions' result callback (com.hjq.permissions.OnPermissionCallback), written from this app's calls; not the library's code.
package com.hjq.permissions;

import java.util.List;

/**
 * Answer to an XXPermissions request.
 */
public interface OnPermissionCallback {
    /**
     * The granted ones among the asked permissions; all is true when every one is granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The denied ones; never is true when the platform will not ask again for one of them.
     */
    void onDenied(List<String> permissions, boolean never);
}
