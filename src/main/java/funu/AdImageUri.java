/*
 * Wraps one image URL string, set in the constructor and only read afterwards, with a debug string
 * form.
 */
package funu;

public class AdImageUri {
    private String url;

    public AdImageUri(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        return "AdImageUri{mUrl='" + this.url + '\'' + '}';
    }
}
