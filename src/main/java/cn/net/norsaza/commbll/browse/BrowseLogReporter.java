/*
 * Sends one browse-log record to the server. upload() skips records whose browse type is "0";
 * otherwise it builds a parameter map from the log's open time, type and URL, plus the user ID,
 * IP, a network label, device and app info and a session ID. It then posts the map through
 * BaseRequestModel. The same session ID is handed to AspectLibApp. A static counter appended to
 * the request timestamp numbers each session ID.
 */
package cn.net.norsaza.commbll.browse;

import android.text.TextUtils;

import cn.net.norsaza.base.ApplicationHolder;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.commbll.model.BaseRequestModel;
import cn.net.norsaza.commbll.model.entity.BrowseLog;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.DeviceUtil;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.Locale;
import java.util.Map;

public class BrowseLogReporter {

    /**
     * Grows by one for each upload that passes the type check and is never reset, so it keeps
     * climbing for the life of the process.
     */
    private static int sequence = 0;   //用于给会话加序号

    /**
     * 上传浏览日志，browseType为"0"时不上传
     */
    public static void upload(BrowseLog bLog) {

        // The browse type must not be null, or equals throws before anything is sent.
        if (bLog.getBrowseType().equals("0")) {
            return;
        }

        // The counter is read, then incremented: timestamp 12345 with counter 3 gives "12345_3",
        // and the next call uses 4.
        String uniqueId = String.format(Locale.getDefault(), "%d_%d", RequestParams.getTimestamp(), sequence++);  //生成会话ID

        Map request = RequestParams.createParamMap();
        String customerID = UserControl.getInstance().getUserId();  //客户ID
        String openIp = NetworkUtils.getIpAddress(ApplicationHolder.application);  //获取ip地址
        String openNetwork = "";

        //获取手机当前网络使用情况
        int netWorkType = NetworkUtils.getNetworkType(ApplicationHolder.application);
        // Codes -1 and 0 both map to 未知, and codes 2 and 3 both map to 3G; any other code leaves
        // the label as an empty string.
        switch (netWorkType) {
            case -1://没有网络
                openNetwork = "未知";
                break;
            case 0://未知网络
                openNetwork = "未知";
                break;
            case 1://2G网络
                openNetwork = "2G";
                break;
            case 2://3G网络
                openNetwork = "3G";
                break;
            case 3:
                openNetwork = "3G";
                break;
            case 4://wifi网络
                openNetwork = "WIFI";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(customerID)) {
            request.put("customerId", customerID);
        } else {    //未登录时customerId传0
            request.put("customerId", "0");
        }

        request.put("openTime", bLog.getOpenTime());             //开始浏览时间

        // The leave time is taken now, when the upload runs, not from the log object.
        request.put("leaveTime", DateUtils.currentDateTime());   //离开浏览时间
        request.put("browseType", bLog.getBrowseType());         //浏览内容类型

        request.put("browseUrl", bLog.getBrowseUrl());           //浏览记录的url

        String deviceInfo = DeviceUtil.getDeviceSystemInfo() + "," + DeviceUtil.getAppVersionName(ApplicationHolder.application);  //系统及软件版本信息
        request.put("opAdvice", deviceInfo);   // 设备信息（系统版本+软件版本）

        String enKey = DeviceUtil.getEncodedDeviceId();
        request.put("deviceToken", enKey); //设备token

        request.put("opIp", openIp);             //访问IP

        request.put("opNetwork", openNetwork);   //访问源头（网络）

        request.put("sessionId", uniqueId);      //设置会话ID

        // Set before the request is sent, so aspect logging reads this session ID from this point
        // on.
        AspectLibApp.setSessionId(uniqueId);       //设置AOP切面日志里的SessionId

        //用retrofit 上传服务器
        new BaseRequestModel().fetchData(request, new HttpCallback() {
            // onSuccess does nothing, so the server's reply is discarded.
            @Override
            public void onSuccess(Object s) {
            }

        });
    }
}
