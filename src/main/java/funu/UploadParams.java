/*
 * Builds the JSON parameters for an upload request. fromUploadItem copies the fields from an
 * UploadEntity, and toJson writes them together with the package name and the Beyla id. The etags
 * string is split on commas into a JSON array.
 */
package funu;

import android.text.TextUtils;

import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.BeylaIdHelper;
import com.talnero.upload.model.ContentTypeMapper;
import com.talnero.upload.model.UploadEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadParams {
    private String businessId;
    private String businessType;
    private long size;
    private String key;
    private int type;
    private String fileExt;
    private String contentMd5;
    private String etags;

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setEtags(String etags) {
        this.etags = etags;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    /**
     * Called only with a non-empty etags. "a" gives ["a"] and "a,b" gives ["a","b"]. split drops
     * trailing empty strings, so "a,b," also gives ["a","b"], but empty items in the middle are
     * kept.
     */
    private JSONArray getEtagsJSONArray() {
        JSONArray etagsJa = new JSONArray();
        if (!etags.contains(",")) {
            etagsJa.put(etags);
        } else {
            String[] tmp = etags.split(",");
            for (String key : tmp) {
                etagsJa.put(key);
            }
        }
        return etagsJa;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JSONObject toJson() {
        JSONObject param = new JSONObject();
        // A JSONException is swallowed, and the object is returned with whatever fields were put
        // before it.
        try {
            param.put("app_id", AppContext.get().getPackageName());
            // A null string value leaves its key out, because JSONObject.put with null removes the
            // name.
            param.put("business_id", businessId);
            param.put("business_type", businessType);
            param.put("size", size);
            param.put("key", key);
            param.put("type", type);
            param.put("file_ext", fileExt);
            param.put("content_md5", contentMd5);
            // etags is left out entirely when it is null or empty.
            if (!TextUtils.isEmpty(etags)) {
                param.put("etags", getEtagsJSONArray());
            }
            param.put("beyla_id", BeylaIdHelper.getBeylaId());
        } catch (JSONException ignored) {
        }
        return param;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public static UploadParams fromUploadItem(UploadEntity item) {
        UploadParams params = new UploadParams();
        params.setBusinessId(item.getRequest().getBusinessId());
        params.setBusinessType(item.getRequest().getBusinessType());
        params.setSize(item.getFileSize());
        params.setKey(item.getPath());
        params.setContentMd5(item.getMd5());
        // The type is stored as a numeric code, the extension comes from the request's file name,
        // and the key is the item's path.
        params.setType(ContentTypeMapper.toCode(item.getRequest().getContentType()));
        params.setFileExt(FileExtensionUtils.getFileExtension(item.getRequest().getFileName()));
        params.setEtags(item.getEtags());
        return params;
    }
}
