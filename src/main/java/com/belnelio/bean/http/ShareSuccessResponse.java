/*
 * Wraps a reply that holds one ShareSuccess record: an int share count and a display text. The
 * sample shows that text as a finished sentence.
 */
package com.belnelio.bean.http;

public class ShareSuccessResponse extends HttpBaseResponse {

    private ShareSuccess data;

    public ShareSuccess getData() {
        return data;
    }

    public void setData(ShareSuccess data) {
        this.data = data;
    }

    public class ShareSuccess {
        /**
         * share_num : 1
         * share_content : 今天分享好友4次，获得4钻石，还可以分享1次点击可分享
         */

        private int share_num;
        /**
         * The text is stored exactly as given and is not built from share_num, so changing
         * share_num does not change this string.
         */
        private String share_content;

        public int getShare_num() {
            return share_num;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }
    }

}
