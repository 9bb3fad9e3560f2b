package com.talnero.entity.item.info;

/**
 * One format (resolution and encoding) in which the server offers a video; a video source keeps
 * the list of them.
 */
public class FormatInfo {
}
