package com.syroro.sharesgame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
