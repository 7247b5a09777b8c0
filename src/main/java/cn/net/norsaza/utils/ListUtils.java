package cn.net.norsaza.utils;

import com.daldaro.common.CollectionUtils;

/**
 * The list checks of the reply and doctor pages: CollectionUtils under the name those pages use.
 */
public class ListUtils extends CollectionUtils {
}
