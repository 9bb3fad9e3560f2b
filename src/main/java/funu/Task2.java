/*
 * Single-method task contract whose run takes and returns nothing.
 */
package funu;

public interface Task2 {

  void run();
}
