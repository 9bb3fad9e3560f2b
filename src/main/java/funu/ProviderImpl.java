/*
 * Lets Java code obtain Kotlin's coroutine-suspended marker object.
 */
package funu;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

class ProviderImpl {
  public static Object getCoroutineSuspended() {
    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
  }
}
