package com.talnero.metis;

/**
 * 占位类
 */
class Placeholder {
}
