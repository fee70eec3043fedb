package com.sydato.android.network;

import com.sydato.models.ErrorResponse;
import com.sydato.rest.ErrorResponseUtil;

import retrofit.RetrofitError;

/**
 * Runs the {@link ApiRequest} from {@link #getRequest()} off the main thread: onStart first, then
 * onSuccess with the answer or onError with the parsed error, all on the main thread; onCancel if
 * the task is cancelled.
 */
public abstract class ApiRequestAsync<T> {

    protected abstract ApiRequest<T> getRequest();

    protected abstract void onCancel();

    protected abstract void onError(ErrorResponse error);

    protected abstract void onStart();

    protected abstract void onSuccess(T response);

    public void execute(final AccountApi api) {
        final ApiRequest<T> request = getRequest();
        new Task<T>() {
            private ErrorResponse error;

            @Override
            protected void onPreExecute() {
                onStart();
            }

            @Override
            protected T execute() {
                try {
                    return request.execute(api);
                } catch (RetrofitError e) {
                    error = ErrorResponseUtil.parseError(e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute() {
                if (error != null) {
                    onError(error);
                } else {
                    onSuccess(getResult());
                }
            }

            @Override
            protected void onCancelled() {
                onCancel();
            }
        }.queue();
    }
}
