/*
 * Static argument checks and comparisons. checkNotNull and checkPositive return their input so
 * they can be used inline, and throw NullPointerException or IllegalArgumentException otherwise.
 * equal is null-safe, and the compare helpers return -1, 0 or 1.
 */
package funu;

public final class Preconditions2 {

   public static <T> T checkNotNull(T reference, String errorMessage) {
      if(reference == null) {
         throw new NullPointerException(errorMessage);
      } else {
         return reference;
      }
   }

   static final PairFunction<Object, Object> IDENTITY_FUNCTION = new IdentityFunction();

   public static boolean equal(Object a, Object b) {
      // Two nulls are equal; a null compared with a non-null is unequal, and equals is never
      // called on null.
      return a == b || a != null && a.equals(b);
   }
   public static int checkPositive(int value, String errorMessage) {
      if (value <= 0) {
         // For value 0 the message reads "<errorMessage> > 0 required but it was 0".
         throw new IllegalArgumentException(errorMessage + " > 0 required but it was " + value);
      }
      return value;
   }
   public static int compareInts(int x, int y) {
      return x < y ? -1 : (x > y ? 1 : 0);
   }
   public static int compareLongs(long x, long y) {
      return x < y ? -1 : (x > y ? 1 : 0);
   }

   static final class IdentityFunction implements PairFunction<Object, Object> {
   }
}
