package com.sydato.persistence.sync.local.map;

import java.util.List;

/**
 * Takes the part of a synced resource that one store keeps.
 */
public interface Distiller<R, E> {
    List<E> distill(R resource);
}
