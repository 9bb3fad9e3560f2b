package funu;

/** The implementation that RouteRegistry registers for {@link AppPropertiesService}. */
public class AppPropertiesServiceImpl implements AppPropertiesService {
}
