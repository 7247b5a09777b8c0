package cn.net.norsaza.comm.db;

/**
 * The sync state of the local data tables, as read at start-up.
 */
public class DBConfig {

    /** 1 once the region table has been filled from the data file. */
    public static int REGION_SYNC_STATUS = 0;
}
