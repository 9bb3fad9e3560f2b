package funu;

/**
 * Whether this start has a cloud command's splash message to show (the command-ad splash).
 */
public class SplashModel extends BaseUseCase<Void, Boolean> {

    @Override
    protected void onBeforeLoad(Void input) {
        getCallback().onSuccess(load(input));
    }

    @Override
    protected Boolean load(Void input) {
        return CcmMessageHolder.getInstance().hasMessage();
    }
}
