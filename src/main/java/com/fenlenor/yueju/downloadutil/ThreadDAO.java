package com.fenlenor.yueju.downloadutil;

import java.util.List;

/**
 * 操作数据库接口
 */
public interface ThreadDAO {
	// 插入多线程信息
	public void insertThread(ThreadInfo info);

	// 删除多线程信息
	public void deleteThread(String url);

	// 更新多线程下载线程的进度
	public void updateThread(String url, int thread_id, int finished);

	// 查询文件的多线程信息
	public List<ThreadInfo> queryThreads(String url);

	// 判断多线程信息是否存在
	public boolean isExists(String url, int thread_id);
}
