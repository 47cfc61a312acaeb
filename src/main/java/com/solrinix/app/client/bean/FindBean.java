/*
 * Holds the shop's browse ("find") content as a list of groups. Each group has an icon grid in
 * data and a sub-list in entity, and both kinds of entry carry a key that names the query
 * parameter to use when searching goods by that entry's id.
 */
package com.solrinix.app.client.bean;

import java.util.List;

/**
 * 商城"查找"的内容：result 每项是一组（分类、品牌、车型），组内 data 是图标格子，entity 是下级列表
 */
public class FindBean {
    private int state;
    private String message;
    private List<FindDetailBean> result;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<FindDetailBean> getResult() {
        return result;
    }

    /**
     * This group type is also used, through FindBean.FindDetailBean, for the tag list on the home
     * page, so changing it affects both screens.
     */
    public static class FindDetailBean {
        private String id;
        private String name;
        private String url;
        /**
         * data and entity are separate lists. The grid entries have an image url, while the
         * sub-list entries do not.
         */
        private List<FindDetailData> data;
        private List<FindDetaEntity> entity;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public List<FindDetailData> getData() {
            return data;
        }

        public List<FindDetaEntity> getEntity() {
            return entity;
        }

        /** 图标格子的一项；key 是按它查商品时的条件名（typeId、tagId、carType） */
        public static class FindDetailData {
            private String id;
            private String name;
            private String url;
            private String key;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getKey() {
                return key;
            }
        }

        /** 下级列表的一项 */
        public static class FindDetaEntity {
            private String id;
            private String name;
            private String key;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getKey() {
                return key;
            }
        }
    }
}
