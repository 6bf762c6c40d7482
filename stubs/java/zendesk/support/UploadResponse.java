/*
 * Stand-in for the Zendesk Support SDK's UploadResponse (the SDK is not served here): an uploaded
 * attachment as the stand-in keeps it (name, type, where its copy is, size); its token is what a
 * CreateRequest names.
 */
package zendesk.support;

public class UploadResponse {
    private String token;
    private String fileName;
    private String contentType;
    private String path;
    private long size;

    UploadResponse(String token, String fileName, String contentType, String path, long size) {
        this.token = token;
        this.fileName = fileName;
        this.contentType = contentType;
        this.path = path;
        this.size = size;
    }

    public String getToken() {
        return token;
    }
}
