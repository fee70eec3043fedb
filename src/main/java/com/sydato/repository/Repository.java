/*
 * Combines a network Fetcher, an optional fallback Fetcher, an optional Persister, a MemoryPolicy
 * and optional Schedulers, all set once through Builder. get serves a key from the persister when
 * the policy says it is fresh and the key is present, and otherwise calls fetch. fetch builds one
 * shared network Observable, hands it to the persister to store, and returns it to the caller, so
 * both read the same upstream run.
 */
package com.sydato.repository;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class Repository<KEY, DATA> {
    private Fetcher<KEY, DATA> networkFetcher;
    private Fetcher<KEY, DATA> noNetworkFetcher;
    private Persister<KEY, DATA> persister;
    private Scheduler executionScheduler;
    private Scheduler observerScheduler;
    private Scheduler cacheScheduler;
    private ExceptionHandler exceptionHandler;
    private MemoryPolicy policy;

    /**
     * Only networkFetcher must be set here; every other member is applied only if non-null.
     * InMemoryCache subscribes inside persister.write, so with it the network request starts
     * before the caller subscribes.
     */
    public Observable<DATA> fetch(KEY key) {
        // cache lets the persister's subscription and the caller's subscription use one upstream
        // run; a later subscriber is replayed the items already emitted.
        Observable<DATA> observable = networkFetcher.get(key)
            .cache()
            .doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Sits after cache, so it runs for each subscriber that sees the error; the
                    // stack trace is printed before the optional handler is told.
                    throwable.printStackTrace();
                    if (exceptionHandler != null) exceptionHandler.onError(throwable);
                }
            });

        if (noNetworkFetcher != null) {
            // On an error the fallback's items replace the network chain; the fallback Observable
            // is created here, at assembly, even when no error ever happens.
            observable =  observable.onErrorResumeNext(noNetworkFetcher.get(key));
        }

        // execute on a different thread
        if (executionScheduler != null) observable = observable.subscribeOn(executionScheduler);

        // put in cache
        if (persister != null) {
            // The persister gets the chain after the fallback and subscribeOn, so it stores
            // fallback items on error and its subscription also runs on the execution scheduler;
            // cacheScheduler only moves where the persister receives items.
            if (cacheScheduler != null) {
                persister.write(key, observable.observeOn(cacheScheduler));
            } else {
                persister.write(key, observable);
            }
        }
        // observe on a different thread
        if (observerScheduler != null) observable = observable.observeOn(observerScheduler);
        return observable;
    }

    /**
     * Without a policy the persister is never read and every call goes to fetch; with one, the key
     * must also exist in the persister. The cached path applies the same fallback and schedulers
     * as fetch but writes nothing back.
     */
    public Observable<DATA> get(KEY key) {
        // if the cache is fresh, use cache
        if (policy != null && !policy.isStale(persister) &&
                persister != null && persister.containsKey(key)) {

            Observable<DATA> observable = persister.read(key);

            if (noNetworkFetcher != null) {
                observable =  observable.onErrorResumeNext(noNetworkFetcher.get(key));
            }

            if (executionScheduler != null) observable = observable.subscribeOn(executionScheduler);
            if (observerScheduler != null) observable = observable.observeOn(observerScheduler);

            return observable;
        } else {
            return  fetch(key);
        }
    }

    /**
     * Private, so instances are made through Builder.build; null arguments are stored as given.
     */
    private Repository(Fetcher<KEY, DATA> networkFetcher, Fetcher<KEY,DATA> noNetworkFetcher,
                      Persister<KEY, DATA> persister, MemoryPolicy policy, Scheduler executionScheduler,
                      Scheduler observerScheduler, Scheduler cacheScheduler,
                      ExceptionHandler exceptionHandler) {
        this.networkFetcher = networkFetcher;
        this.noNetworkFetcher = noNetworkFetcher;
        this.persister = persister;
        this.policy = policy;
        this.executionScheduler = executionScheduler;
        this.observerScheduler = observerScheduler;
        this.cacheScheduler = cacheScheduler;
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * Each setter overwrites the earlier value and returns the same builder for chaining. Nothing
     * is checked in build, so a missing networkFetcher only fails with a NullPointerException when
     * fetch runs.
     */
    public static class Builder<KEY, DATA> {
        private Fetcher<KEY, DATA> networkFetcher;
        private Fetcher<KEY, DATA> noNetworkFetcher;
        private Persister<KEY, DATA> persister;
        private MemoryPolicy policy;
        private Scheduler executionScheduler;
        private Scheduler observerScheduler;
        private Scheduler cacheScheduler;
        private ExceptionHandler exceptionHandler;

        public Builder<KEY, DATA> networkFetcher(Fetcher<KEY, DATA> fetcher) {
            this.networkFetcher = fetcher;
            return this;
        }

        public Builder<KEY, DATA> noNetworkFetcher(Fetcher<KEY, DATA> fetcher) {
            this.noNetworkFetcher = fetcher;
            return this;
        }

        public Builder<KEY, DATA> persistWith(Persister<KEY, DATA> persister) {
            this.persister = persister;
            return this;
        }

        public Builder<KEY, DATA> executeOn(Scheduler scheduler) {
            this.executionScheduler = scheduler;
            return this;
        }

        public Builder<KEY, DATA> observeOn(Scheduler scheduler) {
            this.observerScheduler = scheduler;
            return this;
        }

        public Builder<KEY, DATA> cacheOn(Scheduler scheduler) {
            this.cacheScheduler = scheduler;
            return this;
        }

        public Builder<KEY, DATA> cachePolicy(MemoryPolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder<KEY, DATA> exceptionHandler(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Repository<KEY, DATA> build() {
            return new Repository<>(networkFetcher, noNetworkFetcher, persister, policy, executionScheduler,
                observerScheduler, cacheScheduler, exceptionHandler);
        }
    }
}
