/*
 * Models a tree of series directory nodes that is at most three levels deep. The outer class holds
 * a list of ChildMapBeanX, each ChildMapBeanX holds a list of ChildMapBean, and ChildMapBean has
 * no child list, so nesting stops there. All three levels carry the same twenty-two scalar fields
 * with matching getters and setters, each stored and returned as given. No method walks the tree,
 * counts nodes or checks that parent and child values agree. Any traversal must descend through
 * getChild_map at the first two levels only.
 */
package cn.net.norsaza.modules.entity;

import java.util.List;

public class TopicSpecialListDataBean {

    /**
     * Every scalar field is text except exercisesNum, so a caller that needs numbers for paging or
     * sort values such as page, pageSize and maxResult must parse them.
     */
    private String createTime;
    /**
     * This is a primitive int, so it is 0 until set, which looks the same as a stored zero.
     */
    private int exercisesNum;
    private String firstResult;
    private String treeLevel;
    private String ids;
    private String sortId;
    private String refId;
    private String pageSize;
    private String seriesDirId;
    private String maxResult;
    /**
     * id, seriesDirId and seriesId are separate text fields. The class never compares them or
     * copies one into another, so each must be set on its own.
     */
    private String id;
    private String parentId;
    private String seriesDirContent;
    /**
     * exercisesList is a single String, not a collection. This class does not split or parse it,
     * so any structure inside it is left to the caller.
     */
    private String exercisesList;
    private String page;
    /**
     * isLeaf is set on its own and is not derived from child_map, so the bean can hold an isLeaf
     * value that disagrees with whether child_map is empty or null.
     */
    private String isLeaf;
    private String sortType;
    /**
     * fullPath is stored as one string alongside parentId. Nothing here builds it from ancestors
     * or checks it against the parent chain.
     */
    private String fullPath;
    private String seriesDirTitle;
    /**
     * isValid is text, not a boolean, so any check on it is a string comparison, and an unset
     * value is returned as null.
     */
    private String isValid;
    private String seriesId;
    private String refType;

    /**
     * This is null until setChild_map is called, so code walking the tree must treat null and an
     * empty list alike as no children.
     */
    private List<ChildMapBeanX> child_map;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 for a node whose count was never set.
     */
    public int getExercisesNum() {
        return exercisesNum;
    }

    public void setExercisesNum(int exercisesNum) {
        this.exercisesNum = exercisesNum;
    }

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(String treeLevel) {
        this.treeLevel = treeLevel;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSeriesDirId() {
        return seriesDirId;
    }

    public void setSeriesDirId(String seriesDirId) {
        this.seriesDirId = seriesDirId;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSeriesDirContent() {
        return seriesDirContent;
    }

    public void setSeriesDirContent(String seriesDirContent) {
        this.seriesDirContent = seriesDirContent;
    }

    public String getExercisesList() {
        return exercisesList;
    }

    public void setExercisesList(String exercisesList) {
        this.exercisesList = exercisesList;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getSeriesDirTitle() {
        return seriesDirTitle;
    }

    public void setSeriesDirTitle(String seriesDirTitle) {
        this.seriesDirTitle = seriesDirTitle;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getRefType() {
        return refType;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    /**
     * Returns the stored list reference itself, so adding or removing through it changes this
     * bean's children. Under JavaBeans naming the property is child_map with the underscore
     * included, so renaming the field or its accessors changes the property name that bean tools
     * see.
     */
    public List<ChildMapBeanX> getChild_map() {
        return child_map;
    }

    /**
     * Stores the given list as is; passing null clears the children.
     */
    public void setChild_map(List<ChildMapBeanX> child_map) {
        this.child_map = child_map;
    }

    /**
     * This is the second tree level. It has the same scalar fields as the outer class, but its
     * child list holds ChildMapBean rather than ChildMapBeanX. Because the element type changes at
     * each level, one walker cannot treat all levels as the same class.
     */
    public static class ChildMapBeanX {
        private String createTime;
        /**
         * This defaults to 0 like the outer exercisesNum. The outer value is not summed from these
         * children; each level's count is whatever was set on it.
         */
        private int exercisesNum;
        private String firstResult;
        /**
         * treeLevel is free text set per node and is not checked against how deep the node
         * actually sits, so any value is stored without complaint.
         */
        private String treeLevel;
        private String ids;
        private String sortId;
        private String refId;
        private String pageSize;
        private String seriesDirId;
        private String maxResult;
        /**
         * No equals or hashCode is defined at any level, so two nodes with the same id are
         * different keys in a HashSet or HashMap.
         */
        private String id;
        private String parentId;
        private String seriesDirContent;
        private String exercisesList;
        private String page;
        private String isLeaf;
        private String sortType;
        private String fullPath;
        private String seriesDirTitle;
        private String isValid;
        private String seriesId;
        private String refType;

        /**
         * Each element is a third-level node; the list is null until set.
         */
        private List<ChildMapBean> child_map;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getExercisesNum() {
            return exercisesNum;
        }

        public void setExercisesNum(int exercisesNum) {
            this.exercisesNum = exercisesNum;
        }

        public String getFirstResult() {
            return firstResult;
        }

        public void setFirstResult(String firstResult) {
            this.firstResult = firstResult;
        }

        public String getTreeLevel() {
            return treeLevel;
        }

        public void setTreeLevel(String treeLevel) {
            this.treeLevel = treeLevel;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getSortId() {
            return sortId;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getSeriesDirId() {
            return seriesDirId;
        }

        public void setSeriesDirId(String seriesDirId) {
            this.seriesDirId = seriesDirId;
        }

        public String getMaxResult() {
            return maxResult;
        }

        public void setMaxResult(String maxResult) {
            this.maxResult = maxResult;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getSeriesDirContent() {
            return seriesDirContent;
        }

        public void setSeriesDirContent(String seriesDirContent) {
            this.seriesDirContent = seriesDirContent;
        }

        public String getExercisesList() {
            return exercisesList;
        }

        public void setExercisesList(String exercisesList) {
            this.exercisesList = exercisesList;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getIsLeaf() {
            return isLeaf;
        }

        public void setIsLeaf(String isLeaf) {
            this.isLeaf = isLeaf;
        }

        public String getSortType() {
            return sortType;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }

        public String getFullPath() {
            return fullPath;
        }

        public void setFullPath(String fullPath) {
            this.fullPath = fullPath;
        }

        public String getSeriesDirTitle() {
            return seriesDirTitle;
        }

        public void setSeriesDirTitle(String seriesDirTitle) {
            this.seriesDirTitle = seriesDirTitle;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getRefType() {
            return refType;
        }

        public void setRefType(String refType) {
            this.refType = refType;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this node.
         */
        public List<ChildMapBean> getChild_map() {
            return child_map;
        }

        public void setChild_map(List<ChildMapBean> child_map) {
            this.child_map = child_map;
        }

        /**
         * This is the third and last level. It has the same scalar fields but no child_map, so a
         * tree read into these classes cannot go deeper than three levels, and nodes below this
         * one have nowhere to be stored.
         */
        public static class ChildMapBean {
            private String createTime;
            /**
             * A primitive int defaulting to 0, the only non-text field at this level.
             */
            private int exercisesNum;
            private String firstResult;
            private String treeLevel;
            private String ids;
            private String sortId;
            private String refId;
            /**
             * pageSize, page, firstResult and maxResult are text at every level.
             * Integer.parseInt("20") yields 20, but null or non-digit text throws
             * NumberFormatException, so callers should guard before parsing.
             */
            private String pageSize;
            private String seriesDirId;
            private String maxResult;
            private String id;
            private String parentId;
            private String seriesDirContent;
            private String exercisesList;
            private String page;
            /**
             * With no child list at this level, isLeaf is the only field hinting at children, and
             * nothing here enforces its value.
             */
            private String isLeaf;
            private String sortType;
            private String fullPath;
            private String seriesDirTitle;
            private String isValid;
            private String seriesId;
            private String refType;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns the primitive directly, so unlike the String getters it never yields null.
             */
            public int getExercisesNum() {
                return exercisesNum;
            }

            public void setExercisesNum(int exercisesNum) {
                this.exercisesNum = exercisesNum;
            }

            public String getFirstResult() {
                return firstResult;
            }

            public void setFirstResult(String firstResult) {
                this.firstResult = firstResult;
            }

            public String getTreeLevel() {
                return treeLevel;
            }

            public void setTreeLevel(String treeLevel) {
                this.treeLevel = treeLevel;
            }

            public String getIds() {
                return ids;
            }

            public void setIds(String ids) {
                this.ids = ids;
            }

            public String getSortId() {
                return sortId;
            }

            public void setSortId(String sortId) {
                this.sortId = sortId;
            }

            public String getRefId() {
                return refId;
            }

            public void setRefId(String refId) {
                this.refId = refId;
            }

            public String getPageSize() {
                return pageSize;
            }

            public void setPageSize(String pageSize) {
                this.pageSize = pageSize;
            }

            public String getSeriesDirId() {
                return seriesDirId;
            }

            public void setSeriesDirId(String seriesDirId) {
                this.seriesDirId = seriesDirId;
            }

            public String getMaxResult() {
                return maxResult;
            }

            public void setMaxResult(String maxResult) {
                this.maxResult = maxResult;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * parentId is plain text and is not linked to the enclosing ChildMapBeanX object, and
             * the bean does not check that it matches that parent's id.
             */
            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getSeriesDirContent() {
                return seriesDirContent;
            }

            public void setSeriesDirContent(String seriesDirContent) {
                this.seriesDirContent = seriesDirContent;
            }

            public String getExercisesList() {
                return exercisesList;
            }

            public void setExercisesList(String exercisesList) {
                this.exercisesList = exercisesList;
            }

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            public String getIsLeaf() {
                return isLeaf;
            }

            public void setIsLeaf(String isLeaf) {
                this.isLeaf = isLeaf;
            }

            public String getSortType() {
                return sortType;
            }

            public void setSortType(String sortType) {
                this.sortType = sortType;
            }

            public String getFullPath() {
                return fullPath;
            }

            /**
             * Setters store the reference given, including null, with no trimming or validation.
             */
            public void setFullPath(String fullPath) {
                this.fullPath = fullPath;
            }

            public String getSeriesDirTitle() {
                return seriesDirTitle;
            }

            public void setSeriesDirTitle(String seriesDirTitle) {
                this.seriesDirTitle = seriesDirTitle;
            }

            public String getIsValid() {
                return isValid;
            }

            public void setIsValid(String isValid) {
                this.isValid = isValid;
            }

            public String getSeriesId() {
                return seriesId;
            }

            public void setSeriesId(String seriesId) {
                this.seriesId = seriesId;
            }

            public String getRefType() {
                return refType;
            }

            /**
             * refType and refId are stored separately, and nothing here checks that they are set
             * together.
             */
            public void setRefType(String refType) {
                this.refType = refType;
            }
        }
    }
}
