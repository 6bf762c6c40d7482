/*
 * Stand-in for the Zendesk Support SDK's Request (the SDK is not served here): a plain value class
 * with the members the app calls.
 */
package zendesk.support;

public class Request {
    private String id;

    public String getId() {
        return id;
    }
}
