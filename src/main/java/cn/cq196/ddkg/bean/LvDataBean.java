package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * Reply of the grade table (memberIntegralGradeList): each grade with the points it spans.
 */
public class LvDataBean {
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

    /** One grade: number, title and the first and last points of it. */
    public static class DataEntity {
        /**
         * Sent and kept as text, not a number.
         */
        private String gradennum;
        private String gradename;
        /**
         * Both ends come from the reply as they are; nothing here checks that grades neither
         * overlap nor leave gaps.
         */
        private int integralstart;
        private int integralend;

        public String getGradennum() {
            return gradennum;
        }

        public String getGradename() {
            return gradename;
        }

        public int getIntegralstart() {
            return integralstart;
        }

        public int getIntegralend() {
            return integralend;
        }
    }
}
