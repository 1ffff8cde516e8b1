/*
 * Stand-in for a type of an outside library that cannot be had: the kinds of data the browser
 * add-on sends, named by the request path.
 */
package datatransfer;

public enum RequestType {
    planetOverview,
    spyreport;

    /**
     * @return the type that the path /<name> names, or null
     */
    public static RequestType fromPath(String path) {
        for (RequestType type : values()) {
            if (path.equals("/" + type.name())) {
                return type;
            }
        }
        return null;
    }
}
