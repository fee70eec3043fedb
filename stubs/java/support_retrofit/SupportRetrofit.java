// Stand-in for the Retrofit 1 to Retrofit 2 bridge (SupportRetrofit), which no registry here
// serves: it runs a Retrofit 2 call the Retrofit 1 way, answering the body or throwing
// RetrofitError.
package support_retrofit;

import retrofit.RetrofitError;

import java.io.IOException;

public final class SupportRetrofit {
    private SupportRetrofit() {
    }

    /**
     * Runs the call on this thread. A status outside 2xx throws an HTTP RetrofitError whose body
     * is read with the converter of the last SupportRetrofitError.Factory made (none before one
     * is made); a failed connection throws a network RetrofitError.
     */
    public static <T> T execute(retrofit2.Call<T> call) throws RetrofitError {
        String url = call.request().url().toString();
        retrofit2.Response<T> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            throw RetrofitError.networkError(url, e);
        } catch (RuntimeException e) {
            throw RetrofitError.unexpectedError(url, e);
        }
        if (response.isSuccessful()) {
            return response.body();
        }
        throw SupportRetrofitError.httpError(response, SupportRetrofitError.converter());
    }
}
