package com.sydato.persistence.buildType;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sydato.common.R;

/**
 * The kind of app this build is, chosen by the build_type resource: a normal build (the app with
 * every space), an enterprise build (one space, space_uid) or a standalone build (one guide shipped
 * in the assets). A build prepares the app once it starts (initializeBuild) and then opens its
 * first screen (launchApp). The other build resources say which features the build has.
 */
public abstract class Build {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ENTERPRISE = 1;
    public static final int TYPE_STANDALONE = 2;

    private static final String SPLASH_PREFERENCES = "splash";
    private static final String AGREEMENT_ACCEPTED_KEY = "agreement_accepted";

    private final Context context;

    protected Build(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    public abstract void initializeBuild();

    public abstract void launchApp();

    /**
     * The build that build_type names; an unknown type gives a build that cannot start.
     */
    public static Build getBuild(Context context) {
        switch (getType(context)) {
            case TYPE_NORMAL:
                return new NormalBuild(context);
            case TYPE_ENTERPRISE:
                return new EnterpriseBuild(context);
            case TYPE_STANDALONE:
                return new StandaloneBuild(context);
            default:
                return new InvalidBuild(context);
        }
    }

    private static int getType(Context context) {
        return context.getResources().getInteger(R.integer.build_type);
    }

    public static boolean isNormal(Context context) {
        return getType(context) == TYPE_NORMAL;
    }

    public static boolean isEnterprise(Context context) {
        return getType(context) == TYPE_ENTERPRISE;
    }

    public static boolean isStandalone(Context context) {
        return getType(context) == TYPE_STANDALONE;
    }

    /**
     * Whether the app is locked with a password (hashed_password), asked for by the password
     * splash.
     */
    public static boolean hasPassword(Context context) {
        return !TextUtils.isEmpty(context.getString(R.string.hashed_password));
    }

    /**
     * Whether the user must still accept the terms at agreement_url before the app opens.
     */
    public static boolean shouldShowAgreementSplash(Context context) {
        if (TextUtils.isEmpty(context.getString(R.string.agreement_url))) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(SPLASH_PREFERENCES, Context.MODE_PRIVATE);
        return !preferences.getBoolean(AGREEMENT_ACCEPTED_KEY, false);
    }

    /**
     * Keeps that the user accepted the terms at agreement_url, so the agreement splash shows no
     * more.
     */
    public static void acceptAgreement(Context context) {
        context.getSharedPreferences(SPLASH_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(AGREEMENT_ACCEPTED_KEY, true).apply();
    }

    public static boolean isLoginEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.use_login);
    }

    public static boolean isFacebookProviderEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.facebook_social_linking_enabled);
    }

    public static boolean isTwitterProviderEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.twitter_social_linking_enabled);
    }

    public static boolean isLinkedInProviderEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.linkedin_social_linking_enabled);
    }

    /**
     * Whether any social network can be linked to the user's profile.
     */
    public static boolean isSocialLinkingEnabled(Context context) {
        return isFacebookProviderEnabled(context) || isTwitterProviderEnabled(context)
                || isLinkedInProviderEnabled(context);
    }

    /**
     * The app's name as it reads inside a sentence.
     */
    public static String getAppNameInSentence(Context context) {
        return context.getString(R.string.application_name);
    }

    /**
     * Shown when a module of a guide cannot be opened by this app.
     */
    public static String getStringModNotSupported(Context context) {
        return context.getString(R.string.UNSUPPORTED_FEATURE);
    }

    /**
     * Shown when a link cannot be opened by this app.
     */
    public static String getStringLinkUnsupported(Context context) {
        return context.getString(R.string.UNSUPPORTED_FEATURE);
    }
}
