package com.sydato.android.admin.util;

/**
 * The guide endpoint's body read as the guide's subscription level. No caller reads a field of it
 * yet.
 */
public class ServiceLevel {
}
