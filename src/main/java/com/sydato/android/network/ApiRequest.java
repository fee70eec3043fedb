package com.sydato.android.network;

/**
 * One call to the account API, made on the caller's thread; a failed call throws
 * {@link retrofit.RetrofitError}.
 */
public abstract class ApiRequest<T> {

    public abstract T execute(AccountApi api);
}
