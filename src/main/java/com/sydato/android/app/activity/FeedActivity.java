package com.sydato.android.app.activity;

import com.sydato.module_common.activity.ObservableActivity;

/**
 * Base of the feed's own screens (the post detail): an observable, themed activity that Hilt
 * injects.
 */
@dagger.hilt.android.AndroidEntryPoint(ObservableActivity.class)
public class FeedActivity extends Hilt_FeedActivity {
}
