package funu;

/** Runs the remote control's favorite commands; their results go on through {@link ResultForwarder}. */
class FavoriteCommandHelper {
}
