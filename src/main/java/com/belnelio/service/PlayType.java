/*
 * Stream kind passed in the start intent; only VIDEO lets playStream request video.
 */
package com.belnelio.service;

import java.io.Serializable;

public enum PlayType implements Serializable{
    VIDEO, VOICE, NULL
}
