/*
 * Dispatches a Flutter MethodChannel call by reflection to the public method of the same name on a
 * RequestHolder, then reports the outcome through the channel Result. Arguments become parallel
 * type and value arrays: null means no arguments, an ArrayList spreads into one argument per
 * element, and any other value is a single argument. Lookup needs an exact match on those types
 * and supports zero to ten arguments. A missing method or more than ten arguments answers
 * notImplemented, and the return value goes to success. Any other failure becomes error, with the
 * cause's class name as the code.
 */
package funu;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.Result;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class MethodInvoker {
  /**
   * Parallel arrays of equal length rebuilt by prepareArgs before each lookup; argTypes[i] is the
   * declared parameter type expected for argValues[i].
   */
  private Class<?>[] argTypes;
  private Object[] argValues;
  private final RequestHolder target;
  private Result result;
  private final String methodName;
  private final Object arguments;

  public MethodInvoker(
      RequestHolder target, MethodCall methodCall, Result result) {
    this.target = target;
    this.methodName = methodCall.method;
    this.arguments = methodCall.arguments;
    this.result = result;
  }

  /**
   * Example: arguments [5, "a"] give argTypes {int, String} and argValues {5, "a"}, a lone "a"
   * gives one String argument, and null gives none; an unsupported element type throws
   * ClassCastException, which invoke reports as an error.
   */
  private void prepareArgs(Object arguments) {
    final Object args = arguments;
    Class<?> type = this.typeOf(args);

    if (type == null) {
      argTypes = new Class[0];
      argValues = new Object[0];
      return;
    }

    if (this.isScalar(type)) {
      argTypes = new Class[1];
      argTypes[0] = type;
      argValues = new Object[1];
      argValues[0] = args;
    } else {
      ArrayList<Object> argsList = (ArrayList<Object>) args;
      argTypes = new Class[argsList.size()];
      argValues = new Object[argsList.size()];

      for (int i = 0; i < argsList.size(); i++) {
        argTypes[i] = typeOf(argsList.get(i));
        argValues[i] = argsList.get(i);
      }
    }
  }

  public void invoke() {
    try {
      this.prepareArgs(arguments);

      Method method = null;
      Object returnValue = null;
      // Class.getMethod needs the argument count fixed at the call, hence one branch per arity;
      // with more than ten arguments no branch runs, method stays null and the call answers
      // notImplemented.
      switch (argTypes.length) {
        case 0:
          method = target.getClass().getMethod(methodName);
          returnValue = method.invoke(target);
          break;
        case 1:
          method = target.getClass().getMethod(methodName, argTypes[0]);
          returnValue = method.invoke(target, argValues[0]);
          break;
        case 2:
          method =
              target.getClass().getMethod(methodName, argTypes[0], argTypes[1]);
          returnValue = method.invoke(target, argValues[0], argValues[1]);
          break;
        case 3:
          method = target.getClass()
                       .getMethod(methodName, argTypes[0], argTypes[1], argTypes[2]);
          returnValue = method.invoke(target, argValues[0], argValues[1], argValues[2]);
          break;
        case 4:
          method = target.getClass().getMethod(methodName, argTypes[0], argTypes[1],
              argTypes[2], argTypes[3]);
          returnValue = method.invoke(
              target, argValues[0], argValues[1], argValues[2], argValues[3]);
          break;
        case 5:
          method = target.getClass().getMethod(methodName, argTypes[0], argTypes[1],
              argTypes[2], argTypes[3], argTypes[4]);
          returnValue = method.invoke(
              target, argValues[0], argValues[1], argValues[2], argValues[3], argValues[4]);
          break;
        case 6:
          method = target.getClass().getMethod(methodName, argTypes[0], argTypes[1],
              argTypes[2], argTypes[3], argTypes[4], argTypes[5]);
          returnValue = method.invoke(target, argValues[0], argValues[1], argValues[2], argValues[3],
              argValues[4], argValues[5]);
          break;
        case 7:
          method = target.getClass().getMethod(methodName, argTypes[0], argTypes[1],
              argTypes[2], argTypes[3], argTypes[4], argTypes[5], argTypes[6]);
          returnValue = method.invoke(target, argValues[0], argValues[1], argValues[2], argValues[3],
              argValues[4], argValues[5], argValues[6]);
          break;
        case 8:
          method = target.getClass().getMethod(methodName, argTypes[0], argTypes[1],
              argTypes[2], argTypes[3], argTypes[4], argTypes[5], argTypes[6], argTypes[7]);
          returnValue = method.invoke(target, argValues[0], argValues[1], argValues[2], argValues[3],
              argValues[4], argValues[5], argValues[6], argValues[7]);
          break;
        case 9:
          method = target.getClass().getMethod(methodName, argTypes[0], argTypes[1],
              argTypes[2], argTypes[3], argTypes[4], argTypes[5], argTypes[6], argTypes[7],
              argTypes[8]);
          returnValue = method.invoke(target, argValues[0], argValues[1], argValues[2], argValues[3],
              argValues[4], argValues[5], argValues[6], argValues[7], argValues[8]);
          break;
        case 10:
          method =
              target.getClass().getMethod(
                  methodName, argTypes[0], argTypes[1], argTypes[2], argTypes[3], argTypes[4],
                  argTypes[5], argTypes[6], argTypes[7], argTypes[8], argTypes[9]);
          returnValue = method.invoke(target, argValues[0], argValues[1], argValues[2], argValues[3],
              argValues[4], argValues[5], argValues[6], argValues[7], argValues[8], argValues[9]);
          break;
      }
      if (method == null) {
        result.notImplemented();
      } else {
        result.success(returnValue);
      }
    } catch (NoSuchMethodException e) {
      result.notImplemented();
    } catch (Exception e) {
      // Reflection wraps exceptions thrown by the target in InvocationTargetException, so the
      // cause is unwrapped to report the target's own exception class and message.
      Throwable cause = e.getCause() != null ? e.getCause() : e;
      result.error(cause.getClass().getName(), cause.getMessage(), null);
    }
  }

  /**
   * Integer, Long and Double map to primitive int, long and double, so targets must declare
   * primitive parameters for them; a LinkedHashMap passes the HashMap test first and is typed as
   * HashMap; any other type throws ClassCastException.
   */
  private Class<?> typeOf(Object obj) {
    if (obj == null) {
      return null;
    } else if (obj instanceof ArrayList) {
      return ArrayList.class;
    } else if (obj instanceof HashMap) {
      return HashMap.class;
    } else if (obj instanceof LinkedHashMap) {
      return LinkedHashMap.class;
    } else if (obj instanceof JSONObject) {
      return JSONObject.class;
    } else if (obj instanceof Integer) {
      return Integer.TYPE;
    } else if (obj instanceof String) {
      return String.class;
    } else if (obj instanceof Long) {
      return Long.TYPE;
    } else if (obj instanceof Double) {
      return Double.TYPE;
    } else if (obj instanceof Character) {
      return Character.class;
    }

    throw new ClassCastException();
  }

  /**
   * Among the types typeOf can return, only ArrayList.class is assignable from ArrayList, so every
   * other type counts as a single argument.
   */
  private boolean isScalar(Class<?> type) {
    return !type.isAssignableFrom(ArrayList.class);
  }
}
