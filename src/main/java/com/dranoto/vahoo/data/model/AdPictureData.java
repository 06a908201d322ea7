/*
 * Holds a list of picture items together with one shared datetime string. Each item carries its
 * own id, image URL, jump flag and jump target, and an integer display time. There are only plain
 * getters and setters, so no field is validated or defaulted: unset strings and the list stay
 * null, and showTime stays 0.
 */
package com.dranoto.vahoo.data.model;

import java.util.List;

public class AdPictureData {


    private String datetime;

    private List<AdPictureItem> items;

    public String getDatetime() {
        return datetime;
    }



    public List<AdPictureItem> getItems() {
        return items;
    }



    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }



    public void setItems(List<AdPictureItem> items) {
        this.items = items;
    }




    /**
     * As a non-static inner class, an AdPictureItem can only be created with new through an
     * enclosing AdPictureData instance.
     */
    public class AdPictureItem {


        private String dateTime;

        private String Id;

        /**
         * The jump flag is held as text rather than a boolean, so callers compare its string value
         * themselves.
         */
        private String isJump;

        private String jumpUrl;

        /**
         * An int that stays 0 until setShowTime is called.
         */
        private int showTime;

        private String url;

        public String getDateTime() {
            return dateTime;
        }



        public String getId() {
            return Id;
        }



        public String getIsJump() {
            return isJump;
        }



        public String getJumpUrl() {
            return jumpUrl;
        }



        public int getShowTime() {
            return showTime;
        }



        public String getUrl() {
            return url;
        }



        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }



        public void setId(String id) {
            this.Id = id;
        }



        public void setIsJump(String isJump) {
            this.isJump = isJump;
        }



        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }



        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }



        public void setUrl(String url) {
            this.url = url;
        }

    }
}
