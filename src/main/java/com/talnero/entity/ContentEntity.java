package com.talnero.entity;

/**
 * One content item of a transfer.
 */
public class ContentEntity {
}
