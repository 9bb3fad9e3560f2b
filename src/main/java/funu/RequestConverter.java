package funu;

/** The app's navigation request for a request of the routing chain: its route, context and extras. */
public class RequestConverter {

    public static NavigationRequest convert(LoadRequest request) {
        NavigationRequest navigation = new NavigationRequest(new RouteTarget(request.getUri()), request.getExtras());
        navigation.setContext(request.getContext());
        navigation.setRequestCode(request.getRequestCode());
        return navigation;
    }
}
