package com.zenvaro.submithomework.xutils.bitmap;

/** Handed to the load callbacks; it carries no settings of its own. */
public class BitmapDisplayConfig {
}
