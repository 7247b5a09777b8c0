/*
 * Starts a share through ShareOperateManager for a numeric channel id, and records each started
 * share on the server. The constructor replaces null maps with empty ones, builds the manager with
 * the params map and a fixed link, and registers this object as the success, error and cancel
 * listener; those callbacks only log. shareByChannel writes a channel code into shareParams, keeps
 * that channel's content, starts the platform share and then calls saveShareRecord, which reads
 * both values back. Id 0 and copy-link return before any record is made.
 */
package cn.net.norsaza.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponseObject;
import cn.net.norsaza.modules.classfy.api.ClassifyRepository;
import cn.sharesdk.ShareOperateManager;
import cn.sharesdk.framework.Platform;

import com.daldaro.common.log.Logger;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.HashMap;

public class ShareHelper implements ShareOperateManager.ShareCancelListener, ShareOperateManager.ShareErrorListener,
        ShareOperateManager.ShareSuccessListener {

    /**
     * Created lazily, on the first saveShareRecord call.
     */
    private ClassifyRepository shareRecordModel;
    private HashMap<String, Object> shareParams;
    /**
     * Supplies the shareType, shareSecondType, shareScenes and resourceId values sent with each
     * record.
     */
    private HashMap shareExtras;
    private ShareOperateManager shareManager;
    private Context context;
    private ResultCallback resultCallback;
    /**
     * Set by shareByChannel to the chosen channel's content value; read by saveShareRecord and by
     * its log line.
     */
    private Object shareContent;

    public ShareHelper(Context context, HashMap<String, Object> param, HashMap shareExtras, ResultCallback resultCallback) {
        if (param == null) {
            param = new HashMap<>();
        }
        // shareParams and the map given to ShareOperateManager are the same reference, so the
        // shareChannel entries written later are put into that same map.
        this.shareParams = param;
        if (shareExtras == null) {
            shareExtras = new HashMap();
        }
        this.shareExtras = shareExtras;
        this.context = context;

        this.resultCallback = resultCallback;
        String link_url = "https://m.share-site.example/";

        shareManager = new ShareOperateManager(this.context, param, link_url);
        shareManager.setShareSuccessListener(this);
        shareManager.setShareErrorListener(this);
        shareManager.setShareCancelListener(this);
        shareManager.setWeiboUrl("https://www.share-site.example/index.html");
    }


    public void shareByChannel(int shareId) {
        // A null param was replaced by an empty map in the constructor, so it ends here with the
        // fail toast, and nothing is shared or recorded.
        if (shareParams == null || shareParams.size() == 0) {
            ToastUtils.showToast(context.getString(R.string.shareFail));
            return;
        }
        switch (shareId) {
            case 0:
                return;
            // Each case stores its own channel code ("2" for id 12, "3" for 18, and so on) before
            // starting the share, because saveShareRecord reads the code from shareParams.
            case 12:  //qq
                shareParams.put("shareChannel", "2");
                shareContent = shareParams.get("qqContentString");
                shareManager.shareQQ();
                break;
            case 18:  //新浪微博
                shareParams.put("shareChannel", "3");
                shareContent = shareParams.get("sinaContentString");
                shareManager.shareSinaWeibo();
                break;
            case 13:  //QQ空间
                shareParams.put("shareChannel", "1");
                shareContent = shareParams.get("qqZoneContentString");
                shareManager.shareQQZone();
                break;
            case 11:   //微信
                shareParams.put("shareChannel", "4");
                shareContent = shareParams.get("wxCircleContentString");
                shareManager.shareWeixin();
                break;
            case 15:  //微信朋友圈
                shareParams.put("shareChannel", "5");
                shareContent = shareParams.get("wxCircleTitleString");
                shareManager.shareWxCircle();
                break;
            case 17:  //短信
                shareParams.put("shareChannel", "6");
                shareContent = shareParams.get("messageContentString");
                shareManager.shareSMS();
                break;
            case 16:    //邮件
                shareParams.put("shareChannel", "7");
                shareContent = shareParams.get("emailContent");
                shareManager.shareEmail();
                break;
            case 14:    //复制链接
                // Uses this package's getMapText, which turns a missing key into "" and converts
                // escaped \n and \r sequences in refUrl.
                String link = StringUtils.getMapText(shareParams, "refUrl");
                if (!TextUtils.isEmpty(link)) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("shareUrl", link);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showToast("分享链接已复制");
                } else {
                    ToastUtils.showToast("分享链接为空");
                }
                return;
            // Unknown ids start no share but still reach saveShareRecord, carrying whatever
            // shareChannel and shareContent an earlier call left behind, or null.
            default:
                break;
        }
        // every id except 0 and copying the link is recorded on the server
        saveShareRecord();
    }

    /**
     * Public and reads state left by shareByChannel. Called first, it sends a null shareContent
     * and whatever shareChannel the params already held.
     */
    public void saveShareRecord() {
        if (shareRecordModel == null) {
            shareRecordModel = new ClassifyRepository();
        }
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("customerId", UserControl.getInstance().getUserId());
        paramsMap.put("sessionId", 1);
        paramsMap.put("shareChannel", shareParams.get("shareChannel"));
        paramsMap.put("resourceUrl", shareParams.get("refUrl"));
        paramsMap.put("shareContent", shareContent);
        paramsMap.put("shareType", shareExtras.get("shareType"));
        paramsMap.put("shareSecondType", shareExtras.get("shareSecondType"));
        paramsMap.put("shareScenes", shareExtras.get("shareScenes"));
        paramsMap.put("resourceId", shareExtras.get("resourceId"));
        // Repeats shareType and shareSecondType under the resource key names.
        paramsMap.put("resourceType", shareExtras.get("shareType"));
        paramsMap.put("resource_second_type", shareExtras.get("shareSecondType"));
        // Only onSuccess is overridden, and it only logs the values sent; no result reaches the
        // caller.
        shareRecordModel.fetchObjectData(paramsMap, new HttpCallback<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject baseResponseObject) {
                logShareInfo(baseResponseObject);
            }

            public void logShareInfo(BaseResponseObject baseResponseObject) {
                Logger.info("ShareTools",
                        "分享内容： " + shareContent + "\n"
                                + " 分享渠道： " + shareParams.get("shareChannel") + "\n"
                                + "分享地址 ：" + shareParams.get("refUrl") + "\n"
                                + " 分享类型： " + shareExtras.get("shareType") + "\n"
                                + " 分享场景： " + shareExtras.get("shareScenes") + "\n"
                                + " 分享二级类型" + shareExtras.get("shareSecondType"));
            }
        });
    }

    @Override
    public void shareCancel(Platform platform, int i) {
        Logger.debug("ShareTools", "-----------------cancel" + platform.getName());

    }

    @Override
    public void shareError(Platform platform, int i, Throwable throwable) {
        Logger.error("ShareTools", "-----------------shareError" + platform.getName());
    }

    @Override
    public void shareSuccess(Platform platform, int i, HashMap<String, Object> hashMap) {
        Logger.debug("ShareTools", "-----------------shareSuccess" + platform.getName());
    }
}
