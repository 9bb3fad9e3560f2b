/*
 * Extends ContentContainer with a category id and path, read from properties or JSON and written
 * back to JSON.
 */
package funu;

import com.talnero.core.lang.ContentType;
import com.talnero.core.lang.CountFormatter;
import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentProperties;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryContentItem extends ContentContainer {
    protected int categoryId;
    protected String categoryPath;

    public CategoryContentItem(ContentType contentType, ContentProperties properties) {
        super(contentType, properties);
    }

    @Override
    protected void readProperties(ContentProperties properties) {
        super.readProperties(properties);
        // Missing values fall back to -1 and an empty path.
        this.categoryId = properties.getInt("category_id", -1);
        this.categoryPath = properties.getString("category_path", "");
    }

    @Override
    protected void writeJson(JSONObject json) throws JSONException {
        super.writeJson(json);
        json.put("category_id", this.categoryId);
        // The path is written only when CountFormatter.isNotEmpty accepts it; readJson restores an
        // omitted path as empty.
        if (CountFormatter.isNotEmpty(this.categoryPath)) {
            json.put("category_path", this.categoryPath);
        }
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryPath() {
        return this.categoryPath;
    }

    @Override
    public CategoryContentItem copy() {
        // The copy is built from id, name and the two category fields only, through the properties
        // constructor.
        ContentProperties properties = new ContentProperties();
        properties.put("id", (Object) getId());
        properties.put("name", (Object) getName());
        properties.put("category_id", Integer.valueOf(getCategoryId()));
        properties.put("category_path", (Object) getCategoryPath());
        return new CategoryContentItem(getContentType(), properties);
    }

    @Override
    protected void readJson(JSONObject json) throws JSONException {
        super.readJson(json);
        // getInt throws JSONException when category_id is absent, so unlike the path, the id is
        // required in JSON.
        this.categoryId = json.getInt("category_id");
        if (json.has("category_path")) {
            this.categoryPath = json.getString("category_path");
        } else {
            this.categoryPath = "";
        }
    }
}
