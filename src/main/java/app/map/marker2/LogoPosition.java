/*
 * Six logo placements: left, center or right, each at the bottom or top.
 */
package app.map.marker2;

public enum LogoPosition { 
    logoPostionleftBottom, 
    logoPostionleftTop, 
    logoPostionCenterBottom, 
    logoPostionCenterTop, 
    logoPostionRightBottom, 
    logoPostionRightTop
}
