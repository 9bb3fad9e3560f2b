package funu;

/**
 * The gender dialog's model: the choice is kept by the page that opened the dialog, so the model
 * holds nothing.
 */
public class AccountModel implements BaseListener {
}
