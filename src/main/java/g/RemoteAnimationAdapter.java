/*
 * Declares an empty class with no fields or methods.
 */
package g;

public class RemoteAnimationAdapter {}
