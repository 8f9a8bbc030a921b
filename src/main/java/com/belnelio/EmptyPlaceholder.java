package com.belnelio;

/**
 * 占位符类
 */
public final class EmptyPlaceholder { }
