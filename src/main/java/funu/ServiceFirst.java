package funu;

/**
 * The store that a {@link ConfigProvider} hands out; no file calls a member of it yet.
 */
public class ServiceFirst {
}
