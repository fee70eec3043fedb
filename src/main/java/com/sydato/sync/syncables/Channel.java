package com.sydato.sync.syncables;

/**
 * Carries changes one way, from a source node to a target node: each sync takes the source's
 * changes since the stored version, gives them to the target, and then stores the new version.
 */
public class Channel<T> {
    private final Node<T> source;
    private final Node<T> target;
    private final TimestampStorage timestampStorage;

    public Channel(Node<T> source, Node<T> target, TimestampStorage timestampStorage) {
        this.source = source;
        this.target = target;
        this.timestampStorage = timestampStorage;
    }

    /** A failure of either node leaves the stored version as it was, so the changes come again. */
    public void sync() {
        Update<T> update = source.getUpdate(timestampStorage.getTimestamp());
        target.receive(update.getData());
        timestampStorage.setTimestamp(update.getVersion());
    }
}
