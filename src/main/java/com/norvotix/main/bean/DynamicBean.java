/*
 * Holds one page of posts as a list of DataDTO. Only getters exist, with no setters or
 * constructors, so the private fields can get values only through reflection, as JSON libraries
 * use.
 */
package com.norvotix.main.bean;

import java.util.List;

/**
 * One page of dynamics, the posts of the school's modules.
 */
public class DynamicBean {

    private List<DataDTO> data;

    /**
     * Returns the stored list itself, which DynamicFragment hands to the adapter's replaceData.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * The id that DynamicFragment sends with a like.
         */
        private int dynamicId;
        private String userAvatar;
        private String userName;
        private String createTime;
        private String dynamicTitle;
        private int likeCount;
        /**
         * 0 when the user's students have not liked the post.
         */
        private int likeFlag;
        private List<String> imageList;

        public int getDynamicId() {
            return dynamicId;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDynamicTitle() {
            return dynamicTitle;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getLikeFlag() {
            return likeFlag;
        }

        public List<String> getImageList() {
            return imageList;
        }
    }
}
