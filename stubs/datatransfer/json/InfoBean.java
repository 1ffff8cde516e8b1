/*
 * Stand-in for a class of an outside library that cannot be had. It holds only what this
 * program uses.
 */
package datatransfer.json;

public class InfoBean {

    /** time of the data in milliseconds */
    private long ts;

    private String type;

    private Integer version;

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
