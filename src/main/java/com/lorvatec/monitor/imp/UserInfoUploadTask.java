package com.lorvatec.monitor.imp;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.database.DbManager;

/**
 * 将H5页面信息写入PageInfo表
 */
public final class UserInfoUploadTask implements Runnable {

    private final UserInfoManager manager;
    private final PageInfo2 pageInfo;

    public UserInfoUploadTask(UserInfoManager manager, PageInfo2 pageInfo) {
        this.manager = manager;
        this.pageInfo = pageInfo;
    }

    @Override
    public void run() {
        try {
            if (pageInfo.className == null) {
                pageInfo.className = pageInfo.componentName;
            }
            DbManager.getInstance(manager.context);
            DbManager.savePageInfo(pageInfo);
        } catch (Throwable e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
