package funu;

/**
 * The page of a sign-in service's login (Google, Facebook): a progress view while it runs.
 */
public interface GoogleLoginView extends LoginFragmentView {
}
