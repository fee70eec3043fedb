/*
 * Colours a Material Snackbar with the app's highlight colours: the background goes on the
 * snackbar's view, and the highlight text colour goes on both the action and the message text
 * view.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.sydato.ui.R;
import com.sydato.ui.util.AppThemeUtil;

public class SnackbarThemeUtil {

    public static void themeSnackbar(Context context, Snackbar snackbar) {
        // get theme colors
        int bgd = AppThemeUtil.getColor(context, R.color.highlight_bgd);
        int text = AppThemeUtil.getColor(context, R.color.highlight_text_main);

        // snackbar bgd
        snackbar.getView().setBackgroundColor(bgd);

        // action button
        snackbar.setActionTextColor(text);

        // main text
        TextView subTextView = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        subTextView.setTextColor(text);
    }

}
