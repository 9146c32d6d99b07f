package cn.cq196.ddkg.bean;

/**
 * Reply of getBootPage: the boot picture's path, relative to the image server.
 */
public class LauncherBean {
    /**
     * Null when the reply has no boot page; check it before reading the path.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String bootpagesetupimg;

        public String getBootpagesetupimg() {
            return bootpagesetupimg;
        }
    }
}
