/*
 * Single-method supplier that returns an untyped object from get.
 */
package so;

public interface Provider
{
  Object get();
}
