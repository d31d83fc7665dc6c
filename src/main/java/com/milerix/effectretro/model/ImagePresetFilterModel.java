/*
 * Pairs an image path with a FilterConfig. createNew fills a newly made FilterConfig through
 * copyFrom instead of storing the caller's object.
 */
package com.milerix.effectretro.model;

import unnamed.FilterConfig;

/**
 * 图片与 filter 配置 绑定关系
 */
public class ImagePresetFilterModel {
    public String imagePath;
    public FilterConfig curGroupFilter;

    public static ImagePresetFilterModel createNew(FilterConfig config, String picPath) {
        ImagePresetFilterModel im = new ImagePresetFilterModel();
        im.imagePath = picPath;
        im.curGroupFilter = new FilterConfig();
        im.curGroupFilter.copyFrom(config);
        return im;
    }
}
