/*
 * Lists image upload requests read from images_upload_request, where each request gives an HTTP
 * method, a URL, an encoding type and form fields to send with it.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

public class UploadRequestResponse extends ResponseConstants {

  /**
   * Null when the key is absent; the getter returns this list itself, so changes made through it
   * reach this object.
   */
  @SerializedName("images_upload_request")
  private List<UploadRequest> mUploadRequestList;

  public List<UploadRequest> getUploadRequestList() {
    return mUploadRequestList;
  }

  /**
   * Its fields carry no annotations, and all four have public setters.
   */
  public static class UploadRequest {

    private String method;
    private String url;
    private String enctype;
    /**
     * Maps form field names to values and is null when absent.
     */
    private Map<String, String> formData;

    public String getEnctype() {
      return enctype;
    }

    public Map<String, String> getFormData() {
      return formData;
    }

    public String getMethod() {
      return method;
    }

    public String getUrl() {
      return url;
    }

    public void setEnctype(String enctype) {
      this.enctype = enctype;
    }

    public void setFormData(Map<String, String> formData) {
      this.formData = formData;
    }

    public void setMethod(String method) {
      this.method = method;
    }

    public void setUrl(String url) {
      this.url = url;
    }
  }
}
