/*
 * Mutable holder for a grade name and number, two integral figures and a content string, with no
 * validation and no derived values.
 */
package cn.cq196.ddkg.bean;

public class LvDataEntity {
    private String gradename;
    private String gradenum;
    /**
     * integralnum is a String while dayintegralnum is an int, so combining them means parsing
     * integralnum first; an unset dayintegralnum reads 0.
     */
    private String integralnum;
    private int dayintegralnum;
    private String content;

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public void setGradenum(String gradenum) {
        this.gradenum = gradenum;
    }

    public void setIntegralnum(String integralnum) {
        this.integralnum = integralnum;
    }

    public void setDayintegralnum(int dayintegralnum) {
        this.dayintegralnum = dayintegralnum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGradename() {
        return gradename;
    }

    public String getGradenum() {
        return gradenum;
    }

    public String getIntegralnum() {
        return integralnum;
    }

    public int getDayintegralnum() {
        return dayintegralnum;
    }

    public String getContent() {
        return content;
    }
}
