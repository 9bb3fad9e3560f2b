package funu;

/**
 * The state of a login session that a HostProvider hands out beside its router (GameRouter); its
 * holder creates one and keeps it. No line reads a value of it.
 */
public class GameSessionState {
}
