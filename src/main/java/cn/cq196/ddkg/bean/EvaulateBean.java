/*
 * Read-only holder of a member's evaluations reply: code, msg and a list of DataEntity with one
 * entry per evaluation. Values are read through getters only.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * Reply of a member's evaluations: who wrote each, the text, the day and the three stars.
 */
public class EvaulateBean {
    private int code;
    private String msg;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String membername;
        private String memberhead;
        private String content;
        /**
         * The creation time is kept as a string, as the reply gives it.
         */
        private String createtime;
        /**
         * Punctuality, attitude and technology are three separate int star counts. No combined
         * score is kept here.
         */
        private int punctualitystar;
        private int attitudestar;
        private int technologystar;

        public String getMembername() {
            return membername;
        }

        public String getMemberhead() {
            return memberhead;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getPunctualitystar() {
            return punctualitystar;
        }

        public int getAttitudestar() {
            return attitudestar;
        }

        public int getTechnologystar() {
            return technologystar;
        }
    }
}
