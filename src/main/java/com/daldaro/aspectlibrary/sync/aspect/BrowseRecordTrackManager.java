/*
 * Entry points for browse-record tracking built on AspectTaskScheduler: each call creates an
 * anonymous scheduler whose overridden hooks supply the parameters, GreenDAO storage, converters
 * and HTTP client for one task, then runs that task.
 */
package com.daldaro.aspectlibrary.sync.aspect;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.db.action.BrowseRecordAction;
import com.daldaro.aspectlibrary.db.entity.AspectInfo;
import com.daldaro.aspectlibrary.sync.aspect.converts.BrowseRecordConverterFactory;
import com.daldaro.aspectlibrary.sync.aspect.entity.BrowseRecord;
import com.daldaro.aspectlibrary.sync.common.client.HttpClient;
import com.daldaro.aspectlibrary.sync.common.converts.RecorderConverter;
import com.daldaro.aspectlibrary.sync.common.dao.GreenDAOProvider;
import com.daldaro.aspectlibrary.sync.common.dao.Provider;

import java.util.List;
import java.util.Map;

/**
 * 浏览记录管理类，实现浏览记录更新的管理
 */

public class BrowseRecordTrackManager {

	/**
	 * 创建 <b>LOG</b> 日志记录
	 * 记录范围：指定访问点触发事件
	 *
	 * @param params 参数
	 */
	public static void createLogTrack(final Map<String, Object> params) {

		// The post type comes from AspectLibApp: "version_0" uploads the record at once,
		// "version_1" stores it locally through GreenDAO, and any other value does nothing. A null
		// type throws NullPointerException, as any switch on a null String does.
		switch (AspectLibApp.getLogTrackPostType()) {
			case "version_0":
				new AspectTaskScheduler() {
					@Override
					protected Map<String, Object> getParam() {
						return params;
					}
				}.create(AspectTaskScheduler.TASK_POST_INSTANTLY).execute();
				break;

			case "version_1":
				new AspectTaskScheduler() {
					@Override
					protected Map<String, Object> getParam() {
						return params;
					}

					@Override
					protected Provider<AspectInfo, Long> getProvider() {
						return new GreenDAOProvider<>(new BrowseRecordAction());
					}

					@Override
					protected RecorderConverter<Map, AspectInfo> getConverter() {
						return new BrowseRecordConverterFactory().persistenceObjectConverter();
					}
				}.create(AspectTaskScheduler.TASK_CREATE_LOG).execute();
				break;
		}
	}


	/**
	 * Post Log Track Info to Server
	 */
	public static void createLogTrack() {
		// Supplies what the specify-count post task uses: the GreenDAO provider of stored
		// AspectInfo rows, a converter from a list of them to one BrowseRecord,
		// AspectTrackHttpClient for the upload and a limit from AspectLibApp.getMaxPostLogCount();
		// the task is started through checkAndExecute rather than execute.
		new AspectTaskScheduler() {
			@Override
			protected Provider<AspectInfo, Long> getProvider() {
				return new GreenDAOProvider<>(new BrowseRecordAction());
			}

			@Override
			protected RecorderConverter<List<AspectInfo>, BrowseRecord> getConverter2() {
				return new BrowseRecordConverterFactory().valueObjectConverter();
			}

			@Override
			protected HttpClient<BrowseRecord> getHttpClient() {
				return new AspectTrackHttpClient<>();
			}

			@Override
			protected int getMaxLimit() {
				return AspectLibApp.getMaxPostLogCount();
			}
		}.create(AspectTaskScheduler.TASK_POST_SPECIFY).checkAndExecute();
	}
}
