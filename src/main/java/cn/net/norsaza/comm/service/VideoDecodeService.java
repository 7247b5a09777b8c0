/*
 * Bound service that produces a ".all" file from a ".ag" file on a worker thread by dropping the
 * first byte and appending the rest. It broadcasts progress percentages and a finish action.
 * Clients bind, get the service through LocalBinder, and call startDecode. stopDecode, which also
 * runs on unbind, clears the decoding flag so the copy loop breaks at its next chunk, and
 * interrupts the thread. decodeThread is static, so it holds the most recently started decode
 * across instances.
 */
package cn.net.norsaza.comm.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.FileUtil;

import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.GlobalAspect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *解码相关服务
 */
public class VideoDecodeService extends Service {
	public static Thread decodeThread;
	private static JoinPoint.StaticPart onDestroyJoinPoint;
	/**
	 * Nothing shown sets this back to true, so after stopDecode, a later startDecode on the same
	 * instance copies nothing.
	 */
	public boolean decoding = true;

	static {
		initJoinPoints();
	}

	// static join point handed to the global aspect when the service is destroyed
	private static void initJoinPoints() {
		Factory factory = new Factory("VideoDecodeService.java", VideoDecodeService.class);
		onDestroyJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onDestroy", "cn.net.norsaza.comm.service.VideoDecodeService", "", "", "", "void"), 173);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.log("VideoDecodeService", "onCreate");
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.log("VideoDecodeService", "onBind");
        return new LocalBinder();
	}

	public class LocalBinder extends Binder {
		public VideoDecodeService getService() {
			return VideoDecodeService.this;
		}
	}
	
	public void startDecode(final String allPath, final String agPath, final String fileName){
		decodeThread = new Thread(new Runnable() {
			@Override
			public void run() {
				File videoFile;
				FileOutputStream fos = null;
				RandomAccessFile raf = null;
				try {
					String fileAllName = fileName + ".all";
					// Mode "rwd" creates the .ag file if it is missing, so deleteDecodedFile below
					// sees it as existing and removes any old .all output.
					raf = new RandomAccessFile(agPath + fileName + ".ag", "rwd");
					if(raf == null){
						Logger.log("VideoDecodeService", "readSize------file==null----");
						return;
					}else{
						VideoDecodeService.deleteDecodedFile(allPath, agPath, fileName);
					}
					videoFile = FileUtil.createFile(allPath, fileAllName);
					// The output is opened in append mode.
					fos = new FileOutputStream(videoFile, true);
					boolean cacheReady = false;
					// Progress counts from the output's current length, not from zero.
					long readSize = videoFile.length();
					byte[] cache = new byte[102400];
					int len = 0;
					int CACHE_SIZE = 0;
					// Buffer thresholds depend on the source length. For example, 50,000,000 bytes
					// gives 4096000; exactly 80560000 matches none of the first three branches and
					// falls to 1024000.
					if(raf.length() > 20480000 && raf.length() <= 40560000){
						CACHE_SIZE = 2048000;
					}else if(raf.length() > 40560000 && raf.length() < 80560000){
						CACHE_SIZE = 4096000;
					}else if(raf.length() > 80560000){
						CACHE_SIZE = 6144000;
					}else{
						CACHE_SIZE = 1024000;
					}
					//放弃最前面1B的文件头
					Logger.log("VideoDecodeService", "header----------" + raf.length());
					raf.read(new byte[1]);
					while((len = raf.read(cache)) > 0){
						if(decoding){
							fos.write(cache, 0, len);
							readSize += len;
							// cacheReady only triggers a single log line.
							if(readSize > CACHE_SIZE && !cacheReady){
								cacheReady = true;
								Logger.log("VideoDecodeService", "readSize------CACHE_READY----" + readSize);
							}
							// The divisor includes the skipped header byte. A 1,000,001-byte
							// source copied into an empty output ends at about 99.9999, which
							// formats as "100.0".
							double percent = readSize * 100.0 / raf.length();
							Logger.log("VideoDecodeService", "percent----------" + percent);
							// One progress broadcast is sent per chunk of up to 102400 bytes.
							Intent intent = new Intent("net.medplus.social.comm.download.action.DECODEPROGRESS");
							intent.putExtra("percent", DataConverter.asStringOrEmpty((Object) String.format(Locale.CHINA, "%.1f", percent)));
							VideoDecodeService.this.sendBroadcast(intent);
						}else{
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally{
					try {
						if(fos != null){
							try {
								fos.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if(raf != null){
							try {
								raf.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Sent however the thread ends: after a full copy, a stop, or an exception.
					Intent intentDecodeFinish = new Intent("net.medplus.social.comm.download.action.DECODEFINISH");
					VideoDecodeService.this.sendBroadcast(intentDecodeFinish);
				}
			}
		});
		decodeThread.start();
	}
	
	public void stopDecode(){
		decoding = false;
		// decodeThread is cleared only when the thread is still alive.
		if(decodeThread != null && decodeThread.isAlive()){
			decodeThread.interrupt();
			decodeThread = null;
		}
	}
	
	/**
	 * Only the .all file is deleted, and only when the matching .ag file exists.
	 */
	public static void deleteDecodedFile(String allPath, String agPath, String fileName){
		File videoFileAG = new File(agPath + fileName + ".ag");
		File videoFileALL = new File(allPath + fileName + ".all");
		if(videoFileAG.exists()){
			videoFileALL.delete();
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		stopDecode();
		Logger.log("VideoDecodeService", "onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		// The join point is handed to the global aspect before the logging and the framework
		// teardown.
		JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
		GlobalAspect.aspectOf().destroy(joinPoint);
		Logger.log("VideoDecodeService", "onDestroy");
		super.onDestroy();
	}
}
