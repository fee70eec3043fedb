/*
 * Concrete subclass of the callback stub with no members of its own; StatusCallback extends it.
 */
package common.telemetry;

public class CommonCallbacks extends CommonCallbacksStub {}
