package funu;

/** The implementation that RouteRegistry registers for {@link HomeStatsService}. */
public class HomeStatsServiceImpl implements HomeStatsService {
}
