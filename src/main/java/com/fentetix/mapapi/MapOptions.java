/*
 * Stores the map's start-up state and controls, and serializes them for the setOptions script call
 * made in InitHandler. toJson reads the view's current width and height at call time, then appends
 * the center as raw text from GeoPoint.toJs after the JSON fields. The setters check their input
 * and leave the field unchanged when it is out of range or unknown.
 */
package com.fentetix.mapapi;

import org.json.JSONObject;

/**
 * 地图的配置类 
 */
final class MapOptions extends OverlayOptions {

    MapState state;
    Bounds bounds;// 地图可视范围

    // 控件配置
    boolean mapControl = false;// 是否开启地图类型切换控件
    boolean scaleControl = true;// 是否开启比例尺控件
    boolean zoomControls = true;// 是否开启地图级别控件
    boolean rulerControl = false;// 是否开启测距控件
    boolean compassControl = true;// 是否开启方向控件

    String mapTypeId = "roadmap";// 设置地图类型
    GeoPoint center = new GeoPoint(12956E3, 4824875);// 地图中心坐标
    int zoom = 4;// 地图缩放系数
    boolean draggable = true;// 地图是否可拖动
    private boolean dblClickable = true;// 双击放大
    int maxCount = 100;

    // 定位组件
    boolean localizer = false;

    private MapView mapView;

    public MapOptions(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * state, bounds, maxCount, rulerControl and compassControl are not written here; InitHandler
     * passes rulerControl to showRuler separately.
     */
    @Override
    protected final String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("zoom", zoom);
            jsonObject.put("draggable", draggable);
            jsonObject.put("mapControl", mapControl);
            jsonObject.put("scaleControl", scaleControl);
            jsonObject.put("mapTypeId", mapTypeId);
            jsonObject.put("zoomControls", zoomControls);
            jsonObject.put("localizer", localizer);
            jsonObject.put("dblclickable", dblClickable);
            // The size is taken from the view when this runs, so it is 0 if the view has not been
            // laid out yet.
            jsonObject.put("width", mapView.getWidth());
            jsonObject.put("height", mapView.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = jsonObject.toString();
        StringBuffer jsonStringBuffer = new StringBuffer(result);
        // The closing brace is removed, the center is appended, and the brace is restored, the
        // same way LabelOptions.toJson does it.
        jsonStringBuffer.deleteCharAt(jsonStringBuffer.length() - 1);
        if (center != null) {
            jsonStringBuffer.append(",\"center\":" + center.toJs());
        }
        jsonStringBuffer.append("}");
        return jsonStringBuffer.toString();
    }

    /**
     * 设置zoom的方法
     * 
     * @param z
     *            int类型地图的zoom等级。 有效值:0-18
     */
    final void setZoom(int z) {
        // Out-of-range levels are ignored, so a call with 19 leaves the previous zoom in place.
        if (z < 0 || z > 18) {
            return;
        }
        this.zoom = z;
    }

    /**
     * 设置地图类型的方法
     * 
     * @param mapType
     *            点击后的地图样式。
     */
    final void setMapType(String mapType) {
        // Unknown type names are ignored and mapTypeId keeps its value.
        if ("roadmap".equals(mapType)) {
            mapTypeId = "roadmap";
        } else if ("satellite".equals(mapType)) {
            mapTypeId = "satellite";
        } else if ("hybrid".equals(mapType)) {
            mapTypeId = "hybrid";
        } else if ("edushimap".equals(mapType)) {
            mapTypeId = "edushimap";
        }
    }

}
