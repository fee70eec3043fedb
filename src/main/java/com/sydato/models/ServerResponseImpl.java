package com.sydato.models;

/**
 * Base of the server's replies to account requests; each reply adds its own payload.
 */
public class ServerResponseImpl {
}
