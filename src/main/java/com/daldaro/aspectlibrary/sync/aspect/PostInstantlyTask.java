/*
 * Uploads one browse record straight away, without storing it. The map given to the constructor is
 * what gets sent, and the arguments passed to execute are ignored. How that map is shaped before
 * sending depends on the visit site ID from AspectLibApp.
 */
package com.daldaro.aspectlibrary.sync.aspect;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.db.entity.AspectInfo;
import com.daldaro.aspectlibrary.sync.aspect.converts.BrowseRecordConverterFactory;
import com.daldaro.aspectlibrary.sync.aspect.entity.BrowseRecord;
import com.daldaro.aspectlibrary.sync.common.client.HttpClient;
import com.daldaro.aspectlibrary.sync.common.net.HttpExecutor;
import com.daldaro.aspectlibrary.sync.common.tasks.AbsTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 浏览记录实时提交数据任务
 */
class PostInstantlyTask extends AbsTask {

	private final Map<String, Object> params;


	PostInstantlyTask(Map<String, Object> params) {
		this.params = params;
	}

	@Override
	public void execute(Object... params) {

		// For site 15 the raw map goes to AspectTrackHttpClient; Gson writes map keys as they are,
		// so the naming strategy does not rename them there.
		switch (AspectLibApp.getmVisitSiteId()) {
			case 15:

				new HttpExecutor<Map<String, Object>>() {
					@Override
					protected Map<String, Object> createParams() {
						return PostInstantlyTask.this.params;
					}

					@Override
					protected HttpClient<Map<String, Object>> getHttpClient() {
						return new AspectTrackHttpClient<>();
					}
				}.sync(null);

				break;

			default:
				new HttpExecutor<BrowseRecord>() {
					@Override
					protected BrowseRecord createParams() {
						BrowseRecord record = null;

						// The map is converted to an AspectInfo, wrapped in a one-element list and
						// converted again into a BrowseRecord, using the same converters as the
						// stored-record path. If either conversion throws, the trace is printed
						// and null is passed on to sync.
						try {
							AspectInfo info = new BrowseRecordConverterFactory().persistenceObjectConverter().convert(PostInstantlyTask.this.params);
							List<AspectInfo> infoList = new ArrayList<>();
							infoList.add(info);

							record = new BrowseRecordConverterFactory().valueObjectConverter().convert(infoList);
						} catch (Exception e) {
							e.printStackTrace();
						}

						return record;
					}

					@Override
					protected HttpClient<BrowseRecord> getHttpClient() {
						return new AspectTrackHttpClient<>();
					}
				}.sync(null);
		}

	}
}
