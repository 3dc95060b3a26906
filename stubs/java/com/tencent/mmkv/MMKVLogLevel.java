package com.tencent.mmkv;

/** Stand-in for MMKV's log levels (see MMKV.java): the one level this app sets. */
public enum MMKVLogLevel {
    LevelError
}
