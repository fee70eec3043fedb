/*
 * View shown when the app must be updated. It has a header naming the app, an optional server
 * message, and an update button that opens the store listing for this package. The static inflate
 * builds the view from its layout and then sets the message. This works because onFinishInflate
 * has already bound the message view during inflation.
 */
package com.sydato.android.app.activity.minapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.persistence.buildType.Build;
import com.sydato.util.Util;

public class IncompatibleView extends RelativeLayout {

    private TextView gearsMessageView;

    public IncompatibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static IncompatibleView inflate(Context context, String message) {
        // Inflated with a null root, so the view is not attached to any parent; the caller adds
        // it.
        IncompatibleView incompatibleView = (IncompatibleView) LayoutInflater.from(context).inflate(R.layout.minapp_incompatible, null);
        incompatibleView.setMessage(message);
        return incompatibleView;
    }

    @Override
    protected void onFinishInflate() {
        Context context = getContext();

        gearsMessageView = (TextView) findViewById(R.id.gearsmessage);

        String body = context.getString(R.string.TIME_TO_UPDATE_MESSAGE, Build.getAppNameInSentence(context));
        TextView headerView = (TextView) findViewById(R.id.header);
        headerView.setText(body);

        View btn = findViewById(R.id.update);
        // The update button appears only when Google Play Services is available. Otherwise it is
        // hidden.
        if (Util.isGooglePlayServicesAvailable(context)) {
            btn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Builds a market URI from this app's own package name.
                    intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Swallow exception: no installed app can open the market link.
                    }
                }
            });
        } else {
            btn.setVisibility(GONE);
        }
    }

    public void setMessage(String message) {
        // A null or empty message hides the message view. Otherwise the server's text is shown.
        if (TextUtils.isEmpty(message)) {
            gearsMessageView.setVisibility(GONE);
        } else {
            gearsMessageView.setText(message);
        }
    }
}
