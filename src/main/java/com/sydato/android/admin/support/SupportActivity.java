package com.sydato.android.admin.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.GuideActivity;

/**
 * The screen of the admin tools' Support row: hosts SupportView (activity_support), which reads
 * the guide from this screen's intent.
 */
public class SupportActivity extends GuideActivity {

    public static void start(Context context, int guideId) {
        Intent intent = new Intent(context, SupportActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((SupportView) findViewById(R.id.supportView)).trackSupportView();
    }
}
