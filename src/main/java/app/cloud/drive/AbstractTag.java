/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.cloud.drive;

public abstract class AbstractTag {}
