/*
 * Deletes a user's download records whose status is 5 and whose saved video file is no longer on
 * disk, checking each record through FileUtil and deleting it by id through the download info
 * service.
 */
package cn.net.norsaza.utils;

import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.manager.DbServiceHolder;

import java.util.List;

/**
 * 下载记录清理
 */
public class DownloadCleaner {
	/**
	 * 删除指定用户下状态为5且本地视频文件已不存在的下载记录
	 * @param userId
	 */
	public static void removeStaleDownloads(String userId) {
		if (userId == null) {
			return;
		}

		List<DownloadInfo> finishDownloadInfosList = DbServiceHolder.getDownloadInfoService().selectDownloadInfoByStatus(5, userId);
		for (int i = 0, size = finishDownloadInfosList.size(); i < size; i++) {
			if (!FileUtil.fileExists(finishDownloadInfosList.get(i).getVideoSaveUrl())) {
				// The delete call takes the id as a string, hence the concatenation.
				DbServiceHolder.getDownloadInfoService().delDownloadInfoById(""+finishDownloadInfosList.get(i).getId());
			}
		}
	}
}
