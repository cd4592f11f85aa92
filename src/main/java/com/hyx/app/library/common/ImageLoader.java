package com.hyx.app.library.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageLoader {

    /**
     * Shows the image file at path in view, cropped to fill it.
     */
    public static void loadCenterCrop(Context context, ImageView view, String path) {
        Glide.with(context).load(new File(path)).centerCrop().into(view);
    }
}
