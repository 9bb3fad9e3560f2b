package funu;

/** The implementation that RouteRegistry registers for {@link UserExtInjectService}. */
public class UserExtInjectServiceImpl implements UserExtInjectService {
}
