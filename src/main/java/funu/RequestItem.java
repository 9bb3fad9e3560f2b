package funu;

/**
 * The router of the regex routes, which a RequestHandler2 route table fills; the generated tables
 * that would fill it (RouterRegexInit's) are out of the build, and no line reads it.
 */
public class RequestItem {
}
