package com.game.hytc.sk;

public final class BuildConfig {

      public static final boolean DEBUG = true;

}
