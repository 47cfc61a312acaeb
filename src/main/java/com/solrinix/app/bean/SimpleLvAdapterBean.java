/*
 * Holds a sales task completion report on three levels: overall totals, rows grouped by person,
 * department or another name field, and per-row details. Each target figure has a matching finish
 * figure, such as sumNum with sumNumFinish or money with money4Finish, and completion is read from
 * the pair together. All values are strings and all three types are Serializable, so the whole
 * report or one row can be passed through Java serialization.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售任务完成情况：合计与按职员、部门、类型等分组的目标和实际
 */
public class SimpleLvAdapterBean implements Serializable {

    private String state;
    private String message;
    /**
     * Returned as sent; nothing in this class ties it to any particular name field.
     */
    private String optionColumn;
    /**
     * Totals come in target/finish pairs for quantity, money and return money. Each is a string,
     * so a rate needs both values parsed; for example, sumMoney "200" and sumMoneyFinish "150"
     * give 75%.
     */
    private String sumNum;
    private String sumNumFinish;
    private String sumMoney;
    private String sumMoneyFinish;
    private String sumReturnMoney;
    private String sumReturnMoneyFinish;
    /**
     * Grouped rows; null when the reply sends none, since the field has no initializer.
     */
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getOptionColumn() {
        return optionColumn;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumNumFinish() {
        return sumNumFinish;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getSumMoneyFinish() {
        return sumMoneyFinish;
    }

    public String getSumReturnMoney() {
        return sumReturnMoney;
    }

    public String getSumReturnMoneyFinish() {
        return sumReturnMoneyFinish;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One group row. Name fields such as persName, depName, className and extend1Name through
     * extend5Name label it, and each is null when the reply leaves it out.
     */
    public static class DataBean implements Serializable {
        private String persName;
        private String depName;
        /**
         * Return money has a finish pair at row and total level only; the detail type carries no
         * return money fields.
         */
        private String returnMoney;
        private String returnMoney4Finish;
        /**
         * num4Finish pairs with num; for example, num "10" and num4Finish "4" mean 4 of 10 done,
         * or 40%.
         */
        private String num;
        private String num4Finish;
        private String money;
        private String money4Finish;
        private String tagName;
        private String className;
        private String mouthSizeName;
        private String standardName;
        private String extend1Name;
        private String extend2Name;
        private String extend3Name;
        private String extend4Name;
        private String extend5Name;
        /**
         * This row's breakdown; declared as ArrayList rather than List, and null if not sent.
         */
        private ArrayList<DetailsBean> details;

        public String getPersName() {
            return persName;
        }

        public String getDepName() {
            return depName;
        }

        public String getReturnMoney() {
            return returnMoney;
        }

        public String getReturnMoney4Finish() {
            return returnMoney4Finish;
        }

        public String getNum() {
            return num;
        }

        public String getNum4Finish() {
            return num4Finish;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney4Finish() {
            return money4Finish;
        }

        public String getTagName() {
            return tagName;
        }

        public String getClassName() {
            return className;
        }

        public String getMouthSizeName() {
            return mouthSizeName;
        }

        public String getStandardName() {
            return standardName;
        }

        public String getExtend1Name() {
            return extend1Name;
        }

        public String getExtend2Name() {
            return extend2Name;
        }

        public String getExtend3Name() {
            return extend3Name;
        }

        public String getExtend4Name() {
            return extend4Name;
        }

        public String getExtend5Name() {
            return extend5Name;
        }

        public ArrayList<DetailsBean> getDetails() {
            return details;
        }


        /**
         * A detail line repeats the row's quantity and money pairs and the same name fields, but
         * has no persName, depName or return money pair.
         */
        public static class DetailsBean implements Serializable {
            private String num;
            private String num4Finish;
            private String money;
            private String money4Finish;
            private String tagName;
            private String className;
            private String mouthSizeName;
            private String standardName;
            private String extend1Name;
            private String extend2Name;
            private String extend3Name;
            private String extend4Name;
            private String extend5Name;

            public String getNum() {
                return num;
            }

            public String getNum4Finish() {
                return num4Finish;
            }

            public String getMoney() {
                return money;
            }

            public String getMoney4Finish() {
                return money4Finish;
            }

            public String getTagName() {
                return tagName;
            }

            public String getClassName() {
                return className;
            }

            public String getMouthSizeName() {
                return mouthSizeName;
            }

            public String getStandardName() {
                return standardName;
            }

            public String getExtend1Name() {
                return extend1Name;
            }

            public String getExtend2Name() {
                return extend2Name;
            }

            public String getExtend3Name() {
                return extend3Name;
            }

            public String getExtend4Name() {
                return extend4Name;
            }

            public String getExtend5Name() {
                return extend5Name;
            }
        }
    }

}
