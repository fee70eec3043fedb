package com.sydato.sync.syncables;

/**
 * Links the device's data with the server's: the left channel brings the server's changes down to
 * the device, the right one takes the device's changes up.
 */
public class Edge<T> {
    private final Channel<T> left;
    private final Channel<T> right;

    public Edge(Channel<T> left, Channel<T> right) {
        this.left = left;
        this.right = right;
    }

    public void syncLeft() {
        left.sync();
    }

    public void syncRight() {
        right.sync();
    }
}
