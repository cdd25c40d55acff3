/*
 * Holds nine public static final int arrays of fixed constants and nothing else. Within each array
 * the values are in ascending order. Some arrays share values: 2130771968 and 2130771969 open
 * ButtonAttrs, TextAttrs and ThemeAttrs. final fixes only the array references, so callers can
 * still reassign elements and should treat the arrays as read-only.
 */
package com.sohu.auto.buyauto;

public final class ResourceStyleables {
    
    public static final int[] WidgetAttrs = {2130771981, 2130771982, 
        2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
    
    public static final int[] ButtonAttrs = {2130771968, 2130771969, 
        2130771970, 2130771971, 2130771979};
    
    public static final int[] TextAttrs = {2130771968, 2130771969, 
        2130771972, 2130771973, 2130771974, 
        2130771975, 2130771976};
    
    public static final int[] ImageAttrs = {2130771977, 2130771978};

    public static final int[] ListAttrs = {2130771997, 
        2130771998, 2130771999, 2130772000, 
        2130772001, 2130772002, 2130772003, 
        2130772004, 2130772005, 2130772006, 
        2130772007, 2130772008, 2130772009};
    
    public static final int[] ViewAttrs = {2130772013, 2130772014, 
        2130772015, 2130772016, 2130772017, 
        2130772018, 2130772019, 2130772020, 2130772021, 
        2130772022, 2130772023, 2130772024, 
        2130772025, 2130772026};
    
    public static final int[] ThemeAttrs = {2130771968, 2130771969, 
        2130771988, 2130771989, 2130771990, 
        2130771991, 2130771992, 2130771993, 2130771994, 
        2130771995, 2130771996};
    
    public static final int[] IndicatorAttrs = {2130771980};

    public static final int[] SlideAttrs = {2130772010, 2130772011, 2130772012};
}
