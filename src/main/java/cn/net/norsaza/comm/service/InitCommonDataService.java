/*
 * On each start command, reads region records from the region.xml asset and saves them to the
 * database on a background thread. The service stops itself once enough completion messages
 * arrive. The worker reports through ServiceHandler with code 1 on success or 0 otherwise; code 1
 * also marks the comm_region sync entry and DBConfig.REGION_SYNC_STATUS as 1. finishedCount is
 * compared with requestTotal (1), so the first message of any code stops the service. onDestroy
 * passes a prebuilt join point to GlobalAspect before normal teardown.
 */
package cn.net.norsaza.comm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.net.norsaza.comm.db.DBConfig;
import cn.net.norsaza.comm.db.entity.Region;
import cn.net.norsaza.comm.db.entity.TbManagerSync;
import cn.net.norsaza.comm.manager.DbServiceHolder;

import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.GlobalAspect;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class InitCommonDataService extends Service {

	private static JoinPoint.StaticPart onDestroyJoinPoint;

	private Context context = null;
	/**
	 * Only changed inside handleMessage, which runs on the handler's thread.
	 */
	private int finishedCount = 0;
	private final int requestTotal = 1;

	private Handler handler;

	static {
		initJoinPoints();
	}

	// static join point handed to the global aspect when the service is destroyed
	private static void initJoinPoints() {
		Factory factory = new Factory("InitCommonDataService.java", InitCommonDataService.class);
		onDestroyJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onDestroy", "cn.net.norsaza.comm.service.InitCommonDataService", "", "", "", "void"), 68);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public InitCommonDataService() {
		super();
		// A Handler built with no arguments binds to the constructing thread's looper, so
		// completion messages are handled on the main thread rather than on the worker.
		this.handler = new ServiceHandler(this);
	}

	private static class ServiceHandler extends Handler {
		private WeakReference<InitCommonDataService> serviceRef;

		public ServiceHandler(InitCommonDataService service) {
			serviceRef = new WeakReference<InitCommonDataService>(service);
		}

		@Override
		public void handleMessage(Message msg) {
			// The weak reference keeps a queued message from holding the service alive; if the
			// service is already gone, the message is ignored.
			InitCommonDataService service = serviceRef.get();
			try {
				if (service != null) {
					switch (msg.what) {
						case 1:{
							service.finishedCount++;
							DbServiceHolder.getTbManagerSyncService().udpate("comm_region",
									"1");
							DBConfig.REGION_SYNC_STATUS = 1;
							Logger.log("db_", "request Area end");
							break;
						}
						default:
							service.finishedCount++;
							break;
					}

					// The test is equality. With requestTotal 1, the first message stops the
					// service; a second message from another start would find a count of 2 and
					// would not call stopService again.
					if (service.finishedCount == service.requestTotal) {
						service.context.stopService(new Intent(
								service.context, InitCommonDataService.class));
					}
				}
			} catch (Exception e) {
				// If the sync update throws, the stop check above is skipped for this message.
				e.printStackTrace();
			}
		};
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context is used for both asset access and stopService.
		context = this.getApplicationContext();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Parsing runs here on the main thread; only the database save is moved to a worker.
		loadRegionsFromXml();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
		GlobalAspect.aspectOf().destroy(joinPoint);
		super.onDestroy();
	}

	public void loadRegionsFromXml() {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		TbManagerSync tbManagerSync = DbServiceHolder.getTbManagerSyncService().findByName(
				"comm_region");
		// A missing sync record counts as status 0.
		DBConfig.REGION_SYNC_STATUS = tbManagerSync != null ? tbManagerSync
				.getSyncStatus() : 0;
		try {
			List<Region> regionList = new ArrayList<Region>();
			InputStream is = context.getResources().getAssets()
					.open("region.xml");
			Document doc = dbf.newDocumentBuilder().parse(is);
			Element root = doc.getDocumentElement();
			NodeList list = root.getElementsByTagName("region");
			int count = 0;
			for (int i = 0, j = list.getLength(); i < j; i++) {
				// count always ends equal to regionList.size().
				count++;
				Region region = new Region();

				Element element = (Element) list.item(i);
				// Every parsed region is marked valid; absent attributes come back from
				// getAttribute as empty strings.
				region.setIsValid(1);
				region.setTreeLevel(element.getAttribute("treeLevel"));
				region.setParentId(element.getAttribute("parentId"));
				region.setRegionName(element.getAttribute("regionName"));
				region.setRegionId(element.getAttribute("regionId"));

				regionList.add(region);
			}
			Logger.log("InitCommonDataService", count + "regions:"
					+ regionList.size());
			// The save runs on a background thread, which sends the completion message once the
			// database insert finishes.
			saveRegions(regionList, 1);
		} catch (Exception e) {
			// On a parse or asset failure, saveRegions is not called and no message is sent for
			// this start.
			e.printStackTrace();
		}
	}

	private void saveRegions(final List<Region> regions, final int mode) {
		new Thread() {
			@Override
			public void run() {
				// what stays 0 when mode is not 1, the list is null, or addRegionList throws. In
				// the throwing case, the finally block still sends the message before the
				// exception leaves run.
				int what = 0;
				try {
					if (mode == 1 && regions != null) {
						DbServiceHolder.getRegionService().addRegionList(regions);
						what = 1;
					}
				} finally {
					handler.sendEmptyMessage(what);
				}
			}
		}.start();
	}
}
