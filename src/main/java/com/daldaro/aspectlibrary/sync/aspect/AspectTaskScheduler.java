/*
 * Maps a task-type constant to a browse-record task; subclasses supply the parameters, provider,
 * converters and HTTP client each task needs by overriding Scheduler's hooks, as
 * BrowseRecordTrackManager does.
 */
package com.daldaro.aspectlibrary.sync.aspect;

import com.daldaro.aspectlibrary.db.entity.AspectInfo;
import com.daldaro.aspectlibrary.sync.aspect.entity.BrowseRecord;
import com.daldaro.aspectlibrary.sync.common.tasks.AbsTask;
import com.daldaro.aspectlibrary.sync.common.tasks.CreateRecordByMapTask;
import com.daldaro.aspectlibrary.sync.common.tasks.PostSpecifyTask;
import com.daldaro.aspectlibrary.sync.common.tasks.Scheduler;

/**
 * 具体任务调度
 * <p>
 * 浏览记录 提交任务调取工厂
 */
class AspectTaskScheduler extends Scheduler<BrowseRecord, AspectInfo, Long> {

	final static int TASK_CREATE_LOG = 0;             // 创建行为记录
	final static int TASK_POST_INSTANTLY = 1;         // 提交浏览记录
	final static int TASK_POST_SPECIFY = 2;           // 提交指定条数的记录

	/**
	 * Returns a new task on each call; the caller still has to start it with execute or
	 * checkAndExecute.
	 */
	public AbsTask create(int type) {
		AbsTask task;
		switch (type) {
			case TASK_CREATE_LOG:
				task = create(CreateRecordByMapTask.class);
				break;
			case TASK_POST_INSTANTLY:
				// Built directly with the map from getParam(), passed through requireToOverride
				// with a message naming the hook an anonymous subclass must override.
				task = new PostInstantlyTask(requireToOverride(this.getParam(), "need to override method - getParam()"));
				break;
			case TASK_POST_SPECIFY:
				task = create(PostSpecifyTask.class);
				break;
			default:
				throw new IllegalArgumentException("argument type is illegal, must be one of TASK_CREATE_LOG, TASK_POST_INSTANTLY, TASK_POST_SPECIFY");
		}
		return task;
	}

}
