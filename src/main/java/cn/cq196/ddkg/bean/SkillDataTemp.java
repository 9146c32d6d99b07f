package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * Reply envelope of the trade tree (getIndustry): three levels of trades, each with id and name.
 * Also read for the code and msg of a plain reply (memberModifyPassword).
 */
public class SkillDataTemp {
    private int code;
    private String msg;
    /**
     * Null for plain replies such as memberModifyPassword; read only code and msg there.
     */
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

    /** A first-level trade. */
    public static class DataEntity {
        private int id;
        private String name;
        /**
         * Null or empty when a trade has no sub-trades.
         */
        private List<ChildrenEntity> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenEntity> getChildren() {
            return children;
        }

        /** A second-level trade. */
        public static class ChildrenEntity {
            private int id;
            private String name;
            /**
             * Same rule one level down: may be null or empty.
             */
            private List<ChildrenEntity1> children;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenEntity1> getChildren() {
                return children;
            }

            /** A third-level trade. */
            public static class ChildrenEntity1 {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
