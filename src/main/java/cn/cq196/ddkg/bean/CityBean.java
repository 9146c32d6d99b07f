/*
 * Read-only holder of the city list reply: a status code and a list of DataEntity, each carrying
 * only a city name. Values are read through getters only.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * Reply of the city list (getcity).
 */
public class CityBean {
    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /** One city. */
    public static class DataEntity {
        private String name;

        public String getName() {
            return name;
        }
    }
}
