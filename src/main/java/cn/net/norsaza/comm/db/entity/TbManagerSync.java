package cn.net.norsaza.comm.db.entity;

/**
 * The sync state of one local data table (region data, role privileges), in the app's database: the same row as the
 * aspect library's.
 */
public class TbManagerSync extends com.daldaro.aspectlibrary.db.entity.TbManagerSync {

    /**
     * Every field goes to the library class, which holds it; this class adds no state of its own.
     */
    public TbManagerSync(Long id, String tableName, Integer syncStatus, Integer isUpdate, String updateTime) {
        super(id, tableName, syncStatus, isUpdate, updateTime);
    }

    public TbManagerSync() {
    }
}
