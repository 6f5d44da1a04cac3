// Stand-in for the Baidu map SDK: a marker on the map, drawn by its own view.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    final LatLng position;
    final View view;
    private Bundle extraInfo;

    Marker(LatLng position, View view) {
        this.position = position;
        this.view = view;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
