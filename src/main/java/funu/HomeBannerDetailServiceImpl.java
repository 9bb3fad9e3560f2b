package funu;

/** The implementation that RouteRegistry registers for {@link HomeBannerDetailService}. */
public class HomeBannerDetailServiceImpl implements HomeBannerDetailService {
}
