/*
 * Asks the Mobvista SDK to preload native ads for one unit ID, so they are cached before any are
 * shown.
 */
package com.sydetec.miss.weather.core.ad;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCacheUtils {

	//for mobvista load native ad to cache
	public static void preLoadMobvistaAd(String unitId) {
		MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
		Map<String, Object> preloadMap = new HashMap<String, Object>();
		preloadMap.put("layout_type", 0);
		preloadMap.put("unit_id", unitId);
		List<MvNativeHandler.Template> templateList = new ArrayList<MvNativeHandler.Template>();
		templateList.add(new MvNativeHandler.Template(3, 30));
		String templateStr = MvNativeHandler.getTemplateString(templateList);
		// The single template is turned into the SDK's string form and sent under native_info
		// together with the unit ID.
		preloadMap.put("native_info", templateStr);
		sdk.preload(preloadMap);
	}
}
