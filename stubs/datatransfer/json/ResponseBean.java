/*
 * Stand-in for a class of an outside library that cannot be had: the reply to the browser add-on.
 */
package datatransfer.json;

public class ResponseBean {

    private String type;

    private String identifier;

    private String productName;

    private String productVersion;

    /** version id of the active account, or null */
    private Integer versionID;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public Integer getVersionID() {
        return versionID;
    }

    public void setVersionID(Integer versionID) {
        this.versionID = versionID;
    }
}
