package funu;

/** The implementation that RouteRegistry registers for {@link DebugService}. */
public class DebugServiceImpl implements DebugService {
}
