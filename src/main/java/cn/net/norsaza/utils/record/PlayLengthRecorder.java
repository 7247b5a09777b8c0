package cn.net.norsaza.utils.record;

import cn.net.norsaza.utils.playrecord.PlayRecordSync;

import java.util.Map;

/**
 * Records how long a course video was watched. Each length is stored in the play record table,
 * and the stored records are sent to the server in one batch when the player is let go.
 */
public class PlayLengthRecorder {

    /**
     * Only stores the length; sending waits for release.
     */
    public static void record(Map<String, Object> playRecord) {
        PlayRecordSync.createRecord(playRecord);
    }

    public static void release() {
        PlayRecordSync.postRecords();
    }
}
