/*
 * Pairs an overall amount, wrapped in AmounmoneyEntity, with a list of DataOrderEntity rows that
 * each carry an amount, date string and type. The overall figure is stored as set, not summed from
 * the rows.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

public class MoneyDataEntity {
    private AmounmoneyEntity amounmoney;
    private List<DataOrderEntity> dataOrder;

    public void setAmounmoney(AmounmoneyEntity amounmoney) {
        this.amounmoney = amounmoney;
    }

    public void setDataOrder(List<DataOrderEntity> dataOrder) {
        this.dataOrder = dataOrder;
    }

    public AmounmoneyEntity getAmounmoney() {
        return amounmoney;
    }

    public List<DataOrderEntity> getDataOrder() {
        return dataOrder;
    }

    public static class AmounmoneyEntity {
        private int amounmoney;

        public void setAmounmoney(int amounmoney) {
            this.amounmoney = amounmoney;
        }

        public int getAmounmoney() {
            return amounmoney;
        }
    }

    public static class DataOrderEntity {
        /**
         * An int, so amounts hold no fraction; an unset row reads 0.
         */
        private int amounmoney;
        private String date;
        /**
         * type is a boxed Integer and stays null until set, so assigning getType() to an int
         * throws NullPointerException.
         */
        private Integer type;

        public void setType(Integer type) {
            this.type = type;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setAmounmoney(int amounmoney) {
            this.amounmoney = amounmoney;
        }

        public Integer getType() {
            return type;
        }

        public String getDate() {
            return date;
        }

        public int getAmounmoney() {
            return amounmoney;
        }
    }
}
