/*
 * Empty package-private class with only a no-argument constructor.
 */
package funu;

class ItemTypeMapping {
  ItemTypeMapping() {}
}
