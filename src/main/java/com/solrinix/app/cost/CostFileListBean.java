/*
 * Data model for the attachments of a cost record: the shared base bean plus a list of entries.
 * Each entry carries a file URL, two ids, an optional display name and a download flag, and the
 * same entry type feeds both the file list and the picture grid adapters.
 */
package com.solrinix.app.cost;

import com.solrinix.app.bean.BaseBeanString;

import java.util.List;

/**
 * 费用单的附件（文件与图片）
 */
public class CostFileListBean extends BaseBeanString {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The picture grid reads a "local" prefix here as a device file path; any other value is
         * treated as a server path relative to the stored base URL.
         */
        private String fileUrl;
        private String fileId;
        private String chargeFileId;
        /**
         * May be null, in which case the file list derives the shown name from fileUrl.
         */
        private String fileName;
        /**
         * The file list reads this flag to label the row action open instead of download; it
         * defaults to false until setDownload is called.
         */
        private boolean download;

        public String getFileUrl() { return fileUrl; }
        public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
        public String getFileId() { return fileId; }
        public void setFileId(String fileId) { this.fileId = fileId; }
        public String getChargeFileId() { return chargeFileId; }
        public void setChargeFileId(String chargeFileId) { this.chargeFileId = chargeFileId; }
        public String getFileName() { return fileName; }
        public void setFileName(String fileName) { this.fileName = fileName; }
        public boolean isDownload() { return download; }
        public void setDownload(boolean download) { this.download = download; }
    }
}
