/* Stand-in for the Zendesk SDK core's Identity (the SDK is not served here): who files requests. */
package zendesk.core;

public interface Identity {
}
