package funu;

/** The implementation that RouteRegistry registers for {@link AppHelpService}. */
public class AppHelpServiceImpl implements AppHelpService {
}
