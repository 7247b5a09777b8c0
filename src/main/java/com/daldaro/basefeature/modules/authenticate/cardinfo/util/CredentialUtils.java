/*
 * Static helpers over lists of Credential, each matched by attachment type and attachment position
 * type. They cover lookup of the first or last match, removal, counting filled categories and
 * picking one credential per fixed type/position slot in display order. They also map type codes
 * to display names, build string keys, and load remote or local images through Glide with loading
 * and error placeholders. None of the helpers keep state; list arguments are only read, except in
 * removeCredential.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.daldaro.common.CollectionUtils;
import com.daldaro.common.CommonLibrary;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.modules.authenticate.cardinfo.data.CardData;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.RowItem;
import com.daldaro.basefeature.modules.entity.Credential;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CredentialUtils {
    /**
     * Returns the first credential matching both type and position, or null when the list is null,
     * empty or has no match; list elements must be non-null because each is dereferenced.
     */
    public static Credential findCredential(int type, int position, List<Credential> credList) {
        if (!CollectionUtils.isEmpty(credList)) {
            for (Credential c : credList) {
                if (type == c.getAttType()
                        && position == c.getAttPositionType()) {
                    return c;
                }
            }
        }

        return null;
    }

    /**
     * Only the first matching entry is removed, so duplicates with the same type and position stay
     * in the list.
     */
    public static void removeCredential(int type, int position, List<Credential> credList) {
        if (!CollectionUtils.isEmpty(credList)) {
            int index = -1;
            for (int i = 0; i < credList.size(); i++) {
                Credential c = credList.get(i);
                if (type == c.getAttType() && position == c.getAttPositionType()) {
                    index = i;
                    break;
                }
            }

            // index is an int, so this calls List.remove(int) and removes by position, not by
            // object equality.
            if (index != -1) credList.remove(index);
        }
    }

    /**
     * Counts how many of the four categories (type 8, 6, 13 and 1) hold at least one credential
     * with a non-empty path. Example: type 8 front and back with paths plus a type 1 entry with an
     * empty path gives 1. allCodesEmpty returns true for an empty group, so the second test in
     * each condition never changes the result.
     */
    public static int countMissingCredentials(List<Credential> credList) {
        int count = 0;
        if (!CollectionUtils.isEmpty(credList)) {
            List<Credential> practice = new LinkedList<>()
                    , qualification = new LinkedList<>()
                    , title = new LinkedList<>()
                    , id = new LinkedList<>();

            for (Credential c : credList) {
                // Entries without an attachment path are dropped before grouping, and types other
                // than the four in the switch are ignored.
                if (TextUtils.isEmpty(c.getAttPath())) {
                    continue;
                }

                switch (c.getAttType()) {
                    case 8:
                        practice.add(c);
                        break;
                    case 6:
                        qualification.add(c);
                        break;
                    case 13:
                        title.add(c);
                        break;
                    case 1:
                        id.add(c);
                        break;
                }
            }

            if (!CollectionUtils.isEmpty(practice) || !allCodesEmpty(practice)) {
                ++count;
            }

            if (!CollectionUtils.isEmpty(qualification) || !allCodesEmpty(qualification)) {
                ++count;
            }

            if (!CollectionUtils.isEmpty(title) || !allCodesEmpty(title)) {
                ++count;
            }

            if (!CollectionUtils.isEmpty(id) || !allCodesEmpty(id)) {
                ++count;
            }

        }
        return count;
    }

    /**
     * True for a null or empty list, or when every element is null or has an empty code; false as
     * soon as one code is non-empty.
     */
    private static boolean allCodesEmpty(List<Credential> credList) {
        if (!CollectionUtils.isEmpty(credList)) {
            for (Credential c : credList) {
                if (c != null && !TextUtils.isEmpty(c.getAttCode())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 挑选出最佳的证书进行展示
     *
     * @param credList 所有的证书
     */
    public static LinkedList<Credential> selectStandardCredentials(LinkedList<Credential> credList) {
        LinkedList<Credential> resultCredList;

        // A new list is always returned, never null, even for empty input. Slots are filled in
        // this fixed order: practice front and back, qualification front and back, title, student,
        // work, degree, education, ID front and back, so the result has at most 11 entries.
        if (CollectionUtils.isEmpty(credList)) {
            resultCredList = new LinkedList<>();
        } else {
            resultCredList = new LinkedList<>();

            Credential c;

            // 执业正面
            c = findLastCredential(8, 1, credList);
            if (c != null) {
                resultCredList.add(c);
            }

            // 执业反面
            c = findLastCredential(8, 2, credList);
            if (c != null) {
                resultCredList.add(c);
            }

            // 资格正面
            c = findLastCredential(6, 1, credList);
            if (c != null) {
                resultCredList.add(c);
            }

            // 资格反面
            c = findLastCredential(6, 2, credList);
            if (c != null) {
                resultCredList.add(c);
            }

            // 职称证
            c = findLastCredential(13, 1, credList);
            if (c != null) {
                resultCredList.add(c);
            }

            // 学生证
            c = findLastCredential(12, 1, credList);
            if (c != null) {
                resultCredList.add(c);
            }

            // 工作证
            c = findLastCredential(11, 1, credList);
            if (c != null) {
                resultCredList.add(c);
            }

            // 学位证
            c = findLastCredential(7, 1, credList);
            if (c != null) {
                resultCredList.add(c);
            }

            // 学历证
            c = findLastCredential(9, 1, credList);
            if (c != null) {
                resultCredList.add(c);
            }

            // 身份证正面
            c = findLastCredential(1, 1, credList);
            if (c != null) {
                resultCredList.add(c);
            }

            // 身份证反面
            c = findLastCredential(1, 2, credList);
            if (c != null) {
                resultCredList.add(c);
            }
        }

        return resultCredList;
    }

    /**
     * The loop goes through the whole list and keeps overwriting result, so the last match wins;
     * it returns null for an empty list or no match.
     */
    private static Credential findLastCredential(int type, int posType, List<Credential> credList) {
        Credential result = null;
        if (!CollectionUtils.isEmpty(credList)) {
            for (Credential c : credList) {
                if (c.getAttType() == type && c.getAttPositionType() == posType) {
                    result = c;
                }
            }
        }
        return result;
    }

    /**
     * Only the eight codes listed here are accepted; any other type throws
     * IllegalArgumentException, so callers must not pass unvalidated codes.
     */
    public static String getCredentialTypeName(int type) {
        String typeName;
        switch (type) {
            case 11:
                typeName = "工作证";
                break;
            case 8:
                typeName = "医师执业证";
                break;
            case 7:
                typeName = "医学学位证";
                break;
            case 9:
                typeName = "医学学历证";
                break;
            case 6:
                typeName = "医师资格证";
                break;
            case 1:
                typeName = "身份证";
                break;
            case 13:
                typeName = "医师职称证";
                break;
            case 12:
                typeName = "学生证";
                break;
            default:
                throw new IllegalArgumentException("Illegal credential type " + type);
        }
        return typeName;
    }

    /**
     * For example, type 8 with position 1 gives the key "8_1".
     */
    public static String buildTypeKey(int type, int posType) {
        return String.valueOf(type) + "_" + posType;
    }

    /**
     * Returns null for a null or empty input, but an empty list for non-empty input with no match,
     * so callers have to handle both.
     */
    public static LinkedList<Credential> filterByType(LinkedList<Credential> credList, int type) {
        LinkedList<Credential> result;
        if (CollectionUtils.isEmpty(credList)) {
            result = null;
        } else {
            result = new LinkedList<>();
            for (Credential c : credList) {
                if (type == c.getAttType()) {
                    result.add(c);
                }
            }
        }
        return result;
    }

    /**
     * The argument is compared with the attachment position type, not the attachment type; the
     * first match is returned, or null.
     */
    public static Credential findByPositionType(LinkedList<Credential> credList, int type) {
        if (!CollectionUtils.isEmpty(credList)) {
            for (Credential c : credList) {
                if (c.getAttPositionType() == type) {
                    return c;
                }
            }
        }
        return null;
    }

    public static <T extends CardData> Map.Entry<RowItem, T> findEntryByKeyType(
            LinkedHashMap<RowItem, T> map, int type) {

        // LinkedHashMap iterates in insertion order, so the earliest inserted RowItem with the
        // given type wins; null keys are skipped.
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<RowItem, T> entry : map.entrySet()) {
                RowItem key = entry.getKey();
                if (key != null && type == key.getType()) {
                    return entry;
                }
            }
        }

        return null;
    }

    public static void loadImage(Context context, String uri, ImageView imageView) {
        // Nothing is loaded when the context or view is null or ViewUtils.isActivityDestroyed
        // reports the context's activity as destroyed. Otherwise Glide shows the loading drawable
        // first and switches to the error drawable if the load fails.
        if (context != null && imageView != null && !ViewUtils.isActivityDestroyed(context)) {
            Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(ViewUtils.getDrawableById(context, loadingPlaceholderRes()))
                    .error(ViewUtils.getDrawableById(context, errorPlaceholderRes()))
                    .into(imageView);
        }
    }

    public static void loadLocalImage(Context context, String imagePath, ImageView imageView) {
        if (context != null && imageView != null && !ViewUtils.isActivityDestroyed(context)) {
            Glide.with(context).load("file:///" + imagePath)
                    .placeholder(ViewUtils.getDrawableById(context, loadingPlaceholderRes()))
                    .error(ViewUtils.getDrawableById(context, errorPlaceholderRes()))
                    .into(imageView);
        }
    }

    private static int loadingPlaceholderRes() {
        return R.drawable.bf_bg_image_loading;
    }

    private static int errorPlaceholderRes() {
        // The fallback drawable is looked up by the field name "defaultErrorImfId"; a result of -1
        // is taken as not found and falls back to the loading placeholder.
        int res = CommonUtils.getIntField(CommonLibrary.getContext(), "defaultErrorImfId");
        return res == -1 ? loadingPlaceholderRes() : res;
    }
}
