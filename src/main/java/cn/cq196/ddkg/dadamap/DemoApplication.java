/*
 * Initializes the Baidu map SDK in the application's onCreate, before any map is used.
 */
package cn.cq196.ddkg.dadamap;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

public class DemoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// 使用地图sdk前需先初始化
		SDKInitializer.initialize(this);
	}

}
