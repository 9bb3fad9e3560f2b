package funu;

/** The router's HomeStats service, registered under its path by RouteRegistry; no line asks it for anything. */
public interface HomeStatsService {
}
