/*
 * Class with no members; an instance carries only its type.
 */
package funu;

public class EmptyBase {

}
