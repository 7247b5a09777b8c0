/*
 * Uploads the current user's locally stored play records in one batch when the network name is
 * "wifi". A single lazily created instance holds one ClassifyRepository. uploadPlayRecords reads
 * the records from the play-record database service and turns them into one JSON string. It sends
 * that string through fetchFilteredList, and after a true server status it updates the local
 * upload status for that user.
 */
package cn.net.norsaza.modules.classfy.manager;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.modules.classfy.api.ClassifyRepository;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.RequestParams;
import com.daldaro.common.log.Logger;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.List;
import java.util.Map;

public class PlayRecordUploader {

    protected ClassifyRepository classifyRepository = new ClassifyRepository();

    private static PlayRecordUploader instance;

    /**
     * 获取单例
     */
    public static PlayRecordUploader getInstance(){
        // The first call creates the instance, and every later call returns that same object.
        if (null == instance) {
            instance = new PlayRecordUploader();
        }
        return instance;
    }


    /**
     * 在WiFi网络下批量上传本地播放记录，成功后更新本地上传状态
     * @param netName
     */
    public void uploadPlayRecords(String netName) {
        // Switching on a String needs a non-null netName, because null throws
        // NullPointerException. Any value other than exactly "wifi" matches no case, so nothing is
        // read or sent.
        switch (netName) {
            case "wifi":
                List allRecords = DbServiceHolder.getPlayRecordService().selectPlayRecordList(UserControl.getInstance().getUserId());
                Logger.log("BatchUploadManager","本地播放记录条数=" +allRecords.size());
                String videoPlayJson =  DataConverter.toPlayRecordJson(allRecords);

                Logger.log("BatchUploadManager","netName=" +netName+" videoPlayJson=" + videoPlayJson);
                Map<String, Object> paramsMap = RequestParams.createParams(null);
                paramsMap.put("videoPlayJson", videoPlayJson);
                classifyRepository.fetchFilteredList(paramsMap, new HttpCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // Runs only after a true status, because fetchFilteredList calls onSuccess
                        // only then. It uses the same user id that selected the records.
                        DbServiceHolder.getPlayRecordService().updateUploadStatus(true,UserControl.getInstance().getUserId());
                        Logger.log("BatchUploadManager","批量上传成功");
                    }
                });
                break;
        }
    }
}
