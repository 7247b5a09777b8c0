/*
 * Supplies the built-in base URL for each of five API types in environment 0 (marked online) or
 * environment 1 (marked local). getDefaultUrl selects a per-type method by type name, and each of
 * those selects a URL by environment number. Any other type or environment throws
 * IllegalArgumentException rather than returning null.
 */
package com.daldaro.basefeature.common.api;

class UrlDefaults {

    /**
     * Called by BaseUrlManager's constructor for environments 0 and 1, so a throw here would abort
     * creating that singleton.
     */
    static String getDefaultUrl(String baseUrlType, int apiEnv) {
        String baseUrl;
        // Switching on a String throws NullPointerException for a null type; types such as
        // AppBaseUrl fall to the default branch.
        switch (baseUrlType) {
            case "AllinBaseUrl":
                baseUrl = getAllinBaseUrl(apiEnv);
                break;
            case "AllinCustomerApiBaseUrl":
                baseUrl = getCustomerApiUrl(apiEnv);
                break;
            case "AllinPictureApiBaseUrl":
                baseUrl = getPictureApiUrl(apiEnv);
                break;
            case "AuthBaseUrl":
                baseUrl = getAuthUrl(apiEnv);
                break;
            case "Medplus01BaseUrl":
                baseUrl = getMedplusUrl(apiEnv);
                break;
            default:
                throw new IllegalArgumentException("Illegal base url type " + baseUrlType + "OR this type is not default");
        }
        return baseUrl;
    }

    /**
     * Both AllinBaseUrl values end in services/, which ApiEndpoints relies on when it appends
     * paths without a leading slash.
     */
    private static String getAllinBaseUrl(int apiEnv) {
        String baseUrl;
        switch (apiEnv) {
            case 0: // 线上
                baseUrl = "https://androidapi1.medsite.example:18081/services/";
                break;
            case 1: // 本地
                baseUrl = "http://192.168.1.32:18080/services/";
                break;
            default:
                throw new IllegalArgumentException("Illegal default api env " + apiEnv);
        }
        return baseUrl;
    }

    /**
     * Customer API URLs also end in services/ and use the same port in both environments.
     */
    private static String getCustomerApiUrl(int apiEnv) {
        String baseUrl;
        switch (apiEnv) {
            case 0: // 线上
                baseUrl = "https://customer.medsite.example:8091/services/";
                break;
            case 1: // 本地
                baseUrl = "http://192.168.1.131:8091/services/";
                break;
            default:
                throw new IllegalArgumentException("Illegal default api env " + apiEnv);
        }
        return baseUrl;
    }

    /**
     * Picture URLs end at the host root with a trailing slash, so appended paths start right after
     * it.
     */
    private static String getPictureApiUrl(int apiEnv) {
        String baseUrl;
        switch (apiEnv) {
            case 0: // 线上
                baseUrl = "https://image.medsite.example:8096/";
                break;
            case 1: // 本地
                baseUrl = "http://192.168.1.133:8096/";
                break;
            default:
                throw new IllegalArgumentException("Illegal default api env " + apiEnv);
        }
        return baseUrl;
    }

    /**
     * Unlike the others, the Medplus local entry also uses HTTPS.
     */
    private static String getMedplusUrl(int apiEnv) {
        String baseUrl;
        switch (apiEnv) {
            case 0: // 线上
                baseUrl = "https://partnerapi.medsite.example:18081/services/";
                break;
            case 1: // 本地
                baseUrl = "https://partnerapilocal.medsite.example:18081/services/";
                break;
            default:
                throw new IllegalArgumentException("Illegal default api env " + apiEnv);
        }
        return baseUrl;
    }

    /**
     * Auth URLs end at the root with a trailing slash, like the picture service.
     */
    private static String getAuthUrl(int apiEnv) {
        String baseUrl;
        switch (apiEnv) {
            case 0: // 线上
                baseUrl = "https://commdata.medsite.example:8098/";
                break;
            case 1: // 本地
                baseUrl = "http://192.168.1.131:8098/";
                break;
            default:
                throw new IllegalArgumentException("Illegal default api env " + apiEnv);
        }
        return baseUrl;
    }
}
