/*
 * Fixed drawable resource ids for the light and dark dialog icons.
 */
package com.seltador.update;

public final class DrawableIds { 
    public final static int ic_action_collections_cloud_dark = 2130837559;
    public final static int ic_action_collections_cloud_light = 2130837560;
}
