// Stand-in for the Baidu map SDK: keeps the markers and the centre; a click on a marker's view calls the listener.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    /** The one zoom level of this view. */
    private static final float PX_PER_DEGREE = 2000f;

    private final MapView mView;
    private final List<Marker> mMarkers = new ArrayList<>();
    private LatLng mCenter = new LatLng(0, 0);
    private OnMarkerClickListener mListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap(MapView view) {
        mView = view;
    }

    public Marker addOverlay(MarkerOptions options) {
        ImageView icon = new ImageView(mView.getContext());
        if (options.icon != null) {
            icon.setImageResource(options.icon.resId);
        }
        final Marker marker = new Marker(options.position, icon);
        icon.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMarkerClick(marker);
            }
        });
        mView.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMarkers.add(marker);
        place(marker);
        return marker;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target == null) {
            return;
        }
        mCenter = update.target;
        for (Marker marker : mMarkers) {
            place(marker);
        }
    }

    // This view draws one kind of map: the markers on a plain ground.
    public void setMapType(int mapType) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mListener = listener;
    }

    void clear() {
        mMarkers.clear();
        mView.removeAllViews();
    }

    /**
     * Markers sit at a fixed 2000 px per degree from the centre, with no zoom or map projection as
     * in Baidu's SDK; a marker 0.01° east and 0.005° south of the centre moves 20 px right and 10
     * px down.
     */
    private void place(Marker marker) {
        if (marker.position == null) {
            return;
        }
        marker.view.setTranslationX((float) (marker.position.longitude - mCenter.longitude) * PX_PER_DEGREE);
        marker.view.setTranslationY((float) (mCenter.latitude - marker.position.latitude) * PX_PER_DEGREE);
    }
}
