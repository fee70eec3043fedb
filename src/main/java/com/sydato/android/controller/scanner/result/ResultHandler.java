package com.sydato.android.controller.scanner.result;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.sydato.android.R;

/**
 * A scanned code's content as ZXing parsed it, and what can be done with it: the content is the
 * title, and its one action shares the content.
 */
public class ResultHandler {

    private final Activity activity;
    private final ParsedResult result;

    public ResultHandler(Activity activity, ParsedResult result) {
        this.activity = activity;
        this.result = result;
    }

    public ParsedResultType getType() {
        return result.getType();
    }

    public CharSequence getDisplayTitle() {
        return result.getDisplayResult();
    }

    public int getButtonCount() {
        return 1;
    }

    public int getButtonText(int index) {
        return R.string.SHARE;
    }

    public void handleButtonPress(int index) {
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, result.getDisplayResult());
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.SHARE)));
    }
}
