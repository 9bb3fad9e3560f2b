/*
 * Declares a single-method callback that turns a content Uri into a Cursor.
 */
package funu;

import android.database.Cursor;
import android.net.Uri;

interface CursorQuery {
    Cursor query(Uri uri);
}
