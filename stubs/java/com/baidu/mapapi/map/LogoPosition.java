// Stand-in for the Baidu map SDK: where the map's logo goes.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightTop
}
