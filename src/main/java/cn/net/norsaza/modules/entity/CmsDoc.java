/*
 * Holds one document record as mutable properties: text such as the name, abstract, author, source
 * and storage paths, plus integer counters and flags and two long identifiers. Each getter returns
 * only its own field and each setter only assigns it, so there is no shared state or required call
 * order. Because the numeric fields are primitives, they start at 0 rather than null. An unset
 * counter, flag or identifier therefore cannot be told apart from one explicitly set to zero.
 */
package cn.net.norsaza.modules.entity;

/**
 * This class does not implement Serializable, unlike some beans in this package. Java
 * serialization of an instance, or of an object holding one, throws NotSerializableException.
 */
public class CmsDoc {

    /**
     * docId and refCustomerId are long, so identifiers above the int limit of 2147483647 fit
     * without overflow.
     */
    private long docId;
    private String docName;
    /**
     * The two sort values are plain ints with no range check; negative or very large values are
     * stored unchanged.
     */
    private int sortListAuthority;
    private String docAbstract;
    private int sortAuthoritySecondary;
    private String externalUrl;
    /**
     * publishTime, createTime and lastUpdateTime are untyped strings, so ordering them as times
     * relies on their text format, which nothing here enforces.
     */
    private String publishTime;
    /**
     * isHeader and isValid are ints, not booleans. Any int is accepted, so a value such as 2 or -1
     * is stored without complaint.
     */
    private int isHeader;
    private int isValid;
    private String createTime;
    private String reason;
    /**
     * docStatus accepts any int; nothing in this class restricts it to a known set of codes.
     */
    private int docStatus;
    private String lastUpdateTime;
    private String docSource;
    private String docTranslator;
    private String docAuthor;
    /**
     * The counters are overwritten by their setters, never incremented here. A caller bumping one
     * must read, add and set, and two callers doing that concurrently on the same instance can
     * lose an update.
     */
    private int reviewNum;
    private int browseNum;
    private String webStoragePath;
    private String pageStoragePath;
    /**
     * appStoragePath sits beside the web and page paths as a third independent location; none is
     * computed from another.
     */
    private String appStoragePath;
    private int preferUpNum;
    private int reprintNum;
    private int followNum;
    private int collectionNum;
    private String tplPath;
    private long refCustomerId;

    public int getSortListAuthority() {
        return sortListAuthority;
    }

    public void setSortListAuthority(int sortListAuthority) {
        this.sortListAuthority = sortListAuthority;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getDocStatus() {
        return docStatus;
    }

    public void setDocStatus(int docStatus) {
        this.docStatus = docStatus;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getDocSource() {
        return docSource;
    }

    public void setDocSource(String docSource) {
        this.docSource = docSource;
    }

    public String getDocTranslator() {
        return docTranslator;
    }

    public void setDocTranslator(String docTranslator) {
        this.docTranslator = docTranslator;
    }

    public String getDocAuthor() {
        return docAuthor;
    }

    public void setDocAuthor(String docAuthor) {
        this.docAuthor = docAuthor;
    }

    public String getDocAbstract() {
        return docAbstract;
    }

    public void setDocAbstract(String docAbstract) {
        this.docAbstract = docAbstract;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public String getWebStoragePath() {
        return webStoragePath;
    }

    public void setWebStoragePath(String webStoragePath) {
        this.webStoragePath = webStoragePath;
    }

    public int getIsHeader() {
        return isHeader;
    }

    public void setIsHeader(int isHeader) {
        this.isHeader = isHeader;
    }

    public int getPreferUpNum() {
        return preferUpNum;
    }

    public void setPreferUpNum(int preferUpNum) {
        this.preferUpNum = preferUpNum;
    }

    public int getReprintNum() {
        return reprintNum;
    }

    public void setReprintNum(int reprintNum) {
        this.reprintNum = reprintNum;
    }

    public String getPageStoragePath() {
        return pageStoragePath;
    }

    public void setPageStoragePath(String pageStoragePath) {
        this.pageStoragePath = pageStoragePath;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getSortAuthoritySecondary() {
        return sortAuthoritySecondary;
    }

    public void setSortAuthoritySecondary(int sortAuthoritySecondary) {
        this.sortAuthoritySecondary = sortAuthoritySecondary;
    }

    public String getTplPath() {
        return tplPath;
    }

    public void setTplPath(String tplPath) {
        this.tplPath = tplPath;
    }

    public String getAppStoragePath() {
        return appStoragePath;
    }

    public void setAppStoragePath(String appStoragePath) {
        this.appStoragePath = appStoragePath;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public long getDocId() {
        return docId;
    }

    public void setDocId(long docId) {
        this.docId = docId;
    }

    public long getRefCustomerId() {
        return refCustomerId;
    }

    public void setRefCustomerId(long refCustomerId) {
        this.refCustomerId = refCustomerId;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }
}
