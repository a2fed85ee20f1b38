/*
 * A queued photo with flags saying whether to set it as wallpaper or to share it.
 */
package com.android.Object;

public class MyQueue {

    public ImageData photo;

    public boolean setAsWallpaper = false;

    public boolean isShare = false;
}
