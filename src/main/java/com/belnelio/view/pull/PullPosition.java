/*
 * Two positions, TOP and MIDDLE, with no fields or behaviour.
 */
package com.belnelio.view.pull;

public enum PullPosition {
	TOP,MIDDLE}
