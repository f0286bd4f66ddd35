package com.dravirel.app.gjdryz.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner image into its page.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
