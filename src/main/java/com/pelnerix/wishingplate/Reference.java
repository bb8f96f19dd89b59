/*
 * Holds the mod's global string constants; the network channel name simply reuses the mod id.
 */
package com.pelnerix.wishingplate;

/**
 * Mod 全域常數。
 */
public final class Reference {

    public static final String MODID   = "wishingplate";
    public static final String NAME    = "Astralplate";
    public static final String VERSION = "1.0.2";

    public static final String CHANNEL = MODID;

    private Reference() {}
}
