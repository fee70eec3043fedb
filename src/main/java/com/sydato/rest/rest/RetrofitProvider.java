package com.sydato.rest.rest;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.sydato.android.parsing.MeetingInvitationDeserializer;
import com.sydato.models.CustomDeserializerModel;
import com.sydato.models.CustomSerializerModel;
import com.sydato.permissions.PermissionManager;
import com.sydato.persistence.BaseAppTheme;
import com.sydato.persistence.MeetingInvitation;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.ApiUtil;
import com.sydato.rest.ExcludeExclusionStrategy;
import com.sydato.rest.Settings;
import com.sydato.survey.model.SurveyQuestionDeserializer;
import com.sydato.survey.model.question.Question;
import com.sydato.ui.theme.AppThemeDeserializer;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the REST clients of the app's own API. init must run first; each new API reads the host
 * from {@link Settings} at that moment, so a changed environment applies to the APIs made after it.
 */
public class RetrofitProvider {

    /**
     * The one HTTP client, with the app's headers added by {@link BuilderInterceptor}; a call made
     * while a guide is open goes through a {@link GuideInterceptor} for that guide.
     */
    public static OkHttpClient client;

    private static Context context;
    private static Gson gson;

    public static void init(Context context, BuilderInterceptor.AuthHandler authHandler) {
        RetrofitProvider.context = context.getApplicationContext();
        client = new OkHttpClient.Builder()
                .addInterceptor(new BuilderInterceptor(authHandler))
                .addInterceptor(chain -> GlobalsUtil.GUIDE == null ? chain.proceed(chain.request())
                        : new GuideInterceptor(GlobalsUtil.GUIDE.getProductIdentifier(), RetrofitProvider::onForbiddenRequest).intercept(chain))
                .build();
        ApiUtil.init(getGson());
    }

    /** A 403 revokes the call's permissions on the main thread, where the screens hear of it. */
    private static void onForbiddenRequest(String productIdentifier, List<Annotation> annotations) {
        ContextCompat.getMainExecutor(context).execute(
                () -> PermissionManager.getInstance().onForbiddenRequest(productIdentifier, annotations));
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .setExclusionStrategies(new ExcludeExclusionStrategy())
                    .registerTypeAdapterFactory(new CustomModelAdapterFactory())
                    .registerTypeAdapter(BaseAppTheme.class, new AppThemeDeserializer())
                    .registerTypeAdapter(Question.class, new SurveyQuestionDeserializer())
                    .registerTypeAdapter(MeetingInvitation.class, new MeetingInvitationDeserializer())
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
                    .create();
        }
        return gson;
    }

    public static <T> T newBuilderApi(Class<T> api) {
        return newApi(api, Settings.getAPIHost(context));
    }

    public static <T> T newApi(Class<T> api, String host) {
        return new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks of enqueued calls run on the main thread, as Retrofit does on a device.
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build()
                .create(api);
    }

    /** The feed's own service lives on the same API host. */
    public static <T> T newMarieApi(Class<T> api) {
        return newApi(api, Settings.getAPIHost(context));
    }

    /**
     * A model that (de)serializes itself (CustomSerializerModel, CustomDeserializerModel) is read
     * and written with the Gson it returns, asked of a blank instance of the model's class.
     */
    private static class CustomModelAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (!CustomSerializerModel.class.isAssignableFrom(raw)
                    && !CustomDeserializerModel.class.isAssignableFrom(raw)) {
                return null;
            }
            Object model;
            try {
                model = raw.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            Gson own = model instanceof CustomSerializerModel
                    ? ((CustomSerializerModel<?>) model).getGson()
                    : ((CustomDeserializerModel<?>) model).getGson();
            return own.getAdapter(type);
        }
    }
}
