package funu;

/** The router's UserExtInject service, registered under its path by RouteRegistry; no line asks it for anything. */
public interface UserExtInjectService {
}
