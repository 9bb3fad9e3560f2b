/*
 * Empty class with no fields or methods; it holds no behaviour.
 */
package com.talnero.minivideo.helper;

class PlaceholderStub {

}
