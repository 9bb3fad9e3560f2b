/*
 * DataResource specialised to a File; the file goes straight to the superclass.
 */
package funu;

import java.io.File;

public class FileFetcher
extends DataResource<File> {
    public FileFetcher(File file) {
        super(file);
    }
}
