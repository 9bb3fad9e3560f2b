/*
 * Maps an offline query to the user's icon as a Base64 string, read using the context supplied at
 * construction.
 */
package funu;

import android.content.Context;

final class UserIconLoader implements LoginManager.Mapper<String> {
    final android.content.Context context;

    UserIconLoader(Context context) {
        this.context = context;
    }

    @Override // funu.LoginManager.Mapper
    public String extract(OfflineQuery query) {
        return query.getUserIconBase64(context);
    }
}
