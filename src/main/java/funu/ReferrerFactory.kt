/*
 * Builds a JSON object string by hand from a required uc value and an optional source, medium and
 * term, stored under us, um and ut.
 */
package funu

internal class ReferrerFactory constructor() {

    companion object {

        fun buildUserInfoJson(uc: String, source: String?, medium: String?, term: String?): String {
            val sb = StringBuilder()
            sb.append("{")
            sb.append("\"uc\":\"")
            sb.append(uc)
            sb.append("\"")
            // A null or empty value leaves its key out, so uc "a" with only source "b" gives
            // {"uc":"a","us":"b"}.
            if (source?.isNotEmpty() == true) {
                sb.append(",")
                sb.append("\"us\":\"")
                sb.append(source)
                sb.append("\"")
            }
            if (medium?.isNotEmpty() == true) {
                sb.append(",")
                sb.append("\"um\":\"")
                sb.append(medium)
                sb.append("\"")
            }
            if (term?.isNotEmpty() == true) {
                sb.append(",")
                sb.append("\"ut\":\"")
                sb.append(term)
                sb.append("\"")
            }
            sb.append("}")
            return sb.toString()
        }
    }
}
