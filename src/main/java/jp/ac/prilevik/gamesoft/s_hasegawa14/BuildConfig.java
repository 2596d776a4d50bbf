package jp.ac.prilevik.gamesoft.s_hasegawa14;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
