package com.sydato.module_common.activity;

/**
 * The base of the app's screens that belong to no guide.
 */
public abstract class GuidebookActivity extends ObservableActivity {
}
