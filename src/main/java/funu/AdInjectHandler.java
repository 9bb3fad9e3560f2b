package funu;

/**
 * The ads modules' inject handler that ModuleInitializer registers with InjectManager.
 */
public class AdInjectHandler {
}
