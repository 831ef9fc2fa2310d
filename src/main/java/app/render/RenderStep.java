/*
 * One-method step that takes a RenderHost and a continuation and returns an Object.
 */
package app.render;

import app.host.RenderHost;

import xk.c_2;

public interface RenderStep {
    Object transform(RenderHost holder, c_2 continuation);
}
