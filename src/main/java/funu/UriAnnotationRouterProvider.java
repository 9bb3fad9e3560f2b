/*
 * Provider specialised to supply a UriAnnotationRouter instance.
 */
package funu;

public interface UriAnnotationRouterProvider extends Provider<UriAnnotationRouter> {}
