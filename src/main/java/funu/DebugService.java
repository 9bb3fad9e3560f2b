package funu;

/** The router's Debug service, registered under its path by RouteRegistry; no line asks it for anything. */
public interface DebugService {
}
