/*
 * Scheduler for play records that builds one of two sync tasks from an int code. Code 0 gives a
 * task that creates records from a parameter map, and code 1 gives a task that posts stored
 * records. Callers subclass it to supply the parameters, provider, converters and HTTP client.
 */
package cn.net.norsaza.utils.playrecord;

import cn.net.norsaza.comm.db.entity.VideoPlayRecordInfo;
import cn.net.norsaza.modules.entity.VideoPlayRecord;

import com.daldaro.aspectlibrary.sync.common.tasks.AbsTask;
import com.daldaro.aspectlibrary.sync.common.tasks.CreateRecordByMapTask;
import com.daldaro.aspectlibrary.sync.common.tasks.PostSpecifyTask;
import com.daldaro.aspectlibrary.sync.common.tasks.Scheduler;

class PlayRecordScheduler extends Scheduler<VideoPlayRecord, VideoPlayRecordInfo, Long> {

    public AbsTask createTask(int type) {
        AbsTask task;
        switch (type) {
            case 0:
                task = create(CreateRecordByMapTask.class);
                break;

            case 1:
                task = create(PostSpecifyTask.class);
                break;
            default:
                // Any other code, such as 2 or -1, throws before a task is created.
                throw new IllegalArgumentException("argument type is illegal, must be one of TASK_CREATE_LOG, TASK_POST_INSTANTLY, " +
                        "TASK_POST_SPECIFY");
        }
        return task;
    }

}
