/*
 * Stand-in for the Zendesk Support SDK's Request (the SDK is not served here): a filed request as
 * the stand-in server keeps it, with the members the app calls.
 */
package zendesk.support;

import java.util.Date;
import java.util.List;

public class Request {
    private String id;
    private String type;
    private String subject;
    private String description;
    private String requesterName;
    private String requesterEmail;
    private List<String> attachments;
    private Date createdAt;
    private Date updatedAt;
    private Date publicUpdatedAt;
    private Integer commentCount;

    Request(String id, CreateRequest request, String requesterName, String requesterEmail, Date now) {
        this.id = id;
        this.subject = request.getSubject();
        this.description = request.getDescription();
        this.attachments = request.getAttachments();
        this.requesterName = requesterName;
        this.requesterEmail = requesterEmail;
        this.createdAt = now;
        this.updatedAt = now;
        this.publicUpdatedAt = now;
        // The description is the request's first comment.
        this.commentCount = 1;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getRequesterEmail() {
        return requesterEmail;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Date getPublicUpdatedAt() {
        return publicUpdatedAt;
    }

    public Integer getCommentCount() {
        return commentCount;
    }
}
