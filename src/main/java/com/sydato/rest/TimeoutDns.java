package com.sydato.rest;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

import io.reactivex.schedulers.Schedulers;

/**
 * A custom implementation of {@link okhttp3.Dns} that provides a DNS resolve timeout.
 *
 * It allows to configure the time to wait for a request for a specific host name.
 * If the request times out or fails, an {@link UnknownHostException} is thrown.
 *
 * It works by executing the resolution request on another thread using {@link Observable}.
 */
public class TimeoutDns implements Dns {

    /**
     * Sentinel checked by identity; an empty list returned by real lookup is a different object
     * and passes through.
     */
    private static final List<InetAddress> TIMEOUT = Collections.emptyList();

    private final long timeout;

    private TimeoutDns(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Creates this resolver for a given timeout.
     * @param timeout the time to wait for the resolving to finish.
     * @param unit the timeout unit to wait
     * @return this resolver, never null.
     */
    @NonNull
    public static TimeoutDns timeout(int timeout, @NonNull TimeUnit unit) {
        // Whole-number timeout turned to milliseconds, e.g. 3 seconds gives 3000.
        return new TimeoutDns(unit.toMillis(timeout));
    }

    @Override
    public List<InetAddress> lookup(@NonNull final String address) throws UnknownHostException {
        final List<InetAddress> list = Observable
                .fromCallable(new Callable<List<InetAddress>>() {
                    @Override
                    public List<InetAddress> call() throws Exception {
                        try {
                            return Dns.SYSTEM.lookup(address);
                        } catch (Exception e) {
                            // Any lookup failure is mapped to the sentinel, so the caller reports
                            // it as a timeout.
                            return TIMEOUT;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .timeout(
                        timeout, TimeUnit.MILLISECONDS, Observable.just(TIMEOUT)).blockingFirst();
        if (list == TIMEOUT) {
            final String msg = "Cannot resolve '" + address + "' in " + timeout + " ms.";
            final UnknownHostException unknownHostException = new UnknownHostException(address);
            // The cause carries the timeout, while the thrown type fits what the DNS contract
            // expects.
            unknownHostException.initCause(new TimeoutException(msg));
            throw unknownHostException;
        } else {
            return list;
        }
    }
}
