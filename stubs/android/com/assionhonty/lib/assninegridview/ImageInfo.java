/*
 * Stand-in for AssNineGridView's ImageInfo (com.assionhonty.lib.assninegridview, not served): the
 * thumbnail the grid shows and the big image its preview shows.
 */
package com.assionhonty.lib.assninegridview;

public class ImageInfo {

    private String thumbnailUrl;
    private String bigImageUrl;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    String getThumbnailUrl() {
        return thumbnailUrl;
    }

    String getBigImageUrl() {
        return bigImageUrl;
    }
}
