/*
 * Stand-in for Huawei HMS Map Kit's HuaweiMap (not served): a map that draws nothing but keeps what
 * the app sets (camera, padding, style, markers, lines, polygons, listeners, settings) and reports
 * camera moves to the camera listeners.
 */
package com.huawei.hms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Polygon;
import com.huawei.hms.maps.model.PolygonOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class HuaweiMap {
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;
        void onCameraMoveStarted(int reason);
    }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface CancelableCallback { void onFinish(); void onCancel(); }

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The view the map fills; its size is the map's size. */
    View view;
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    final int[] padding = new int[4];
    final List<Object> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStyleOptions style;
    private boolean buildingsEnabled = true, myLocationEnabled;
    private OnCameraIdleListener idle;
    private OnCameraMoveListener move;
    private OnCameraMoveStartedListener moveStarted;
    private OnMarkerClickListener markerClick;

    void ready(OnMapReadyCallback callback) {
        MAIN.post(() -> callback.onMapReady(this));
    }

    /**
     * Any non-null style counts as applied; the library returns false when the style cannot be
     * parsed.
     */
    public boolean setMapStyle(MapStyleOptions style) { this.style = style; return style != null; }

    public void moveCamera(CameraUpdate update) { animateCamera(update, 0, null); }

    public void animateCamera(CameraUpdate update) { animateCamera(update, 0, null); }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // The duration is ignored and the camera jumps at once, with the listeners told afterwards
        // on the main thread; the library animates over the given time.
        camera = update.apply(this);
        MAIN.post(() -> {
            if (moveStarted != null) moveStarted.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            if (move != null) move.onCameraMove();
            if (callback != null) callback.onFinish();
            if (idle != null) idle.onCameraIdle();
        });
    }

    public CameraPosition getCameraPosition() { return camera; }

    public Projection getProjection() { return new Projection(this); }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom;
    }

    /** The map has nothing to fetch, so it reports loaded right after the callback is set. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) MAIN.post(callback::onMapLoaded);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener l) { idle = l; }
    public void setOnCameraMoveListener(OnCameraMoveListener l) { move = l; }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { moveStarted = l; }
    /**
     * Kept but never called, as no marker is drawn or tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClick = l; }

    public boolean isBuildingsEnabled() { return buildingsEnabled; }
    public void setBuildingsEnabled(boolean enabled) { buildingsEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public Marker addMarker(MarkerOptions options) { return add(new Marker(overlays, options)); }
    public Polyline addPolyline(PolylineOptions options) { return add(new Polyline(overlays, options)); }
    public Polygon addPolygon(PolygonOptions options) { return add(new Polygon(overlays, options)); }

    private <T> T add(T overlay) { overlays.add(overlay); return overlay; }

    public void clear() { overlays.clear(); }

    int width() { return view == null ? 0 : view.getWidth(); }
    int height() { return view == null ? 0 : view.getHeight(); }
}
