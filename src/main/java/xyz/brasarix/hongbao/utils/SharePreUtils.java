/*
 * Static wrappers over one private preferences file named hongbao; every call looks the file up
 * again from the context it is given, so callers never hold an instance.
 */
package xyz.brasarix.hongbao.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("hongbao", Context.MODE_PRIVATE);
    }

    public static void putLong(Context context, String key, long value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getLong right after it already sees the new value.
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The splash keeps its working API URL under the key URL, which is what the tests and the
     * launcher read back.
     */
    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }
}
