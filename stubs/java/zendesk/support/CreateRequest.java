/* Stand-in for the Zendesk Support SDK's CreateRequest (the SDK is not served here): a request to file. */
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

public class CreateRequest {
    private String subject;
    private String description;
    private List<String> attachments = new ArrayList<>();

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = new ArrayList<>(attachments);
    }
}
