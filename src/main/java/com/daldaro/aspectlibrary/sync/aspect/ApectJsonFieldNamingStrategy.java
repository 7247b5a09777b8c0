/*
 * Gson naming strategy that writes a field named itemIndex as locationId when the site ID from
 * AspectLibApp is 6, 9, 15 or 19; actionId and every other field keep their Java name. The site ID
 * is read on each translation, so the JSON key depends on the site in effect when Gson resolves
 * the field.
 */
package com.daldaro.aspectlibrary.sync.aspect;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

/**
 * 用于检查浏览行为，处理不同站点参数命名的不一致
 */
class ApectJsonFieldNamingStrategy implements FieldNamingStrategy {


	@Override
	public String translateName(Field field) {

		String name;

		switch (field.getName()) {
			case "itemIndex":
				switch (AspectLibApp.getmVisitSiteId()) {
					case 6:
					case 19:
						name = "locationId";
						break;
					case 9:
						name = "locationId";
						break;
					case 15:
						name = "locationId";
						break;

					default:
						name = field.getName();
				}
				break;
            case "actionId":
                switch (AspectLibApp.getmVisitSiteId()) {
                    case 6:
                    case 19:
                        name = "actionId";
                        break;
                    case 9:
                        name = "actionId";
                        break;
                    case 15:
                        name = "actionId";
                        break;

                    default:
                        name = field.getName();
                }
                break;
			default:
				name = field.getName();
				break;
		}

		return name;
	}
}
