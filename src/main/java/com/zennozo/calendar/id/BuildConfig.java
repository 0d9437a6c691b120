package com.zennozo.calendar.id;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
