/*
 * Unchecked exception whose message names the missing space's uid.
 */
package com.sydato.persistence.spaces;

public class SpaceNotFoundException extends RuntimeException {
    public SpaceNotFoundException(String spaceUid) {
        super("No space with uid " + spaceUid);
    }
}
