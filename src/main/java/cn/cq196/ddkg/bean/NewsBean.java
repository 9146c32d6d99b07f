package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * Reply of memberMyMessage: one page of the member's messages, and how many there are in all.
 */
public class NewsBean {

    private int code;
    private String msg;
    private int total;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One message; isreading is 1 while unread and 2 once read, messagedate is in milliseconds.
     */
    public static class DataEntity {
        private int messagerecipientid;
        private String title;
        private String content;
        /**
         * A long, since milliseconds outgrow an int: about 1,500,000,000,000 against the int limit
         * of 2,147,483,647.
         */
        private long messagedate;
        /**
         * Compare with 1 for unread; 0 means the field was missing.
         */
        private int isreading;

        public int getMessagerecipientid() {
            return messagerecipientid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getMessagedate() {
            return messagedate;
        }

        public int getIsreading() {
            return isreading;
        }
    }
}
