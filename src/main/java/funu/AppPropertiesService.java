package funu;

/** The router's AppProperties service, registered under its path by RouteRegistry; no line asks it for anything. */
public interface AppPropertiesService {
}
