/*
 * Copies plain text to the system clipboard and confirms with a short toast. A null context or
 * empty text is ignored and shows no toast.
 */
package com.sydetec.miss.weather.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sydetec.miss.weather.R;

public class ClipboardHelper {

    public static void copyText(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            // "simple text" is only the clip's label; the copied content is the text argument.
            ClipData clip = ClipData.newPlainText("simple text", text);
            setClip(context, clip);
        }
    }

    private static void setClip(Context context, ClipData clip) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, R.string.toast_copy_success, Toast.LENGTH_SHORT).show();
    }
}
