/*
 * Stand-in for the Zendesk Support SDK's UploadResponse (the SDK is not served here): an uploaded
 * attachment; its token is what a CreateRequest names.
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

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }

    /** Where the stand-in keeps the uploaded copy. */
    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
