// Stand-in for the Retrofit 1 to Retrofit 2 bridge (SupportRetrofitError), which no registry here
// serves: it turns a failed Retrofit 2 call into Retrofit 1's RetrofitError.
package support_retrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;

public final class SupportRetrofitError {
    private static volatile Factory factory;

    private SupportRetrofitError() {
    }

    /**
     * The converter of the factory made last, which SupportRetrofit uses; null before any is made.
     */
    static Converter converter() {
        Factory last = factory;
        return last != null ? last.converter : null;
    }

    /**
     * An HTTP error carrying the response's status, headers and error body.
     */
    static RetrofitError httpError(retrofit2.Response<?> response, Converter converter) {
        String url = response.raw().request().url().toString();
        List<Header> headers = new ArrayList<>();
        Headers raw = response.headers();
        for (int i = 0; i < raw.size(); i++) {
            headers.add(new Header(raw.name(i), raw.value(i)));
        }
        TypedByteArray body = null;
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            MediaType type = errorBody.contentType();
            try {
                body = new TypedByteArray(type != null ? type.toString() : "application/octet-stream", errorBody.bytes());
            } catch (IOException e) {
                return RetrofitError.networkError(url, e);
            }
        }
        return RetrofitError.httpError(url, new Response(url, response.code(), response.message(), headers, body), converter, Object.class);
    }

    /**
     * Holds the converter that reads error bodies. Making one puts it in use for SupportRetrofit.
     */
    public static class Factory {
        private final Converter converter;

        public Factory(Converter converter) {
            this.converter = converter;
            factory = this;
        }
    }
}
