/*
 * Builds ShareSDK share parameters for each target platform from a key/value map given at
 * construction, sends them, and reports the outcome. The constructor copies map entries into
 * fields through setParams and pads several blank titles and contents with a single space. Each
 * share method builds a fresh ShareParams in sp, looks up its platform, registers this object as
 * the action listener and calls share. Results arrive in onComplete, onError or onCancel: a
 * registered listener takes them over; otherwise a coded Message goes through UIHandler to
 * handleMessage, which picks a toast text. Listeners and custom texts are read when a result
 * arrives, so they must be set before then. fileIsExists and copyAssets are standalone static
 * helpers.
 */
package cn.sharesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ShareOperateManager implements Handler.Callback, PlatformActionListener{
	
	private static final String TAG = "ShareOperateManager";
	private String weiboTitle;
	private Context context;
	/**
	 * Only the four-argument constructor changes this; handleMessage reads it before showing the
	 * result toast.
	 */
	private boolean showToast = true; 
	/**
	 * Keys of the constructor map; setParams reads each one into the field of matching meaning.
	 */
	public static final String WXCONTENT = "wxContentString";
	public static final String WXTITLE = "wxTitleString";
	
	public static final String QQCONTENT = "qqContentString";
	public static final String QQTITLE = "qqTitleString";
	
	public static final String WXCIRCLECONTENT = "wxCircleContentString";
	public static final String WXCIRCLETITLE = "wxCircleTitleString";
	
	public static final String QQZONECONTENT = "qqZoneContentString";
	public static final String QQZONETITLE = "qqZoneTitleString";
	
	
	public static final String EMAILCONTENT = "emailContent";
	public static final String EMAILTITLE = "emailTitle";
	public static final String SINACONTENT = "sinaContentString";

	public static final String SINATITLE = "sinaTitleString";

	public static final String MESSAGECONTENT = "messageContentString";
	
	public static final String H5_PAGE_URL = "refUrl";

	public static final String PHOTO_BITMAP = "photoBitmap";
	
	public static final String PHOTO_LOCAL_PATH = "photoLocalPath";
	
	/**
	 * This value is passed to setImageUrl as a remote image, while PHOTO_LOCAL_PATH is passed to
	 * setImagePath as a file.
	 */
	public static final String PHOTO_URL = "photoPath";
	
	
	/**
	 * The value must be an Integer, because setParams casts it; when the key is absent the share
	 * type is 0.
	 */
	public static final String SP_SHARE_TYPE = "spShareType";
	
	private ShareCancelListener shareCancelListener;
	
	private ShareErrorListener shareErrorListener;
	
	private ShareSuccessListener shareSuccessListener;


	private String weiboUrl;
	
	
	/**
	 * Custom toast texts; when one is empty, handleMessage uses the matching string resource
	 * instead.
	 */
	private String shareSuccessText;
	
	private String shareErrorText;
	
	private String shareCancelText;
	
	/**
	 * When set, a listener receives the result in place of the toast path; no toast is shown then.
	 */
	public interface ShareSuccessListener{
		
		public void shareSuccess(Platform platform, int actionTag, HashMap<String, Object> result);
		
	}
	
	public interface ShareErrorListener{
		
		public void shareError(Platform platform, int actionTag, Throwable throwable);

	}

	public interface ShareCancelListener{
		
		public void shareCancel(Platform platform, int actionTag);

	}

	
	private String photoPath;
	private String photoLocalPath;
	private Bitmap photoBitmap; 
	private String sinaContentString;
	

	private String messageContentString;
	
	private String wxTitleString;
	private String qqTitleString;
	
	private String wxContentString;
	private String qqContentString;
	
	
	private String wxCircleTitleString;
	private String qqZoneTitleString;
	
	private String wxCircleContentString;
	private String qqZoneContentString;
	
	
	private String emailTitle;
	private String emailContent;
	
	
	/**
	 * Rebuilt by every share method, so it holds only the parameters of the last share.
	 */
	private Platform.ShareParams sp;
	
	/**
	 * Filled from H5_PAGE_URL, falling back to the constructor's currentH5Url when that entry is
	 * empty or absent.
	 */
	private String customer_h5_page_url;
	
	/**
	 * Compared with Platform.SHARE_IMAGE by the QQ, Qzone, Weibo and email methods to pick an
	 * image-only share; the WeChat methods pass it through as the share type, with 0 meaning
	 * SHARE_WEBPAGE.
	 */
	private int spShtarType;

	public ShareOperateManager(Context context, HashMap map, String currentH5Url){
		// Keeping the application context means the manager does not hold an activity while
		// waiting for callbacks; it is used for toasts and string resources.
		this.context = context.getApplicationContext();
		setParams(map);
		// setParams has to run first, since it sets this field to the map value, or "" when the
		// key is missing; only then does the fallback apply.
		if(TextUtils.isEmpty(this.customer_h5_page_url)){
			this.customer_h5_page_url = currentH5Url;
		}
	}
	
	/**
	 * @param showToast 是否显示分享返回的提示信息
	 */
	public ShareOperateManager(Context context, HashMap map, String currentH5Url, boolean showToast){
		this.context = context.getApplicationContext();
		this.showToast = showToast;
		setParams(map);
		if(TextUtils.isEmpty(this.customer_h5_page_url)){
			this.customer_h5_page_url = currentH5Url;
		}
	}

	/**
	 * The map must not be null: the share-type read calls map.get directly, although getMapString
	 * would tolerate null. String fields read here are never null, because getMapString returns ""
	 * for missing keys.
	 */
	private void setParams(HashMap map){
		
		spShtarType = map.get(ShareOperateManager.SP_SHARE_TYPE) == null ? 0 : ((Integer)map.get(ShareOperateManager.SP_SHARE_TYPE)).intValue();
		photoPath = getMapString(map, ShareOperateManager.PHOTO_URL);
		photoLocalPath = getMapString(map, ShareOperateManager.PHOTO_LOCAL_PATH);
		photoBitmap = (Bitmap)map.get(ShareOperateManager.PHOTO_BITMAP);
		customer_h5_page_url = getMapString(map, ShareOperateManager.H5_PAGE_URL);
		weiboTitle = getMapString(map,ShareOperateManager.SINATITLE);
		sinaContentString = getMapString(map, ShareOperateManager.SINACONTENT);
		messageContentString = getMapString(map, ShareOperateManager.MESSAGECONTENT);
		
		wxTitleString = getMapString(map, ShareOperateManager.WXTITLE);
		qqTitleString = getMapString(map, ShareOperateManager.QQTITLE);
		wxContentString = getMapString(map, ShareOperateManager.WXCONTENT);
		qqContentString = getMapString(map, ShareOperateManager.QQCONTENT);
		
		wxCircleTitleString = getMapString(map, ShareOperateManager.WXCIRCLETITLE);
		qqZoneTitleString = getMapString(map, ShareOperateManager.QQZONETITLE);
		wxCircleContentString = getMapString(map, ShareOperateManager.WXCIRCLECONTENT);
		qqZoneContentString = getMapString(map, ShareOperateManager.QQZONECONTENT);
		
		emailTitle = getMapString(map, ShareOperateManager.EMAILTITLE);
		emailContent = getMapString(map, ShareOperateManager.EMAILCONTENT);
		
		// Empty WeChat, Moments, QQ and Qzone titles and contents, and the Weibo content, become
		// one space; email, SMS and Weibo title values stay "" when missing.
		if(TextUtils.isEmpty(wxContentString)){
			wxContentString = " ";
		}
		
		if(TextUtils.isEmpty(wxTitleString)){
			wxTitleString = " ";
		}
		
		if(TextUtils.isEmpty(qqContentString)){
			qqContentString = " ";
		}
		
		
		
		if(TextUtils.isEmpty(qqTitleString)){
			qqTitleString = " ";
		}
		
		
		
		if(TextUtils.isEmpty(wxCircleContentString)){
			wxCircleContentString = " ";
		}
		
		if(TextUtils.isEmpty(wxCircleTitleString)){
			wxCircleTitleString = " ";
		}
		
		
		
		if(TextUtils.isEmpty(qqZoneContentString)){
			qqZoneContentString = " ";
		}
		
		if(TextUtils.isEmpty(qqZoneTitleString)){
			qqZoneTitleString = " ";
		}
		
		

		if(TextUtils.isEmpty(sinaContentString)){
			sinaContentString = " ";
		}
	}
	
	
	public void setShareSuccessListener(ShareSuccessListener shareSuccessListener) {
		this.shareSuccessListener = shareSuccessListener;
	}

	public void setShareSuccessText(String shareSuccessText) {
		this.shareSuccessText = shareSuccessText;
	}

	public void setShareErrorText(String shareErrorText) {
		this.shareErrorText = shareErrorText;
	}

	public void setShareCancelText(String shareCancelText) {
		this.shareCancelText = shareCancelText;
	}

	public void setShareErrorListener(ShareErrorListener shareErrorListener) {
		this.shareErrorListener = shareErrorListener;
	}

	public void setShareCancelListener(ShareCancelListener shareCancelListener) {
		this.shareCancelListener = shareCancelListener;
	}

	public void setWeiboUrl(String weiboUrl) {
		this.weiboUrl = weiboUrl;
	}

	/**
	 * Overrides the title taken from the map; it only matters if called before shareSinaWeibo.
	 */
	public void setWeiboTitle(String weiboTitle) {
		this.weiboTitle = weiboTitle;
	}

	
	/**
	 * With image share type only the local file path is sent; otherwise title, link, text, page
	 * URL and image URL are sent. Site fields are set in both cases.
	 */
	public void shareQQZone(){
		
		sp = null;
		
		sp = new Platform.ShareParams();
		if(spShtarType == Platform.SHARE_IMAGE){
			sp.setImagePath(photoLocalPath);
		}else{
			sp.setTitle(this.qqZoneTitleString);
			sp.setTitleUrl(this.customer_h5_page_url);
			sp.setText(this.qqZoneContentString);
			sp.setUrl(this.customer_h5_page_url);
			sp.setImageUrl(photoPath);
		}
		
		sp.setSite(""); //应用名称
		sp.setSiteUrl(this.customer_h5_page_url); //应用网址链接URL
		
		
		Platform qq = ShareSDK.getPlatform(QZone.NAME);
		qq.setPlatformActionListener(this);
		
		qq.share(sp);
		
	}
	
	/**
	 * Same parameter choice as shareQQZone, but without the site fields.
	 */
	public void shareQQ(){
		
		sp = null;
		
		sp = new Platform.ShareParams();
		if(spShtarType == Platform.SHARE_IMAGE){
			sp.setImagePath(photoLocalPath);
		}else{
			sp.setTitle(this.qqTitleString);
			sp.setTitleUrl(this.customer_h5_page_url);
			sp.setText(this.qqContentString);
			sp.setUrl(this.customer_h5_page_url);
			sp.setImageUrl(photoPath);
		}
		
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.setPlatformActionListener(this);
		
		qq.share(sp);
		
	}
	
	/**
	 * The image source is chosen in priority order: remote URL, then bitmap, then local path. For
	 * example, with photoPath "", no bitmap and a local path, setImagePath is used. The last
	 * branch passes photoPath, which is "" there.
	 */
	public void shareWxCircle(){
		
		sp = null;
		
		sp = new Platform.ShareParams();
		
		
		// A share type of 0 becomes SHARE_WEBPAGE; any other value, such as SHARE_IMAGE, is passed
		// through unchanged.
		if(spShtarType == 0){
			sp.setShareType(Platform.SHARE_WEBPAGE);
		}else{
			sp.setShareType(spShtarType);
		}
		
		sp.setTitle(this.wxCircleTitleString);
		sp.setText(this.wxCircleContentString);
		sp.setUrl(this.customer_h5_page_url);
		if(!TextUtils.isEmpty(photoPath)){
			sp.setImageUrl(photoPath);
		}else if(photoBitmap != null){
			sp.setImageData(photoBitmap);
		} else if(!TextUtils.isEmpty(photoLocalPath)){
			sp.setImagePath(photoLocalPath);
		}else{
			sp.setImageUrl(photoPath);
		}
		
		Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
		
		wechatMoments.setPlatformActionListener(this);
		
		wechatMoments.share(sp);
		
		
	}

	/**
	 * Mirrors shareWxCircle, using the WeChat friends platform and the WeChat title and content.
	 */
	public void shareWeixin(){
		
		sp = null;
		
		sp = new Platform.ShareParams();
		
		if(spShtarType == 0){
			sp.setShareType(Platform.SHARE_WEBPAGE);
		}else{
			sp.setShareType(spShtarType);
		}
		
		sp.setTitle(this.wxTitleString);
		sp.setText(this.wxContentString);
		sp.setUrl(this.customer_h5_page_url);
		if(!TextUtils.isEmpty(photoPath)){
			sp.setImageUrl(photoPath);
		}else if(photoBitmap != null){
			sp.setImageData(photoBitmap);
		}else if(!TextUtils.isEmpty(photoLocalPath)){
			sp.setImagePath(photoLocalPath);
		}else{
			sp.setImageUrl(photoPath);
		}
		
		Platform wechatFriends = ShareSDK.getPlatform(Wechat.NAME);
		
		wechatFriends.setPlatformActionListener(this);
		
		wechatFriends.share(sp);
		
	}
	
	/**
	 * With image share type only the local path is sent; otherwise content, title and image URL
	 * are sent, and an empty title is sent as "".
	 */
	public void shareSinaWeibo(){
		
		sp = null;
		
		sp = new Platform.ShareParams();
		if(spShtarType == Platform.SHARE_IMAGE){
			sp.setImagePath(photoLocalPath);
		}else{
			sp.setText(this.sinaContentString);
			if(TextUtils.isEmpty(weiboUrl)){
				weiboUrl = "http://www.mob.com";
			}
			if(TextUtils.isEmpty(weiboTitle)){
				sp.setTitle("");
			}else{
				sp.setTitle(weiboTitle);
			} 
			
			sp.setImageUrl(photoPath);
		}
		
		
		
		Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		// When the Weibo client is not usable, the toast is shown whatever showToast says, and no
		// listener callback or result message follows.
		if (!sinaWeibo.isClientValid()) {
			String notification = context.getString(R.string.ssdk_weibo_client_inavailable);
			Toast.makeText(context, notification, Toast.LENGTH_LONG).show();
		}else{
			
			sinaWeibo.setPlatformActionListener(this);
			
			sinaWeibo.share(sp);
		}
		
		
	}
	/**
	 * Sends only a fixed title and the message text; share type and images are ignored.
	 */
	public void shareSMS(){
		
		sp = null;
		
		sp = new Platform.ShareParams();
		sp.setTitle("短信分享");
		sp.setText(messageContentString);
			Platform shortMessage = ShareSDK.getPlatform(ShortMessage.NAME);
			shortMessage.setPlatformActionListener(this);
	        shortMessage.share(sp);
	
	}
	
	/**
	 * Title and content may be "" here, since setParams does not pad them; the share type picks
	 * the local file over the image URL.
	 */
	public void shareEmail(){
		
		
		sp = null;
		
		sp = new Platform.ShareParams();
		sp.setTitle(emailTitle);
		sp.setText(emailContent);
		if(spShtarType == Platform.SHARE_IMAGE){
			sp.setImagePath(photoLocalPath);
		}else{
			sp.setImageUrl(photoPath);
		}
		Platform email = ShareSDK.getPlatform(Email.NAME);
		
		email.setPlatformActionListener(this);
		
		email.share(sp);
	}
	
	
	/**
	 * Returns "" for a null map, an empty key or a missing or null value; otherwise it returns
	 * toString, so an Integer 5 gives "5".
	 */
	public static String getMapString(Map map, String key){
		if(map == null || TextUtils.isEmpty(key)) return "";
		return map.get(key) != null ? map.get(key).toString() : "";
	}
	

	/**
	 * arg1 1 marks success for handleMessage, arg2 carries the action code and obj the platform.
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		if(this.shareSuccessListener != null){
			this.shareSuccessListener.shareSuccess(platform, action, result);
			return;
		}
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// The stack trace is printed before the listener check, so it happens on both paths. arg1
		// 2 marks an error, and obj holds the throwable rather than the platform.
		throwable.printStackTrace();
		if(this.shareErrorListener != null){
			this.shareErrorListener.shareError(platform, action, throwable);
			return;
		}
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = throwable;
		UIHandler.sendMessage(msg, this);
		
	}

	@Override
	public void onCancel(Platform platform, int action) {
		
		// arg1 3 marks a cancel; obj holds the platform.
		if(this.shareCancelListener != null){
			this.shareCancelListener.shareCancel(platform, action);
			return;
		}
		
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		
	}

	/**
	 * The toast text starts as the action name and stays that way only for an arg1 other than 1, 2
	 * or 3. Returning false reports the message as not fully handled.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		String description = actionToString(msg.arg2);
		String info = description;
		switch(msg.arg1) {
			case 1: {
				Platform platform = (Platform) msg.obj;
				info = context.getString(R.string.ssdk_oks_share_completed);
				if(!TextUtils.isEmpty(this.shareSuccessText)) {
					info = this.shareSuccessText;
				}
			} break;
			case 2: {
				// Exceptions are matched by simple class name, so a subclass with another name
				// falls through to the generic failure text. The client-missing cases ignore
				// shareErrorText.
				if("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())){
					info = context.getString(R.string.ssdk_wechat_client_inavailable);
				} else if("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())){					
					info = context.getString(R.string.ssdk_wechat_client_inavailable);
				}else if("QQClientNotExistException".equals(msg.obj.getClass().getSimpleName())){
					info = context.getString(R.string.ssdk_qq_client_inavailable);
                }else if("QQClientTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())){					
					info = context.getString(R.string.ssdk_qq_client_inavailable);
				} else {
					info = context.getString(R.string.ssdk_oks_share_failed);
					if(!TextUtils.isEmpty(this.shareErrorText)) {
						info = this.shareErrorText;
					}
				}
			} break;
			case 3: {
				Platform platform = (Platform) msg.obj;
				info = context.getString(R.string.ssdk_oks_share_canceled);
				if(!TextUtils.isEmpty(this.shareCancelText)) {
					info = this.shareCancelText;
				}
			} break;
		}
		// notification
		if(this.showToast) {
			Toast.makeText(context, info, Toast.LENGTH_LONG).show();
		}
		return false;
	}
	
	/**
	 * Maps a Platform action constant to its name, and any other value to "UNKNOWN".
	 */
	public static String actionToString(int action){
    	String name = "UNKNOWN";
    	switch (action) {
		case Platform.ACTION_AUTHORIZING:
			name = "ACTION_AUTHORIZING";
			break;
		case Platform.ACTION_GETTING_FRIEND_LIST:
			name = "ACTION_GETTING_FRIEND_LIST";
			break;
		case Platform.ACTION_FOLLOWING_USER:
			name = "ACTION_FOLLOWING_USER";
			break;
		case Platform.ACTION_SENDING_DIRECT_MESSAGE:
			name = "ACTION_SENDING_DIRECT_MESSAGE";
			break;
		case Platform.ACTION_TIMELINE:
			name = "ACTION_TIMELINE";
			break;
		case Platform.ACTION_USER_INFOR:
			name = "ACTION_USER_INFOR";
			break;
		case Platform.ACTION_SHARE:
			name = "ACTION_SHARE";
			break;
		
		}
    	return name;
    }
	
	/**
	 * Any exception counts as missing; a null path, for example, makes the File constructor throw,
	 * so the result is false.
	 */
	public static boolean fileIsExists(String strFile){
		try{
			File f=new File(strFile);
			if(!f.exists()){
				return false;
			}
		}catch (Exception e) {
			return false;
		}
		return true;
	}
	
	 /**
	  * Copies an asset in 1024-byte chunks, creating or truncating newPath. It returns true only
	  * when the whole copy and the flush succeed; exceptions are printed and give false.
	  */
	 public static boolean copyAssets(Context context , String oldPath, String newPath) {  
		 boolean iSfinish = false;
		 FileOutputStream fos = null;
		 InputStream is = null;
   		     try {  
   		    	 is = context.getAssets().open(oldPath);
		  	    	 fos = new FileOutputStream(new File(newPath));
		  	    	 byte[] buffer = new byte[1024];  
		  	    	 int byteCount = 0;  
		  	    	 while ((byteCount = is.read(buffer)) != -1) { 
		  	    	   fos.write(buffer, 0, byteCount); 
		  	    	 }  
		  	    	 fos.flush();
		  		        iSfinish= true;  
   		     } catch (Exception e) {  
   		    	e.printStackTrace();
   		     }finally{
 					// Close failures are printed and leave the returned result unchanged.
 					try {
 						if(is != null){
 							is.close();
 						}
 						if(fos != null){
 							fos.close();
 						}
 					} catch (Exception e) {
 						e.printStackTrace();
 					}
 				}
		        
   		      return  iSfinish;
	 }  

}
