/*
 * Holds two mutable static settings, a flag and a label, shared across the process.
 */
package com.sohu.auto.buyauto.config;

public final class GlobalConfig {
    public static boolean enabled = false;
    public static String label = "";
}
