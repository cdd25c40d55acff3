/*
 * Holds a label overlay's settings and serializes them into the options object passed to the map
 * script. toJson builds the plain fields with JSONObject. It then reopens the closing brace to
 * append position and pixel offset as raw text from GeoPoint.toJs rather than as JSON values.
 */
package com.fentetix.mapapi;

import org.json.JSONException;
import org.json.JSONObject;

//Label标识物图层
public final class LabelOptions extends OverlayOptions {

    //标识物Div 元素的Align 方式 默认是BOTTOM
    public Label.AlignType align = Label.AlignType.BOTTOM;
    //标识物初始化时是否可见，布尔类型，默认为True
    public boolean visible = true;
    //标识物的z轴顺序，整数类型，当前未实现
    public int unusedIndex = 0;
    //Label标识物的相对位置，Object类型。
    private GeoPoint pixelOffset = null;
    //Label标识物的左下角位置，GeoPoint对象
    private GeoPoint position = null;
    //Label标识物的样式
    public String style = null;
    public String title = null;

    /**
     * Cached mapping from AlignType ordinal to the case number used in toJson. It is built on
     * first use and shared by all instances.
     */
    private static int[] alignIndexMap;
    
    private static int[] getAlignIndexMap() {
        int[] alignIndexMap = LabelOptions.alignIndexMap;
        if(alignIndexMap == null) {
            // Each entry is guarded by NoSuchFieldError, so a missing enum constant leaves its
            // slot at 0, which the switch sends to the BOTTOM default.
            alignIndexMap = new int[Label.AlignType.values().length];
            try{ alignIndexMap[Label.AlignType.BOTTOM.ordinal()] = 2;}catch(NoSuchFieldError e) {}
            try{ alignIndexMap[Label.AlignType.LEFT.ordinal()]   = 3;}catch(NoSuchFieldError e) {}
            try{ alignIndexMap[Label.AlignType.RIGHT.ordinal()]  = 4;}catch(NoSuchFieldError e) {}
            try{ alignIndexMap[Label.AlignType.TOP.ordinal()]    = 1;}catch(NoSuchFieldError e) {}
            LabelOptions.alignIndexMap = alignIndexMap;
        }
        return alignIndexMap;
    }    
    
    @Override
    protected final String toJson() {
        String result;
        JSONObject jsonObject = new JSONObject();
        try {
            // Cases 1 to 4 match the numbers stored by getAlignIndexMap; any other value,
            // including 0, falls through to BOTTOM.
            switch(getAlignIndexMap()[align.ordinal()]) {
                case 1: //TOP
                    jsonObject.put("align", "TOP");
                    break;
                case 3: //LEFT
                    jsonObject.put("align", "LEFT");
                    break;
                case 4: //RIGHT
                    jsonObject.put("align", "RIGHT");
                    break;
                case 2: //BOTTOM
                default://BOTTOM
                    jsonObject.put("align", "BOTTOM");
                    break;
            }           
            jsonObject.put("visible", visible);
            // title and style are written only when set, while align and visible are always
            // written.
            if (title != null) {
                jsonObject.put("title", title);
            }
            if (style != null) {
                jsonObject.put("style", style);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result = jsonObject.toString();
        StringBuffer jsonStringBuffer = new StringBuffer(result);
        // Drops the final '}' of the JSONObject text so more members can be appended. For example,
        // {"align":"TOP","visible":true} becomes {"align":"TOP","visible":true,"position":...}
        // once position is added and the brace is restored.
        jsonStringBuffer.deleteCharAt(jsonStringBuffer.length() - 1);
        if (position != null) {
            jsonStringBuffer.append(",\"position\":" + position.toJs());
        }
        if (pixelOffset != null) {
            jsonStringBuffer.append(",\"pixelOffset\":" + pixelOffset.toJs());
        }
        jsonStringBuffer.append("}");
        return jsonStringBuffer.toString();
    }
}
