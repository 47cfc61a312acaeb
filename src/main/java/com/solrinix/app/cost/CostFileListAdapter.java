/*
 * Binds one attachment row per file entry: it shows a display name and an action label that reads
 * open or download, and it registers the download and delete views so their taps reach the
 * adapter's item-child click listener.
 */
package com.solrinix.app.cost;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

/**
 * 附件文件一行：文件名、打开/下载、删除
 */
public class CostFileListAdapter extends BaseQuickAdapter<CostFileListBean.DataBean, BaseViewHolder> {
    public CostFileListAdapter(ArrayList<CostFileListBean.DataBean> data) {
        super(R.layout.item_cost_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CostFileListBean.DataBean item) {
        String url = item.getFileUrl();
        // When the bean has no file name, the text after the last slash of the URL is used
        // instead, e.g. "/upload/a/report.pdf" shows "report.pdf"; a URL with no slash is shown
        // whole because lastIndexOf returns -1 and the substring starts at 0.
        helper.setText(R.id.tv_fileName, item.getFileName() != null ? item.getFileName() : url.substring(url.lastIndexOf('/') + 1));
        helper.setText(R.id.tv_download, item.isDownload() ? "打开" : "下载");
        helper.addOnClickListener(R.id.tv_download, R.id.tv_delete);
    }
}
