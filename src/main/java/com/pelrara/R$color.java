/*
 * Non-instantiable holder with no fields; the private constructor prevents instances.
 */
package com.pelrara;

public final class R$color {
   private R$color() {
   }
}
