/*
 * Holds the fields of a policy record with getters and setters only. Every String field starts as
 * "" and id starts at 0, so a fresh object never returns null, though a setter can store null.
 * channelId and createDate are plain strings, and nothing here parses them.
 * ChannelIdConfig.getValue returns an Integer, so comparing it with channelId needs a conversion
 * first.
 */
package phone.each.detail.entity;

public final class PolicyInfoObjModel {

    private int id;
    private String privUid = "";
    private String privContent = "";
    private String channelId = "";
    private String channelName = "";
    private String channelType = "";
    private String pageUrl = "";
    private String createDate = "";

    public final String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final String getChannelType() {
        return this.channelType;
    }

    public final void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    public final void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final String getPrivContent() {
        return this.privContent;
    }

    public final void setPrivContent(String privContent) {
        this.privContent = privContent;
    }

    public final String getPrivUid() {
        return this.privUid;
    }

    public final void setPrivUid(String privUid) {
        this.privUid = privUid;
    }

    @Override
    public String toString() {
        // Prints pageUrl only: a pageUrl of "x" gives "PolicyInfoObjModel(pageUrl='x')", so the
        // other seven fields never appear in output from this method or from
        // PolicyInfoModel.toString.
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }
}
