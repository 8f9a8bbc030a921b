package com.belnelio;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
