/*
 * Extends FileStore with lookups that resolve an SFile for a ContentType, with overloads that add
 * a name, a prefix and suffix, a category and flags, plus a directory lookup.
 */
package funu;

import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.ContentType;

public interface FileLocator2 extends FileStore {

    SFile locate(ContentType type);

    SFile locate(ContentType type, String full);

    SFile locate(ContentType type, String full, String category);

    SFile locate(String prefix, String suffix, ContentType type,
                 boolean isEncrypt, boolean hasCategory);

    SFile locate(ContentType type, String full,
                 String category, String intentFilter, boolean isEncrpt, boolean hasCategory);

    SFile locateDirectory(ContentType type);
}
