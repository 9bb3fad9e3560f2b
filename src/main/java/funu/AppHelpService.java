package funu;

/** The router's AppHelp service, registered under its path by RouteRegistry; no line asks it for anything. */
public interface AppHelpService {
}
