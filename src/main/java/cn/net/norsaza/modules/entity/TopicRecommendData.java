/*
 * Holds one recommended entry: an int position, a type string and a nested object with course and
 * video details. Each value is stored and returned exactly as set, with no checks or conversion,
 * and no field is computed from another.
 */
package cn.net.norsaza.modules.entity;

public class TopicRecommendData {

    /**
     * This is a primitive int, so it reads 0 until setIndex is called, and a stored 0 cannot be
     * told apart from an unset one.
     */
    private int index;

    private RecommendResourceBean recommendResource;
    private String recommendType;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the nested object itself, or null if none was set, so callers must check before
     * reading its fields.
     */
    public RecommendResourceBean getRecommendResource() {
        return recommendResource;
    }

    public void setRecommendResource(RecommendResourceBean recommendResource) {
        this.recommendResource = recommendResource;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    /**
     * Static nested class, so it can be created on its own without an outer instance.
     */
    public static class RecommendResourceBean {
        private String pageStoragePath;
        private String courseTitle;
        private String playTime;
        /**
         * Width and height are kept as text, so a caller that needs numbers must parse them.
         * Integer.parseInt throws NumberFormatException on null or non-digit text.
         */
        private String videoAttWidth;
        private String webStoragePath;
        private String courseId;
        private String videoAttHeight;
        private String videoAttUrl;

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public String getVideoAttWidth() {
            return videoAttWidth;
        }

        public void setVideoAttWidth(String videoAttWidth) {
            this.videoAttWidth = videoAttWidth;
        }

        public String getWebStoragePath() {
            return webStoragePath;
        }

        public void setWebStoragePath(String webStoragePath) {
            this.webStoragePath = webStoragePath;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getVideoAttHeight() {
            return videoAttHeight;
        }

        public void setVideoAttHeight(String videoAttHeight) {
            this.videoAttHeight = videoAttHeight;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getVideoAttUrl() {
            return videoAttUrl;
        }

        public void setVideoAttUrl(String videoAttUrl) {
            this.videoAttUrl = videoAttUrl;
        }

        public String getPageStoragePath() {
            return pageStoragePath;
        }

        public void setPageStoragePath(String pageStoragePath) {
            this.pageStoragePath = pageStoragePath;
        }
    }
}
