package funu;

/** The router's HomeBannerDetail service, registered under its path by RouteRegistry; no line asks it for anything. */
public interface HomeBannerDetailService {
}
