package app.delete2

/**
 * Thrown to end an operation that did nothing (e.g. no file was imported or exported); it is an
 * expected outcome, so ErrorReporter does not log it.
 */
class CancellationSignal2 : Exception()
