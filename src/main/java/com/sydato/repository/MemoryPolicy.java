package com.sydato.repository;

/**
 * Decides whether what a Repository's persister holds is too old to serve.
 */
public abstract class MemoryPolicy {

    public abstract boolean isStale(Persister<?, ?> persister);

    /** Stored data never goes stale. */
    public static class Permanent extends MemoryPolicy {
        @Override
        public boolean isStale(Persister<?, ?> persister) {
            return false;
        }
    }
}
