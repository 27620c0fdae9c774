package com.miveza.android009;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
