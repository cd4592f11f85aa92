package com.app.image.picker.bean;

import java.io.Serializable;

/**
 * One picked image: the path of its file.
 */
public class ImageItem implements Serializable {

    public String path;
}
