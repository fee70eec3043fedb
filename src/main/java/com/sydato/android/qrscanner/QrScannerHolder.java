/*
 * Declares an empty final class that has no members and cannot be subclassed.
 */
package com.sydato.android.qrscanner;

public final class QrScannerHolder {}
