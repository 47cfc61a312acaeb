package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

/**
 * 发现页/首页品牌：一个分类（品牌、车型…）的条目
 */
public class FindBean extends BaseBean {
    private List<FindDetailBean> result;

    public List<FindDetailBean> getResult() {
        return result;
    }

    public static class FindDetailBean {
        private String id;
        private String name;
        /** 图片地址（相对 base_url 或 http 开头） */
        private String url;
        private List<FindDetaEntity> list;
        private List<FindDetailData> data;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public List<FindDetaEntity> getList() {
            return list;
        }

        public List<FindDetailData> getData() {
            return data;
        }

        public static class FindDetaEntity {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class FindDetailData {
            private String id;
            private String name;
            private String url;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
