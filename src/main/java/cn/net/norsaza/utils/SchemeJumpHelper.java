/*
 * Parses a JSON jump request from a web page and opens the matching screen. scene, type,
 * resourceId and level are read into locals that default to -1 or "" when a key is missing or
 * empty. scene picks the area, 1 for topics, 2 for courses and 3 for messages, and type picks the
 * screen within it. Unmatched combinations do nothing, except that scene 1 launches TopicActivity
 * for any type.
 */
package cn.net.norsaza.utils;

import android.content.Context;
import android.os.Bundle;

import cn.net.norsaza.modules.classfy.activity.TopicActivity;
import com.daldaro.common.log.Logger;

import java.util.HashMap;

/**
 * 处理h5返回的跳转参数
 */

public class SchemeJumpHelper {
    public void handleSchemeJump(Context mContext, String json){
        Logger.info("SchemeJumpHelper", "h5返回跳转参数----->" + json);
        // Null or empty JSON is logged and otherwise ignored.
        if (json != null && !("").equals(json)){
            //{"resourceId":1,"level":0,"type":1,"scene":1}
            HashMap<String,Object> map = (HashMap<String, Object>) GsonUtil.jsonToMap(json);
            int scene = -1;
            int type = -1;
            String resourceId = "";
            int level = -1;
            String sceneStr = StringUtils.getMapText(map, "scene");
            if (sceneStr != null && !("").equals(sceneStr)){
                // Non-integer text throws NumberFormatException, which is not caught here.
                scene = Integer.parseInt(sceneStr);
            }
            String typeStr = StringUtils.getMapText(map, "type");
            if (typeStr != null && !("").equals(typeStr)){
                type = Integer.parseInt(typeStr);
            }
            String resourceIdStr = StringUtils.getMapText(map, "resourceId");
            if (resourceIdStr != null && !("").equals(resourceIdStr)){
                resourceId = resourceIdStr;
            }
            String levelStr = StringUtils.getMapText(map, "level");
            if (levelStr != null && !("").equals(levelStr)){
                level = Integer.valueOf(levelStr);
            }

            // The raw strings are logged, so missing keys show as null rather than the defaults.
            Logger.debug("SchemeJumpHelper", "scene: " + scene + "\n type: " + type + "\n resourceId: " + resourceIdStr
                    + "\n level: " + levelStr);

            switch (scene){
//                1话题（1关卡 2系列目录 9习题）
//                2精品课 （1班级 2科级） id
//                3消息类（1消息通知）
                case 1:
                    Bundle args = new Bundle();
                    switch (type){
                        case 1:
                            // "mode" carries the type so the topic screen knows which id key to
                            // read.
                            args.putInt("mode", type);
                            args.putString("tollgateId",""+resourceId);
                            break;
                        case 2:
                            args.putInt("mode", type);
                            args.putString("seriesDirId",""+resourceId);
                            // The level is passed as text, "-1" when it was missing.
                            args.putString("treeLevel",""+level);
                            break;
                        case 9:
                            args.putInt("mode", 9);
                            args.putString("exercisesId", ""+resourceId);
                            break;
                    }
                    // Reached for any type in scene 1; with an unmatched type the Bundle is empty.
                    UIHelper.launchActivity(mContext, TopicActivity.class, args);
                    break;
                case 2:
                    switch (type){
                        case 1:
                            // resourceId is "" when the key was missing.
                            UIHelper.openClassTerminal(mContext, ""+resourceId);
                            break;
                        case 2:
                            UIHelper.openDepartmentCourse(mContext, ""+resourceId);
                            break;
                    }
                    break;
                case 3:
                    switch (type){
                        case 1:
                            // Messages need no id, so resourceId is ignored.
                            UIHelper.openMessages(mContext);
                            break;
                    }
                    break;
            }

        }
    }
}
