/*
 * A static pass-through to ContextCompat.checkSelfPermission, so callers compare its result with
 * PackageManager.PERMISSION_GRANTED.
 */
package bokehphotoeditor.View;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {
    /** The permission's grant state: 0 (PERMISSION_GRANTED) when granted. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
